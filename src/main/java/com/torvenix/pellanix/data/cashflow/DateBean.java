package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class DateBean implements Serializable {

	public String endtime;
	public String starttime;
}
