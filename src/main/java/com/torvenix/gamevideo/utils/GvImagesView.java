/*
 * Fills a horizontal LinearLayout with title badge images loaded by Glide, taking one of four bean
 * list types. Each constructor stores the context and container, then renders its list at once;
 * the list type is chosen by the parameter types and their order. Every render skips work for a
 * null or destroyed Activity context and for a null container, and otherwise clears the container
 * first. Each badge gets wrap-content size, a 2dp left margin, vertical centering and a cap of
 * 54dp wide by 134dp tall; only the GVTitleInfos list is limited to three images.
 */
package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVTitleInfos;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.bean.GameVideoHeadframeBean;
import com.torvenix.gamevideo.bean.TitleInfos;

import java.util.List;

public class GvImagesView {

    private Context mContext;
    /**
     * The container that rendering clears and fills.
     */
    private LinearLayout gvAuthorTitle;

    public GvImagesView(Context mContext, List<GameVideoHeadframeBean> mGradeLevelEntitys, LinearLayout llContainer) {
        this.mContext = mContext;
        this.gvAuthorTitle = llContainer;
        // 加载动态ImageView
        setImages(mGradeLevelEntitys);
    }

    /**
     * Renders GVTitleInfos, showing at most the first three.
     */
    public GvImagesView(String isType, Context mContext, List<GVTitleInfos> mGradeLevelEntitys, LinearLayout llContainer) {
        this.mContext = mContext;
        this.gvAuthorTitle = llContainer;
        // 加载动态ImageView
        setGvImages(mGradeLevelEntitys);
    }

    public GvImagesView(Context mContext, LinearLayout llContainer, List<TitleInfos> mGradeLevelEntitys) {
        this.mContext = mContext;
        this.gvAuthorTitle = llContainer;
        // 加载动态ImageView
        setTitleInfoImages(mGradeLevelEntitys);
    }

    /**
     * This constructor and the next one both render TitleInfosBean lists.
     */
    public GvImagesView(LinearLayout llContainer, List<GVVideoDetailsBean.TitleInfosBean> mGradeLevelEntitys, Context mContext) {
        this.mContext = mContext;
        this.gvAuthorTitle = llContainer;
        // 加载动态ImageView
        setTitleInfosBeanImages(mGradeLevelEntitys);
    }

    public GvImagesView(String isType, LinearLayout llContainer, List<GVVideoDetailsBean.TitleInfosBean> mGradeLevelEntitys, Context mContext) {
        this.mContext = mContext;
        this.gvAuthorTitle = llContainer;
        // 加载动态ImageView
        setTitleInfosBeanImages(mGradeLevelEntitys);
    }
    
    /**
     * true means "do not render": a null context, or an Activity already destroyed. isDestroyed
     * exists from API 17, hence the version check, and Glide.with rejects a destroyed Activity.
     */
    private static boolean checkContext(Context context) {
        if (context == null) {
            return true;
        }
        return (context instanceof Activity) && Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed();
    }

    //设置图片，最多3张
    private void setGvImages(List<GVTitleInfos> list) {
        if(checkContext(mContext)){
            return;
        }
        if (null != gvAuthorTitle) {
            // Clearing first makes a second render replace the images instead of adding to them.
            gvAuthorTitle.removeAllViews();
        } else {
            return;
        }
        if (list != null && list.size() > 0) {
            //循环创建ImageView对象
            for (int i = 0; i < list.size(); i++) {
                // Only indexes 0 to 2 get a view: a list of 5 titles shows 3 images, and the loop
                // still walks the rest.
                if (i < 3) {
                    ImageView picView = new ImageView(mContext);
                    picView.setAdjustViewBounds(true);
                    picView.setScaleType(ImageView.ScaleType.FIT_START);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 2dp left gap between badges, converted to pixels for this context.
                    lp1.setMargins(UIUtil.dip2px(mContext, 2), 0, 0, 0);
                    lp1.gravity = Gravity.CENTER_VERTICAL;
                    picView.setLayoutParams(lp1);
                    // This later call replaces FIT_START, so CENTER_INSIDE is the scale type in
                    // effect.
                    picView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The max sizes take effect because adjustViewBounds is true; a badge fits
                    // within 54dp wide by 134dp tall, keeping its aspect ratio.
                    picView.setMaxHeight(ConvertUtils.dp2px(mContext, 134));
                    picView.setMaxWidth(ConvertUtils.dp2px(mContext, 54));

                    //调用Glide载入图片
                    RequestOptions requestOptions = new RequestOptions()
                            .centerInside()
                            .placeholder(R.drawable.gv_touxian_empty)
                            .error(R.drawable.gv_touxian_empty)
                            .priority(Priority.HIGH);
                    // The same drawable shows while loading and when loading fails. The request is
                    // tied to mContext's lifecycle, which is why destroyed Activities are filtered
                    // out first.
                    Glide.with(mContext)
                            .load(list.get(i).getUrl())
                            .apply(requestOptions)
                            .into(picView);

                    //把对象添加到LinearLayout容器中
                    gvAuthorTitle.addView(picView);
                }
            }
        }
    }

