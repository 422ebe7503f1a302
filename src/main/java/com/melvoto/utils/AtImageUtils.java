/*
 * Static helpers that build Glide RequestOptions for a given mix of placeholder, error image,
 * crop, size, priority and cache settings, then load a File, Uri, URL string or resource id into
 * an ImageView. Most loaders first pass their Context to checkContext and return without loading
 * when it is null or a destroyed Activity; photoGridImg, photoGridImgTwo, loadAppDetailImg,
 * loadThumbnail and loadImage skip that check, so their callers must pass a live context. Many set
 * DiskCacheStrategy.RESOURCE, so the decoded, transformed result is what Glide keeps on disk. The
 * last three methods build rounded background Drawables with DrawableCreator, and no state is kept
 * between calls.
 */
package com.melvoto.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.melvoto.R;
import com.pellanix.basecommonlib.utils.GlideRoundTransform;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.drawable.DrawableCreator;

import java.io.File;

/**
 * Glide图片加载工具类
 */
public class AtImageUtils {
    
    /**
     * Loads a local File into a panding by panding pixel square, center-cropped without animation;
     * thumbnail(0.5f) runs a parallel request at half that size, e.g. 150 by 150 for panding 300,
     * shown until the full image arrives.
     */
    public static void photoGridImg(RequestManager with, int panding, int placeholder, int error, ImageView imageView, File file) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(panding, panding)
                .placeholder(placeholder) // 默认图
                .error(error);
        with.load(file)
                .apply(options)
                .thumbnail(0.5f)    // 显示源图的缩略图
                .into(imageView);
    }
    
    /**
     * Same options and half-size thumbnail as photoGridImg, for sources given as a Uri instead of
     * a File.
     */
    public static void photoGridImgTwo(RequestManager with, int panding, int placeholder, int error, ImageView imageView, Uri file) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(panding, panding)
                .placeholder(placeholder) // 默认图
                .error(error);
        with.load(file)
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);
    }
    
    /**
     * Loads a URL into a circular image: the options end with circleCrop and show defaultRes while
     * loading; no error image is set.
     */
    public static void glideLoader(Context context, String url, int defaultRes, ImageView view) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes) // 默认图
                .centerCrop()
                .circleCrop();
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }
    
    /**
     * Loads a local File with default_show as both placeholder and error image; the Activity goes
     * straight to Glide.with without the destroyed check.
     */
    public static void loadAppDetailImg(Activity activity, File url, ImageView view) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_show) // 默认图
                .error(R.drawable.default_show)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(view);
    }
    
    /**
     * Uri load cropped to a pading by pading square, using a caller-built Drawable rather than a
     * resource id as the placeholder.
     */
    public static void loadThumbnail(Context context, int pading, Drawable drawable, ImageView imageView, Uri data) {
        RequestOptions options = new RequestOptions()
                .placeholder(drawable)// 设置占位图
                .override(pading, pading)// 设置图片大小
                .centerCrop();// 设置等比缩放填充 ImageView
        Glide.with(context)
                .load(data)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * Loads a Uri at exactly width by height pixels with HIGH priority, so it is queued ahead of
     * normal requests; no placeholder or error image.
     */
    public static void loadImage(Context context, int width, int height, ImageView imageView, Uri data){
        RequestOptions options = new RequestOptions()
                .override(width, height)// 设置图片大小
                .priority(Priority.HIGH);// 优先级
        Glide.with(context)
                .load(data)
                .apply(options)
                .into(imageView);
    }
    
    public static void showImage(Context context, ImageView imageView, String url, int defaultRes) {
        if (checkContext(context)) {
            return;
        }
        // 0 is never a valid Android resource id, so it means no default image: the plain load
        // keeps Glide's defaults, while any other id becomes both placeholder and error image.
        if (defaultRes == 0) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaultRes) // 默认图
                    .error(defaultRes)
                    .skipMemoryCache(false)// 是否在内存中缓存新加载的图像 不建议跳过
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 缓存解码后的图像
            
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
    
    /**
     * Resource-id overload: defaultRes is only the placeholder, no error image is set, and 0 is
     * not treated specially.
     */
    public static void showImage(Context context, ImageView imageView, int imgUrl, int defaultRes) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes) // 默认图
                .skipMemoryCache(false)// 是否在内存中缓存新加载的图像 不建议跳过
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 缓存解码后的图像
        
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
        
    }
    
    public static void showGifImage(Context context, ImageView imageView, String url, int defaultRes) {
        if (checkContext(context)) {
            return;
        }
        // Case-sensitive suffix test: "a.gif" takes this branch, while "a.GIF" or a URL with a
        // query after ".gif" takes the other; url must be non-null or endsWith throws.
        if (url.endsWith(".gif")) {//Gif播放
            RequestOptions options = new RequestOptions()
                    .placeholder(defaultRes) // 默认图
                    .error(defaultRes)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaultRes) // 默认图
                    .error(defaultRes)
                    .dontAnimate() //去掉显示动画
                    .skipMemoryCache(false)// 是否在内存中缓存新加载的图像 不建议跳过
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
    
    /**
     * URL load with default_icon as placeholder and error image and the RESOURCE disk strategy,
     * the same options as showImageWithDefaultImg.
     */
    public static void showImageDefaultImg(Context context, ImageView imageView, String url) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * Like showImageDefaultImg, but at HIGH priority and passing 5 to GlideRoundTransform; with
     * RESOURCE caching, the transformed bitmap is what is stored on disk.
     */
    public static void showImageCuttingImg(Context context, ImageView imageView, String url) {
        if (checkContext(context)) {
            return;
        }
 
        RequestOptions options2 = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(5));
        
        Glide.with(context)
                .load(url)
                .apply(options2)
                .into(imageView);
    }
    
    /**
     * Center-cropped URL load with no placeholder, error image or cache options beyond Glide's
     * defaults.
     */
    public static void showYiGuoQiImage(Context context, ImageView imageView, String url) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop();
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * Center-cropped URL load that shows defaultRes only when loading fails, since no placeholder
     * is set.
     */
    public static void vipPrivilegeImg(Context context, ImageView imageView, int defaultRes, String url) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(defaultRes)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * Like showImageCuttingImg, but with a caller-supplied default image and 4 passed to
     * GlideRoundTransform.
     */
    public static void newPrivilegeImg(Context context, ImageView imageView, int defaultRes, String url) {
        if (checkContext(context)) {
            return;
        }
        
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes) // 默认图
                .error(defaultRes)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(4));
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * Circular load as in glideLoader, plus the RESOURCE disk strategy, so the circle-cropped
     * result is cached.
     */
    public static void showImageNewDefaultImg(Context context, ImageView imageView, String url, int defaultRes) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes)
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * Loads defaultRes itself, with the same id as placeholder; the value given to
     * GlideRoundTransform comes from dip2px, e.g. 4dp at density 3.0 gives (int)12.5 = 12.
     */
    public static void showImageRound(Context context, ImageView imageView, int defaultRes) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(dip2px(context, 4)));
        
        Glide.with(context)
                .load(defaultRes)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * Center-cropped URL load with separate placeholder and error images; thumbnail(0.1f) first
     * fetches a preview at a tenth of the target size, e.g. 50 by 50 for a 500 by 500 view.
     */
    public static void photoSetImage(Context context, String url, int defaultRes, int errorRes, ImageView imageView) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes)
                .error(errorRes)
                .centerCrop();
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.1f)
                .into(imageView);
    }
    
    /**
     * Uri form of photoSetImage, with the same options and tenth-size thumbnail.
     */
    public static void photoSetUriImage(Context context, Uri url, int defaultRes, int errorRes, ImageView imageView) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes)
                .error(errorRes)
                .centerCrop();
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.1f)
                .into(imageView);
    }
    
    /**
     * True means skip the load: for null, and for a destroyed Activity, which Glide.with rejects;
     * any other Context, such as the Application, returns false.
     */
    private static boolean checkContext(Context context) {
        if (context == null) {
            return true;
        }
        // Activity.isDestroyed exists only from API 17, so below that an Activity always passes.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17) {
            Activity activity = (Activity) context;
            return activity.isDestroyed();
        }
        return false;
    }
    
    /**
     * Converts dp to pixels with the display density, rounding to the nearest pixel for
     * non-negative input: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5, where a plain cast
     * of 4.5 would give 4.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * Same options as showImageDefaultImg: default_icon as placeholder and error image, with
     * RESOURCE caching.
     */
    public static void showImageWithDefaultImg(Context context, ImageView imageView, String url) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    
    public static void showImageForBigImg(Context context, ImageView imageView, String url, int defaultRes) {
        if (checkContext(context)) {
            return;
        }
        // As in showImage, 0 means no default image, but here that branch still sets the RESOURCE
        // disk strategy.
        if (defaultRes == 0) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(false)// 是否在内存中缓存新加载的图像 不建议跳过
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 缓存解码后的图像
            
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaultRes) // 默认图
                    .error(defaultRes)
                    .skipMemoryCache(false)// 是否在内存中缓存新加载的图像 不建议跳过
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 缓存解码后的图像
            
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
    
    /**
     * Center-cropped URL load with defaultRes as placeholder and error image, with RESOURCE
     * caching.
     */
    public static void cashCouponImg(Context context, ImageView imageView, int defaultRes, String url) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultRes) // 默认图
                .error(defaultRes)
                .centerCrop()
                .skipMemoryCache(false)// 是否在内存中缓存新加载的图像 不建议跳过
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 缓存解码后的图像
        
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    
    /**
     * Same as showImageCuttingImg, except that customer_agent is the placeholder and error
     * drawable.
     */
    public static void choiceCuttingImg(Context context, ImageView imageView, String url) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options2 = new RequestOptions()
                .placeholder(R.drawable.customer_agent)
                .error(R.drawable.customer_agent)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(5));
        
        Glide.with(context)
                .load(url)
                .apply(options2)
                .into(imageView);
    }

    
    /**
     * Fill and stroke share one color, with the corner radius read in pixels from the dp8
     * dimension; no stroke width is set here.
     */
    public static Drawable setStateBg(Context context, @ColorInt int color) {
        return new DrawableCreator.Builder()
                .setCornersRadius(context.getResources().getDimensionPixelSize(R.dimen.dp8))
                .setSolidColor(color)
                .setStrokeColor(color)
                .build();
    }
    
    /**
     * White fill outlined in color with a 1dp stroke; radius is given in dp and converted by
     * UIUtil.dip2px.
     */
    public static Drawable setTextViewBg(Context context, @ColorInt int color, int radius) {
        return new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, radius))
                .setSolidColor((context.getResources().getColor(R.color.white)))
                .setStrokeColor(color)
                .setStrokeWidth(UIUtil.dip2px(context, 1))
                .build();
    }
    
    /**
     * Overload of setStateBg that takes the corner radius in dp instead of reading the dp8
     * dimension.
     */
    public static Drawable setStateBg(Context context, @ColorInt int color, int radius) {
        return new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, radius))
                .setSolidColor(color)
                .setStrokeColor(color)
                .build();
    }
}
