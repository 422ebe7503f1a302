/*
 * Adapts Glide to the XPopup image-loader interface. loadImage shows an image in a view, and
 * getImageFile downloads the same source and returns it as a file.
 */
package com.torvenix.basecommonres.view.xpopup;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torvenix.basecommonres.R;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class XppImageLoader implements XPopupImageLoader {


    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        // SIZE_ORIGINAL asks Glide for the full source size instead of fitting the view. The color
        // placeholder shows until the load ends.
        Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.color.color_f4f4f4).override(Target.SIZE_ORIGINAL)).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        File file = null;
        try {
            // get() blocks the calling thread until the download ends. On any exception the trace
            // is printed and null is returned.
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
        }catch (Exception e){
            e.printStackTrace();
        }
        return file;
    }
}
