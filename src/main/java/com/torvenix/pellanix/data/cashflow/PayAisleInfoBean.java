package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class PayAisleInfoBean implements Serializable {

	private PayAisleInfoBean.ContentBean content;
	private int status;

	public PayAisleInfoBean.ContentBean getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	public static class ContentBean implements Serializable {

		private List<ChannelSwitches> channelSwitches;

		public List<ChannelSwitches> getChannelSwitches() {
			return channelSwitches;
		}

		/** One payment way's switch: its code (e.g. "bmb_recharge") and 1 when it is open. */
		public static class ChannelSwitches implements Serializable {

			private String code;
			private int switchFlag;

			public String getCode() {
				return code;
			}

			public int getSwitchFlag() {
				return switchFlag;
			}
		}
	}
}
