/*
 * Builds a reward dialog from optional parts. A Builder collects texts, a title image and click
 * listeners, and create() inflates the reward layout under the BMDialog theme and reveals only the
 * parts that were set. The image, the title and the two bean-number rows are revealed by flags
 * that their setters turn on. Each button is revealed, given its text and wired up only when its
 * listener is non-null. The returned dialog is not shown yet, and button clicks reach only the
 * caller's listener, so closing the dialog after a button is the listener's job; the close icon is
 * the one view that dismisses by itself.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.BmLogUtils;

/**
 * 弹窗
 */
public class BmTaskRewardVideoDialog extends Dialog {
    public BmTaskRewardVideoDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builder.create() uses this constructor, passing the BMDialog style.
     */
    public BmTaskRewardVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BmTaskRewardVideoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds every choice until create(). Setters return the Builder so calls chain, and a later
     * call to the same setter overwrites the earlier text and listener. create() may be called
     * more than once; each call produces a fresh dialog that shares these listeners.
     */
    public static class Builder {
        private Context mContext;
        private String mTvTitle;
        private String mTvTake;
        private String mTvDoubleTake;
        private int mIvTitleViewRes;
        private String mTvContinue;
        private String mTvCancel;
        private String mTvBeanNum;
        private String mTvGetBeanNum;
        private String mTvKnow;
        //弹窗对应控件显示隐藏标志
        private boolean mIvTitleViewVisible = false;
        private boolean mTvTitleVisible = false;
        private boolean mTvBeanNumContainerVisible = false;
        private boolean mTvTakeContainerVisiable = false;
        private boolean mTvGetBeanNumContainerVisible = false;
        private boolean mTvCancelContainerVisiable = false;
        private boolean mTvKnowContainer = false;

