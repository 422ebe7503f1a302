package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class InvitingBean implements Serializable {


}
