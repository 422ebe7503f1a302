package com.pellanix.forum.utils;

import android.text.Html;
import android.text.TextUtils;

import com.pellanix.greendaolib.bean.AuditApp;
import com.pellanix.greendaolib.bean.AuditImage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the editor's HTML into the stored form of a post: text with markers
 * {@code <!--IMGn-->}, {@code <!--APPn-->} and {@code <!--VIDEOn-->} that RichContent reads back,
 * plus the image, app and video data the markers point at.
 */
public class PostUtil {
    private static final Pattern IMG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern VIDEO = Pattern.compile("<video[^>]*>(\\s*</video>)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern A_TAG = Pattern.compile("</?a(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? Html.fromHtml(m.group(1)).toString() : null;
    }

    private static boolean isPicture(String tag) {
        String type = attr(tag, "data-type");
        return type == null || type.trim().equals("bbcode-img");
    }

    /** Drops link tags, keeping their text. */
    public static String subContentAurl(String html) {
        if (html == null) return null;
        return A_TAG.matcher(html).replaceAll("");
    }

    /** The picture tags of the content, in order. */
    public static String getPostImg(String html) {
        StringBuilder sb = new StringBuilder();
        if (html == null) return "";
        Matcher m = IMG.matcher(html);
        while (m.find()) {
            if (isPicture(m.group())) sb.append(m.group());
        }
        return sb.toString();
    }

    /** The pictures of the content as draft image rows (type "1" a reply draft, else a post draft). */
    public static List<AuditImage> getImgDate(String type, Long id, String html) {
        List<AuditImage> images = new ArrayList<>();
        if (html == null) return images;
        Matcher m = IMG.matcher(html);
        while (m.find()) {
            String tag = m.group();
            if (!isPicture(tag)) continue;
            AuditImage image = new AuditImage();
            if ("1".equals(type)) image.setAuditReplyId(id); else image.setAuditPostId(id);
            String src = attr(tag, "src");
            image.setI_img_url(src);
            image.setI_upload_image_url(src);
            String wh = attr(tag, "wh");
            if (wh != null && wh.contains("w_") && wh.contains("@h_")) {
                image.setI_width(wh.substring(wh.indexOf("w_") + 2, wh.indexOf("@")));
                image.setI_height(wh.substring(wh.indexOf("h_") + 2));
            }
            images.add(image);
        }
        return images;
    }

    /** The app, @user and post pills of the content as draft app rows (status 0 app, 1 user, 2 post). */
    public static List<AuditApp> getAppDate(String type, Long id, String html) {
        List<AuditApp> apps = new ArrayList<>();
        if (html == null) return apps;
        Matcher m = IMG.matcher(html);
        while (m.find()) {
            String tag = m.group();
            String dataType = attr(tag, "data-type");
            if (dataType == null) continue;
            AuditApp app = new AuditApp();
            if ("bbcode-app".equals(dataType)) {
                app.setStatus(0);
                app.setA_app_id(attr(tag, "data-app-id"));
            } else if ("bbcode-user".equals(dataType)) {
                app.setStatus(1);
                app.setA_app_id(attr(tag, "data-user-id"));
            } else if ("bbcode-post".equals(dataType)) {
                app.setStatus(2);
                app.setA_app_id(attr(tag, "data-post-id"));
            } else {
                continue;
            }
            app.setA_name(attr(tag, "data-name"));
            if ("1".equals(type)) app.setAuditReplyId(id); else app.setAuditPostId(id);
            apps.add(app);
        }
        return apps;
    }

    /** Replaces every picture by {@code <!--IMGn-->} and every pill by {@code <!--APPn-->}. */
    public static String subPostImg(String html) {
        if (html == null) return null;
        Matcher m = IMG.matcher(html);
        StringBuffer sb = new StringBuffer();
        int img = 0, app = 0;
        while (m.find()) {
            String tag = m.group();
            String marker;
            if (isPicture(tag)) {
                marker = "<!--IMG" + (img++) + "-->";
            } else if (TextUtils.isEmpty(attr(tag, "data-type")) || "bbcode-htmlUrl".equals(attr(tag, "data-type"))) {
                marker = "";
            } else {
                marker = "<!--APP" + (app++) + "-->";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(marker));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String firstVideo(String html) {
        if (html == null) return null;
        Matcher m = VIDEO.matcher(html);
        return m.find() ? m.group() : null;
    }

    /** The url of the first video, or "". */
    public static String getPostVideo(String html) {
        String tag = firstVideo(html);
        String src = tag == null ? null : attr(tag, "src");
        return src == null ? "" : src;
    }

    /** The poster of the first video, or "". */
    public static String getPostVideoImg(String html) {
        String tag = firstVideo(html);
        String poster = tag == null ? null : attr(tag, "poster");
        return poster == null ? "" : poster;
    }

    /** The title of the first video (written in its data-type after "bbcode-video_title_"), or "". */
    public static String getPostVideoTitle(String html) {
        String tag = firstVideo(html);
        String type = tag == null ? null : attr(tag, "data-type");
        String prefix = "bbcode-video_title_";
        return type != null && type.startsWith(prefix) ? type.substring(prefix.length()) : "";
    }

    /** Replaces every video by {@code <!--VIDEOn-->}. */
    public static String subPostVideo(String html) {
        if (html == null) return null;
        Matcher m = VIDEO.matcher(html);
        StringBuffer sb = new StringBuffer();
        int n = 0;
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("<!--VIDEO" + (n++) + "-->"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * The stored content: the marked text with the editor's spaces and line breaks made plain; a
     * video url given without a marker in the text is put at its end.
     */
    public static String transformTable(String text, String postImg, String postVideo) {
        if (text == null) return null;
        String out = text.replace("&nbsp;", " ").replaceAll("(?i)<br\\s*/?>", "\n");
        if (!TextUtils.isEmpty(postVideo) && !out.contains("<!--VIDEO")) {
            out = out + "<!--VIDEO0-->";
        }
        return out;
    }
}
