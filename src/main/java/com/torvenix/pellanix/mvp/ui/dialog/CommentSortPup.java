/*
 * Shows a small popup under an anchor view with two choices, ascending and reverse order, and
 * reports the choice to an OnSubmitSortClickListener. initPopupWindow inflates the layout, wires
 * both text views to this object's onClick, builds the PopupWindow and shows it; each call creates
 * a new window and replaces the stored one. onClick dismisses the popup after either choice
 * whether or not a listener is set, and it reads the listener at click time, so the listener may
 * be attached before or after the popup is shown.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xytx.alwzs.R;

/**
 * 文件描述：评论排序的pup
 */
public class CommentSortPup implements View.OnClickListener {

    private PopupWindow popupWindow;
    private TextView mTvPositiveSequence;
    private TextView mTvReverseOrder;

    private Context mContext;
    private OnSubmitSortClickListener onSubmitPostClickListener;

    public CommentSortPup(Context context) {
        this.mContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initPopupWindow(View view) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pup_comment_sort, null);

        mTvPositiveSequence = rootView.findViewById(R.id.tv_positive_sequence);
        mTvReverseOrder = rootView.findViewById(R.id.tv_reverse_order);

        mTvPositiveSequence.setOnClickListener(this);
        mTvReverseOrder.setOnClickListener(this);


        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View contentView = popupWindow.getContentView();
        // Handles the back key on press rather than release, and only while the popup is showing;
        // returning true consumes it so the host screen does not also act on it, while other keys
        // fall through with false.
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //按下
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
            }
            return false;

        });
        // An empty ColorDrawable background together with setOutsideTouchable(true) lets a touch
        // outside dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returning false means the popup never intercepts touches, so they reach its views
        // normally.
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id is ignored and leaves the popup open.
        int i = v.getId();
        if (i == R.id.tv_positive_sequence) {
            if (onSubmitPostClickListener != null) {
                onSubmitPostClickListener.onPositiveSequenceClick();
            }
            popupWindow.dismiss();
        } else if (i == R.id.tv_reverse_order) {
            if (onSubmitPostClickListener != null) {
                onSubmitPostClickListener.onReverseOrderClick();
            }
            popupWindow.dismiss();
        }
    }

    public interface OnSubmitSortClickListener {
        void onPositiveSequenceClick();
        void onReverseOrderClick();
    }


    public void setOnSortPostClickListener(OnSubmitSortClickListener onSubmitPostClickListener) {
        this.onSubmitPostClickListener = onSubmitPostClickListener;
    }

}
