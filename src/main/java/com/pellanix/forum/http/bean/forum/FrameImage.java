package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Head frame image of a forum user.
 */
public class FrameImage implements Serializable {
    public String url;
}