        /**
         * A non-null listener is what makes create() show the matching button and its row and set
         * its text. The text argument of the same setter is applied only alongside it.
         */
        private DialogInterface.OnClickListener mTakeListener;
        private DialogInterface.OnClickListener mDoubleTakeListener;
        private DialogInterface.OnClickListener mCancelListener;
        private DialogInterface.OnClickListener mContinueListener;
        private DialogInterface.OnClickListener mKnowListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 弹窗生效
         */
        public BmTaskRewardVideoDialog create() {
            // Reads the Builder's state at call time, so all setters must run before this; nothing
            // is applied to a dialog already created.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            //获取自定义主题
            BmTaskRewardVideoDialog dialog = new BmTaskRewardVideoDialog(mContext,R.style.BMDialog);
            //加载布局文件
            View view = inflater.inflate(R.layout.dialog_task_reward_video,null);
            dialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each block touches its views only when its part was set, so an unset part keeps
            // whatever visibility the layout gives it. Example: without setTitleView, the image
            // view and mIvTitleViewRes, still 0, are never used.
            if (mIvTitleViewVisible){
                ImageView imageView = view.findViewById(R.id.iv_dialog_reward_bean);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(mIvTitleViewRes);
            }
            if (mTvTitleVisible){
                TextView textView = view.findViewById(R.id.tv_dialog_reward_title);
                textView.setVisibility(View.VISIBLE);
                textView.setText(mTvTitle);
            }
            // Both the row and the text inside it are made visible, since either one being hidden
            // would keep the number off screen.
            if (mTvBeanNumContainerVisible){
                TextView textView = view.findViewById(R.id.tv_dialog_reward_bean_num);
                LinearLayout ll = view.findViewById(R.id.ll_dialog_reward_bean);
                ll.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(mTvBeanNum);
                BmLogUtils.d("better.tan", "mTvBeanNum = " + mTvBeanNum);
            }
            if (mTvGetBeanNumContainerVisible){

                TextView textView = view.findViewById(R.id.tv_dialog_reward_get_bean_num);
                LinearLayout ll = view.findViewById(R.id.ll_dialog_reward_get_bean_num);
                ll.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(mTvGetBeanNum);
                BmLogUtils.d("better.tan", "mTvGetBeanNum = " + mTvGetBeanNum);
            }

            // One frame holds the know, double-take and take buttons. It is looked up once and
            // made visible by whichever of the three listeners is set, and it stays as the layout
            // has it when none is.
            FrameLayout layout = view.findViewById(R.id.fl_dialog_reward_double_take);
            if (mKnowListener != null){
                TextView textView = view.findViewById(R.id.tv_dialog_reward_know);
                layout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(mTvKnow);
                // -3 is the value of DialogInterface.BUTTON_NEUTRAL, the same code the double-take
                // and take buttons pass, so a listener shared between these buttons cannot tell
                // them apart by which.
                textView.setOnClickListener(v -> {
                    mKnowListener.onClick(dialog,-3);
                });
            }
            if (mDoubleTakeListener != null){
                TextView textView = view.findViewById(R.id.tv_dialog_reward_double_take);
                layout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(mTvDoubleTake);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives this dialog, but the click does not dismiss it;
                        // the listener decides whether to close it.
                        mDoubleTakeListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }
            if (mTakeListener != null){
                TextView textView = view.findViewById(R.id.tv_dialog_reward_take);
                layout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(mTvTake);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTakeListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }
            // The cancel and continue buttons share this row. Either listener being set reveals
            // it, and the two buttons report BUTTON_NEGATIVE and BUTTON_POSITIVE respectively.
            LinearLayout layoutContainer = view.findViewById(R.id.ll_dialog_reward_cancel_container);
            if (mCancelListener != null){
                TextView textView = view.findViewById(R.id.tv_dialog_reward_cancel);
                textView.setVisibility(View.VISIBLE);
                textView.setText(mTvCancel);
                layoutContainer.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            if (mContinueListener != null){
                TextView textView = view.findViewById(R.id.tv_dialog_reward_continue);
                textView.setVisibility(View.VISIBLE);
                textView.setText(mTvContinue);
                layoutContainer.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContinueListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // The close icon is wired whatever was set, and it only dismisses; no Builder listener
            // hears about it.
            ImageView imageView = view.findViewById(R.id.iv_dialog_reward_close);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Sets the same view as content again with the same width-matching, height-wrapping
            // params, then returns without showing it; callers must call show().
            dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }


        /**
         * Turns on the bean-number row; the value is written to debug output before it is stored.
         */
        public Builder setBeanNum(@NonNull String beanNum) {
            BmLogUtils.d("better.tan", "mGetBeanNum5 = " + beanNum);
            this.mTvBeanNum = beanNum;
            mTvBeanNumContainerVisible = true;
            return this;
        }
        /**
         * Both this and setContinueListener supply a button in the shared cancel row.
         */
        public Builder setCancelListener(@NonNull String cancel,@NonNull OnClickListener onClickListener) {
            this.mTvCancel = cancel;
            mTvCancelContainerVisiable = true;
            this.mCancelListener = onClickListener;
            return this;
        }
        public Builder setContinueListener(@NonNull String con,@NonNull OnClickListener onClickListener) {
            this.mTvContinue = con;
            mTvCancelContainerVisiable = true;
            this.mContinueListener = onClickListener;
            return this;
        }
        /**
         * Both this and setTakeListener report BUTTON_NEUTRAL, the same code the know button
         * sends.
         */
        public Builder setDoubleTakeListener(@NonNull String doubleTake,@NonNull OnClickListener onClickListener){
            this.mTvDoubleTake = doubleTake;
            this.mDoubleTakeListener = onClickListener;
            mTvTakeContainerVisiable = true;
            return this;
        }
        public Builder setGetBeanNum(@NonNull String getBeanNum) {
            this.mTvGetBeanNum = getBeanNum;
            mTvGetBeanNumContainerVisible = true;
            return this;
        }
        /**
         * Supplies the know button in the shared frame; its click reports -3.
         */
        public Builder setKnowListener(@NonNull String konw,@NonNull OnClickListener onClickListener) {
            this.mTvKnow = konw;
            mTvKnowContainer = true;
            this.mKnowListener = onClickListener;
            return this;
        }
        public Builder setTakeListener(@NonNull String take,@NonNull OnClickListener onClickListener){
            this.mTvTake = take;
            this.mTakeListener = onClickListener;
            mTvTakeContainerVisiable = true;
            return this;
        }
        public Builder setTitle(@NonNull String title) {
            this.mTvTitle = title;
            mTvTitleVisible = true;
            return this;
        }
        /**
         * Takes a drawable resource id that create() passes to setImageResource while making the
         * title image visible.
         */
        public Builder setTitleView(@DrawableRes int resId) {
            this.mIvTitleViewRes = resId;
            mIvTitleViewVisible = true;
            return this;
        }
    }
}
