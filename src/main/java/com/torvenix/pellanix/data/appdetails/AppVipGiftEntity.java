/*
 * Pairs an int receive value with a list of GiftBagEntity items. The list is shared by reference
 * through its getter and setter and is null until set.
 */
package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class AppVipGiftEntity {

	private int receive;

	private List<GiftBagEntity> vipGiftBagVoList;

	public int getReceive() {
		return receive;
	}

	public List<GiftBagEntity> getVipGiftBagVoList() {
		return vipGiftBagVoList;
	}

	public void setReceive(int receive) {
		this.receive = receive;
	}

	public void setVipGiftBagVoList(List<GiftBagEntity> vipGiftBagVoList) {
		this.vipGiftBagVoList = vipGiftBagVoList;
	}

}
