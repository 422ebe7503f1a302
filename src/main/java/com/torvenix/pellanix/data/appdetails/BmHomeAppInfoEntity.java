/*
 * One bean serves many shapes of home list item. It can be an app with its package, counts, detail
 * and tags; a row with titles, picture and sub list; or a shared archive with its user. Which
 * fields are filled depends on the JSON. The rest stay null, 0 or 0.0, so readers must check for
 * null before going into a nested bean or list. Apart from downloadAppInfo, values come only from
 * parsing.
 */
package com.torvenix.pellanix.data.appdetails;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.torvenix.downframework.data.entity.AppInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class BmHomeAppInfoEntity implements Serializable {

	/**
	 * Java serialization of this bean writes each of these nested objects. Every type held here
	 * must therefore itself be Serializable, or writing fails with NotSerializableException.
	 */
	private AppPackageEntity androidPackage;
	private AppEntity app;
	private List<AppCornerMarkEntity> appCornerMarks;
	private AppCountEntity appCount;
	private AppDetailEntity appDetail;
	private AppInfoEntity appInfo;
	private List<AppKeywordsEntity> appKeywords;
	private String appName;
	private AppPackageHEntity appPackageH5;
	private UserArchiveShareVoEntity archiveShareVo;
	private String backgroundUrl;
	private String commentCount;
	private String content;
	/**
	 * dataId is an int while id is a String. They are separate keys, and neither is derived from
	 * the other.
	 */
	private int dataId;
	private String describe;
	/**
	 * This is the only field with a setter, so it is the one value that can be replaced after
	 * parsing. Gson fills it only when the JSON has a matching key.
	 */
	private AppInfo downloadAppInfo;
	private String filter;
	private String icon;
	private String id;
	private String imgUrl;
	private int jumpType;
	private String jumpUrl;
	private String leftTitle;
	private String middleTitle;
	private String name;
	private String recommend;
	private String rightTitle;
	private AppKeywordsEntity rowKeyword;
	private int speed;
	/**
	 * These lists stay null, not empty, when their key is absent from the JSON.
	 */
	private List<BmAppSubInfoEntity> subList;
	private List<TagsEntity> tags;
	/**
	 * A missing key gives 0.0, which cannot be told apart from a real score of zero.
	 */
	private double totalScore;
	private UserInfoEntity userDetail;

	public AppPackageEntity getAndroidPackage() {
		return androidPackage;
	}

	public AppEntity getApp() {
		return app;
	}

	public List<AppCornerMarkEntity> getAppCornerMarks() {
		return appCornerMarks;
	}

	public AppCountEntity getAppCount() {
		return appCount;
	}

	public AppDetailEntity getAppDetail() {
		return appDetail;
	}

	public AppInfoEntity getAppInfo() {
		return appInfo;
	}

	public List<AppKeywordsEntity> getAppKeywords() {
		return appKeywords;
	}

	public String getAppName() {
		return appName;
	}

	public AppPackageHEntity getAppPackageH5() {
		return appPackageH5;
	}

	public UserArchiveShareVoEntity getArchiveShareVo() {
		return archiveShareVo;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public int getDataId() {
		return dataId;
	}

	public String getDescribe() {
		return describe;
	}

	public AppInfo getDownloadAppInfo() {
		return downloadAppInfo;
	}

	public void setDownloadAppInfo(AppInfo downloadAppInfo) {
		this.downloadAppInfo = downloadAppInfo;
	}

	public String getFilter() {
		return filter;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getLeftTitle() {
		return leftTitle;
	}

	public String getMiddleTitle() {
		return middleTitle;
	}

	public String getName() {
		return name;
	}

	public String getRecommend() {
		return recommend;
	}

	public String getRightTitle() {
		return rightTitle;
	}

	public AppKeywordsEntity getRowKeyword() {
		return rowKeyword;
	}

	public int getSpeed() {
		return speed;
	}

	public List<BmAppSubInfoEntity> getSubList() {
		return subList;
	}

	public List<TagsEntity> getTags() {
		return tags;
	}

	public double getTotalScore() {
		return totalScore;
	}

	public UserInfoEntity getUserDetail() {
		return userDetail;
	}

	public static class ContentBean implements Serializable {


	}
}
