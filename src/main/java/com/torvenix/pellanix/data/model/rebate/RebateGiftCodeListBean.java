package com.torvenix.pellanix.data.model.rebate;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class RebateGiftCodeListBean implements Serializable {

	private List<RebateGiftCodeBean> rebatePropsInfo;
	private int total;

	public List<RebateGiftCodeBean> getRebatePropsInfo() {
		return rebatePropsInfo;
	}

	public int getTotal() {
		return total;
	}
}
