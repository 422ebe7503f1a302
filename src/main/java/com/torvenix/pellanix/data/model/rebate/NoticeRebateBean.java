package com.torvenix.pellanix.data.model.rebate;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class NoticeRebateBean implements Serializable {

	private boolean readFlag;
	private List<RebateGiftCodeBean> rebatePropsVos;

	public boolean isReadFlag() {
		return readFlag;
	}

	public List<RebateGiftCodeBean> getRebatePropsVos() {
		return rebatePropsVos;
	}
}
