package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Upload limits for images and gifs.
 */
public class CheckGifInfo implements Serializable {
    public String state;
    public long img_max;
    public long gif_max;
    public String hints;
}
