// Stand-in for XPopup 2 (com.lxj.xpopup, not served): popups that show their content view in a dialog.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    /** The image as a file, for saving it. */
    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
