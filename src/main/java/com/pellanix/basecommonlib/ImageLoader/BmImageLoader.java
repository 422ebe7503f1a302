/*
 * Static helpers for putting images into ImageViews and building simple background drawables. Two
 * methods build a Drawable directly with the DrawableCreator builder. Every other method passes
 * its arguments, unchanged and in the same order, to the static method of the same name on
 * BmGlideUtils. The class holds no fields, so calls need no setup and no particular order.
 * Overloads differ by image source (URL string, resource id, File or Drawable) and by whether a
 * Context or a Fragment is passed.
 */
package com.pellanix.basecommonlib.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.noober.background.drawable.DrawableCreator;

import java.io.File;

/**
 * All members are static and the class keeps no state, so behaviour is decided entirely by
 * BmGlideUtils and DrawableCreator.
 */
public class BmImageLoader {

    /**
     * Returns a new rounded drawable filled and outlined in the same colour, so the outline blends
     * into the fill. For example, a colorInt of opaque red gives a red box with an invisible red
     * edge.
     */
    public static Drawable setStateBg(Context context, int colorInt) {
        // The corner radius comes from the dp8 dimension resource, read through
        // getDimensionPixelSize, so it is already in whole pixels for the current screen.
        Drawable drawableCreator = new DrawableCreator.Builder()
                .setCornersRadius(context.getResources().getDimensionPixelSize(R.dimen.dp8))
                .setSolidColor(colorInt)
                .setStrokeColor(colorInt)
                .build();
        return drawableCreator;
    }

