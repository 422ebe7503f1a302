/*
 * Validates the HTML from a forum post or reply editor, converts it into the bracket-token and
 * anchor markup sent to BamenForumService, and reports progress to a MsgView. Both post and
 * addComment run the same pipeline. First subContentAurl turns bare URLs into anchors, using
 * replaceAllAUrl, getPostA_Content and getPostA_ContentTwo. Next, jsoup passes read image, user
 * and video details into JSON or comma strings. Then subPostImg and subPostVideo replace tagged
 * elements with tokens. The reading passes must run before the token passes, because the token
 * passes clear the attributes they read. checkGifSize and userCenterMyPost are plain
 * request-and-display calls on the same view.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.MsgView;
import com.torvenix.pellanix.util.StringUtils;
import com.torvenix.forum.bean.ClassListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Keeps only the view and context given to the constructor. Each public method validates,
 * transforms and sends on its own, and shares no other mutable state.
 */
public class PostInfoPresenter {

    /**
     * Receives the loading, error, success, list and empty-state callbacks. Only userCenterMyPost
     * checks it for null before use.
     */
    private MsgView postView;
    private Context context;


    /**
     * The context is used for toasts and is passed to each service call. The view gets every
     * result.
     */
    public PostInfoPresenter(Context context, MsgView view) {
        this.context = context;
        this.postView = view;
    }

    /**
     * 查询gif大小限制
     */
    public void checkGifSize() {
        // Loading is shown before the request, and each callback path hides it after it hands over
        // the result or the error.
        postView.showLoading("");
        BamenForumService.checkGifSize(new RequestCallback<CheckGifInfo>() {
            @Override
            public void onSuccess(final CheckGifInfo checkGifInfo) {
                postView.showGifInfo(checkGifInfo);
                postView.hideLoading();

            }
            @Override
            public void onFailure(String error) {
                postView.showError(error);
                postView.hideLoading();

            }
        });
    }

