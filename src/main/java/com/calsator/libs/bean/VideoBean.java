/*
 * Parses a JSON array of video ads into VideoBean instances holding video material, app details,
 * end-frame settings and many report URL arrays. A bean is then wrapped, together with a
 * VideoReportEvent, in an AdvertModel. Parsing relies on BaseBean's static helpers, so each absent
 * or empty report array becomes a null field, and checkpoints come from parseProgressList. Numeric
 * properties such as duration, size and dimensions are kept as the strings org.json renders for
 * them.
 */
package com.calsator.libs.bean;

import com.calsator.libs.report.VideoReportEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoBean extends BaseBean {
    public String appName;  //应用名称
    public String pkgName;    //应用包名
    public String image;   //预览图片地址	文件JSON对象的映射关系在对应接口服务中体现
    public String icon;    //应用图标地址	文件JSON对象的映射关系在对应接口服务中体现
    public String title;   //应用标题
    public String description;  //应用描述
    public String appSize;    //应用大小
    public String videoUrl;   //视频地址	文件流JSON对象的映射关系在对应接口服务中体现
    /**
     * Holds the string optString produces: a JSON number 15 becomes "15", 15.5 becomes "15.5", and
     * a missing key becomes an empty string.
     */
    public String videoDuration;    //视频时长---单位为秒
    public String videoWidth;   //视频宽度	单位为像素
    public String videoHeight;    //视频高度	单位为像素
    public String videoSize;   //视频大小
    public int clickPosition;   //内容可点击状态  1表示图文可点，2表示图标可点，3表示文本可点 4为不可点
    public boolean isDownLoadType;    //广告类型  true-直接下载类型，false-跳转落地页类型	默认为 false ,非下载类型
    public boolean isAutoLanding;   //是否自动跳转落地页	true-是，false-否
    public boolean isClickable;   //视频结束是否可点击	true-是，false-否
    public boolean isReportRepeatAble;   //是否允许重复上报，默认为 true
    public String renderHtml;   //素材的渲染代码	仅服务端模版化渲染时有此字段值，此时视频广告对应的字段均为空
    public String landingPageUrl;   //落地页地址
    /**
     * Kept as the raw string form of the JSON value; nothing here converts or checks it.
     */
    public String expirationTime; //有效期时间戳
    public String channel;    //广告渠道标识（广告来源）
    public String sequence;   //栏目唯一标识符
    public String extraText;  //应用摘要，即备用字段
    public String buttonText;   //按钮文案
    /**
     * Parsed with a default of 0 when absent, a value outside the documented 1 to 4.
     */
    public int videoEndShowType;   //视频结束尾帧类型   1表示自定义尾帧，2表示结束帧为广告截屏，3表示黑屏，4表示图片或视频中间一帧
    public String videoEndShowValue;//视频尾帧内容，按图片URI格式路径返回  当尾帧类型为2和4时，该字段为空
    public String fileUrl;//文件地址
    public List<VideoPlayProgressBean> videoCheckPointList; //播放监测点数组
    public String[] reportVideoShowUrl;   //视频广告展示上报链接地址
    public String[] reportVideoClickUrl;//视频广告点击上报链接地址
    public String[] reportVideoStartUrl; //视频播放开始上报链接地址
    public String[] reportVideoCloseUrl; //视频关闭上报链接地址
    public String[] reportVideoEndUrl;    //视频播放结束上报
    public String[] reportLandingPageShowUrl; //落地页展示上报链接地址
    public String[] reportLandingPageClickUrl;//落地页参数按钮点击上报链接地址
    public String[] reportVideoPauseUrl;//视频暂停上报链接地址
    public String[] reportVideoInterruptUrl;//视频被中断上报链接地址
    public String[] reportVideoContinueUrl;//视频被中断后的续播上报链接地址
    public String[] reportDeeplinkSuccessUrl;
    public String[] reportDeeplinkFailUrl;

    public String[] reportVideoUnMuteUrl;     //取消静音
    public String[] reportVideoMuteUrl;       //静音
    public String[] reportVideoLoadErrorUrl;//视频广告加载失败上报地址

    public String[] reportDownBeginLoadUrl;//开始下载
    public String[] reportDownloadCompleteUrl;//下载完成
    public String[] reportInstallBeginLoadUrl;//开始安装
    public String[] reportInstallCompleteUrl;//安装完成
    public String[] reportAppActivationUrl;//应用激活

    public String[] reportVideoSkipUrl;//跳过按钮
    public String[] reportLandingPageCloseUrl;//落地页关闭按钮
    public String[] reportVideoLoadSuccessUrl;  // 视频广告加载完成上报地址
    public String[] reportVideoFullScreenUrl;   // 视频进全屏上报
    public String[] reportVideoUnFullScreenUrl; // 视频退全屏上报


    /**
     * Expects a top-level JSON array. An empty array gives null rather than the empty list
     * allocated below. A JSONException from the outer parse or from a non-object element also
     * gives null and drops beans built so far. Exceptions of other types are not caught here.
     */
    public static List<VideoBean> parseVideoBeans(String json) {
        try {
            List<VideoBean> list = new ArrayList<>();

            JSONArray content = new JSONArray(json);
            if (content.length() < 1) {
                return null;
            } else {
                for (int i = 0; i < content.length(); i++) {
                    JSONObject jb = content.getJSONObject(i);
                    VideoBean videoBean = new VideoBean();

                    // The opt getters fill gaps instead of throwing: strings become empty, ints 0,
                    // and booleans false unless a default is passed.
                    videoBean.appName = (jb.optString("appName"));
                    videoBean.pkgName = (jb.optString("pkgName"));
                    videoBean.image = (jb.optString("image"));
                    videoBean.icon = (jb.optString("icon"));
                    videoBean.title = (jb.optString("title"));
                    videoBean.description = (jb.optString("description"));
                    videoBean.appSize = (jb.optString("appSize"));
                    videoBean.videoUrl = (jb.optString("videoUrl"));
                    videoBean.videoDuration = (jb.optString("videoDuration"));
                    videoBean.videoWidth = (jb.optString("videoWidth"));
                    videoBean.videoHeight = (jb.optString("videoHeight"));
                    videoBean.videoSize = (jb.optString("videoSize"));
                    videoBean.clickPosition = jb.optInt("clickPosition");
                    videoBean.isDownLoadType = jb.optBoolean("isDownLoadType");
                    videoBean.isAutoLanding = jb.optBoolean("isAutoLanding");
                    // Unlike isDownLoadType and isAutoLanding, these two flags default to true
                    // when absent.
                    videoBean.isClickable = (jb.optBoolean("isClickable",true));
                    videoBean.isReportRepeatAble = jb.optBoolean("isReportRepeatAble", true);
                    videoBean.renderHtml = jb.optString("renderHtml");
                    videoBean.videoEndShowType = jb.optInt("videoEndShowType",0);
                    videoBean.videoEndShowValue = (jb.optString("videoEndShowValue"));

                    videoBean.fileUrl = (jb.optString("fileUrl"));
                    videoBean.landingPageUrl = (jb.optString("landingPageUrl"));
                    videoBean.expirationTime = (jb.optString("expirationTime"));
                    videoBean.channel = (jb.optString("channel"));
                    videoBean.sequence = (jb.optString("sequence"));
                    videoBean.extraText = (jb.optString(""));

                    videoBean.buttonText = (jb.optString("buttonText"));
                    // parseProgressList handles JSONException itself and returns its partial list,
                    // so checkpoints never cause this method to return null.
                    videoBean.videoCheckPointList = (BaseBean.parseProgressList(jb.optJSONArray("videoCheckPointList")));
                    // Each report array is null when it is missing, is not an array, or is empty,
                    // so every consumer must check before iterating.
                    videoBean.reportVideoShowUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoShowUrl")));
                    videoBean.reportVideoClickUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoClickUrl")));
                    videoBean.reportVideoStartUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoStartUrl")));
                    videoBean.reportVideoCloseUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoCloseUrl")));
                    videoBean.reportVideoEndUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoEndUrl")));
                    videoBean.reportLandingPageShowUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportLandingPageShowUrl")));
                    videoBean.reportLandingPageClickUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportLandingPageClickUrl")));
                    videoBean.reportVideoPauseUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoPauseUrl")));
                    videoBean.reportVideoInterruptUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoInterruptUrl")));
                    videoBean.reportVideoContinueUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoContinueUrl")));
                    videoBean.reportDeeplinkSuccessUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportDeeplinkSuccessUrl")));
                    videoBean.reportDeeplinkFailUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportDeeplinkFailUrl")));
                    videoBean.reportVideoUnMuteUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoUnMuteUrl")));
                    videoBean.reportVideoMuteUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoMuteUrl")));
                    videoBean.reportVideoLoadErrorUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoLoadErrorUrl")));

                    videoBean.reportDownBeginLoadUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportDownBeginLoadUrl")));
                    videoBean.reportDownloadCompleteUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportDownloadCompleteUrl")));
                    videoBean.reportInstallBeginLoadUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportInstallBeginLoadUrl")));
                    videoBean.reportInstallCompleteUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportInstallCompleteUrl")));
                    videoBean.reportAppActivationUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportAppActivationUrl")));

                    videoBean.reportVideoSkipUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoSkipUrl")));
                    videoBean.reportLandingPageCloseUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportLandingPageCloseUrl")));

                    videoBean.reportVideoLoadSuccessUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoLoadSuccessUrl")));
                    videoBean.reportVideoFullScreenUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoFullScreenUrl")));
                    videoBean.reportVideoUnFullScreenUrl = (BaseBean.parseStringArray(jb.optJSONArray("reportVideoUnFullScreenUrl")));

                    list.add(videoBean);
                }
            }
            // Reached only for a non-empty array whose elements all parsed, so the list holds one
            // bean per element, in order.
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Unlike the flash version, advertType is fixed at 4, the video type in BaseBean's numbering,
     * and the model keeps a reference to this bean.
     */
    public AdvertModel toAdvertModel(VideoReportEvent videoReportEvent) {
        AdvertModel advertModel = new AdvertModel();
        advertModel.advertType = 4;
        advertModel.bean = this;
        advertModel.reportEvent = videoReportEvent;
        advertModel.appName = appName;
        advertModel.pkgName = pkgName;
        // fileUrl fills the model's downUrl slot because this bean has no downUrl field.
        advertModel.downUrl = fileUrl;
        return advertModel;
    }
}
