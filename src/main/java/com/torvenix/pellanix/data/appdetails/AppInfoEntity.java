/*
 * Gathers everything shown about one app, such as package data, counts, details, media, tags,
 * vouchers and gift bags, into one mutable record that also serves as a list item. Nearly every
 * member is a plain getter or setter. The one computed value is getItemType: a multi-type adapter
 * from the chad library reads it to pick a layout, and it depends only on the kaifu field. Two
 * transient fields hold client-side state, a download AppInfo and a reminder flag, and Java
 * serialization skips them, so a deserialized copy comes back with null and false there.
 */
package com.torvenix.pellanix.data.appdetails;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.pellanix.basecommonlib.entity.AppPromoteImagesEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, the runtime object in every non-transient field must
 * be serializable too, or writing throws NotSerializableException. AppBtExtendEntity,
 * AppOnlineEntity and AppVoucherEntity declare Serializable, and the list fields need list
 * implementations that do as well. No serialVersionUID is declared, so the JVM derives one from
 * the class shape, and adding or removing fields stops older serialized copies from loading.
 */
public class AppInfoEntity implements MultiItemEntity, Serializable {

	private AppPackageEntity androidPackage;

	private AppEntity app;

	private AppBtExtendEntity appBtExtend;

	private List<AppCornerMarkEntity> appCornerMarks;

	private AppCountEntity appCount;

	private AppDetailEntity appDetail;

	private List<AppKeywordsEntity> appKeywords;

	private AppOnlineEntity appOnline;

	private AppPackageHEntity appPackageH5;

	private List<AppPromoteImagesEntity> appPromoteImages;

	/**
	 * Entries are AppInfoEntity objects themselves, so one record can nest others. Serializing it
	 * writes the whole nested tree, and getItemType is worked out separately for each entry.
	 */
	private List<AppInfoEntity> appResultList;

	private List<AppScreenshotsEntity> appScreenshots;

	private List<AppSearchWordsEntity> appSearchWords;

	private List<AppVersionRecordsEntity> appVersionRecords;

	private AppVideoEntity appVideo;

	private BiuAppEntity biuApp;

	private List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords;

	private CategoryEntity category;

	private List<ColumnsEntity> columns;

	private String date;

	private DiscountAndAmountInfo discountAndAmountInfo;

	/**
	 * Java serialization skips this transient field, so after an object is read back it stays null
	 * until setDownloadAppInfo runs again. Nothing inside the class fills it.
	 */
	private transient AppInfo downloadAppInfo;

	private int hotSubscription;

	private String icon;

	private int jumpType;

	private String jumpUrl;

	/**
	 * This single kaifu entry is what getItemType tests. It is separate from the kaifus list
	 * below, and setting one does not touch the other.
	 */
	private KaifusEntity kaifu;

	private List<KaifusEntity> kaifus;

	private NewAppSubscription newAppSubscription;

	private String onShelfTime;

	private String oneTag;

	private String openServiceDate;

	private int openServiceStatus;

	private long resultVersion;

	private SearchInfoEntity searchInfo;

	private String subscriptionDate;

	private List<TagsEntity> tags;

	/**
	 * Stored as a double exactly as given, with no rounding or range check here.
	 */
	private double totalScore;

	private int upgradingDemandUsers;

	private UserInfoEntity userDetail;

	private List<VipGiftBagEntity> vipGiftBags;

	private List<AppVoucherEntity> vouchers;

	/**
	 * A plain flag read through isFlag. Unlike hasGetReminder it is not transient, so it survives
	 * Java serialization.
	 */
	private boolean flag;

	/**
	 * Also transient, so it starts false on a new instance and resets to false when the object is
	 * serialized and read back.
	 */
	private transient boolean hasGetReminder;

	/**
	 * The accessor is named after the field rather than with an is or get prefix, so JavaBeans
	 * introspection will not pair it with setHasGetReminder as one property.
	 */
	public boolean hasGetReminder() {
		return hasGetReminder;
	}

	public void setHasGetReminder(boolean hasGetReminder) {
		this.hasGetReminder = hasGetReminder;
	}

	public AppPackageEntity getAndroidPackage() {
		return androidPackage;
	}

	public AppEntity getApp() {
		return app;
	}

