/*
 * Groups an AppEntity, its list of GiftBagEntity items and an OtherDataEntity into one mutable
 * holder. Unlike AppInfoEntity it is not Serializable, and the list is shared by reference through
 * its getter and setter.
 */
package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class AppGiftBagListEntity {

	private AppEntity appInfo;

	private List<GiftBagEntity> giftBagList;

	private OtherDataEntity otherData;

	public AppEntity getAppInfo() {
		return appInfo;
	}

	public List<GiftBagEntity> getGiftBagList() {
		return giftBagList;
	}

	public OtherDataEntity getOtherData() {
		return otherData;
	}

	public void setAppInfo(AppEntity appInfo) {
		this.appInfo = appInfo;
	}

	public void setGiftBagList(List<GiftBagEntity> giftBagList) {
		this.giftBagList = giftBagList;
	}

	public void setOtherData(OtherDataEntity otherData) {
		this.otherData = otherData;
	}
}
