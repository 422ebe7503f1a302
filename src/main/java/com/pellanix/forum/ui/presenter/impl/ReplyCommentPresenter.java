/*
 * Prepares a forum reply or comment and sends it through BamenForumService, reporting progress and
 * results to a ReplyCommentView. Both public send methods turn line breaks into "<br>" and reject
 * empty or short text. They then turn bare web addresses into link anchors through subContentAurl,
 * replaceAllAUrl, getPostA_Content and getPostA_ContentTwo, and use subPostGameUser to replace
 * tagged img elements with bracket tags. While addresses are being linked, those already inside
 * anchors are hidden by swapping their prefix for a "bamen_" form and restored afterwards. Jsoup
 * output has pretty printing turned off in every parse so the text layout survives serialisation.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.ReplyCommentView;
import com.torvenix.pellanix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ReplyCommentPresenter {
    /**
     * Used to show toasts and passed along to each service call.
     */
    private Context context;
    /**
     * Gets showLoading once validation passes, and hideLoading plus a success callback when the
     * request returns.
     */
    private ReplyCommentView replyCommentView;

    public ReplyCommentPresenter(Context context, ReplyCommentView replyCommentView) {
        this.context = context;
        this.replyCommentView = replyCommentView;
    }

    /**
     * Finds the first occurrence of the prefix url at or after starnum and wraps the address
     * starting there in a link. The address stops before the first CJK ideograph. It also ends at
     * the character followed by the end of the text, a space, "<br>", "&nbsp;" or "bamen_a_url".
     * ustr is the separator in front of the prefix and is replaced along with it.
     */
    private String getPostA_Content(String ncontent, String murl, int mstarnum, String ustr) {
        String content = ncontent;
        String url = murl;
        int starnum = mstarnum;
        String start = ustr;

        if (content.contains(url)) {
            // The search starts at starnum, which is the point replaceAllAUrl has reached, so an
            // earlier copy of the prefix is not linked twice.
            int a = content.indexOf(url, starnum);
            String mlaststr = "";

            // The 11 characters in front of the prefix are compared with the marker. When fewer
            // than 12 characters come before the prefix, mlaststr stays empty and the marker
            // cannot match.
            int b = a - 11;
            if (b > 0) {
                mlaststr = content.substring(b, a);
            }

            if (mlaststr.equals("bamen_a_url")) {
                return content;
            } else {
                // The scan starts right after the prefix. sb already holds the prefix, so each
                // character read is added to the address being built.
                a = a + url.length();
                StringBuffer sb = new StringBuffer(url);
                while (a < content.length()) {
                    int mint = a;
                    char myc = content.charAt(mint);
                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher m = p.matcher(String.valueOf(myc));
                    // An ideograph is not added to sb, so the linked address stops just before it.
                    if (m.matches()) {
                        content = getPostA_ContentTwo(content, sb.toString(), start);

                        return content;
                    }
                    // The current character is added before the end checks, so the character that
                    // ends the address is part of the link.
                    sb = sb.append(myc);
                    int a1 = a + 1;
                    // Empty unless at least 11 characters follow. So "&nbsp;" only ends the
                    // address when 11 or more characters remain after the current one.
                    String nextsubstr = a1 + 11 <= content.length() ? content.substring(a1, a1 + 11) : "";
                    String mline = content.length() > a1 ? String.valueOf(content.charAt(a1)) : "";

                    String substr = "";
                    if (!TextUtils.isEmpty(nextsubstr)) {
                        substr = nextsubstr.substring(0, 6);
                    }
                    String subnext = "";
                    if (a1 + 4 <= content.length()) {
                        subnext = content.substring(a1, a1 + 4);
                    }
                    boolean b1 = mint != content.length() - 1 ? (!nextsubstr.equals("bamen_a_url") && !mline.equals(" ") && !subnext.equals("<br>")) ? substr.equals("&nbsp;") : true : true;
                    if (b1) {
                        content = getPostA_ContentTwo(content, sb.toString(), start);
                        return content;
                    }
                    a = a1;
                }
            }
        }
        // Reached when the prefix is absent, carries the marker, or ends the text with nothing
        // after it.
        return content;
    }

    /**
     * mstr is the address and msb the separator in front of it. An address that ends in an
     * image extension plus a closing quote stays as it is. Any other address
     * becomes a bbcode link anchor preceded by "<br>".
     */
    private String getPostA_ContentTwo(String mcontent, String mstr, String msb) {
        String content = mcontent;
        String str = "";
        // Five characters cover ".png\"", ".gif\"" and ".jpg\"". ".jpeg\"" is six characters long,
        // so it gets its own endsWith check just below.
        if (mstr.length() >= 5) {
            str = mstr.substring(mstr.length() - 5, mstr.length());
        }
        if (mstr.endsWith(".jpeg\"")) {
            str = ".jpeg\"";
        }

        switch (str) {
            case ".png\"":
            case ".gif\"":
            case ".jpeg\"":
            case ".jpg\"":
                // image links are left as they are
                break;
            default:
                String endstr = "<br><a class=\"bamen\" href=\"bm:/bbcode-link/[zk]" + mstr + "[zk]\" floor=\"1\"" +
                        "data-type=\"bbcode-aurl_title_mypost\">" + mstr + "</a>";
                content = content.replace(msb + mstr, endstr);
        }
        return content;
    }

    /**
     * Returns a JSON array string with one entry per img whose data-type is "bbcode-img", built as
     * src + "?" + wh. For example, src "a.png" and wh "100x50" give ["a.png?100x50"]. With no such
     * images the result is "[]".
     */
    private String getPostImg(String str) {
        String result = null;

        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        ArrayList<Element> mElements = doc.getElementsByTag("img");
        List<String> list = new ArrayList();
        for (Element mElement : mElements) {
            String mtype = mElement.attr("data-type");
            if (mtype.trim().equals("bbcode-img")) {
                list.add(mElement.attr("src") + "?" + mElement.attr("wh"));
            }
        }
        JSONArray jsonArray = new JSONArray(list);
        result = jsonArray.toString();
        return result;
    }

    /**
     * Counts the same img elements that getPostImg collects.
     */
    private int getPostImgNumber(String str) {
        int result = 0;

        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        ArrayList<Element> mElements = doc.getElementsByTag("img");
        List<String> list = new ArrayList();
        for (Element mElement : mElements) {
            String mtype = mElement.attr("data-type");
            if (mtype.trim().equals("bbcode-img")) {
                list.add(mElement.attr("src"));
            }
        }
        result = list.size();
        return result;
    }

    /**
     * Joins the non-empty data-user-id values of "bbcode-user" images, with a comma after each
     * one, so ids 12 and 34 give "12,34,". With no such image the result is "".
     */
    private String getPostUser(String str) {
        String result = null;
        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        Elements mElements = doc.getElementsByTag("img");
        StringBuilder sb = new StringBuilder();
        for (Element mElement : mElements) {
            String mtype = mElement.attr("data-type");
            if (mtype.trim().equals("bbcode-user")) {
                String muserId = mElement.attr("data-user-id");
                if (!TextUtils.isEmpty(muserId)) {
                    sb.append(muserId);
                    sb.append(",");
                }
            }
        }
        result = sb.toString();
        return result;
    }

    /**
     * A video counts when the part of its data-type before the first "_title_" is "bbcode-video".
     * Its class attribute, which holds the video address, goes into the JSON array.
     */
    private String getPostVideo(String str) {
        String result = null;

        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        ArrayList<Element> mElements = doc.getElementsByTag("video");
        List<String> list = new ArrayList();
        for (int i = 0; i < mElements.size(); i++) {
            String mtype = mElements.get(i).attr("data-type");
            if (mtype.trim().split("_title_")[0].equals("bbcode-video")) {
                list.add(mElements.get(i).attr("class"));
            }
        }
        JSONArray jsonArray = new JSONArray(list);
        result = jsonArray.toString();
        return result;
    }

    /**
     * Takes the trimmed poster of every video element, whatever its data-type. A video without a
     * poster adds an empty string.
     */
    private String getPostVideoImg(String str) {
        String result = null;

        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        ArrayList<Element> mElements = doc.getElementsByTag("video");
        List<String> list = new ArrayList();
        for (int i = 0; i < mElements.size(); i++) {
            String mposter = mElements.get(i).attr("poster");
            list.add(mposter.trim());
        }
        JSONArray jsonArray = new JSONArray(list);
        result = jsonArray.toString();
        return result;
    }

    /**
     * Uses the same data-type test as getPostVideo and returns how many videos pass it.
     */
    private int getPostVideoNumber(String str) {
        int result = 0;

        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        ArrayList<Element> mElements = doc.getElementsByTag("video");
        List<String> list = new ArrayList();
        for (Element mElement : mElements) {
            String mtype = mElement.attr("data-type");
            if (mtype.trim().split("_title_")[0].equals("bbcode-video")) {
                list.add(mElement.attr("src"));
            }
        }
        result = list.size();
        return result;
    }

    /**
     * The title is the part right after the first "_title_". For example
     * "bbcode-video_title_Intro" gives "Intro". Videos with nothing after the separator are left
     * out.
     */
    private String getPostVideoTitle(String str) {
        String result = null;

        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        ArrayList<Element> mElements = doc.getElementsByTag("video");
        List<String> list = new ArrayList();
        for (Element mElement : mElements) {
            String mtype = mElement.attr("data-type");
            String[] videotype = mtype.trim().split("_title_");
            if (videotype.length > 1 && !TextUtils.isEmpty(videotype[1])) {
                list.add(videotype[1]);
            }
        }
        JSONArray jsonArray = new JSONArray(list);
        result = jsonArray.toString();
        return result;
    }

    private String replaceAllAUrl(String mstart, String mtarget) {
        int count = 0;
        String start = mstart;
        String target = mtarget;
        //对不规则的网址切换
        String mcheckcontent = start.replaceAll(target, "");
        int mlen = start.length() - mcheckcontent.length();
        if (mlen == 0) {
            count = 0;
        } else if (mlen != 0 && target.equals("http://")) {
            count = mlen / 7;
        } else if (mlen != 0 && target.equals("https://")) {
            count = mlen / 8;
        } else if (mlen != 0 && target.equals("www.")) {
            count = mlen / 4;
        }
        int searchFrom = 0;
        for (int i = 0; i < count; i++) {
            String mstarnum = "";
            // Each pass searches after the last "</a>" and after the previous match, so text up to
            // the latest anchor and an address left as it was are not scanned again.
            int mstartnum = start.lastIndexOf("</a>");
            if (mstartnum < 0) {
                mstartnum = 0;
            }
            mstartnum = Math.max(mstartnum, searchFrom);
            int a = start.indexOf(target, mstartnum);
            int c = -1;
            if (a == -1) {
                return start;
            }
            searchFrom = a + target.length();
            int mc = 0;
            // mstr is the one character before the prefix, mstrtwo the six before it and mstrthree
            // the four before it. Near the start of the text they are shorter.
            if (a > 0) {
                mc = a - 1;
            }
            String mstr = start.substring(mc, a);
            int md = 0;
            if (a > 6) {
                md = a - 6;
            }
            String mstrtwo = start.substring(md, a);
            int midx = 0;
            if (a > 4) {
                midx = a - 4;
            }
            String mstrthree = start.substring(midx, a);
            // The first pass always links. Later passes only link when the prefix follows a space,
            // "<br>" or "&nbsp;". The separator found becomes ustr, or "" when there is none.
            if (i == 0 || mstr.equals(" ") || mstrthree.equals("<br>") || mstrtwo.equals("&nbsp;")) {

                // When the prefix does not follow a space, the separator is chosen in this order:
                // "&nbsp;", then "<br>", then mstarnum, which is always empty here.
                if (!mstr.equals(" ")) {
                    if (mstrtwo.equals("&nbsp;")) {
                        mstr = mstrtwo;
                    } else if (mstrthree.equals("<br>")) {
                        mstr = mstrthree;
                    } else {
                        mstr = mstarnum;
                    }
                }

                start = getPostA_Content(start, target, mstartnum, mstr);
                String str = target;
                int hashCode = str.hashCode();
                if (hashCode != -132207921) {
                    if (hashCode != 3663223) {
                        if (hashCode == 1242606098) {
                            if (str.equals("http://")) {
                                c = 0;
                            }

                        }
                    } else if (str.equals("www.")) {
                        c = 2;
                    }

                } else if (str.equals("https://")) {
                    c = 1;
                }
                // The new anchor carries the prefix after "zk]" and after "\">". Swapping these
                // copies to "bamen_" forms keeps later indexOf calls from finding them.
                // subContentAurl swaps them back once the passes are done.
                switch (c) {
                    case 0:
                        start = start.replaceAll("<a class=\"http://", "<a class=\"bamen_http")
                                .replaceAll("zk]http://", "zk]bamen_http")
                                .replaceAll("\">http://", "\">bamen_http");
                        break;
                    case 1:
                        start = start.replaceAll("<a class=\"https://", "<a class=\"bamen_https")
                                .replaceAll("zk]https://", "zk]bamen_https")
                                .replaceAll("\">https://", "\">bamen_https");

                        break;
                    case 2:
                        start = start.replaceAll("<a class=\"www.", "<a class=\"bamen_www")
                                .replaceAll("zk]www.", "zk]bamen_www")
                                .replaceAll("\">www.", "\">bamen_www");

                        break;
                }

            }
        }
        return start;
    }

    private String subContentAurl(String content) {
        // subPostAurl sets the class and href of every existing anchor to its text, which often
        // begins with an address prefix. The swaps before each replaceAllAUrl call hide those
        // copies, and the swaps after it restore them.
        content = subPostAurl(content);
        //检测普通http://--提取网址连接
        if (content.contains("http://")) {
            content = content.replaceAll("<a class=\"http://", "<a class=\"bamen_http")
                    .replaceAll("zk]http://", "zk]bamen_http")
                    .replaceAll("\">http://", "\">bamen_http");
            content = replaceAllAUrl(content, "http://");

            content = content.replaceAll("<a class=\"bamen_http", "<a class=\"http://")
                    .replaceAll("zk]bamen_http", "zk]http://")
                    .replaceAll("\">bamen_http", "\">http://");
        }
        //检测普通https://--提取网址连接
        if (content.contains("https://")) {
            content = content.replaceAll("<a class=\"https://", "<a class=\"bamen_https")
                    .replaceAll("zk]https://", "zk]bamen_https")
                    .replaceAll("\">https://", "\">bamen_https");

            content = replaceAllAUrl(content, "https://");

            content = content.replaceAll("<a class=\"bamen_https", "<a class=\"https://")
                    .replaceAll("zk]bamen_https", "zk]https://")
                    .replaceAll("\">bamen_https", "\">https://");
        }
        //检测普通www.--提取网址连接
        if (content.contains("www.")) {
            int a = content.indexOf("www.");
            if (a >= 0) {
                String mprveurl = a >= 7 ? content.substring(a - 7, a) : "";
                if (mprveurl.equals("http://") || mprveurl.equals("ttps://")) {
                    return content;
                }
                content = content.replaceAll("<a class=\"www.", "<a class=\"bamen_www")
                        .replaceAll("zk]www.", "zk]bamen_www")
                        .replaceAll("\">www.", "\">bamen_www");

                content = replaceAllAUrl(content, "www.");

                content = content.replaceAll("<a class=\"bamen_www", "<a class=\"www.")
                        .replaceAll("zk]bamen_www", "zk]www.")
                        .replaceAll("\">bamen_www", "\">www.");
            }
        }
        return content;
    }

    /**
     * 评论时，游戏和用户标签处理
     *
     * @param str 评论内容
     */
    private String subPostGameUser(String str) {
        String result = null;
        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        Elements mElements = doc.getElementsByTag("img");
        // A tagged image with a non-empty id gets a bracket tag inserted before it and loses all
        // its attributes. For example, data-type "bbcode-user" with data-user-id "12" becomes
        // "[call]12[/call]". An image with an empty id keeps its attributes and stays in the
        // output.
        for (Element mElement : mElements) {
            String mtype = mElement.attr("data-type").trim();
            if (mtype.equals("bbcode-app")) {
                String appid = mElement.attr("data-app-id");
                if (!TextUtils.isEmpty(appid)) {
                    mElement.before("[bmapp]" + appid + "[/bmapp]");
                    mElement.clearAttributes();
                }
            } else if (mtype.equals("bbcode-img")) {
                String imgurl = mElement.attr("src");
                if (!TextUtils.isEmpty(imgurl)) {
                    mElement.before("[img]" + imgurl + "[/img]");
                    mElement.clearAttributes();
                }
            } else if (mtype.equals("bbcode-post")) {
                String postId = mElement.attr("data-post-id");
                if (!TextUtils.isEmpty(postId)) {
                    mElement.before("[post]" + postId + "[/post]");
                    mElement.clearAttributes();
                }
            } else if (mtype.equals("bbcode-user")) {
                String userId = mElement.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {
                    mElement.before("[call]" + userId + "[/call]");
                    mElement.clearAttributes();
                }
            }
        }
        // An image whose attributes were cleared serialises as a bare "<img>", and this strips it,
        // so only the inserted bracket tag is left.
        result = doc.getElementsByTag("body").get(0).html().replaceAll("<img>", "");
        return result;
    }

    /**
     * 评论时，内置视频标签处理
     *
     * @param str 评论内容
     */
    private String subPostVideo(String str) {
        String result = null;
        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        Elements mElements = doc.getElementsByTag("video");
        // Only videos whose data-type starts with "bbcode-video" before any "_title_" and that
        // have a class address are replaced with a "[video]" tag.
        for (Element element : mElements) {
            String mtype2 = element.attr("data-type");
            String[] videotype = mtype2.trim().split("_title_");
            if (videotype[0].equals("bbcode-video")) {
                String mvideoUrl = element.attr("class");
                if (!TextUtils.isEmpty(mvideoUrl)) {
                    element.before("[video]" + mvideoUrl + "[/video]");
                    element.clearAttributes();
                }
            }
        }

        // Removes every "amp;" in the body, which turns the "&amp;" jsoup writes for "&" back into
        // "&".
        result = doc.getElementsByTag("body").get(0).html().replace("amp;", "").replaceAll("<video>", "").replaceAll("</video>", "");
        return result;
    }

    public String subPostAurl(String str) {
        String result = null;

        Document doc = Jsoup.parse(str);
        Document.OutputSettings outputSettings = new Document.OutputSettings();
        // 输出会保留空格和换行符等原有格式
        outputSettings.prettyPrint(false);
        doc.outputSettings(outputSettings);
        Elements mElements = doc.getElementsByTag("a");
        for (Element mElement : mElements) {

            String text = mElement.text();

            mElement.attr("class", text);
            mElement.attr("href", "bm:/bbcode-link/[zk]" + text + "[zk]");
        }
        result = doc.getElementsByTag("body").get(0).html();

        return result;
    }

    /**
     * 发布回复
     *
     * @param postId    帖子id
     * @param authorId  发布者id
     * @param content   评论内容
     * @param pid       被回复评论id
     * @param beatqsort 评论排序
     */
    public void addReplyComment(String postId, String authorId, String content, String pid, String beatqsort) {

        if (TextUtils.isEmpty(content)) {
            BMToast.showSingleToast(context, "写点内容再发送吧~");
            return;
        }

        // &nbsp; is dropped and newlines become "<br>" before the checks run. So each line break
        // counts as four characters toward the minimum of 4.
        String mscontent = content.replaceAll("&nbsp;", "").replaceAll("\r\n", "<br>")
                .replaceAll("\n", "<br>");
        // User ids are collected from the text before links are added or images become bracket
        // tags. After subPostGameUser clears the img attributes, they could no longer be found.
        String relieveId = getPostUser(mscontent);
        if (TextUtils.isEmpty(mscontent.trim())) {
            BMToast.showSingleToast(context, "回帖内容不能为空!");
            return;
        }
        // The length is measured after the replacements above. For example, "ab\ncd" becomes
        // "ab<br>cd", which is 8 characters and passes, while "abc" fails.
        if (mscontent.length() < 4) {
            BMToast.showSingleToast(context, "回帖内容不能小于4个!");
            return;
        }
        String mscontentmid = subContentAurl(mscontent);
        // "<br>" is turned back into "\r\n" for StringUtils.replaceLineBlanks, and the result is
        // turned into "<br>" again on the next line.
        String mscontentnewtwo = StringUtils.replaceLineBlanks(mscontentmid.replace("<br>", "\r\n"));
        String msReplace = mscontentnewtwo.replace("\r\n", "<br>");
        mscontentnewtwo = subPostGameUser(msReplace);
        String mscontentnewthree = mscontentnewtwo;
        // Word splitting runs only when no address prefix is left. &nbsp; becomes a space for
        // stringTokenizer, and spaces become &nbsp; again afterwards.
        if (!mscontentnewthree.contains("http://") && !mscontentnewthree.contains("https://")
                && !mscontentnewthree.contains("www.")) {
            mscontentnewthree = mscontentnewthree.replaceAll("&nbsp;", " ");
            mscontentnewthree = StringUtils.stringTokenizer(mscontentnewthree);
            String msReplaceAll = mscontentnewthree.replaceAll(" ", "&nbsp;");
            mscontentnewthree = msReplaceAll;
        }
        // A "<br>" directly before an opening [bmapp] or [post] tag, or directly after a closing
        // one, is removed.
        mscontentnewthree = mscontentnewthree.replaceAll("<br>\\[bmapp\\]", "[bmapp]")
                .replaceAll("\\[/bmapp\\]<br>", "[/bmapp]")
                .replaceAll("<br>\\[post\\]", "[post]")
                .replaceAll("\\[/post\\]<br>", "[/post]");

        String mAddReplyComment = mscontentnewthree;

       // Loading is shown only after every check passes, and each callback path below hides it.
       replyCommentView.showLoading("");


        BamenForumService.addReplyComment(postId, authorId, mAddReplyComment, pid, beatqsort, relieveId,context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String msg) {
                BMToast.showSingleToast(context, "发送失败,请重试");
                replyCommentView.hideLoading();
            }

            @Override
            public void onSuccess(MsgInfo data) {
                // For state 1 the server message is shown and replyCommentSuccess runs. For any
                // other state only the message is shown. A null result shows the generic failure
                // toast.
                if (data!=null) {
                    if (data.state == 1) {
                        BMToast.showSingleToast(context, data.msg);
                        replyCommentView.replyCommentSuccess();
                    }else{
                        BMToast.showSingleToast(context, data.msg);
                    }
                }else{
                    BMToast.showSingleToast(context, "发送失败,请重试");
                }
                replyCommentView.hideLoading();
            }
        });
    }

    public void addReplyPost(String postId, String authorId, String content) {
        String mAddReplyContent = "";
        if (TextUtils.isEmpty(content)) {
            BMToast.showSingleToast(context, "回帖内容不能为空!");
            return;
        }

        // An empty authorId shows the same empty-content toast and stops the send.
        if (TextUtils.isEmpty(authorId)) {
            BMToast.showSingleToast(context, "回帖内容不能为空!");
            return;
        }

        String msReplyContent = content.replaceAll("&nbsp;", "").replaceAll("\r\n", "<br>").replaceAll("\n", "<br>");

        if (TextUtils.isEmpty(msReplyContent.trim())) {
            BMToast.showSingleToast(context, "回帖内容不能为空!");

            return;
        }

        if (msReplyContent.length() < 4) {
            BMToast.showSingleToast(context, "回帖内容不能小于4个!");
            return;
        }

        String msContentMid = subContentAurl(msReplyContent);
        // Image addresses and user ids are read from the linked text before subPostGameUser clears
        // the img attributes they depend on.
        String maddPostimgurl = getPostImg(msContentMid);
        String relieveId = getPostUser(msContentMid);

        String msContentNewTwo = "";
        String mscontentnewtwo = StringUtils.replaceLineBlanks(msContentMid.replace("<br>", "\r\n")).replace("\r\n", "<br>");

            msContentNewTwo = subPostGameUser(mscontentnewtwo);



        int postImgNumber = getPostImgNumber(msContentMid);

        // The count comes from the text before conversion. Nine images are allowed, and ten or
        // more stop the send before loading is shown.
        if (postImgNumber > 9) {
            BMToast.showSingleToast(context, "当前评论最多只能上传9张图片，请删除多余图片!");
            return;
        }

        String mscontentnewthree = msContentNewTwo;
        if (!mscontentnewthree.contains("http://") &&
                !mscontentnewthree.contains("https://") &&
                !mscontentnewthree.contains("www.")) {
            //如果不包含网站本身，才执行分词过程
            mscontentnewthree = mscontentnewthree.replaceAll("&nbsp;", " ");
            mscontentnewthree = StringUtils.stringTokenizer(mscontentnewthree);
            mscontentnewthree = mscontentnewthree.replaceAll(" ", "&nbsp;");
        }

        mscontentnewthree = mscontentnewthree.replaceAll("<br>\\[bmapp\\]", "[bmapp]")
                .replaceAll("\\[/bmapp\\]<br>", "[/bmapp]")
                .replaceAll("<br>\\[post\\]", "[post]")
                .replaceAll("\\[/post\\]<br>", "[/post]");

        mAddReplyContent = mscontentnewthree;                        //内容

        replyCommentView.showLoading("");
        // Along with the content, the JSON array of image addresses and the comma-joined user ids
        // are sent.
        BamenForumService.addComment(postId, authorId, mAddReplyContent,maddPostimgurl ,relieveId, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onFailure(String msg) {
               replyCommentView.hideLoading();
                BMToast.showSingleToast(context, "回帖失败");

            }

            @Override
            public void onSuccess(MsgInfo data) {
               // Each branch hides loading itself. Only state 1 calls replyPostSuccess, and a null
               // result shows the fixed failure toast.
               if (data!=null){
                   if(data.state==1){
                      replyCommentView.hideLoading();
                       BMToast.showSingleToast(context, data.msg);
                       replyCommentView.replyPostSuccess();
                   }else{
                       replyCommentView.hideLoading();
                       BMToast.showSingleToast(context, data.msg);
                   }
               }else {
                   replyCommentView.hideLoading();
                   BMToast.showSingleToast(context, "回帖失败");
                    }
            }
        });

    }
}