	public AppBtExtendEntity getAppBtExtend() {
		return appBtExtend;
	}

	/**
	 * List getters return the same object held in the field, not a copy, so callers that add or
	 * remove items change this entity's state.
	 */
	public List<AppCornerMarkEntity> getAppCornerMarks() {
		return appCornerMarks;
	}

	public AppCountEntity getAppCount() {
		return appCount;
	}

	public AppDetailEntity getAppDetail() {
		return appDetail;
	}

	public List<AppKeywordsEntity> getAppKeywords() {
		return appKeywords;
	}

	public AppOnlineEntity getAppOnline() {
		return appOnline;
	}

	public AppPackageHEntity getAppPackageH5() {
		return appPackageH5;
	}

	public List<AppPromoteImagesEntity> getAppPromoteImages() {
		return appPromoteImages;
	}

	public List<AppInfoEntity> getAppResultList() {
		return appResultList;
	}

	public List<AppScreenshotsEntity> getAppScreenshots() {
		return appScreenshots;
	}

	public List<AppSearchWordsEntity> getAppSearchWords() {
		return appSearchWords;
	}

	public List<AppVersionRecordsEntity> getAppVersionRecords() {
		return appVersionRecords;
	}

	public AppVideoEntity getAppVideo() {
		return appVideo;
	}

	public BiuAppEntity getBiuApp() {
		return biuApp;
	}

	public List<BiuAppUpgradeRecordEntity> getBiuAppUpgradeRecords() {
		return biuAppUpgradeRecords;
	}

	public CategoryEntity getCategory() {
		return category;
	}

	public List<ColumnsEntity> getColumns() {
		return columns;
	}

	public String getDate() {
		return date;
	}

	public DiscountAndAmountInfo getDiscountAndAmountInfo() {
		return discountAndAmountInfo;
	}

	/**
	 * Returns whatever setDownloadAppInfo last stored, or null on a fresh or deserialized
	 * instance.
	 */
	public AppInfo getDownloadAppInfo() {
		return downloadAppInfo;
	}

