/*
 * Implements the picker's ImageEngine by passing every call on to ImageUtils. GIF requests go
 * through the same thumbnail and full-image loaders as still images.
 */
package com.pellanix.forum.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.pellanix.forum.matisse.engine.ImageEngine;
import com.torvenix.pellanix.util.ImageUtils;

/**
 * {@link ImageEngine} implementation backed by ImageUtils.
 *
 */

public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        ImageUtils.loadThumbnail(context,resize,placeholder,imageView,uri);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Uses the same ImageUtils.loadThumbnail call as loadThumbnail, so GIF and still
        // thumbnails load the same way.
        ImageUtils.loadThumbnail(context,resize,placeholder,imageView,uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageUtils.loadImage(context,resizeX,resizeY,imageView,uri);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Uses the same ImageUtils.loadImage call as loadImage, with the requested width and
        // height.
        ImageUtils.loadImage(context,resizeX,resizeY,imageView,uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Whether a GIF actually animates depends on ImageUtils.loadImage, since no GIF-specific
        // call is made here.
        return true;
    }
}
