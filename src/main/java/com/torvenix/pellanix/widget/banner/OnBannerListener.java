package com.torvenix.pellanix.widget.banner;

/**
 * A click on a banner page, with the position of its entry in the banner's list.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
