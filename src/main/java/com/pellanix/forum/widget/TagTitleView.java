/*
 * Builds a one-row post heading: optional pill tags for sticky and essence posts, followed by the
 * bold title. Each setValue call clears the row and rebuilds it. The tags and the title are
 * instances of this package's own TextView, which trims the measured height below the last line. A
 * flag records whether a tag has already been placed. The next view then gets the smaller gap used
 * after a tag, or the larger leading gap when it comes first.
 */
package com.pellanix.forum.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.torvenix.forum.R;

public class TagTitleView extends LinearLayout {

    public TagTitleView(Context context) {
        this(context, null);
    }

    public TagTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TagTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The other constructors skip this call and rely on LinearLayout's default horizontal
        // orientation.
        setOrientation(HORIZONTAL);
    }

    /**
     * sticky and essence must be non-null, because equals is called on them. Only the exact string
     * "1" shows a tag; title may be any text.
     */
    public void setValue(String sticky, String essence, String title) {
        removeAllViews();
        // True once a tag is in the row. It selects the left margin of the next view: dp8 after a
        // tag, dp16 when that view comes first.
        boolean lastVisable = false; // 判断最后一个可见的Tag
        if (sticky.equals("1")) {
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ConvertUtils.getDimensionPixelSize(R.dimen.dp6);
            layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(R.dimen.dp16);
            TextView textView = new TextView(getContext());
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(com.xytx.alwzs.R.drawable.dz_selector_install_accessibility);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ConvertUtils.getDimensionPixelSize(R.dimen.sp12));
            int padding = ConvertUtils.getDimensionPixelSize(R.dimen.dp3);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(getResources().getString(com.xytx.alwzs.R.string.sticky));
            addView(textView, layoutParams);
            lastVisable = true;
        }
        if (essence.equals("1")) {
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ConvertUtils.getDimensionPixelSize(R.dimen.dp6);
            if (lastVisable) {
                layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(R.dimen.dp8);
            } else {
                layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(R.dimen.dp16);

            }
            // Set before the view is built; only the title, added next, reads it.
            lastVisable = true;
            TextView textView = new TextView(getContext());
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(com.xytx.alwzs.R.drawable.dz_selector_install_accessibility);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ConvertUtils.getDimensionPixelSize(R.dimen.sp12));
            int padding = ConvertUtils.getDimensionPixelSize(R.dimen.dp3);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(getResources().getString(com.xytx.alwzs.R.string.essence));
            addView(textView, layoutParams);
        }
        // The title is always added after any tags, even when it is empty.
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ConvertUtils.getDimensionPixelSize(R.dimen.dp6);
        if (lastVisable) {
            layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(R.dimen.dp8);
        } else {
            layoutParams.leftMargin = ConvertUtils.getDimensionPixelSize(R.dimen.dp16);
        }
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(com.xytx.alwzs.R.color.category_text_normal));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ConvertUtils.getDimensionPixelSize(R.dimen.sp16));
        textView.setPadding(0, 0, 0, ConvertUtils.getDimensionPixelSize(R.dimen.dp2));
        textView.setText(title);
        // The title shows at most two lines and is cut with an ellipsis at the end. Fake bold
        // thickens the stroke through the paint rather than through a bold typeface.
        textView.setMaxLines(2);
        textView.setLineSpacing(ConvertUtils.getDimensionPixelSize(R.dimen.dp7), 1.0f);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.getPaint().setFakeBoldText(true);
        addView(textView, layoutParams);
    }

}
