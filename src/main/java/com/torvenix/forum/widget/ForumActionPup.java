/*
 * Shows a drop-down menu under an anchor view with share and complain entries. Sharing is passed
 * to the registered listener; complaining opens the reporting page through ARouter with the post
 * id and state given to the constructor. Every choice dismisses the menu. OnShareListener extends
 * the single-method share callback with empty default actions that implementers override as
 * needed.
 */
package com.torvenix.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.forum.R;

public class ForumActionPup implements View.OnClickListener {

    private Context mContext;
    private PopupWindow popupWindow;
    private String mPostId,mState;

    private TextView mTvShare,mTvComplain;

    private OnSharePageListener onShareListener;


    /**
     * The post id and state are kept only for the complaint route's bundle.
     */
    public ForumActionPup(Context mContext,String postId,String state) {
        this.mContext = mContext;
        this.mPostId = postId;
        this.mState = state;
    }

    /**
     * Each call inflates a new menu and shows it at once, replacing the window field that onClick
     * dismisses.
     */
    public void initPopupWindow(View view) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupWindowView = inflater.inflate(R.layout.pup_forum_action, null);
        mTvShare = popupWindowView.findViewById(R.id.tv_action_share);
        mTvComplain = popupWindowView.findViewById(R.id.tv_action_complain);

        mTvShare.setOnClickListener(this);
        mTvComplain.setOnClickListener(this);
        //创建一个popuWindow
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindowView.setOnKeyListener(new View.OnKeyListener() {/* 设置键盘监听 */
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                        && popupWindow.isShowing()) {
                    popupWindow.dismiss();/* 销毁弹出框 */
                    return true;
                }
                return false;
            }
        });
        // A background drawable is set so the window can detect touches outside itself and close.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);//点击外边可取消
        popupWindow.setTouchable(true);
        // Focus is turned on after creation so the key listener above receives the back key.
        popupWindow.setFocusable(true);
        //触摸点击事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false lets every touch reach the menu normally.
            @Override
            public boolean onTouch(View v, MotionEvent event) {return false;
            }
        });


        //弹出位置
        popupWindow.showAsDropDown(view, 0, 0);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_share) {
            // The listener is not null-checked, so setOnShareListener must be called before the
            // share entry is tapped.
            onShareListener.showShareOperation();
            popupWindow.dismiss();
        } else if (id == R.id.tv_action_complain) {
            Bundle bundle = new Bundle();
            // valueOf turns a null post id into the text "null".
            bundle.putString("video_id", String.valueOf(mPostId));
            bundle.putString("state", mState);
            ARouter.getInstance().build("/activity/VideoReportingActivity").with(bundle).navigation();
            popupWindow.dismiss();
        }
    }

    public interface OnSharePageListener {
        void showShareOperation();
    }

    /**
     * The listener the list pages give: each overrides the actions it offers; the share item of
     * the menu reaches onShare and onShareClick.
     */
    public interface OnShareListener extends OnSharePageListener {
        /**
         * Calls onShare first, then onShareClick.
         */
        @Override
        default void showShareOperation() {
            onShare();
            onShareClick();
        }

        default void onShare() {
        }

        default void onShareClick() {
        }

        default void shareTo(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
        }

        default void onReport() {
        }

        default void reportPost() {
        }

        default void onDeletePost() {
        }

        default void onDeleteClick() {
        }

        default void removeBarPost() {
        }

        default void removeUser() {
        }

        default void unInterest() {
        }

        default void onEdit() {
        }

        default void onFavorites() {
        }
    }

    /**
     * Takes the base type, so either a plain OnSharePageListener or an OnShareListener can be
     * passed.
     */
    public void setOnShareListener(OnSharePageListener onShareListener) {
        this.onShareListener = onShareListener;
    }
}
