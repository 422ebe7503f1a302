/*
 * Static helpers that load images into ImageViews through Glide from URLs, files, resource ids,
 * Drawables and Uris, with shared defaults and variants for placeholders, thumbnails and rounded,
 * circular, blurred or tinted output. Most entry points first ask checkContext and quietly return
 * when there is no usable context, then build options from getOptions, override placeholder and
 * error, and add transformations. Most URL loads pass through getImgHeadUrl so the request carries
 * a fixed Referer header; a few variants load the raw string and send no such header. The avatar
 * helpers map a numeric string through getHeadImgId to a bundled drawable before delegating to the
 * resource-id loaders.
 */
package com.pellanix.basecommonlib.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * 图片加载工具类
 */
public class BmGlideUtils {
    /**
     * Returns true when a load must be skipped: a null context, or an Activity that has already
     * been destroyed, since Glide.with throws for a destroyed Activity. Any context that is not an
     * Activity, such as the application context, always passes.
     */
    public static boolean checkContext(Context context) {
        if (context == null) {
            return true;
        }

        // Activity.isDestroyed exists only from API 17, so on older devices a destroyed Activity
        // is not detected here and the load goes ahead.
        if (context instanceof Activity &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                ((Activity) context).isDestroyed()) {
            return true;
        }
        return false;
    }


    /**
     * 清除磁盘缓存
     *
     * @param context
     */
    public static void clearDiskCache(Context context) {
        // Glide only allows clearing the disk cache off the main thread, so callers must run this
        // from a background thread.
        if (checkContext(context))
            return;
        Glide.get(context).clearDiskCache();
    }

    /**
     * 清除内存中的缓存
     *
     * @param context
     */
    public static void clearMemoryCache(Context context) {
        // Glide's clearMemory is meant for the main thread, the opposite of clearDiskCache above.
        if (checkContext(context))
            return;
        Glide.get(context).clearMemory();
    }

