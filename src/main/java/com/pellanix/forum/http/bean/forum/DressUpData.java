package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Head frames and titles, owned and not owned.
 */
public class DressUpData implements Serializable {
    public ArrayList<DressUpInfo> haveHeadFrame;
    public ArrayList<DressUpInfo> notHeadFrame;
    public ArrayList<DressUpInfo> haveTitle;
    public ArrayList<DressUpInfo> notTitle;
}
