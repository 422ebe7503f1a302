package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UnclaimedListBean implements Serializable {

	private String amount;
	private String date;
	private int deliveryStatus;
	private String desc;
	private int id;
	private TaskRefIncentiveVideo taskRefIncentiveVideo;

	public String getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}

	public int getDeliveryStatus() {
		return deliveryStatus;
	}

	public void setDeliveryStatus(int deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	public String getDesc() {
		return desc;
	}

	public int getId() {
		return id;
	}

	public TaskRefIncentiveVideo getTaskRefIncentiveVideo() {
		return taskRefIncentiveVideo;
	}
}
