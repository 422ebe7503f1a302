/*
 * A dialog using the BMDialog theme, put together by the nested Builder. Builder setters store
 * values and mark the matching section as shown. create() inflates the layout, fills only the
 * marked sections and falls back to the cached system user's avatar or name when no value was
 * given. It attaches the stored click listeners, and each one receives the dialog and
 * BUTTON_NEUTRAL. None of the listeners dismisses the dialog automatically.
 */
package com.pellanix.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.SystemUserCache;

public class UpgradeVipDialog extends Dialog {


    public UpgradeVipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A Builder keeps its settings, so calling create() again makes a new dialog from the same
     * values.
     */
    public static class Builder {
        private Context mContext;
        private boolean mUserIconVisible;
        private String mUserIcon;
        private String mTvNikeName;
        private boolean mTvUserNameVisible;
        private Spanned mTvCumulativeRecharge;
        private boolean mTvCumulativeRechargeVisible;
        private String mTvUpgradeInstructions;
        private boolean mTvUpgradeInstructionsVisible;
        private DialogInterface.OnClickListener mBuyCardListener;
        private DialogInterface.OnClickListener mRechargeListener;
        private DialogInterface.OnClickListener mCancelRechargeListener;


        public Builder(Context context) {
            mContext = context;
        }

        public UpgradeVipDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // instantiate the upgradeVip dialog with the custom Theme
            final UpgradeVipDialog dialog = new UpgradeVipDialog(mContext, R.style.BMDialog);
            View layout = inflater.inflate(R.layout.dialog_upgrade_vip, null);
            // The layout gets MATCH_PARENT width and WRAP_CONTENT height.
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

            // A non-empty URL is loaded as a circle with the default avatar drawable as
            // placeholder. A null or empty URL uses the cached system user's head portrait
            // instead.
            if (mUserIconVisible) {
                ImageView iv_icon = layout.findViewById(R.id.iv_user_icon);
                if (!TextUtils.isEmpty(mUserIcon)) {
                    BmImageLoader.displayCircleImage(mContext, mUserIcon, iv_icon, R.drawable.weidenglu_touxiang);
                } else {
                    BmImageLoader.displayCircleHeadPortrait(mContext, SystemUserCache.getSystemUserCache().headPortrait,iv_icon);
                }
            }
            if (mTvUserNameVisible) {
                TextView tv_name = layout.findViewById(R.id.tv_user_name);
                // A null or empty nickname falls back to the cached system user's userName.
                if (TextUtils.isEmpty(mTvNikeName)) {
                    tv_name.setText(SystemUserCache.getSystemUserCache().userName);
                }else {
                    tv_name.setText(mTvNikeName);
                }
            }
            if (mTvCumulativeRechargeVisible) {
                TextView tv_cumulative_recharge = layout.findViewById(R.id.tv_cumulative_recharge);
                tv_cumulative_recharge.setText(mTvCumulativeRecharge);
            }
            if (mTvUpgradeInstructionsVisible) {
                TextView tv_upgrade_instructions = layout.findViewById(R.id.tv_upgrade_instructions);
                tv_upgrade_instructions.setText(mTvUpgradeInstructions);
            }
            // A button whose listener was never set gets no click handler, so tapping it does
            // nothing.
            if (mBuyCardListener != null) {
                TextView tv_buy_card = layout.findViewById(R.id.tv_buy_card);
                // All three buttons report BUTTON_NEUTRAL, so a listener shared between buttons
                // cannot tell them apart by the which argument.
                tv_buy_card.setOnClickListener(v -> mBuyCardListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL));
            }
            if (mRechargeListener!= null) {
                TextView tvRecharge = layout.findViewById(R.id.tv_recharge);
                tvRecharge.setOnClickListener(v -> mRechargeListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL));
            }
            if (mCancelRechargeListener != null) {
                ImageView ivCancelRecharge = layout.findViewById(R.id.iv_cancel_recharge);
                ivCancelRecharge.setOnClickListener(v -> mCancelRechargeListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL));
            }

            dialog.setContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Calling this with null still marks the icon as shown, and create() then falls back to
         * the cached user's avatar.
         */
        public Builder setUserIcon(String userIcon) {
            mUserIcon = userIcon;
            mUserIconVisible = true;
            return this;
        }

        /**
         * Passing null or an empty string still shows the name row, filled from the cached user
         * name.
         */
        public Builder setUserName(String userName) {
            mTvNikeName = userName;
            mTvUserNameVisible = true;
            return this;

        }

        /**
         * The Spanned text keeps its styling spans when it is set on the TextView.
         */
        public Builder setCumulativeRecharge(Spanned cumulativeRecharge) {
            mTvCumulativeRecharge = cumulativeRecharge;
            mTvCumulativeRechargeVisible = true;
            return this;
        }

        public Builder setUpgradeInstructions(String upgradeInstructions) {
            mTvUpgradeInstructions = upgradeInstructions;
            mTvUpgradeInstructionsVisible = true;
            return this;
        }

        /**
         * Set the click listener of the buy card button.
         */
        public Builder setBuyCardListener(DialogInterface.OnClickListener listener) {
            mBuyCardListener = listener;
            return this;
        }

        /**
         * Set the click listener of the recharge button.
         */
        public Builder setRechargeListener(DialogInterface.OnClickListener listener) {
            mRechargeListener = listener;
            return this;
        }

        /**
         * Set the click listener of the close button.
         */
        public Builder setCancelRechargeListener(DialogInterface.OnClickListener listener) {
            mCancelRechargeListener = listener;
            return this;
        }
    }

}
