/*
 * Custom title bar that inflates a fixed layout into itself and keeps references to its back
 * button, two right icon buttons, left, middle and right titles, a checkbox, the inner container
 * and a download indicator. Getters hand out the child views so callers can attach listeners,
 * while setters fill a child and set its visibility in one call. Color arguments come in two
 * forms: int parameters are color resource ids resolved through ContextCompat, and String
 * parameters are parsed by Color.parseColor, such as "#FF0000". Empty text or a zero resource id
 * hides the child, mostly with INVISIBLE so its space is kept.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.pellanix.basecommonlib.R;

public class BamenActionBar extends RelativeLayout {
    private ImageButton backBtn;
    private ImageButton rightBtn;
    private ImageButton rightBtn2;
    private TextView leftTitle;
    private TextView middleTitle;
    private TextView rightTitle;
    private CheckBox checkBox;
    private RelativeLayout backContainer;
    /**
     * Only setHasDownload changes this indicator's visibility.
     */
    private ImageView idIvHaveDownload;

    /**
     * Every constructor ends in initView, so the child references exist whether the bar is built
     * in code or inflated from XML.
     */
    public BamenActionBar(Context context) {
        super(context);
        initView(context);
    }

    public BamenActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BamenActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument RelativeLayout constructor only exists from API 21, which is why this one
     * carries the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BamenActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        // With this bar passed as root, the layout's views are attached directly to it and the
        // returned view is this bar, so the lookups below search its own subtree.
        View view = RelativeLayout.inflate(context, R.layout.view_action_bar, this);
        // Each cast assumes the layout declares the id with that widget type; a different type
        // throws ClassCastException while the bar is being constructed.
        backBtn = (ImageButton) view.findViewById(R.id.id_ib_view_actionBar_back);
        rightBtn = (ImageButton) view.findViewById(R.id.id_tv_view_actionBar_rightBtn);
        rightBtn2 = (ImageButton) view.findViewById(R.id.id_tv_view_actionBar_rightBtn2);
        leftTitle = (TextView) view.findViewById(R.id.id_tv_view_actionBar_leftTitle);
        middleTitle = (TextView) view.findViewById(R.id.id_tv_view_actionBar_middleTitle);
        rightTitle = (TextView) view.findViewById(R.id.id_tv_view_actionBar_rightTitle);
        checkBox = (CheckBox) view.findViewById(R.id.id_check_box_actionBar_rightCb);
        backContainer = (RelativeLayout) view.findViewById(R.id.id_rl_view_actionBar_container);

        idIvHaveDownload = (ImageView) view.findViewById(R.id.id_iv_have_download);
    }

    /**
     * 获取返回按钮
     */
    public ImageButton getBackBtn() {
        return backBtn;
    }

    /**
     * 右边的checkBox
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * 中间的title
     */
    public TextView getMiddleTitle() {
        return middleTitle;
    }

    //父布局
    public RelativeLayout getParentView() {
        // Returns the inner container that setActionBarBackgroundColor paints, not this bar
        // itself.
        return backContainer;
    }

    /**
     * 右边图标1
     */
    public ImageButton getRightBtn() {
        return rightBtn;
    }

    public ImageButton getRightBtn2() {
        return rightBtn2;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public void setActionBarBackgroundColor(String color) {
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable; Color.parseColor throws IllegalArgumentException for strings it
        // cannot read, such as "#12".
        if (Build.VERSION.SDK_INT > 15) {
            backContainer.setBackground(new ColorDrawable(Color.parseColor(color)));
        } else {
            backContainer.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
        }
    }

    public void setBackBtnResource(@DrawableRes int iconRes) {
        // A resource id of 0 means no icon; INVISIBLE keeps the button's slot, so the titles laid
        // out around it do not move.
        if (iconRes != 0) {
            backBtn.setVisibility(VISIBLE);
            backBtn.setImageResource(iconRes);
        } else {
            backBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * The color must be a color resource id, not an ARGB value, because ContextCompat.getColor
     * resolves it and throws Resources.NotFoundException for an unknown id; empty text only hides
     * the box and leaves its old text in place.
     */
    public void setCheckBoxText(String str, int color) {
        if (!TextUtils.isEmpty(str)) {
            checkBox.setText(str);
            checkBox.setTextColor(ContextCompat.getColor(getContext(), color));
            checkBox.setVisibility(VISIBLE);
        } else {
            checkBox.setVisibility(INVISIBLE);
        }
    }

    /**
     * 是否有下载
     */
    public void setHasDownload(boolean hasDownload) {
        // GONE removes the indicator from layout, unlike the other setters here, which hide with
        // INVISIBLE.
        if (hasDownload) {
            idIvHaveDownload.setVisibility(VISIBLE);
        } else {
            idIvHaveDownload.setVisibility(GONE);
        }
    }

    public void setLeftTitle(String title, String color) {
        // Both the text and the color string are required; if either is empty the label is hidden
        // and keeps its previous text.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(color)) {
            leftTitle.setText(title);
            leftTitle.setTextColor(Color.parseColor(color));
            leftTitle.setVisibility(VISIBLE);
        } else {
            leftTitle.setVisibility(INVISIBLE);
        }
    }

    public void setMiddleTitle(String title) {
        // Falls back to a default color resource and delegates to the int-color overload.
        setMiddleTitle(title, R.color.joke_color_black_000000);
    }

    public void setMiddleTitle(String title, int color) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle.setText(title);
            middleTitle.setTextColor(ContextCompat.getColor(getContext(), color));
            middleTitle.setVisibility(VISIBLE);
        } else {
            middleTitle.setVisibility(INVISIBLE);
        }
    }

    public void setMiddleTitle(String title, String color) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(color)) {
            middleTitle.setText(title);
            middleTitle.setTextColor(Color.parseColor(color));
            middleTitle.setVisibility(VISIBLE);
        } else {
            middleTitle.setVisibility(INVISIBLE);
        }
    }

    public void setMiddleTitle(@StringRes int middleTitleRes, String color) {
        // Only the string resource id is checked, so the color string is always parsed and must be
        // valid.
        if (middleTitleRes != 0) {
            middleTitle.setText(middleTitleRes);
            middleTitle.setTextColor(Color.parseColor(color));
            middleTitle.setVisibility(VISIBLE);
        } else {
            middleTitle.setVisibility(INVISIBLE);
        }
    }

    public void setRightBtn2Resource(@DrawableRes int iconRes) {
        if (iconRes != 0) {
            rightBtn2.setVisibility(VISIBLE);
            rightBtn2.setImageResource(iconRes);
        } else {
            rightBtn2.setVisibility(INVISIBLE);
        }
    }

    public void setRightBtnResource(@DrawableRes int iconRes) {
        if (iconRes != 0) {
            rightBtn.setVisibility(VISIBLE);
            rightBtn.setImageResource(iconRes);
        } else {
            rightBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * Drawable overload of the same rule: null hides the button instead of clearing its image.
     */
    public void setRightBtnResource(Drawable iconRes) {
        if (iconRes != null) {
            rightBtn.setVisibility(VISIBLE);
            rightBtn.setImageDrawable(iconRes);
        } else {
            rightBtn.setVisibility(INVISIBLE);
        }
    }

    public void setRightTitle(String title) {
        // Same default pattern as setMiddleTitle(String), with its own default color resource.
        setRightTitle(title, R.color.color_505050);
    }

    public void setRightTitle(String title, int color) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setText(title);
            rightTitle.setTextColor(ContextCompat.getColor(getContext(), color));
            rightTitle.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(INVISIBLE);
        }
    }

    public void setRightTitle(@StringRes int rightTitleRes, String color) {
        // Same rule as the resource-id overload of setMiddleTitle: only the id is checked before
        // the color is parsed.
        if (rightTitleRes != 0) {
            rightTitle.setText(rightTitleRes);
            rightTitle.setTextColor(Color.parseColor(color));
            rightTitle.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(INVISIBLE);
        }
    }

    public void setRightTitleVisible(String title, int color, int visibility) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setText(title);
            rightTitle.setTextColor(ContextCompat.getColor(getContext(), color));
            // 0 is the value of View.VISIBLE, so only that value shows the label; for example
            // View.GONE (8) still sets the text and color but leaves the label INVISIBLE.
            if (visibility == 0) {
                rightTitle.setVisibility(VISIBLE);
            } else {
                rightTitle.setVisibility(INVISIBLE);
            }
        } else {
            rightTitle.setVisibility(INVISIBLE);
        }
    }

}