    /**
     * Builds a white box whose outline takes the given colour, unlike setStateBg where the fill
     * also takes it. The radius parameter is treated as a dp value.
     */
    public static Drawable setTextViewBg(Context context, int colorInt, int radius) {
        Drawable drawableCreator = new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, radius))
                .setSolidColor(context.getResources().getColor(R.color.white))
                .setStrokeColor(colorInt)
                .setStrokeWidth(UIUtil.dip2px(context, 1.0))
                .build();
        return drawableCreator;
    }


    /**
     * Maps a position index to a drawable resource id. The mapping and any range checks are left
     * to BmGlideUtils.
     */
    public static int getHeadImgId(int position) {
        return BmGlideUtils.getHeadImgId(position);
    }

    /**
     * Both cache-clearing calls take only a Context, so they act on caches reached through that
     * Context and not on any single ImageView.
     */
    public static void clearMemoryCache(Context context) {
        BmGlideUtils.clearMemoryCache(context);
    }

    public static void clearDiskCache(Context context) {
        BmGlideUtils.clearDiskCache(context);
    }


    /**
     * Each display method here returns nothing. Whether a load succeeds and when the view updates
     * are decided inside BmGlideUtils, not by this class.
     */
    public static void displayShareRoundImage(Context context, String url, ImageView imageView, int loadResId) {
        BmGlideUtils.displayShareRoundImage(context, url, imageView, loadResId);
    }

    public static void displayThumbnailImage(Context context, String url, ImageView imageView, int thumbnail) {
        BmGlideUtils.displayThumbnailImage(context, url, imageView, thumbnail);
    }

    /**
     * This differs from the URL overload above only in the type of its second argument: a resource
     * id instead of a URL string.
     */
    public static void displayThumbnailImage(Context context, int loadResId, ImageView imageView, int thumbnail) {
        BmGlideUtils.displayThumbnailImage(context, loadResId, imageView, thumbnail);
    }


    public static void displayHeadPortrait(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayHeadPortrait(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayImage(context, url, imageView);
    }

    public static void displayImage(Context context, int loadResId, ImageView imageView) {
        BmGlideUtils.displayImage(context, loadResId, imageView);
    }

    /**
     * The trailing int in these overloads is forwarded as-is to the BmGlideUtils overload with the
     * same parameter list.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int defaultResId) {
        BmGlideUtils.displayImage(context, url, imageView, defaultResId);
    }

    /**
     * Loads from a local File rather than a URL. The file argument is forwarded even if it is
     * null.
     */
    public static void displayImage(Context context, File file, ImageView imageView, int defaultResId) {
        BmGlideUtils.displayImage(context, file, imageView, defaultResId);
    }


    public static void displayCircleImage(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayCircleImage(context, url, imageView);
    }

    /**
     * The extra borderWidth value is the only difference from the three-argument circle overload.
     */
    public static void displayCircleImage(Context context, String url, ImageView imageView, int borderWidth) {
        BmGlideUtils.displayCircleImage(context, url, imageView, borderWidth);
    }

    public static void displayCircleHeadPortrait(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayCircleHeadPortrait(context, url, imageView);
    }

    public static void displayCircleImage(Context context, int loadResId, ImageView imageView) {
        BmGlideUtils.displayCircleImage(context, loadResId, imageView);
    }


    /**
     * The blur radius value goes straight to BmGlideUtils without any conversion.
     */
    public static void displayBlurImage(Context context, String url, ImageView imageView, int radius) {
        BmGlideUtils.displayBlurImage(context, url, imageView, radius);
    }


    public static void displayRoundImage(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayRoundImage(context, url, imageView);
    }

    public static void displayRoundImage(Context context, int loadResId, ImageView imageView) {
        BmGlideUtils.displayRoundImage(context, loadResId, imageView);
    }

    public static void displayRoundImage(Context context, String url, ImageView imageView, int defaultResId) {
        BmGlideUtils.displayRoundImage(context, url, imageView, defaultResId);
    }

    /**
     * The radius and the default resource id are both plain ints, so callers must keep this order:
     * radius first, then defaultResId.
     */
    public static void displayRoundImage(Context context, String url, ImageView imageView, int radius, int defaultResId) {
        BmGlideUtils.displayRoundImage(context, url, imageView, radius, defaultResId);
    }

    public static void displayRoundImage(Context context, int loadResId, ImageView imageView, int defaultResId) {
        BmGlideUtils.displayRoundImage(context, loadResId, imageView, defaultResId);
    }


    /**
     * These width and height values go through unchanged. They are not converted with dip2px the
     * way the drawable builders convert their radii.
     */
    public static void displayThumbnailImage(Context context, String url, ImageView imageView, int widthSize, int heightSize) {
        BmGlideUtils.displayThumbnailImage(context, url, imageView, widthSize, heightSize);
    }

    public static void displayNoapplyImage(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayNoapplyImage(context, url, imageView);
    }

    public static void displayRoundColorImage(Context context, String url, ImageView imageView, int stokeColor, int radius) {
        BmGlideUtils.displayRoundColorImage(context, url, imageView, stokeColor, radius);
    }

    /**
     * These overloads take an existing Drawable as the source instead of a URL. The stroke colour
     * and radius are optional, depending on which overload is called.
     */
    public static void displayRoundColorImage(Context context, Drawable drawable, ImageView imageView, int stokeColor) {
        BmGlideUtils.displayRoundColorImage(context, drawable, imageView, stokeColor);
    }

    public static void displayRoundColorImage(Context context, Drawable drawable, ImageView imageView, int stokeColor, int radius) {
        BmGlideUtils.displayRoundColorImage(context, drawable, imageView, stokeColor, radius);
    }

    public static void displayRoundColorImage(Context context, Drawable drawable, ImageView imageView) {
        BmGlideUtils.displayRoundColorImage(context, drawable, imageView);
    }

    public static void displayCenterCropImage(Context context, String url, ImageView imageView, int defaultResId) {
        BmGlideUtils.displayCenterCropImage(context, url, imageView, defaultResId);
    }

    /**
     * This is the only method that takes a RelativeLayout. It is passed on together with the
     * Fragment, not a Context.
     */
    public static void displayImageErrorCallback(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, RelativeLayout noNetworkView) {
        BmGlideUtils.displayImageErrorCallback(fragment, url, imageView, noNetworkView);
    }

    /**
     * This keeps the same argument order as the five-argument displayRoundImage above: radius,
     * then defaultResId.
     */
    public static void displayNoCenterCropRoundImage(Context context, String url, ImageView imageView, int radius, int defaultResId) {
        BmGlideUtils.displayNoCenterCropRoundImage(context, url, imageView, radius, defaultResId);
    }

    public static void displayGifImage(Context context, String url, ImageView imageView) {
        BmGlideUtils.displayGifImage(context, url, imageView);
    }

    public static void displayRoundStrokeImage(Context context, String url, ImageView imageView, int radius, int stokeColor) {
        BmGlideUtils.displayRoundStrokeImage(context, url, imageView, radius, stokeColor);
    }


    /**
     * 带有宿主生命周期的方法
     */
    public static void displayCircleImage(androidx.fragment.app.Fragment fragment, String loadResId, ImageView imageView) {
        // The parameter named loadResId is a String here and is forwarded as the image source
        // string.
        BmGlideUtils.displayCircleImage(fragment, loadResId, imageView);
    }

    public static void displayCircleImage(androidx.fragment.app.Fragment fragment, String loadResId, ImageView imageView, int borderWidth) {
        BmGlideUtils.displayCircleImage(fragment, loadResId, imageView, borderWidth);
    }

    /**
     * This mirrors the Context-based displayRoundImage overload with the same trailing ints, but
     * hands BmGlideUtils the Fragment instead of a Context.
     */
    public static void displayRoundImage(androidx.fragment.app.Fragment fragment, String url,
                                         ImageView imageView,int defaultResId) {
        BmGlideUtils.displayRoundImage(  fragment, url,
                 imageView,   defaultResId);
    }
    public static void displayRoundImage(androidx.fragment.app.Fragment fragment, String url,
                                         ImageView imageView,int radius,int defaultResId) {
        BmGlideUtils.displayRoundImage(   fragment, url,
                imageView,radius,   defaultResId);
    }
    /**
     * The Fragment overloads from here on pair with same-named Context overloads. Only the first
     * argument type differs.
     */
    public static void displayImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView) {
        BmGlideUtils.displayImage(  fragment, url,   imageView);
    }

    public static void displayImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, int defaultResId) {
        BmGlideUtils.displayImage(  fragment,  url,  imageView,  defaultResId);
    }


    public static void displayThumbnailImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, int thumbnail) {
        BmGlideUtils.displayThumbnailImage(  fragment,  url,  imageView,  thumbnail);
    }

    /**
     * This is the Fragment form of the width/height thumbnail load. Both sizes are forwarded
     * unchanged, just as in the Context version.
     */
    public static void displayThumbnailImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, int widthSize, int heightSize) {
        BmGlideUtils.displayThumbnailImage(  fragment, url,  imageView,  widthSize, heightSize);
    }


}