	public int getHotSubscription() {
		return hotSubscription;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * Computed on each call rather than stored, so a later setKaifu changes the reported type at
	 * once. It returns 2 when ObjectUtils.isNotEmpty accepts the kaifu field and 0 otherwise. Only
	 * that single field is tested, so a record with a filled kaifus list but no accepted kaifu
	 * still reports 0.
	 */
	@Override
	public int getItemType() {
		if (ObjectUtils.isNotEmpty(kaifu)){
			return 2;
		}else {
			return 0;
		}
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public KaifusEntity getKaifu() {
		return kaifu;
	}

	public List<KaifusEntity> getKaifus() {
		return kaifus;
	}

	public NewAppSubscription getNewAppSubscription() {
		return newAppSubscription;
	}

	public String getOnShelfTime() {
		return onShelfTime;
	}

	public String getOneTag() {
		return oneTag;
	}

	public String getOpenServiceDate() {
		return openServiceDate;
	}

	public int getOpenServiceStatus() {
		return openServiceStatus;
	}

	public long getResultVersion() {
		return resultVersion;
	}

	public SearchInfoEntity getSearchInfo() {
		return searchInfo;
	}

	public String getSubscriptionDate() {
		return subscriptionDate;
	}

	public List<TagsEntity> getTags() {
		return this.tags;
	}

	public double getTotalScore() {
		return totalScore;
	}

	public int getUpgradingDemandUsers() {
		return upgradingDemandUsers;
	}

	public UserInfoEntity getUserDetail() {
		return userDetail;
	}

	public List<VipGiftBagEntity> getVipGiftBags() {
		return vipGiftBags;
	}

	public List<AppVoucherEntity> getVouchers() {
		return vouchers;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setAndroidPackage(AppPackageEntity androidPackage) {
		this.androidPackage = androidPackage;
	}

	public void setApp(AppEntity app) {
		this.app = app;
	}

	public void setAppBtExtend(AppBtExtendEntity appBtExtend) {
		this.appBtExtend = appBtExtend;
	}

	/**
	 * Setters store the given reference as is, with no copy, so a list the caller keeps editing
	 * stays in sync with this entity.
	 */
	public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
		this.appCornerMarks = appCornerMarks;
	}

	public void setAppCount(AppCountEntity appCount) {
		this.appCount = appCount;
	}

	public void setAppDetail(AppDetailEntity appDetail) {
		this.appDetail = appDetail;
	}

	public void setAppKeywords(List<AppKeywordsEntity> appKeywords) {
		this.appKeywords = appKeywords;
	}

	public void setAppOnline(AppOnlineEntity appOnline) {
		this.appOnline = appOnline;
	}

	public void setAppPackageH5(AppPackageHEntity appPackageH5) {
		this.appPackageH5 = appPackageH5;
	}

	public void setAppPromoteImages(List<AppPromoteImagesEntity> appPromoteImages) {
		this.appPromoteImages = appPromoteImages;
	}

	public void setAppResultList(List<AppInfoEntity> appResultList) {
		this.appResultList = appResultList;
	}

	public void setAppScreenshots(List<AppScreenshotsEntity> appScreenshots) {
		this.appScreenshots = appScreenshots;
	}

	public void setAppSearchWords(List<AppSearchWordsEntity> appSearchWords) {
		this.appSearchWords = appSearchWords;
	}

	public void setAppVersionRecords(List<AppVersionRecordsEntity> appVersionRecords) {
		this.appVersionRecords = appVersionRecords;
	}

	public void setAppVideo(AppVideoEntity appVideo) {
		this.appVideo = appVideo;
	}

	public void setBiuApp(BiuAppEntity biuApp) {
		this.biuApp = biuApp;
	}

	public void setBiuAppUpgradeRecords(List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords) {
		this.biuAppUpgradeRecords = biuAppUpgradeRecords;
	}

	public void setCategory(CategoryEntity category) {
		this.category = category;
	}

	public void setColumns(List<ColumnsEntity> columns) {
		this.columns = columns;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDiscountAndAmountInfo(DiscountAndAmountInfo discountAndAmountInfo) {
		this.discountAndAmountInfo = discountAndAmountInfo;
	}

	/**
	 * This setter is the only way downloadAppInfo gets a value. Call it again after
	 * deserialization, because the field is transient.
	 */
	public void setDownloadAppInfo(AppInfo downloadAppInfo) {
		this.downloadAppInfo = downloadAppInfo;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setHotSubscription(int hotSubscription) {
		this.hotSubscription = hotSubscription;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	/**
	 * Changing kaifu here is what can change getItemType's result.
	 */
	public void setKaifu(KaifusEntity kaifu) {
		this.kaifu = kaifu;
	}

	public void setKaifus(List<KaifusEntity> kaifus) {
		this.kaifus = kaifus;
	}

	public void setNewAppSubscription(NewAppSubscription newAppSubscription) {
		this.newAppSubscription = newAppSubscription;
	}

	public void setOnShelfTime(String onShelfTime) {
		this.onShelfTime = onShelfTime;
	}

	public void setOneTag(String oneTag) {
		this.oneTag = oneTag;
	}

	public void setOpenServiceDate(String openServiceDate) {
		this.openServiceDate = openServiceDate;
	}

	public void setOpenServiceStatus(int openServiceStatus) {
		this.openServiceStatus = openServiceStatus;
	}

	public void setResultVersion(long resultVersion) {
		this.resultVersion = resultVersion;
	}

	public void setSearchInfo(SearchInfoEntity searchInfo) {
		this.searchInfo = searchInfo;
	}

	public void setSubscriptionDate(String subscriptionDate) {
		this.subscriptionDate = subscriptionDate;
	}

	public void setTags(List<TagsEntity> tags) {
		this.tags = tags;
	}

	public void setTotalScore(double totalScore) {
		this.totalScore = totalScore;
	}

	public void setUpgradingDemandUsers(int upgradingDemandUsers) {
		this.upgradingDemandUsers = upgradingDemandUsers;
	}

	public void setUserDetail(UserInfoEntity userDetail) {
		this.userDetail = userDetail;
	}

	public void setVipGiftBags(List<VipGiftBagEntity> vipGiftBags) {
		this.vipGiftBags = vipGiftBags;
	}

	public void setVouchers(List<AppVoucherEntity> vouchers) {
		this.vouchers = vouchers;
	}
}
