/*
 * Binds one shared-app entry: the app icon, name, size and download count, feature label or
 * introduction, and the sharing user's avatar and name. Every constructor inflates the same layout
 * and caches its child views, so each setter writes straight into one cached view. Text setters
 * turn null or empty input into empty text, so a reused view does not keep old values. The label
 * and the introduction both write to the same features text view, and the introduction can append
 * to whatever text is already there.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BmHomeShareItem extends LinearLayout {

    /**
     * Kept only for the image loader calls; getContext() would return the same object.
     */
    private Context mContext;
    private ImageView homeShareIcon;
    private TextView homeShareName;
    private TextView homeShareSizeAndDownloas;
    private CircleImageView homeUserIcon;
    private TextView homeUserName;
    private TextView homeShareFeatures;

    public BmHomeShareItem(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initView();
    }

    public BmHomeShareItem(Context mContext, @Nullable AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
    }

    public BmHomeShareItem(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        initView();
    }

    public void initView() {
        LinearLayout.inflate(getContext(), R.layout.bm_item_share_subitem_new, this);
        homeShareIcon = findViewById(R.id.app_layout_icon);
        homeShareName = findViewById(R.id.app_name);
        homeShareSizeAndDownloas = findViewById(R.id.app_size_download_num);
        homeUserIcon = findViewById(R.id.share_user_icon);
        homeUserName = findViewById(R.id.share_user_name);
        homeShareFeatures = findViewById(R.id.app_features);

    }

    public void setShareIcon(String url) {
        // Loads the icon through the rounded-image path with corner argument 12 and the default
        // icon drawable.
        BmImageLoader.displayRoundImage(mContext, url, homeShareIcon, 12, R.drawable.default_icon);
    }

    public void setShareName(String name) {
        if (!TextUtils.isEmpty(name)) {
            homeShareName.setText(name);
        } else {
            homeShareName.setText("");
        }
    }

    /**
     * 设置应用大小和下载数量
     *
     * @param size
     * @param downloas
     */
    public void setShareDownloads(String size, String downloas) {
        // The text depends on which values are present: only downloads shows downloads, only size
        // shows size, and both are joined, so "45MB" and "1000" give "45MB | 1000".
        if (TextUtils.isEmpty(size)){
            this.homeShareSizeAndDownloas.setText(downloas);
        }else if (TextUtils.isEmpty(downloas)){
            homeShareSizeAndDownloas.setText(size);
        }else if (!TextUtils.isEmpty(size) && !TextUtils.isEmpty(size)) {
                homeShareSizeAndDownloas.setText(size + " | " + downloas);
        }
    }

    /**
     * 设置应用标签
     *
     * @param label
     */
    public void setShareFeatures(String label) {
        if (!TextUtils.isEmpty(label)) {
            // The label is parsed as HTML, so markup in it is rendered, not shown as text.
            homeShareFeatures.setText(Html.fromHtml(label));
        } else {
            homeShareFeatures.setText("");
        }

    }

    /**
     * 设置应用简介；有用户名时拼接在已有文字之后
     *  @param introduction  显示的内容
     * @param name 用户名
     */
    public void setShareIntroduction(String introduction, String name) {
        // An empty introduction leaves the features view as it is. With no user name, the
        // introduction replaces the text as HTML. With a name, the method measures the current
        // text's line count at a width of 254dp and appends the introduction's plain text only
        // when that count is 1 or 2. The appended result is what setShareFeatures or an earlier
        // call left in the view plus the new text.
        if (!TextUtils.isEmpty(introduction)) {
            if (TextUtils.isEmpty(name)) {
                homeShareFeatures.setText(Html.fromHtml(introduction));
            } else {
                int lines = BmTextViewUtils.getTextViewLines(homeShareFeatures, DensityUtil.dip2px(mContext, 254.0F));
                String hint = homeShareFeatures.getText().toString();
                // The appended part goes through toString(), so any HTML styling is lost and only
                // its plain text is kept.
                Spanned sps = Html.fromHtml(introduction);
                if (lines == 1) {
                    homeShareFeatures.setText(hint + sps.toString());
                } else if (lines == 2) {
                    homeShareFeatures.setText(hint + sps.toString());
                }
            }
        }
    }


    public void setUserIcon(String url) {
        // The avatar is loaded into the circular image view with the default icon drawable.
        BmImageLoader.displayImage(getContext(), url, homeUserIcon, R.drawable.default_icon);
    }

    public void setUserName(String name) {
        if (!TextUtils.isEmpty(name)) {
            homeUserName.setText(name);
        } else {
            homeUserName.setText("");
        }
    }
}
