/*
 * Shows a drop-down menu under an anchor view with two entries, post and video. Each tap calls its
 * optional listener, then dismisses the menu; the window setup matches the action menu: a back
 * key, an outside tap or a tap on an entry closes it.
 */
package com.torvenix.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.forum.R;

public class ForumSubmitPup implements View.OnClickListener{

    private Context mContext;
    private PopupWindow popupWindow;

    private TextView mTvPost,mTvVideo;

    private OnSubmitPostClickListener onSubmitPostClickListener;
    private OnSubmitVideoClickListener onSubmitVideoClickListener;


    /**
     * Only the context is stored; listeners are set separately and may stay null.
     */
    public ForumSubmitPup(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each call builds and shows a new window, so the listeners must be set before the user taps
     * an entry, not before this call.
     */
    public void initPopupWindow(View view) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupWindowView = inflater.inflate(R.layout.pup_forum_action_submit, null);
        mTvPost = popupWindowView.findViewById(R.id.tv_action_submit_post);
        mTvVideo = popupWindowView.findViewById(R.id.tv_action_submit_video);

        mTvPost.setOnClickListener(this);
        mTvVideo.setOnClickListener(this);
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
        // The background drawable lets outside touches close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);//点击外边可取消
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //触摸点击事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //弹出位置
        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * A listener left unset is skipped, but the menu still closes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_submit_post) {
            if (onSubmitPostClickListener!=null){
                onSubmitPostClickListener.onSubmitPostClick();
            }
            popupWindow.dismiss();
        } else if (id == R.id.tv_action_submit_video) {
            if (onSubmitVideoClickListener!=null){
                onSubmitVideoClickListener.onSubmitVideoClick();
            }
            popupWindow.dismiss();
        }
    }

    public interface OnSubmitPostClickListener {
        void onSubmitPostClick();
    }

    /**
     * Setting a new listener replaces the previous one; passing null turns the post entry into
     * close-only.
     */
    public void setOnSubmitPostClickListener(OnSubmitPostClickListener onSubmitPostClickListener) {
        this.onSubmitPostClickListener = onSubmitPostClickListener;
    }

    public interface OnSubmitVideoClickListener{
        void onSubmitVideoClick();
    }

    /**
     * Same rule for the video entry: null means the tap only closes the menu.
     */
    public void setOnSubmitVideoClickListener(OnSubmitVideoClickListener onSubmitVideoClickListener) {
        this.onSubmitVideoClickListener = onSubmitVideoClickListener;
    }
}