    /**
     * An empty at_uid is rejected with the same empty-content toast as empty content. Nothing is
     * sent until every check passes.
     */
    public void addComment(String topic_id, String at_uid, String post_content) {

        if (TextUtils.isEmpty(post_content) || TextUtils.isEmpty(at_uid)) {
            BMToast.showSingleToast(context, "回帖内容不能为空!");
            return;
        }

        // The length check ignores spaces and &nbsp; but counts markup. "ab&nbsp;cd" becomes
        // "abcd", length 4, which passes.
        String target = post_content.replaceAll("&nbsp;","").replaceAll(" ","");

        // Rejects content made only of tabs or newlines. For example, "\n\t" keeps no spaces to
        // remove, then trims to empty.
        if(TextUtils.isEmpty(target.trim())) {
            BMToast.showSingleToast(context, "回帖内容不能为空!");
            return;
        }else if(target.length() < 4) {
            BMToast.showSingleToast(context, "回帖内容不能小于4个!");
            return;
        }

        //处理A标签
        post_content = subContentAurl(post_content);

        // 先处理content图片
        String content_img = getPostImg(post_content);

        // content中图片的个数
        int number = getPostImgNumber(post_content);

        //处理content内容
        post_content = StringUtils.replaceLineBlanks(post_content.replace("<br>","\r\n")).replace("\r\n","<br>");
        // Runs after getPostImg and getPostImgNumber have read the img attributes. It replaces
        // each recognised img with a bracket token and clears its attributes, so earlier reads
        // would find nothing after it.
        post_content = subPostImg(post_content);

        // The limit is checked only after all conversion work. Two bbcode-img images give number
        // 2, so the user gets a toast and no request is made.
        if (number > 1) {
            BMToast.showSingleToast(context, "当前评论最多只能上传1张图片，请删除多余图片!");
            return;
        }
        if (!post_content.contains("http://") && !post_content.contains("https://") && !post_content.contains("www.")) {
            //content中空格的处理
            String post_contentStr = StringUtils.stringTokenizer(post_content.replaceAll("&nbsp;"," "));
            // Turns the spaces kept by the tokenizer back into &nbsp; before sending.
            post_content = post_contentStr.replaceAll(" ","&nbsp;");
        }

        postView.showLoading("");
        BamenForumService.addComment(topic_id, at_uid, post_content, content_img, null,context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(final MsgInfo msgInfo) {
                if (msgInfo != null) {
                    // A state of 1 means success. The server message is toasted either way, but
                    // postSuccess is called only on state 1.
                    if (msgInfo.state == 1) {
                        postView.hideLoading();
                        BMToast.showSingleToast(context, msgInfo.msg);
                        postView.postSuccess();
                    } else {
                        postView.hideLoading();
                        BMToast.showSingleToast(context, msgInfo.msg);
                    }
                } else {
                    // A null response is handled like a failure, with the fixed "回帖失败" text.
                    postView.hideLoading();
                    BMToast.showSingleToast(context, "回帖失败");
                }

            }
            @Override
            public void onFailure(String error) {
                // The error string is ignored, and the user sees the fixed failure text.
                postView.hideLoading();
                BMToast.showSingleToast(context, "回帖失败");
            }

        });

    }


    public String subPostAurl(String html) {
        Document doc = Jsoup.parse(html);
        //得到标签
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("a");
        for (int j = 0; j < elements.size(); j++) {
            Element e = elements.get(j);
            String classMsg = e.text();
            e.attr("class",classMsg);
            classMsg = "bm:/bbcode-link/[zk]" + classMsg + "[zk]";
            e.attr("href",classMsg);
        }

        // Jsoup.parse always wraps the input in html and body, so get(0) exists. body.html()
        // returns only the inner content, without that wrapper.
        Element body = doc.getElementsByTag("body").get(0);
        return body.html();
    }

    /**
     * 过滤A标签
     */
    private String getPostA_Content(String postContent,String word,int url_index,String space_text) {

        // Starting at url_index, takes the next occurrence of word and extends it one character at
        // a time into a URL. The URL ends before a CJK character, or at the end of the string, or
        // before a space, "<br>", "&nbsp;" or "bamen_a_url". The URL is then handed to
        // getPostA_ContentTwo. If word is absent, or the loop finds no end, the content is
        // returned unchanged.
        if(postContent.contains(word)) {
            // replaceAllAUrl passes the same start it searched from, so this finds the same
            // occurrence that replaceAllAUrl found.
            int index = postContent.indexOf(word,url_index);
            // Checks the 11 characters just before the match. When they are the marker
            // bamen_a_url, this occurrence is left as it is.
            int index_last = index - "bamen_a_url".length();
            String index_lastStr = "";
            if (index_last > 0) {
                index_lastStr = postContent.substring(index_last, index);
            }
            if(index_lastStr.equals("bamen_a_url")) {
                return postContent;
            }


            StringBuffer sb = new StringBuffer(word);

            for(int i = index + word.length(); i < postContent.length(); i++) {
                char c = postContent.charAt(i);
                String str = String.valueOf(c);
                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                Matcher matcher = pattern.matcher(str);
                if(matcher.matches()){
                    postContent = getPostA_ContentTwo(postContent,sb.toString(),space_text);
                    return postContent;
                }else {
                    sb.append(c);
                    String nextSixStr = "";
                    // Lookaheads after the current character: the next 11 characters, the next 1,
                    // the first 6 of those 11 for &nbsp;, and the next 4 for <br>. Each one is
                    // empty when too few characters remain.
                    if (postContent.length() >= i + 1 + "bamen_a_url".length()) {
                        nextSixStr = postContent.substring(i+1,i+1+"bamen_a_url".length());
                    }


                    String nextOneStr = "";
                    if (postContent.length() > i+1) {
                        nextOneStr = String.valueOf(postContent.charAt(i+1));
                    }


                    String nextSixStr2 = "";
                    if (!TextUtils.isEmpty(nextSixStr)) {
                        nextSixStr2 = nextSixStr.substring(0,6);
                    }

                    String nextbrStr = "";
                    if (postContent.length() >= i+1 + 4) {
                        nextbrStr = String.valueOf(postContent.substring(i+1,i+1+"<br>".length()));
                    }


                    if(i == postContent.length() - 1 || nextSixStr.equals("bamen_a_url") || nextOneStr.equals(" ") || nextbrStr.equals("<br>") || nextSixStr2.equals("&nbsp;")) {
                        postContent = getPostA_ContentTwo(postContent,sb.toString(),space_text);
                        return postContent;
                    }
                }
            }
        }
        return postContent;

    }

    /**
     * 非图片地址的url替换成a标签
     */
    private String getPostA_ContentTwo(String postContent,String replaceContent,String space_text) {
        // This reads the last 5 chars of the URL, or 6 for .jpeg". A URL ending in .jpg", .jpeg",
        // .png" or .gif", with the closing quote, is an image attribute value and is left alone.
        String str = "";
        if (replaceContent.length() >= ".gif\"".length()) {
            str = replaceContent.substring(replaceContent.length() - ".gif\"".length(),replaceContent.length());
        }
        if (replaceContent.endsWith(".jpeg\"")) {
            str = ".jpeg\"";
        }
        // Maps the ending to an image index. Any of the four image endings does nothing in the
        // second switch, so only non-image URLs reach default.
        int i = -1;
        switch (str) {
            case ".jpg\"":
                i = 0;
                break;
            case ".jpeg\"":
                i = 1;
                break;
            case ".png\"":
                i = 2;
                break;
            case ".gif\"":
                i = 3;
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                String url = "bm:/bbcode-link/[zk]" + replaceContent + "[zk]";
                String html = "<br><a class=\"bamen\" href=\"" + url + "\" floor=\"1\"" + "data-type=\"bbcode-aurl_title_mypost\">" + replaceContent + "</a>";
                // String.replace swaps every copy of the separator followed by the URL, not just
                // the one found. Identical links after the same separator are all converted in one
                // call.
                postContent = postContent.replace(space_text + replaceContent,html);
        }
        return  postContent;
    }

    /**
     * content中image标签的正则
     */
    private String subPostImg(String content) {

        // Turns app, image, post and user img elements into text tokens inserted before each img.
        // For example, data-type bbcode-img with src u.png becomes [img]u.png[/img]. An img of
        // another type, or one whose source attribute is empty, keeps its attributes and stays as
        // an img.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);

        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("img");
        for (int j = 0; j < elements.size(); j++) {
            //获得标签的类型
            Element e = elements.get(j);
            String classMsg = e.attr("data-type").trim();

            if(classMsg.equals("bbcode-app")) {
                String data_app_id = e.attr("data-app-id");
                if(!TextUtils.isEmpty(data_app_id)) {
                    // 替换属性值
                    data_app_id = "[bmapp]"+ data_app_id + "[/bmapp]";
                    e.before(data_app_id);
                    // After clearAttributes the element serializes as a bare "<img>", which is
                    // removed below. That leaves only the token.
                    e.clearAttributes();
                }
            }else if(classMsg.equals("bbcode-img")) {
                String data_app_id = e.attr("src");
                if(!TextUtils.isEmpty(data_app_id)) {
                    data_app_id = "[img]"+ data_app_id + "[/img]";
                    e.before(data_app_id);
                    e.clearAttributes();
                }
            }else if(classMsg.equals("bbcode-post")) {
                String data_app_id = e.attr("data-post-id");
                if(!TextUtils.isEmpty(data_app_id)) {
                    // Post tokens are wrapped in <br> on both sides, so the post reference stands
                    // on its own line. The other tokens stay inline.
                    data_app_id = "<br>[post]"+ data_app_id + "[/post]<br>";
                    e.before(data_app_id);
                    e.clearAttributes();
                }
            }else if(classMsg.equals("bbcode-user")) {
                String data_app_id = e.attr("data-user-id");
                if(!TextUtils.isEmpty(data_app_id)) {
                    data_app_id = "[call]"+ data_app_id + "[/call]";
                    e.before(data_app_id);
                    e.clearAttributes();
                }
            }
        }
        //得到body标签
        Element body = doc.getElementsByTag("body").get(0);
        //得到body标签的内容
        String imgReg = body.html();
        // Removes only attribute-less img tags. Images the loop did not convert keep their
        // attributes, so this literal does not match them.
        imgReg = imgReg.replaceAll("<img>","");
        return imgReg;
    }

    /**
     * content中video标签的正则
     */
    private String subPostVideo(String content) {

        // Replaces each video whose data-type begins with bbcode-video (the part before "_title_")
        // with a [video]URL[/video] token. The URL is taken from the class attribute.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);

        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("video");
        for (int j = 0; j < elements.size(); j++) {
            //获得标签的类型
            Element e = elements.get(j);
            String classMsg = e.attr("data-type").trim();
            // For example, "bbcode-video_title_Trip" becomes "bbcode-video", so titled and
            // untitled videos are both recognised.
            classMsg = classMsg.split("_title_")[0];

            if(classMsg.equals("bbcode-video")) {

                // The video URL is read from class, not src. getPostVideo reads the same
                // attribute, so the two stay consistent.
                String src = e.attr("class");

                if(!TextUtils.isEmpty(src)) {
                    // 替换属性值
                    String data_video = "[video]"+ src + "[/video]";
                    e.before(data_video);
                    e.clearAttributes();
                }
            }
        }
        //得到body标签
        Element body = doc.getElementsByTag("body").get(0);
        //得到body标签的内容
        String videoReg = body.html();
        // jsoup writes & in text as &amp;. Removing every "amp;" brings back raw & in URLs.
        videoReg = videoReg.replace("amp;","");

        // A cleared video serializes as "<video></video>", so both tags are stripped and the token
        // before it remains. Videos that were not converted keep their attributes, and these
        // literals do not match them.
        videoReg = videoReg.replaceAll("<video>","").replaceAll("</video>","");
        return videoReg;
    }


    /**
     * 处理A标签, 和过滤图片的地址
     */
    private String replaceAllAUrl(String postContent, String word) {

        // 所有http:// , 然后找'>http://' 找到后 从'>'处 进行过滤中文截取, 绑定数据
        int http_num = 0;

        // Counts passes of the loop, which runs at most http_num times.
        int number = 0;
        //是否为第一个
        boolean isStart = true;
        String postContentStr = postContent.replaceAll(word, "");
        int w_length = postContent.length() - postContentStr.length();
        if (w_length != 0 && word.equals("http://")) {
            http_num = w_length / ("http://").length();
        }else if (w_length != 0 && word.equals("https://")) {
            http_num = w_length / ("https://").length();
        }else if (w_length != 0 && word.equals("www.")) {
            http_num = w_length / ("www.").length();
        }
        int url_index = 0;
        int search_from = 0;
        while (number < http_num) {
            // 取到a标签结束处的位置
            int a_index = postContent.lastIndexOf("</a>");
            // 查看a标签是否存在 存在 即判断其后是否以 http:// 开头  ---  不存在 则直接判断 开始以 http:// 为开头
            if (a_index < 0) {
                // With no anchor present, the search starts at the beginning of the content.
                a_index = 0;
            }
            a_index = Math.max(a_index, search_from);
            // The search starts at the last "</a>", or at 0 when there is none, but never before
            // the end of the previous match. Each conversion leaves a new anchor ending in "</a>"
            // where the URL was, so the next pass moves past it.
            url_index = postContent.indexOf(word, a_index);

            // Ends early once no occurrence remains after the search start.
            if(url_index == -1) {
                break;
            }
            // Records the end of this match, so the next pass never searches backwards into it.
            search_from = url_index + word.length();
            String space_text = "";
            if(url_index > 0) {
                // The one character before the match. It is empty when the match is at index 0.
                space_text = postContent.substring(url_index-1, url_index);
            }

            // The six characters before the match, clamped to start at 0. They are used to detect
            // "&nbsp;".
            String space_textSix = postContent.substring(url_index > "&nbsp;".length() ? url_index - "&nbsp;".length() : 0, url_index);

            // The four characters before the match, clamped the same way. They are used to detect
            // "<br>".
            String space_textFour = postContent.substring(url_index > "<br>".length() ? url_index - "<br>".length() : 0, url_index);

            // 不是第一个或换行 就不进行替换

            if(isStart || space_text.equals(" ") || space_textFour.equals("<br>") || space_textSix.equals("&nbsp;")) {
                // Only the first occurrence, or one preceded by a space, "<br>" or "&nbsp;", is
                // converted. That separator becomes space_text so the replace consumes it too. A
                // space wins, then "&nbsp;", then "<br>"; otherwise it is empty.
                if(!space_text.equals(" ")) {
                    if (space_textSix.equals("&nbsp;")) {
                        space_text = space_textSix;
                    }else if(space_textFour.equals("<br>")) {
                        space_text = space_textFour;
                    }else {
                        space_text = "";
                    }
                }
                // Converts this occurrence, using the separator chosen above, which
                // getPostA_ContentTwo removes along with the URL.
                postContent = getPostA_Content(postContent,word,a_index,space_text);
                // 替换 把此次绑定的url 替换掉
                switch (word) {
                    // Renames the URL inside the new anchor's href and text, so later passes and
                    // the word count no longer match it. subContentAurl restores it after the
                    // loop.
                    case "http://":
                        postContent = postContent.replaceAll("<a class=\"http://", "<a class=\"bamen_http")
                                .replaceAll("zk]http://", "zk]bamen_http")
                                .replaceAll("\">http://", "\">bamen_http");
                        break;
                    case "https://":
                        postContent = postContent.replaceAll("<a class=\"https://", "<a class=\"bamen_https")
                                .replaceAll("zk]https://", "zk]bamen_https")
                                .replaceAll("\">https://", "\">bamen_https");
                        break;
                    case "www.":
                        postContent = postContent.replaceAll("<a class=\"www.", "<a class=\"bamen_www")
                                .replaceAll("zk]www.", "zk]bamen_www")
                                .replaceAll("\">www.", "\">bamen_www");
                        break;

                }
            }
            // From the second pass on, only occurrences after a space, <br> or &nbsp; are
            // converted, whether or not the first pass converted anything.
            isStart = false;

            number++;
        }
        return postContent;
    }


    /**
     * 过滤A标签
    */
    private String subContentAurl(String postContent) {
        postContent = subPostAurl(postContent);
        if (postContent.contains("http://")) {
            // 还是需要替换 content 中的 http:// 为 bamen_http , 然后进行截取绑定数据
            postContent = postContent.replaceAll("<a class=\"http://", "<a class=\"bamen_http")
                        .replaceAll("zk]http://", "zk]bamen_http")
                        .replaceAll("\">http://", "\">bamen_http");

            postContent = replaceAllAUrl(postContent, "http://");
            // 处理完之后 把后台接口的url，转会原来的状态
            postContent = postContent.replaceAll("<a class=\"bamen_http", "<a class=\"http://")
                    .replaceAll("zk]bamen_http", "zk]http://")
                    .replaceAll("\">bamen_http", "\">http://");
        }
        if (postContent.contains("https://")) {
            // 还是需要替换 content 中的 https:// 为 bamen_https , 然后进行截取绑定数据
            postContent = postContent.replaceAll("<a class=\"https://", "<a class=\"bamen_https")
                    .replaceAll("zk]https://", "zk]bamen_https")
                    .replaceAll("\">https://", "\">bamen_https");

            postContent = replaceAllAUrl(postContent, "https://");
            // 处理完之后 把后台接口的url，转会原来的状态
            postContent = postContent.replaceAll("<a class=\"bamen_https", "<a class=\"https://")
                    .replaceAll("zk]bamen_https", "zk]https://")
                    .replaceAll("\">bamen_https", "\">https://");
        }
        if (postContent.contains("www.")) {
            int www_index = postContent.indexOf("www.");
            while (www_index >= "http://".length() && (postContent.startsWith("http://", www_index - "http://".length()) || postContent.startsWith("ttps://", www_index - "http://".length()))) {
                www_index = postContent.indexOf("www.", www_index + 1);
            }
            if(www_index != -1) {
                String h = www_index >= "http://".length() ? postContent.substring(www_index - "http://".length(), www_index) : "";
                if (!h.equals("http://") && !h.equals("ttps://")) {
                    // 还是需要替换 content 中的 www. 为 bamen_www , 然后进行截取绑定数据
                    postContent = postContent.replaceAll("<a class=\"www.", "<a class=\"bamen_www")
                            .replaceAll("zk]www.", "zk]bamen_www")
                            .replaceAll("\">www.", "\">bamen_www");

                    postContent = replaceAllAUrl(postContent, "www.");

                    // 处理完之后 把后台接口的url，转会原来的状态
                    postContent = postContent.replaceAll("<a class=\"bamen_www", "<a class=\"www.")
                            .replaceAll("zk]bamen_www", "zk]www.")
                            .replaceAll("\">bamen_www", "\">www.");

                }
            }
        }


        return postContent;
    }

    /**
     * post中image标签
     */
    private String getPostImg(String content) {
        // Collects each bbcode-img image as src?wh. For example, src a.png with wh value W gives
        // "a.png?W". The list is returned as a JSON array string, which is "[]" when there are no
        // images.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("img");
        List<String> imgList = new ArrayList<>();
        for (int j = 0; j < elements.size(); j++) {
            Element e = elements.get(j);
            String classMsg = e.attr("data-type").trim();
            if(classMsg.equals("bbcode-img")) {
                String data_buffered_url = e.attr("src");
                String data_app_id = e.attr("wh");
                data_app_id = data_buffered_url+"?"+data_app_id;
                imgList.add(data_app_id);
            }
        }
        // 把 list<String> 转成 json
        JSONArray jsonArray = new JSONArray(imgList);
        String str = jsonArray.toString();
        return str;
    }

    /**
     * post中image标签的个数
     */
    private int getPostImgNumber(String content) {
        // Uses the same filter as getPostImg, so the count equals the length of that array.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("img");
        List<String> imgList = new ArrayList<>();
        for (int j = 0; j < elements.size(); j++) {
            Element e = elements.get(j);
            String classMsg = e.attr("data-type").trim();
            if(classMsg.equals("bbcode-img")) {
                String data_buffered_url = e.attr("src");
                imgList.add(data_buffered_url);
            }
        }

        return imgList.size();
    }

    /**
     * Joins the user ids of bbcode-user images, each followed by a comma. Ids 7 and 9 give "7,9,".
     * It returns an empty string when there are none.
     */
    private String getPostUser(String content) {
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("img");
        StringBuilder builder = new StringBuilder();
        for (int j = 0; j < elements.size(); j++) {
            Element e = elements.get(j);
            String classMsg = e.attr("data-type").trim();
            if(classMsg.equals("bbcode-user")) {
                String data_app_id = e.attr("data-user-id");
                if (!TextUtils.isEmpty(data_app_id)) {
                    builder.append(data_app_id).append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * post中video标签
     */
    private String getPostVideo(String content) {
        // Returns, as a JSON array, the class values of videos whose data-type prefix is
        // bbcode-video. Those values are the URLs that subPostVideo also turns into tokens.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("video");
        List<String> imgList = new ArrayList<>();

        for (int j = 0; j < elements.size(); j++) {
            Element e = elements.get(j);
            String classMsg = e.attr("data-type").trim();
            classMsg = classMsg.split("_title_")[0];
            if(classMsg.equals("bbcode-video")) {
                String data_video = e.attr("class");
                imgList.add(data_video);
            }
        }

        // 把 list<String> 转成 json
        JSONArray jsonArray = new JSONArray(imgList);
        String str = jsonArray.toString();
        return str;
    }

    /**
     * post中video标签的个数
     */
    private int getPostVideoNumber(String content) {
        // Counts the same videos that getPostVideo lists, so the count equals that array's length.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("video");
        List<String> imgList = new ArrayList<>();
        for (int j = 0; j < elements.size(); j++) {
            Element e = elements.get(j);
            String classMsg = e.attr("data-type").trim();
            classMsg = classMsg.split("_title_")[0];
            if(classMsg.equals("bbcode-video")) {
                String data_buffered_url = e.attr("src");
                imgList.add(data_buffered_url);
            }
        }

        return imgList.size();
    }

    /**
     * post中video图片标签
     */
    private String getPostVideoImg(String content) {
        // Reads poster from every video element, whatever its data-type. A video without a poster
        // gives an empty string entry.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("video");
        List<String> imgList = new ArrayList<>();
        for (int j = 0; j < elements.size(); j++) {
            Element e = elements.get(j);
            String data_buffered_url = e.attr("poster").trim();
            imgList.add(data_buffered_url);
        }

        // 把 list<String> 转成 json
        JSONArray jsonArray = new JSONArray(imgList);
        String str = jsonArray.toString();
        return str;
    }

    /**
     * post中video标题
     */
    private String getPostVideoTitle(String content) {
        // Takes the text after the first "_title_" in data-type. "bbcode-video_title_Trip" gives
        // "Trip". Videos with no title add no entry.
        org.jsoup.nodes.Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        //得到标签
        Elements elements = doc.getElementsByTag("video");
        List<String> imgList = new ArrayList<>();
        for (int j = 0; j < elements.size(); j++) {
            Element e = elements.get(j);
            String classMsg = e.attr("data-type").trim();
            String[] classMsgArray = classMsg.split("_title_");
            if (classMsgArray.length > 1 && !TextUtils.isEmpty(classMsgArray[1])) {
                imgList.add(classMsgArray[1]);
            }
        }

        // 把 list<String> 转成 json
        JSONArray jsonArray = new JSONArray(imgList);
        String str = jsonArray.toString();
        return str;
    }

    public void post(String uid,String module_id,String title,String post_content, String tag,
                     String typeId, List<ClassListInfo> classlist) {

        // Checks run in this order: title, content, content of spaces only, module, then category
        // (only when the module's class list is non-empty), then title length. The first check
        // that fails shows its toast and returns.
        if (TextUtils.isEmpty(title)) {
            BMToast.showSingleToast(context, "请输入标题~");
            return;
        } else if (TextUtils.isEmpty(post_content)) {
            BMToast.showSingleToast(context, "写点内容再发送吧~");
            return;
        }else if(TextUtils.isEmpty(post_content.replaceAll("&nbsp;","").replaceAll(" ","")) ) {
            BMToast.showSingleToast(context, "写点内容再发送吧~");
            return;
        }else if (TextUtils.isEmpty(module_id)) {
            BMToast.showSingleToast(context, "请选择版块~");
            return;
        }else if (!ObjectUtils.isEmpty(classlist) && classlist.size() > 0 && TextUtils.isEmpty(typeId)) {//对当前版块分类强制要求
            BMToast.show(context, "请选择帖子分类");
            return;
        }else if (title.length() > 30) {
            // Length counts UTF-16 units, so 30 Chinese characters pass and 31 are rejected.
            BMToast.showSingleToast(context, "标题超过30个字~");
            return;
        }

        //处理A标签
        post_content = subContentAurl(post_content);

        // 先处理content图片
        String content_img = getPostImg(post_content);

        // 获得content中@的用户
        String postUser =  getPostUser(post_content);

        // 获得content中图片的个数
        int number = getPostImgNumber(post_content);

        // 获得content中所有视频的url数组
        String ContentVideo = getPostVideo(post_content);
        // 获得content中所有视频的screenshot数组
        String ContentVideoImg  = getPostVideoImg(post_content);
        // 获得content中所有视频的title数组
        String ContentVideoTitle  = getPostVideoTitle(post_content);
        // 获得content中所有视频的个数
        int video_number = getPostVideoNumber(post_content);

        //处理content内容
        post_content = subPostImg(post_content);

        // 处理完视频之后, 对视频不进行content过滤操作
        post_content = subPostVideo(post_content);

        //处理content内容
        post_content = StringUtils.replaceLineBlanks(post_content.replace("<br>","\r\n")).replace("\r\n","<br>");

        // Images and videos were counted before subPostImg and subPostVideo. Ten images, or four
        // videos, stop the post here, after all the conversion work.
        if (number > 9 || video_number > 3) {
            BMToast.showSingleToast(context, "上传的图片超过9张或视频大于3个，请删除多余资源!");
            return;
        }

        // As in addComment, the space tokenizing is skipped whenever any URL text or link href
        // remains.
        if (!post_content.contains("http://") && !post_content.contains("https://") && !post_content.contains("www.")) {
            // 对content中空格的转义
            String postContentStr = StringUtils.stringTokenizer(post_content.replaceAll("&nbsp;"," "));
            post_content = postContentStr.replaceAll(" ","&nbsp;");

        }

        postView.showLoading("");
        BamenForumService.addPost(uid, module_id, title, post_content, content_img,ContentVideo,ContentVideoImg,ContentVideoTitle,
                tag, context,postUser,typeId, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(final MsgInfo msgInfo) {
                if (msgInfo != null) {
                    // A state of 1 toasts the server message and calls postSuccess. Other states
                    // hide loading and toast the message.
                    if (msgInfo.state == 1) {
                        BMToast.showSingleToast(context, msgInfo.msg);
                        postView.postSuccess();
                    } else {
                        postView.hideLoading();
                        BMToast.showSingleToast(context, msgInfo.msg);
                    }
                } else {
                    // A null response is handled like a failure and shows "发帖失败".
                    postView.hideLoading();
                    BMToast.showSingleToast(context, "发帖失败");
                }

            }
            @Override
            public void onFailure(String error) {
                postView.hideLoading();
                BMToast.showSingleToast(context, "发帖失败");
            }

        });


    }


    /**
     * 获取个人发帖
     * @param start 开始页多少
     * @param count 每页多少条
     */
    public void userCenterMyPost( final int start, int count) {
        // Nothing happens when the view is null. The callbacks check it again before use.
        if (postView != null) {
            postView.showLoading("");
            // Dots are removed from the version name, so "3.2.1" is sent as "321".
            BamenForumService.userCenterMyPost(start, count,CheckVersionUtil.getAppVersionName(context).replace(".", ""), context, new RequestCallback<TopicListInfo>() {
                @Override
                public void onSuccess(final TopicListInfo result) {
                    if (postView != null) {
                        postView.hideLoading();
                        // state is compared as the string "1", and data must be non-null. Anything
                        // else is shown as an empty state.
                        if (result != null && result.state.equals("1") && result.data != null) {
                            postView.ShowTopicInfo(result);
                        } else {
                            // A start of 0 means the first page, so an empty result there means no
                            // posts at all. A later page means the end of the list.
                            if (start == 0) {
                                postView.showPostEmpty("帖子数目为空");
                            } else {
                                postView.showPostEmpty("没有更多啦");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (postView != null) {
                        // A failure is shown the same way as an empty result, with the message
                        // chosen by whether start is 0. Loading is then hidden.
                        if (start == 0) {
                            postView.showPostEmpty("帖子数目为空");
                        } else {
                            postView.showPostEmpty("没有更多啦");
                        }
                        postView.hideLoading();
                    }
                }
            });
        }
    }

}
