/*
 * Maps a JSON array of flash ads onto FlashBean instances holding app details, image and video
 * material, and one tracking URL array per event. A bean is then wrapped, together with a
 * FlashReportEvent, in an AdvertModel for the caller. parseFlashBeans fills the beans through
 * BaseBean's helpers, so absent or empty tracking arrays become null fields rather than empty
 * ones. getPreviewUrl and getDisplayType derive what to show from the parsed imgUrl, imgUrlList
 * and ctype.
 */
package com.calsator.libs.bean;

import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.report.FlashReportEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashBean extends BaseBean {
    public String appName;// 应用名称
    public String pkgName;// 应用包名
    public String downUrl;// 应用下载地址
    public String imgUrl;// 应用广告图片
    public String logo;//广告logo
    public String channel;// 广告来源
    public String extraText;
    public String extraText2;
    public String tags;//标签
    public int versionCode;//版本号
    public String versionName;//版本名称
    public String description;
    public String channelWeight;
    public int width;// 图片宽度
    public int height;// 图片高度
    public String iconUrl;
    public String title;
    public int appSize;
    public String tagline;
    public String intro;
    public String downloadCount;
    /**
     * Raw type code from JSON, 0 when the key is missing. getDisplayType turns it into a display
     * code.
     */
    public int ctype;
    public String adType;//广告类型： APPINSTALL-应用安装 ACTIVITY-营销推广 VIDEO-视频  FLASH-闪屏
    public int creativeType;//创意类型 1-应用安装 2-营销推广 3-视频
    public String appType;//应用类型： HOTAPP-热门休闲应用 NEWAPP-新锐应用 COURSEWARE-课件类应用
    public int showDuration;//广告展示时长
    public String materialUrl;//视频链接
    public String videoCoverUrl;//视频封面
    public boolean autoLanding;//是否开启自动落地页
    public boolean isReportRepeatAble;//是否允许重复上报
    public List<String> imgUrlList;//广告图片列表
    public int videoDuration;//视频时长
    public int clickPosition;//内容可点击状态（暂无）
    public String deepLink;//deeplink
    public String[] impTracking;
    public String[] clkTracking;
    public String[] downStart;
    public String[] downSuccess;
    public String[] installStart;
    public String[] installSuccess;
    public String[] appStart;
    public String[] reportDeeplinkSuccessUrl;//deeplink 唤起成功上报链接
    public String[] reportDeeplinkFailUrl;//deeplink 唤起失败上报链接
    public String[] videoStart;
    public String[] videoSuccess;
    public List<VideoPlayProgressBean> videoCheckPointList;//播放监测点
    public String[] replay;
    public String[] skip;
    public String[] unmute;
    public String[] mute;
    public String[] close;
    public String[] progressUrl;
    public String[] fullScreen;
    public String[] exitFullScreen;
    public String[] pause;
    public String[] resume;

    public FlashBean() {
        super();

    }

    /**
     * 获取预览图地址：优先 imgUrl，否则取 imgUrlList 第一项
     * @return
     */
    public String getPreviewUrl() {
        if(!StringUtil.isEmpty(imgUrl)){
            return imgUrl;
        }else{
            // Reached when StringUtil.isEmpty rejects imgUrl. The result is null when imgUrlList
            // is also null or empty, which is common for parsed beans because
            // BaseBean.parseStringList turns an empty array into null.
            if(imgUrlList != null && imgUrlList.size() > 0){
                return imgUrlList.get(0);
            }else {
                return null;
            }
        }
    }

    /**
     * 获取广告model
     * @param flashReportEvent
     * @return
     */
    public AdvertModel toAdvertModel(FlashReportEvent flashReportEvent){
        // The model keeps a reference to this bean plus copies of a few identity fields.
        // advertType comes from the inherited field, which parseFlashBeans does not assign, so it
        // holds whatever the caller set, or 0.
        AdvertModel advertModel = new AdvertModel();
        advertModel.advertType=advertType;
        advertModel.bean=this;
        advertModel.appName=appName;
        advertModel.pkgName=pkgName;
        advertModel.downUrl=downUrl;
        advertModel.channel=channel;
        advertModel.reportEvent=flashReportEvent;
        return advertModel;
    }

    /**
     * Expects a top-level JSON array of ad objects. An empty array gives null. Any JSONException,
     * such as a non-object element, is logged and also gives null, dropping beans already built,
     * so callers get either every ad or none.
     */
    public static List<FlashBean> parseFlashBeans(String json) {
        List<FlashBean> list = null;
        try {
            JSONArray content = new JSONArray(json);
            if (content.length() < 1) {
                return null;
            } else {
                list = new ArrayList<FlashBean>();
                for (int i = 0; i < content.length(); i++) {
                    JSONObject jb = content.getJSONObject(i);
                    FlashBean ad = new FlashBean();
                    // The opt getters never throw, so a missing string key becomes an empty string
                    // and a missing number becomes 0.
                    ad.appName = (jb.optString("appName"));
                    ad.pkgName = (jb.optString("pkgName"));
                    ad.downUrl = (jb.optString("downUrl"));
                    ad.imgUrl = (jb.optString("imgUrl"));
                    ad.extraText2 = (jb.optString(""));
                    ad.width = (jb.optInt("width"));
                    ad.height = (jb.optInt("height"));
                    ad.channel = (jb.optString("channel"));
                    ad.tags = (jb.optString("tags"));
                    ad.channelWeight = (jb.optString("channelWeight"));
                    ad.iconUrl=(jb.optString("iconUrl"));
                    ad.title=(jb.optString("title"));
                    ad.appSize=(jb.optInt("appSize"));
                    ad.tagline=(jb.optString("tagline"));
                    ad.intro=(jb.optString("intro"));
                    ad.downloadCount=(jb.optString("downloadCount"));
                    ad.ctype=(jb.optInt("ctype"));
                    ad.adType=(jb.optString("adType"));
                    ad.extraText=(jb.optString(""));
                    ad.creativeType=(jb.optInt("creativeType"));
                    ad.appType=(jb.optString("appType"));
                    ad.description=(jb.optString("description"));
                    // versionCode is read as the string form of the value and converted by
                    // StringUtil.toInt, so a JSON number and a quoted number take the same path.
                    ad.versionCode=StringUtil.toInt(jb.optString("versionCode"));
                    ad.versionName = (jb.optString("versionName"));
                    ad.clickPosition=jb.optInt("clickPosition");
                    ad.logo=jb.optString("logo");
                    ad.deepLink=jb.optString("deepLink");
                    // A missing isReportRepeatAble means repeat reporting is allowed, while a
                    // missing autoLanding below means false.
                    ad.isReportRepeatAble = jb.optBoolean("isReportRepeatAble", true);
                    ad.imgUrlList = (BaseBean.parseStringList(jb.optJSONArray("imgUrlList")));
                    ad.showDuration=(jb.optInt("showDuration"));
                    ad.materialUrl=(jb.optString("materialUrl"));
                    ad.videoCoverUrl=(jb.optString("videoCoverUrl"));
                    ad.videoDuration=(jb.optInt("videoDuration"));
                    ad.autoLanding=(jb.optBoolean("autoLanding",false));

                    // Each tracking array is null, not empty, when its key is absent, is not an
                    // array, or has no elements.
                    ad.impTracking = (parseStringArray(jb.optJSONArray("impTracking")));
                    ad.clkTracking = (parseStringArray(jb.optJSONArray("clkTracking")));
                    ad.downStart = (parseStringArray(jb.optJSONArray("downStart")));
                    ad.downSuccess = (parseStringArray(jb.optJSONArray("downSuccess")));
                    ad.installStart = (parseStringArray(jb.optJSONArray("installStart")));
                    ad.installSuccess = (parseStringArray(jb.optJSONArray("installSuccess")));
                    ad.appStart = (parseStringArray(jb.optJSONArray("appStart")));
                    ad.reportDeeplinkSuccessUrl = (parseStringArray(jb.optJSONArray("reportDeeplinkSuccessUrl")));
                    ad.reportDeeplinkFailUrl = (parseStringArray(jb.optJSONArray("reportDeeplinkFailUrl")));
                    ad.videoStart = (parseStringArray(jb.optJSONArray("videoStart")));
                    ad.videoSuccess = (parseStringArray(jb.optJSONArray("videoSuccess")));
                    // Checkpoint parsing keeps the entries read before a malformed element, unlike
                    // this method's all-or-nothing handling of the outer array.
                    ad.videoCheckPointList = (parseProgressList(jb.optJSONArray("videoCheckPointList")));
                    ad.replay = (parseStringArray(jb.optJSONArray("replay")));
                    ad.skip = (parseStringArray(jb.optJSONArray("skip")));
                    ad.unmute = (parseStringArray(jb.optJSONArray("unmute")));
                    ad.mute = (parseStringArray(jb.optJSONArray("mute")));
                    ad.close = (parseStringArray(jb.optJSONArray("close")));
                    ad.fullScreen = (parseStringArray(jb.optJSONArray("fullScreen")));
                    ad.exitFullScreen = (parseStringArray(jb.optJSONArray("exitFullScreen")));
                    ad.pause = (parseStringArray(jb.optJSONArray("pause")));
                    ad.resume = (parseStringArray(jb.optJSONArray("resume")));

                    list.add(ad);
                }
            }
        } catch (JSONException e) {
            Logger.log("", e.getMessage() + "");
            return null;
        }
        return list;
    }

    /**
     * Collapses ctype into display codes: 2 stays 2, 1 and 3 become 3, and 4 through 7 become 1.
     * Anything else, including the 0 left by a missing key, returns 0. For example, ctype 6 gives
     * 1 and ctype 9 gives 0.
     */
    public int getDisplayType(){
        switch (ctype){
            case 2:
                return 2;
            case 1:
            case 3:
                return  3;
            case 4:
            case 5:
            case 6:
            case 7:
                return 1;
        }
        return 0;
    }
}
