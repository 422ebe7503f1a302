package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;
import java.util.List;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class NoticeDetails implements Serializable {


}
