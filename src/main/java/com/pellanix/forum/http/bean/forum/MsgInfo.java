package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Plain answer of a forum write call: state 1 is success, msg the text to show.
 */
public class MsgInfo implements Serializable {
    public int state;
    public String msg;
    public int speech_state;
}
