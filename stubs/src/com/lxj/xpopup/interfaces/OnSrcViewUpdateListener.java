// Stand-in for XPopup 2 (com.lxj.xpopup, not served): popups that show their content view in a dialog.
package com.lxj.xpopup.interfaces;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

/** Told the page the viewer turned to, so that the caller can give the thumbnail of that page. */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
