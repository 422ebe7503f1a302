package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class SdkPayOrderBean implements Serializable {

	public String content;
	public String status;

	public static class ContentBean implements Serializable {


	}
}
