/*
 * Keeps an application Context in a static field, and scrapes web pages with jsoup to pull a video
 * address and a cover-image address out of inline script text. DouYin, WeiBo and MiaoPai each
 * fetch a page, pick one script block by its position and cut both addresses out with fixed string
 * markers. On success they return the two addresses joined by "_bamen_"; on a caught failure they
 * return VIDEO_SPLIT. DouYinJsoup runs DouYin off the main thread and hands the outcome to a
 * dialog callback on the main thread. init must run before getAppContext or getResource return
 * anything usable.
 */
package com.pellanix.forum.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.pellanix.forum.ui.AddDiscussActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/***
 * 这个类是关于APP的一些工具方法
 */

public class AppUtils {

    /**
     * Shared by every static method here and null until init is called, so getResource throws
     * NullPointerException before then.
     */
    private static Context mContext;
    /**
     * Failure result the parsers return when a fetch fails or an expected piece of script text is
     * absent.
     */
    public static String VIDEO_SPLIT = "*_bamen_*";

    public static void init(Context msgContext) {

        mContext = msgContext;

    }

    public static Context getAppContext() {
        return mContext;
    }

    public static Resources getResource() {
        return mContext.getResources();
    }

    /**
     *
     * 这里是为了解析抖音的视频播放地址，不具有通用型
     */
    public static String DouYin(String htmlUrl){

        // Sends a POST with a desktop browser user agent and a 60 s timeout, then reads the last
        // script on the page. Only IOException is mapped to VIDEO_SPLIT; runtime exceptions from
        // the string cutting propagate, and DouYinJsoup routes them to its error callback.
        try {
            // 获取请求连接
            Document doc = Jsoup.connect(htmlUrl)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML," + " like Gecko) Chrome/42.0.2311.22 Safari/537.36") // 设置 User-Agent
                    .timeout(60000) // 设置连接超时时间
                    .post(); // 使用POST方法访问URL
            Elements script = doc.getElementsByTag("script");
            if (script == null || script.isEmpty()){
                return VIDEO_SPLIT;
            }
            String s = script.get(script.size() - 1).childNode(0).attr("data");
            String url = "";
            String cover = "";
            String k[] = s.split("playAddr:");
            if (k.length < 2){
                return VIDEO_SPLIT;
            }
            String t[] = k[1].split("cover:");
            // At least three pieces are needed because the text after the second "cover:" supplies
            // the video address and the text between the first and second supplies the cover.
            if (t.length < 3){
                return VIDEO_SPLIT;
            }
            String x[] = t[2].substring(0,t[2].indexOf(",\"uri\":")).split(",");
            if (x.length < 1){
                return VIDEO_SPLIT;
            }
            // Drops the first two characters and the last one of the first comma field before
            // ",\"uri\":"; for a field ["abc" this gives abc.
            String h = x[0].substring(2, x[0].length() - 1);
            String c[] = t[1].substring(0,t[1].indexOf(",\"uri\":")).split(",");
            if (c.length < 1){
                return VIDEO_SPLIT;
            }
            String p = c[0].substring(2, c[0].length() - 1);
            //视频地址
                url = h;
            //封面地址
            cover = p;

            // The cover comes first here, the reverse of the order WeiBo and MiaoPai use.
            return cover+"_bamen_"+url;

        } catch (IOException e) {
            return VIDEO_SPLIT;
        }

    }

    /**
     * The Disposable from subscribe is discarded, so the request can't be cancelled once started.
     */
    @SuppressLint("CheckResult")
    public static void DouYinJsoup(final String name, final String htmlUrl, final AddDiscussActivity.DialogCallback callback){



        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                // Emits exactly one value and never completes. The parser runs on a fresh thread
                // because it does blocking network I/O, which Android refuses on the main thread.
                e.onNext(DouYin(htmlUrl));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String s)
                            throws Exception {
                        // Success path: the third argument tags the source URL with
                        // "_bamen_douyin".
                        callback.callback(name,s,htmlUrl+"_bamen_douyin");
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable)
                            throws Exception {
                        // Error path, reached by runtime exceptions from DouYin: the page URL
                        // tagged with "_bamen_imgurl" and "_bamen_video" stands in for the two
                        // parsed addresses.
                        callback.callback(name,htmlUrl+"_bamen_imgurl",htmlUrl+"_bamen_video");
                    }
                });

    }

    /**
     *
     * 这里是为了解析微博的视频播放地址，不具有通用型
     */
    public static String WeiBo(String htmlUrl) throws IOException {
        // Uses a 3 s timeout and reads the second script block. Both IOException and
        // RuntimeException map to VIDEO_SPLIT, so this body never lets the declared IOException
        // escape.
        try {
            // 获取请求连接
            Connection connection = HttpConnection.connect(htmlUrl);
            connection.timeout(3000);
            connection.header("Accept-Encoding", "gzip,deflate,sdch");
            connection.header("Connection", "close");
            connection.execute();
            Document doc = connection.get();
            Elements script = doc.getElementsByTag("script");
            String s = script.get(1).childNode(0).attr("data");
            String h[] = s.substring(s.indexOf("stream_url"),s.length()).split("stream_url_hd")[0].split(":");
            String m = h[2].substring(0,h[2].lastIndexOf(","));
            String j  = h[1].trim()+":"+m;
                //视频地址
                String str = j.substring(1,j.length() - 1);

                //封面地址
                 String cover[] = s.substring(s.indexOf("\"page_pic\":"),s.length())
                        .split("\"page_url\":")[0].split("\"url\": \"");

            // The cover is the text after "url": " in the page_pic section, cut one character
            // before its first comma to drop the closing quote. Here the video address comes
            // first.
            return str+"_bamen_"+cover[1].substring(0,cover[1].indexOf(",")-1);
        } catch (IOException | RuntimeException e) {
            return VIDEO_SPLIT;
        }

    }

    /**
     *
     * 这里是为了解析秒拍的视频播放地址，不具有通用型
     */
    public static String MiaoPai(String htmlUrl){

        // Uses a GET with the same user agent and 60 s timeout, and reads the fourth script block,
        // hence the size check.
        try {
            // 获取请求连接
            Document doc = Jsoup.connect(htmlUrl)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML," + " like Gecko) Chrome/42.0.2311.22 Safari/537.36") // 设置 User-Agent
                    .timeout(60000) // 设置连接超时时间
                    .get(); // 使用GET方法访问URL
            Elements script = doc.getElementsByTag("script");
            if (script.size() < 4){
                return VIDEO_SPLIT;
            }
            String s = script.get(3).childNode(0).attr("data");
            String url = "";
            String cover = "";
            // If "videoSrc" or "poster" is missing, the failure value is returned.
            if (s.indexOf("videoSrc") < 0 || s.indexOf("poster") < 0){
                return VIDEO_SPLIT;
            }
            String k[] = s.substring(s.indexOf("videoSrc"),s.length()).split(",");
            if (k.length < 1){
                return VIDEO_SPLIT;
            }
            String h[] = k[0].split(":");
            if (h.length < 3){
                return VIDEO_SPLIT;
            }
            String j  = h[1]+":" + h[2];
                //视频地址
                url = j.substring(1,j.length() - 1);
                // Takes the poster text up to the first semicolon, drops its last two characters
                // and splits on colons, so a URL with a scheme yields at least three parts.
                String c[] = s.substring(s.indexOf("poster"),s.length())
                        .substring(0,s.substring(s.indexOf("poster"),s.length()).indexOf(";")).substring(0,
                                s.substring(s.indexOf("poster"),s.length()).substring(0,s.substring(s.indexOf("poster"),s.length()).indexOf(";")).length() - 2).split(":");

                if (c.length < 3){
                    return VIDEO_SPLIT;
                }
                //封面地址
                cover = (c[1] + ":"+ c[2]).substring(1,(c[1] + ":"+ c[2]).length() - 1).trim();



            // The cover loses one more trailing character here, on top of the quote stripping and
            // trim above.
            return url+"_bamen_"+cover.substring(0,cover.length()-1);
        } catch (IOException e) {
            return VIDEO_SPLIT;
        }

    }

}
