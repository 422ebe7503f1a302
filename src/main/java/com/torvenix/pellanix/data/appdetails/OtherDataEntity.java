package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class OtherDataEntity implements Serializable {

	private int giftBagTotal;

	public int getGiftBagTotal() {
		return giftBagTotal;
	}

}
