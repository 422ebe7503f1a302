/*
 * Shows a drop-down popup under an anchor view offering pass and reject choices for a moderation
 * check, then forwards the choice to a presenter. Each constructor stores one presenter and leaves
 * the other null, and setIsCheck picks between them by the showType code. initAuditPopup builds
 * and shows the window and must run before onClick, which dismisses it after sending status "0" or
 * "1".
 */
package com.pellanix.forum.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.xytx.alwzs.R;

/**
 * Serves as the click listener for both choices in the inflated layout, so one onClick dispatches
 * by view id.
 */
public class AuditPopupWindow implements View.OnClickListener {
    /**
     * 审核通过
     */
    private static final String KEY_AUDIT_PASS = "0";
    /**
     * 审核驳回
     */
    private static final String KEY_AUDIT_NO_PASS = "1";


    private Context mContext;
    private PopupWindow popupWindow;

    private CommentDetailPresenter mCommentPresenter;
    private TopicPresenterImpl mTopicPresenter;
    /**
     * 类型（1主帖，2回帖，3评论）
     */
    private String showType;
    /**
     * Passed unchanged as the first argument to setCheckContent.
     */
    private String mUnifiedId;


    public AuditPopupWindow(Context mContext, TopicPresenterImpl mTopicPresenter, String mUnifiedId, String showType) {
        this.mContext = mContext;
        this.mTopicPresenter = mTopicPresenter;
        this.mUnifiedId = mUnifiedId;
        this.showType = showType;
    }

    public AuditPopupWindow(Context mContext, CommentDetailPresenter mCommentPresenter, String mUnifiedId, String showType) {
        this.mContext = mContext;
        this.mCommentPresenter = mCommentPresenter;
        this.mUnifiedId = mUnifiedId;
        this.showType = showType;
    }

    /**
     * Type "1" goes only to the topic presenter and "3" only to the comment presenter. Type "2"
     * prefers the topic presenter and falls back to the comment one. Any other type, or a missing
     * matching presenter, sends nothing.
     */
    private void setIsCheck(String status) {
        if (mTopicPresenter != null && TextUtils.equals("1", showType)) {
            //1 类型(1主贴,2回帖,3评论)
            mTopicPresenter.setCheckContent(mUnifiedId, showType, status);
        } else if (TextUtils.equals("2", showType)) {

            if (mTopicPresenter != null) {
                mTopicPresenter.setCheckContent(mUnifiedId, showType, status);
            } else {
                if (mCommentPresenter != null) {
                    mCommentPresenter.setCheckContent(mUnifiedId, showType, status);
                }
            }
        } else if (mCommentPresenter != null && TextUtils.equals("3", showType)) {
            mCommentPresenter.setCheckContent(mUnifiedId, showType, status);
        }
    }


    public void initAuditPopup(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dz_popup_audit_layout, null);
        TextView tv_quitGroup = contentView.findViewById(R.id.tv_audit_pass);
        TextView tv_delGroup = contentView.findViewById(R.id.tv_audit_no_pass);

        tv_quitGroup.setOnClickListener(this);
        tv_delGroup.setOnClickListener(this);

        // The two WRAP_CONTENT values size the window to the inflated layout. The window starts
        // non-focusable and is made focusable below.
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);

        // 按返回键时关闭弹窗
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View arg0, int keyCode, KeyEvent event) {

                // Consumes only a back-key press that arrives while the window is showing; every
                // other key passes through unhandled.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });


        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }

        });

        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 设置可触摸弹出框
        popupWindow.setTouchable(true);
        // Must be set before showAsDropDown to apply to this showing. Focus lets the content view
        // receive the back key handled above.
        popupWindow.setFocusable(true);

        // 以下拉的方式显示，并且可以设置显示的位置
        popupWindow.showAsDropDown(view, -80, 0);
    }

    @Override
    public void onClick(View v) {
        // Both choices dismiss the window after forwarding, so one choice is made per showing.
        // Another choice needs a new call to initAuditPopup, which builds a fresh window.
        switch (v.getId()) {
            case R.id.tv_audit_pass:
                setIsCheck(KEY_AUDIT_PASS);
                popupWindow.dismiss();
                break;
            case R.id.tv_audit_no_pass:
                setIsCheck(KEY_AUDIT_NO_PASS);

                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
