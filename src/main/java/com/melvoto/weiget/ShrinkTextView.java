/*
 * TextView that cuts text longer than three lines down to three, with an ellipsis at the end, and
 * lets toggle switch between that and the full text. setText(String) counts the lines and marks
 * the view expandable. toggle then flips isExpanded, requests a new layout and tells
 * OnShrinkTextListener the new state.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;

/**
 * 可展开闭合的自定义TextView
 */
public class ShrinkTextView extends AppCompatTextView {

    /**
     * 是否展开当前的文字
     */
    private boolean isExpanded = false;

    /**
     * Set to true once a String text needs more than three lines; toggle does nothing while it is
     * false.
     */
    private boolean canExpanded = false;
    private OnShrinkTextListener listener;

    public ShrinkTextView(Context context) {
        super(context);
    }

    public ShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    /**
     * Screen width in pixels minus 30dp, used as the line width before the view has been measured.
     */
    private int getWindowWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        return width - DensityUtil.dip2px(getContext(), 30);
    }

    /**
     * When the counted lines exceed three, sets the end ellipsis and the three-line cap.
     */
    private void setCommonText(TextView self) {
        int lineWidth = getWindowWidth();
        if(self==null){
            return;
        }
        // Uses the width from the last measure pass, or the window width when the view has
        // not been measured yet.
        int lines = BmTextViewUtils.getTextViewLines(self, getMeasuredWidth() > 0 ? getMeasuredWidth() : lineWidth);
        if(lines>3){
            canExpanded = true;
            self.setEllipsize(TextUtils.TruncateAt.END);
            self.setMaxLines(3);
        }
    }

    public boolean isCanExpanded(){
        return canExpanded;
    }

    /**
     * <p>
     *     提供的展开，闭合文字的状态变化的接口
     * </p>
     * @param listener
     */
    public void setShrinkTextListener(OnShrinkTextListener listener){
        this.listener = listener;
    }

    /**
     * This is an overload, not an override: only calls that pass a String reach it, while
     * CharSequence calls go straight to TextView and skip the line check.
     */
    public void setText(String content) {
        super.setText(content);
        setCommonText(this);
    }

    /**
     * Switches between the three-line cap and Integer.MAX_VALUE lines, requests a layout so the
     * height changes, then reports the new state.
     */
    public void toggle(){
        // 默认是不可以展开，闭合的状态
        if(canExpanded) {
            // 当可以展开闭合的时候，这里会触发展开闭合的事件，交给上层来需要的情况下来实现事件
            if (isExpanded) {
                setMaxLines(3);
                isExpanded = false;
            } else {
                setMaxLines(Integer.MAX_VALUE);
                isExpanded = true;
            }
            requestLayout();
            if(listener!=null) {
                listener.isExpand(isExpanded);
            }
        }
    }

    public interface OnShrinkTextListener{
        /**
         * <p>trail 文字是否为展开状态 </p>
         * @param trail
         */
        void isExpand(boolean trail);
    }
}
