/*
 * Declares the image loader that the picker hands its image work to: full images load at resizeX
 * by resizeY, thumbnails at one resize value with a placeholder, and GIFs have calls of their own.
 */
package com.pellanix.forum.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
    /**
     * Tells callers whether the GIF calls can animate.
     */
    boolean supportAnimatedGif();
}
