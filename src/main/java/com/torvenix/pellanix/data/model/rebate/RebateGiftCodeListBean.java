package com.torvenix.pellanix.data.model.rebate;

import java.io.Serializable;
import java.util.List;

/**
 * What the back end answers, read by Gson (the field names are the JSON keys).
 */
public class RebateGiftCodeListBean implements Serializable {

	private List<RebateGiftCodeBean> rebatePropsInfo;
	private Integer total;

	public List<RebateGiftCodeBean> getRebatePropsInfo() {
		return rebatePropsInfo;
	}

	public Integer getTotal() {
		return total;
	}
}