    //设置图片
    private void setImages(List<GameVideoHeadframeBean> list) {
        // Same rendering as setGvImages but with no limit: every frame in the list gets an image.
        if(checkContext(mContext)){
            return;
        }
        if (null != gvAuthorTitle) {
            gvAuthorTitle.removeAllViews();
        } else {
            return;
        }
        if (list != null && list.size() > 0) {
            //循环创建ImageView对象
            for (int i = 0; i < list.size(); i++) {
                ImageView picView = new ImageView(mContext);
                picView.setAdjustViewBounds(true);
                picView.setScaleType(ImageView.ScaleType.FIT_START);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(UIUtil.dip2px(mContext, 2), 0, 0, 0);
                lp1.gravity = Gravity.CENTER_VERTICAL;
                picView.setLayoutParams(lp1);
                picView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                picView.setMaxHeight(ConvertUtils.dp2px(mContext, 134));
                picView.setMaxWidth(ConvertUtils.dp2px(mContext, 54));

                //调用Glide载入图片
                RequestOptions requestOptions = new RequestOptions()
                        .centerInside()
                        .placeholder(R.drawable.gv_touxian_empty)
                        .error(R.drawable.gv_touxian_empty)
                        .priority(Priority.HIGH);
                Glide.with(mContext)
                        .load(list.get(i).getUrl())
                        .apply(requestOptions)
                        .into(picView);

                //把对象添加到LinearLayout容器中
                gvAuthorTitle.addView(picView);
            }
        }
    }

    /**
     * TitleInfos version of the same unlimited rendering.
     */
    private void setTitleInfoImages(List<TitleInfos> list) {
        if(checkContext(mContext)){
            return;
        }
        if (null != gvAuthorTitle) {
            gvAuthorTitle.removeAllViews();
        } else {
            return;
        }
        if (list != null && list.size() > 0) {
            //循环创建ImageView对象
            for (int i = 0; i < list.size(); i++) {
                ImageView picView = new ImageView(mContext);
                picView.setAdjustViewBounds(true);
                picView.setScaleType(ImageView.ScaleType.FIT_START);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(UIUtil.dip2px(mContext, 2), 0, 0, 0);
                lp1.gravity = Gravity.CENTER_VERTICAL;
                picView.setLayoutParams(lp1);
                picView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                picView.setMaxHeight(ConvertUtils.dp2px(mContext, 134));
                picView.setMaxWidth(ConvertUtils.dp2px(mContext, 54));

                //调用Glide载入图片
                RequestOptions requestOptions = new RequestOptions()
                        .centerInside()
                        .placeholder(R.drawable.gv_touxian_empty)
                        .error(R.drawable.gv_touxian_empty)
                        .priority(Priority.HIGH);
                Glide.with(mContext)
                        .load(list.get(i).getUrl())
                        .apply(requestOptions)
                        .into(picView);

                //把对象添加到LinearLayout容器中
                gvAuthorTitle.addView(picView);

            }
        }
    }

    /**
     * Used by both TitleInfosBean constructors; renders every entry with the same badge layout.
     */
    private void setTitleInfosBeanImages(List<GVVideoDetailsBean.TitleInfosBean> list) {
        if(checkContext(mContext)){
            return;
        }
        if (null != gvAuthorTitle) {
            gvAuthorTitle.removeAllViews();
        } else {
            return;
        }
        if (list != null && list.size() > 0) {
            //循环创建ImageView对象
            for (int i = 0; i < list.size(); i++) {
                ImageView picView = new ImageView(mContext);
                picView.setAdjustViewBounds(true);
                picView.setScaleType(ImageView.ScaleType.FIT_START);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(UIUtil.dip2px(mContext, 2), 0, 0, 0);
                lp1.gravity = Gravity.CENTER_VERTICAL;
                picView.setLayoutParams(lp1);
                picView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                picView.setMaxHeight(ConvertUtils.dp2px(mContext, 134));
                picView.setMaxWidth(ConvertUtils.dp2px(mContext, 54));

                //调用Glide载入图片
                RequestOptions requestOptions = new RequestOptions()
                        .centerInside()
                        .placeholder(R.drawable.gv_touxian_empty)
                        .error(R.drawable.gv_touxian_empty)
                        .priority(Priority.HIGH);
                Glide.with(mContext)
                        .load(list.get(i).getUrl())
                        .apply(requestOptions)
                        .into(picView);

                //把对象添加到LinearLayout容器中
                gvAuthorTitle.addView(picView);

            }
        }
    }
}
