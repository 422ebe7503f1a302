/*
 * A LinearLayout that inflates a bottom bar of two text buttons and a divider into itself. Every
 * constructor calls initView, so the button and divider fields are set as soon as construction
 * finishes. Callers set button texts, hide a button or the divider, and style the right button.
 * The getters expose the buttons so click listeners can be attached.
 */
package com.pellanix.basecommonlib.download;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.pellanix.basecommonlib.R;

/**
 * 通用普通Dialog的底部View
 */

public class DialogBottomView extends LinearLayout {

    public DialogBottomView(Context context) {
        super(context);
        initView(context);
    }

    public DialogBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DialogBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Package-private and assigned only in initView. They are null until a constructor has run it.
     */
    TextView leftBtn;
    TextView rightBtn;
    View divider;

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // returned view is this same instance.
        View view = inflate(context, R.layout.view_dialog_bottom, this);
        leftBtn = view.findViewById(R.id.id_tv_view_dialogBottom_leftButton);
        rightBtn = view.findViewById(R.id.id_tv_view_dialogBottom_rightButton);
        divider = view.findViewById(R.id.divider);
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public TextView getLeftBtn() {
        return leftBtn;
    }

    public void setLeftBtnText(String text) {
        leftBtn.setText(text);
    }

    public void setLeftBtnText(@StringRes int resdId) {
        leftBtn.setText(resdId);
    }

    public void setRightBtnText(String text) {
        rightBtn.setText(text);
    }

    public void setRightBtnText(@StringRes int resdId) {
        rightBtn.setText(resdId);
    }

    public static final int LEFT_BTN = 1;
    public static final int RIGHT_BTN = 2;

    /**
     * LEFT_BTN hides the left button and RIGHT_BTN the right one. Hiding one never re-shows the
     * other, so hideBtn(1) then hideBtn(2) leaves both hidden. Any other value, such as 0, makes
     * both visible again.
     */
    public void hideBtn(int gravity) {
        if (gravity == LEFT_BTN) {
            leftBtn.setVisibility(View.GONE);
        } else if (gravity == RIGHT_BTN) {
            rightBtn.setVisibility(View.GONE);
        } else {
            leftBtn.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
        }
    }

    public void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    /**
     * Takes a Typeface style constant, for example Typeface.BOLD, and applies the default font
     * family in that style.
     */
    public void setRightBtnBlod(int blod) {
        rightBtn.setTypeface(Typeface.defaultFromStyle(blod));
    }

    /**
     * Expects a color resource id, not an ARGB value; it is resolved through the view's resources.
     */
    public void setRightBtnColor(int colorID) {
        rightBtn.setTextColor(getResources().getColor(colorID));
    }
}