    /**
     * A new instance is built on every call, so the placeholder, error or transform that a caller
     * chains onto the result never leaks into other loads. DiskCacheStrategy.ALL keeps both the
     * fetched source and each transformed result on disk.
     */
    public static RequestOptions getOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.icon_color_f4f4f4)
                .error(R.drawable.icon_color_f4f4f4)
                .skipMemoryCache(false)//不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存所有版本的图像
    }

    /**
     * Wraps the URL so each request sends a fixed Referer header. A null or empty URL yields null,
     * and Glide treats a null model as a failed load and shows the error drawable. GlideUrl keys
     * its cache on the URL string, so the header does not change caching.
     */
    private static GlideUrl getImgHeadUrl(String url) {
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(url)) {
            // The lambda is the header factory; it builds a fresh single-entry map each time Glide
            // asks for headers.
            glideUrl = new GlideUrl(url, () -> {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", "app.client.example");
                return headers;
            });
        }
        return glideUrl;
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void displayImage(Context context, String url, ImageView iv) {
        // With an empty URL the model is null, so the view ends up showing icon_color_f4f4f4 from
        // getOptions.
        if (checkContext(context))
            return;
        Glide.with(context).load(getImgHeadUrl(url))
                .apply(getOptions())
                .into(iv);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void displayImage(Context context, String url, ImageView iv, int placeholderimg) {
        if (checkContext(context))
            return;
        // -1 acts as a sentinel: that branch loads the raw string with no options at all, so there
        // is no placeholder, no error image, no Referer header and Glide's default caching. Any
        // other value is used for both placeholder and error.
        if (placeholderimg == -1) {
            Glide.with(context).load(url).into(iv);
        } else {
            RequestOptions requestOptions = getOptions()
                    .placeholder(placeholderimg)
                    .error(placeholderimg);
            Glide.with(context).load(getImgHeadUrl(url)).apply(requestOptions).into(iv);
        }
    }

    /**
     * 加载网络图片
     *
     * @param fragment
     * @param url
     * @param iv
     */
    public static void displayImage(Fragment fragment, String url, ImageView iv) {
        // fragment.getContext() is null while the fragment is not attached, which makes
        // checkContext skip the load. The fragment itself must not be null. Glide.with(fragment)
        // ties the request to the fragment's lifecycle.
        if (checkContext(fragment.getContext()))
            return;
        Glide.with(fragment).load(getImgHeadUrl(url))
                .apply(getOptions())
                .into(iv);
    }

    /**
     * 加载网络图片
     *
     * @param fragment
     * @param url
     * @param iv
     * @param errorImg 错误图片
     */
    public static void displayImage(Fragment fragment, String url, ImageView iv, int errorImg) {
        if (checkContext(fragment.getContext()))
            return;
        // Same -1 sentinel as the Context overload. Otherwise the placeholder is fixed to a color
        // resource and only the error image comes from the caller.
        if (errorImg == -1) {
            Glide.with(fragment).load(url).into(iv);
        } else {
            RequestOptions requestOptions = getOptions()
                    .placeholder(R.color.color_f4f4f4)
                    .error(errorImg);
            Glide.with(fragment).load(getImgHeadUrl(url)).apply(requestOptions).into(iv);
        }
    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param file
     * @param iv
     */
    public static void displayImage(Context context, File file, ImageView iv) {
        if (checkContext(context))
            return;
        // Local files get default_show in place of the default gray placeholder and error image.
        RequestOptions requestOptions = getOptions()
                .placeholder(R.drawable.default_show)
                .error(R.drawable.default_show);
        Glide.with(context).load(file).apply(requestOptions).into(iv);
    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param file
     * @param iv
     */
    public static void displayImage(Context context, File file, ImageView iv, int placeholderimg) {
        if (checkContext(context))
            return;
        RequestOptions requestOptions = getOptions()
                .placeholder(placeholderimg)
                .error(placeholderimg);
        Glide.with(context).load(file).apply(requestOptions).into(iv);
    }

    /**
     * 加载资源图片
     *
     * @param context
     * @param resId
     * @param iv
     */
    public static void displayImage(Context context, int resId, ImageView iv) {
        if (checkContext(context))
            return;
        // Resource ids are loaded directly; getImgHeadUrl only applies to string URLs.
        Glide.with(context).load(resId).apply(getOptions()).into(iv);
    }

    /**
     * 加载资源图片
     *
     * @param context
     * @param resId
     * @param iv
     */
    public static void displayImage(Context context, int resId, ImageView iv, int placeholderimg) {
        if (checkContext(context))
            return;
        // A -1 value drops all options, including the default placeholder and caching settings.
        if (placeholderimg == -1) {
            Glide.with(context).load(resId).into(iv);
        } else {
            RequestOptions requestOptions = getOptions()
                    .placeholder(placeholderimg)
                    .error(placeholderimg);
            Glide.with(context).load(resId).apply(requestOptions).into(iv);
        }
    }

    /**
     * 加载缩略图
     *
     * @param context
     * @param resId              资源
     * @param iv
     * @param thumbnailRequestId 缩略图资源
     */
    public static void displayThumbnailImage(Context context, int resId, ImageView iv, int thumbnailRequestId) {
        if (checkContext(context))
            return;
        // The thumbnail is a second request for thumbnailRequestId that runs beside the main one
        // and fills the view until the full image is ready. It carries none of the getOptions
        // settings.
        Glide.with(context).load(resId).apply(getOptions()).thumbnail(Glide.with(context).load(thumbnailRequestId)).into(iv);
    }

    /**
     * 加载缩略图
     *
     * @param context
     * @param url                网络url
     * @param iv
     * @param thumbnailRequestId 缩略图资源
     */
    public static void displayThumbnailImage(Context context, String url, ImageView iv, int thumbnailRequestId) {
        if (checkContext(context))
            return;
        // Same thumbnail pattern as the resource overload, but the main request goes through
        // getImgHeadUrl, so an empty URL leaves the error drawable once the main request fails.
        Glide.with(context).load(getImgHeadUrl(url)).apply(getOptions()).thumbnail(Glide.with(context).load(thumbnailRequestId)).into(iv);
    }

    /**
     * 加载缩略图
     *
     * @param fragment
     * @param url
     * @param iv
     * @param thumbnailRequestId 缩略图资源
     */
    public static void displayThumbnailImage(Fragment fragment, String url, ImageView iv, int thumbnailRequestId) {
        if (checkContext(fragment.getContext()))
            return;
        Glide.with(fragment).load(getImgHeadUrl(url)).apply(getOptions()).thumbnail(Glide.with(fragment).load(thumbnailRequestId)).into(iv);

    }

    /**
     * 加载缩略图
     *
     * @param context
     * @param url                  网络url
     * @param iv
     * @param thumbnailRequestId   缩略图资源
     * @param placeHolderRequestId 占位图
     */
    public static void displayThumbnailImage(Context context, String url, ImageView iv, int thumbnailRequestId, int placeHolderRequestId) {
        // placeHolderRequestId replaces the default drawable as both placeholder and error, while
        // thumbnailRequestId still shows during loading if it arrives first.
        if (checkContext(context))
            return;
        RequestOptions options = getOptions()
                .placeholder(placeHolderRequestId)
                .error(placeHolderRequestId);
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).thumbnail(Glide.with(context).load(thumbnailRequestId)).into(iv);
    }

    /**
     * 加载缩略图
     *
     * @param fragment
     * @param url
     * @param iv
     * @param thumbnailRequestId   缩略图资源
     * @param placeHolderRequestId 占位图
     */
    public static void displayThumbnailImage(Fragment fragment, String url, ImageView iv, int thumbnailRequestId, int placeHolderRequestId) {
        if (checkContext(fragment.getContext()))
            return;
        RequestOptions options = getOptions()
                .placeholder(placeHolderRequestId)
                .error(placeHolderRequestId);
        Glide.with(fragment).load(getImgHeadUrl(url)).apply(options).thumbnail(Glide.with(fragment).load(thumbnailRequestId)).into(iv);
    }

    /**
     * 加载非centerCrop圆角图
     *
     * @param context
     * @param url
     * @param iv
     * @param radius   圆角角度
     * @param errorImg 错误图片
     */
    public static void displayNoCenterCropRoundImage(Context context, String url, ImageView iv, int radius, int errorImg) {
        if (checkContext(context))
            return;
        // Only RoundedCorners is set, and once a transformation is set Glide adds no crop of its
        // own from the ImageView's scale type. So the corners are rounded on the image at its
        // loaded proportions, not on a center-cropped copy.
        RequestOptions options = getOptions()
                .placeholder(errorImg)
                .error(errorImg)
                .transform(new RoundedCorners(radius));
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载圆角图
     *
     * @param context
     * @param resId   图片资源
     * @param iv
     */
    public static void displayRoundImage(Context context, int resId, ImageView iv) {
        if (checkContext(context))
            return;
        // The radius is fixed at 10 here. The overload below takes it from the caller.
        RequestOptions options = getOptions().transform(new GlideRoundTransform(10));
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    /**
     * 加载圆角图
     *
     * @param context
     * @param resId   图片资源
     * @param iv
     * @param radius  圆角角度
     */
    public static void displayRoundImage(Context context, int resId, ImageView iv, int radius) {
        if (checkContext(context))
            return;
        RequestOptions options = getOptions().transform(new GlideRoundTransform(radius));
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    /**
     * 加载圆角图
     *
     * @param context
     * @param url
     * @param iv
     * @param radius  圆角角度
     */
    public static void displayShareRoundImage(Context context, String url, ImageView iv, int radius) {
        if (checkContext(context))
            return;
        RequestOptions options = getOptions().transform(new GlideRoundTransform(radius));
        // Loads the raw URL string, so unlike the other rounded URL loaders no Referer header is
        // sent and an empty string is handed to Glide as is.
        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 加载圆角图
     *
     * @param fragment
     * @param url
     * @param iv
     * @param radius   圆角角度
     */
    public static void displayRoundImage(Fragment fragment, String url, ImageView iv, int radius) {
        if (checkContext(fragment.getContext()))
            return;
        RequestOptions options = getOptions().transform(new GlideRoundTransform(radius));
        Glide.with(fragment).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载圆角图
     *
     * @param fragment
     * @param url
     * @param iv
     * @param radius      圆角角度
     * @param placeHolder 占位图
     */
    public static void displayRoundImage(Fragment fragment, String url, ImageView iv, int radius, int placeHolder) {
        if (checkContext(fragment.getContext()))
            return;
        RequestOptions options = getOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .transform(new GlideRoundTransform(radius));
        Glide.with(fragment).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载圆角图
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void displayRoundImage(Context context, String url, ImageView iv) {
        if (checkContext(context))
            return;
        // Uses a fixed radius of 5, not the 10 used by the resource-id overload without a radius.
        RequestOptions options = getOptions().transform(new GlideRoundTransform(5));
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载圆角图
     *
     * @param context
     * @param url
     * @param iv
     * @param radius  圆角角度
     */
    public static void displayRoundImage(Context context, String url, ImageView iv, int radius) {
        if (checkContext(context))
            return;
        RequestOptions options = getOptions().transform(new GlideRoundTransform(radius));
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载圆角图
     *
     * @param context
     * @param url
     * @param iv
     * @param radius      圆角角度
     * @param placeHolder 占位图
     */
    public static void displayRoundImage(Context context, String url, ImageView iv, int radius, int placeHolder) {
        if (checkContext(context))
            return;
        RequestOptions options = getOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .transform(new GlideRoundTransform(radius));
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载圆角 颜色背景的图片
     *
     * @param context      context
     * @param url          url
     * @param iv           iv
     * @param radius       圆角角度
     * @param backgroudRes 背景色id(带透明度)
     */
    public static void displayRoundColorImage(Context context, String url, ImageView iv, int radius, int backgroudRes) {
        // The two transformations run in the order listed, so the rounding is applied to the
        // output of ColorFilterTransformation. The url is loaded as a plain string, without the Referer header.
        if (checkContext(context))
            return;
        RequestOptions options = getOptions()
                .transform(new ColorFilterTransformation(backgroudRes), new GlideRoundTransform(radius));
        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 加载圆角 颜色背景的图片
     *
     * @param context      context
     * @param drawable     drawable
     * @param iv           iv
     * @param radius       圆角角度
     * @param backgroudRes 背景色id(带透明度)
     */
    public static void displayRoundColorImage(Context context, Drawable drawable, ImageView iv, int radius, int backgroudRes) {
        // Same transformation chain as the URL overload above, with an in-memory Drawable as the
        // source. backgroudRes is handed straight to ColorFilterTransformation as its color value.
        if (checkContext(context))
            return;
        RequestOptions options = getOptions()
                .transform(new ColorFilterTransformation(backgroudRes), new GlideRoundTransform(radius));
        Glide.with(context).load(drawable).apply(options).into(iv);
    }

    /**
     * 加载圆角图片
     *
     * @param context  context
     * @param drawable drawable
     * @param iv       iv
     * @param radius   圆角角度
     */
    public static void displayRoundColorImage(Context context, Drawable drawable, ImageView iv, int radius) {
        if (checkContext(context))
            return;
        // Only rounding is applied here; there is no color filter, and the placeholder and error
        // image come from getOptions.
        RequestOptions options = getOptions()
                .transform(new GlideRoundTransform(radius));
        Glide.with(context).load(drawable).apply(options).into(iv);
    }

    /**
     * 加载drawable图片
     *
     * @param context  context
     * @param drawable drawable
     * @param iv       iv
     */
    public static void displayRoundColorImage(Context context, Drawable drawable, ImageView iv) {
        if (checkContext(context))
            return;
        // The placeholder and error set here are the same ones getOptions already sets, so the
        // result matches plain getOptions with no transformation.
        RequestOptions options = getOptions()
                .placeholder(R.drawable.icon_color_f4f4f4)
                .error(R.drawable.icon_color_f4f4f4);
        Glide.with(context).load(drawable).apply(options).into(iv);
    }

    /**
     * 加载圆图
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void displayCircleImage(Context context, String url, ImageView iv) {
        if (checkContext(context))
            return;
        // CenterCrop first fills the target size, then CircleCrop cuts the circle from that
        // square-filled image; reversing them would crop away the circle's edges.
        RequestOptions options = getOptions().transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
    }


    /**
     * 加载圆图
     *
     * @param fragment
     * @param url
     * @param iv
     */
    public static void displayCircleImage(Fragment fragment, String url, ImageView iv) {
        if (checkContext(fragment.getContext()))
            return;
        // transforms(...) is Glide's older name for the multi-transformation call and applies the
        // same two steps in the same order as transform(...) does elsewhere.
        RequestOptions options = getOptions().transforms(new CenterCrop(), new CircleCrop());
        Glide.with(fragment).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载圆图
     *
     * @param fragment
     * @param url
     * @param iv
     * @param placeHolder
     */
    public static void displayCircleImage(Fragment fragment, String url, ImageView iv, int placeHolder) {
        if (checkContext(fragment.getContext()))
            return;
        // placeHolder covers both the loading and the failed state, which includes an empty URL,
        // since getImgHeadUrl then returns null.
        RequestOptions options = getOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .transform(new CenterCrop(), new CircleCrop());
        Glide.with(fragment).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载圆图
     *
     * @param context
     * @param resId
     * @param iv
     */
    public static void displayCircleImage(Context context, int resId, ImageView iv) {
        if (checkContext(context))
            return;
        // Resource-id variant of the circle chain; it keeps the default gray placeholder from
        // getOptions.
        RequestOptions options = getOptions().transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(resId).apply(options).into(iv);
    }

    /**
     * 加载圆图
     *
     * @param context
     * @param resId
     * @param iv
     * @param placeHolder
     */
    public static void displayCircleImage(Context context, int resId, ImageView iv, int placeHolder) {
        if (checkContext(context))
            return;
        RequestOptions options = getOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(resId).apply(options).into(iv);
    }


    /**
     * 加载圆图
     *
     * @param context
     * @param url
     * @param iv
     * @param placeHolder
     */
    public static void displayCircleImage(Context context, String url, ImageView iv, int placeHolder) {
        if (checkContext(context))
            return;
        // Context counterpart of the fragment overload above, with the same placeholder and circle
        // chain.
        RequestOptions options = getOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
    }

    /**
     * 加载模糊图
     *
     * @param context
     * @param url
     * @param iv
     * @param backgroundId
     * @param errorImg
     */
    public static void displayBlurImage(Context context, String url, ImageView iv, int backgroundId, int errorImg) {
        // backgroundId is passed only to ColorFilterTransformation. errorImg serves as both the placeholder and the
        // error drawable.
        if (checkContext(context))
            return;
        // The options are set directly on the request builder rather than through getOptions, but
        // they match its caching settings. The color filter runs before the blur, so the tint is
        // blurred together with the image.
        Glide.with(context)
                .load(getImgHeadUrl(url))
                .placeholder(errorImg)
                .error(errorImg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new ColorFilterTransformation(backgroundId), new BlurTransformation(25, 3))//参数radius表示模糊度半径 sampling表示图片缩放比例
                .into(iv);
    }

    /**
     * 加载模糊图
     *
     * @param context
     * @param url
     * @param iv
     * @param errorImg
     */
    public static void displayBlurImage(Context context, String url, ImageView iv, int errorImg) {
        if (checkContext(context))
            return;
        // RequestOptions.bitmapTransform builds options holding only the blur. apply merges only
        // the fields those options set, so the placeholder, error and caching chosen above stay in
        // effect.
        Glide.with(context)
                .load(getImgHeadUrl(url))
                .placeholder(errorImg)
                .error(errorImg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))//参数radius表示模糊度半径 sampling表示图片缩放比例
                .into(iv);
    }

    /**
     * 加载CenterCrop图片
     *
     * @param context  context
     * @param url      url
     * @param iv       iv
     * @param errorImg 错误图片id
     */
    public static void displayCenterCropImage(Context context, String url, ImageView iv, int errorImg) {
        if (checkContext(context))
            return;
        // Unlike the other -1 sentinels in this file, this branch still applies getOptions, so the
        // default gray placeholder and error image remain. Only the caller's image is left out.
        if (errorImg == -1) {
            RequestOptions options = getOptions()
                    .transform(new CenterCrop());
            Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
        } else {
            RequestOptions options = getOptions()
                    .transform(new CenterCrop())
                    .error(errorImg)
                    .placeholder(errorImg);
            Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
        }

    }

    /**
     * 加载不设置任何选项的普通图片
     *
     * @param context context
     * @param url     url
     * @param iv      iv
     */
    public static void displayNoapplyImage(Context context, String url, ImageView iv) {
        if (checkContext(context))
            return;
        // No options are applied, so there is no placeholder or error image and Glide's default
        // disk caching is used, but the Referer header is still sent.
        Glide.with(context).load(getImgHeadUrl(url)).into(iv);
    }

    /**
     * 在加载失败的时候隐藏外层容器view
     *
     * @param fragment
     * @param url
     * @param iv
     * @param welfareContainer
     */
    public static void displayImageErrorCallback(Fragment fragment, String url, ImageView iv, RelativeLayout welfareContainer) {
        if (checkContext(fragment.getContext()))
            return;
        // No options are applied, so the container is the only visible sign of failure. An empty
        // URL gives a null model, which Glide reports through onLoadFailed, so the container is
        // hidden in that case too.
        Glide.with(fragment).load(getImgHeadUrl(url))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false from either callback lets Glide update the ImageView as
                        // usual. A successful load does not touch the container's visibility, so a
                        // container hidden by an earlier failure stays hidden.
                        welfareContainer.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(iv);
    }

    /**
     * 根据头像id显示头像
     *
     * @param context 上下文对象
     * @param headID  头像id
     * @param iv      图片控件
     */
    public static void displayHeadPortrait(Context context, String headID, ImageView iv) {
        // Empty input and "0" both keep the value 1, so the default_icon entry for 0 in
        // getHeadImgId is never reached from here. Any other string must be numeric, or parseInt
        // throws NumberFormatException before the context is checked. Example: "7" gives header_7,
        // and "15" falls through to header_1.
        int headID_ = 1;
        if (!TextUtils.isEmpty(headID) && !TextUtils.equals(headID, "0")) {
            headID_ = Integer.parseInt(headID);
        }
        // Delegates to the resource-id overload, which runs checkContext and uses the
        // not-logged-in drawable as placeholder and error.
        displayImage(context, getHeadImgId(headID_), iv, R.drawable.weidenglu_touxiang);
    }

    /**
     * 根据头像id显示圆形头像
     *
     * @param context 上下文对象
     * @param headID  头像id
     * @param iv      图片控件
     */
    public static void displayCircleHeadPortrait(Context context, String headID, ImageView iv) {
        // Same parsing rules as displayHeadPortrait, then the circle-cropped resource loader does
        // the work.
        int headID_ = 1;
        if (!TextUtils.isEmpty(headID) && !TextUtils.equals(headID, "0")) {
            headID_ = Integer.parseInt(headID);
        }
        displayCircleImage(context, getHeadImgId(headID_), iv, R.drawable.weidenglu_touxiang);
    }

    /**
     * The starting value header_1 also serves as the result for any id outside 0 to 12. Example:
     * 13 or -2 both return header_1, and 0 returns default_icon.
     */
    public static int getHeadImgId(int headID) {
        int resourceId = R.drawable.header_1;
        switch (headID) {
            case 0:
                resourceId = R.drawable.default_icon;
                break;
            case 1:
                resourceId = R.drawable.header_1;
                break;
            case 2:
                resourceId = R.drawable.header_2;
                break;
            case 3:
                resourceId = R.drawable.header_3;
                break;
            case 4:
                resourceId = R.drawable.header_4;
                break;
            case 5:
                resourceId = R.drawable.header_5;
                break;
            case 6:
                resourceId = R.drawable.header_6;
                break;
            case 7:
                resourceId = R.drawable.header_7;
                break;
            case 8:
                resourceId = R.drawable.header_8;
                break;
            case 9:
                resourceId = R.drawable.header_9;
                break;
            case 10:
                resourceId = R.drawable.header_10;
                break;
            case 11:
                resourceId = R.drawable.header_11;
                break;
            case 12:
                resourceId = R.drawable.header_12;
                break;
        }
        return resourceId;
    }

    public static void displayGifImage(Context context, String url, ImageView iv) {
        if (checkContext(context)) {
            return;
        }

        // asGif makes Glide decode the source as an animated GIF, so a source that is not a GIF
        // fails. No options are applied, so there is no placeholder or error image.
        Glide.with(context).asGif().load(getImgHeadUrl(url)).into(iv);
    }

    public static void photoSetImage(Context context, String url, int deftId, int errorRes, ImageView imageView) {
        if (checkContext(context)) {
            return;
        }
        // Starts from fresh RequestOptions rather than getOptions, so Glide's default disk caching
        // applies. thumbnail(0.1f) first shows the same image loaded at a tenth of the target
        // size.
        RequestOptions options = new RequestOptions().placeholder(deftId).error(errorRes).centerCrop();
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).thumbnail(0.1f).into(imageView);
    }

    public static void photoSetUriImage(Context context, Uri uri, int deftId, int errorRes, ImageView imageView) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(deftId).error(errorRes).centerCrop();
        // Same setup as photoSetImage, but the Uri is loaded directly, so no Referer header is
        // added.
        Glide.with(context).load(uri).apply(options).thumbnail(0.1f).into(imageView);
    }

    public static void photoGridImg(RequestManager lifecycleManager, int deftId, int errorRes, ImageView imageView, File file) {
        // Skips checkContext; the lifecycle and validity of the load rest on the RequestManager
        // that the caller passes in. dontAnimate turns off the fade-in so grid cells do not
        // flicker while scrolling. thumbnail(0.5f) first loads the same file at half size.
        RequestOptions options = new RequestOptions().centerCrop()
                .dontAnimate()
                .placeholder(deftId)
                .error(errorRes);

        lifecycleManager.load(file).apply(options).thumbnail(0.5f).into(imageView);
    }


    public static void photoGridImgTwo(RequestManager lifecycleManager, int deftId, int errorRes, ImageView imageView, Uri file) {
        // No centerCrop is set here, so with no transformation Glide picks one from the
        // ImageView's scale type. The Uri parameter is named file.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(deftId)
                .error(errorRes);

        lifecycleManager.load(file).apply(options).thumbnail(0.5f).into(imageView);
    }

    /**
     * 加载圆形描边图片
     *
     * @param context  context
     * @param url      网络地址
     * @param iv       iv
     * @param errorImg 占位及错误图片
     */
    public static void displayRoundStrokeImage(Context context, String url, ImageView iv, int errorImg, int radius) {
        if (checkContext(context))
            return;
        // The circle chain runs first. radius is then passed as the first argument of
        // CropCircleWithBorderTransformation, which that class uses as the border size, with white
        // as the border color.
        RequestOptions options = getOptions()
                .placeholder(errorImg)
                .error(errorImg)
                .transform(new CenterCrop(), new CircleCrop(), new CropCircleWithBorderTransformation(radius, Color.WHITE));
        Glide.with(context).load(getImgHeadUrl(url)).apply(options).into(iv);
    }
}
