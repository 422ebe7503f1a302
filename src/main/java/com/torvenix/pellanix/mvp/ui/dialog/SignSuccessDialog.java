/*
 * Shows the result of a sign-in. The constructor inflates the layout, binds its views and wires
 * the close and reward-double controls. Callers then fill the dialog through chained setters that
 * reveal the views they write to and return the same dialog. Tapping the double-reward text calls
 * the listener set through setOnDoubleTakeListener, if any, and passes the dialog so the caller
 * can dismiss it. Both clicks are throttled to one per second.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.task.TaskRefIncentiveVideo;
import com.torvenix.pellanix.mvp.ui.dialog.base.BamenAbsDialog;
import com.xytx.alwzs.R;

import java.util.concurrent.TimeUnit;

/**
 * Description:签到成功弹窗
 */
public class SignSuccessDialog extends BamenAbsDialog {

    //获得蚁币
    @BindView(R.id.tv_sign_beans)
    TextView tvSignBeans;

    //可用蚁币
    @BindView(R.id.tv_sign_available_beans)
    TextView tvSignAvailableBeans;

    //关闭弹窗
    @BindView(R.id.view_close)
    RelativeLayout viewClose;

    //获得卡券（周卡月卡已领取几张）
    @BindView(R.id.tv_sign_card)
    TextView tvSignCard;
    //当前剩余取卡次数
    @BindView(R.id.tv_sign_available_card)
    TextView tvSignAvailableCard;
    //奖励翻倍
    @BindView(R.id.tv_reward_double_take)
    TextView tvDoubleTake;

    /**
     * 奖励翻倍
     */
    public interface OnDoubleTakeListener {
        void onClick(DialogInterface v);
    }

    /**
     * Null until setOnDoubleTakeListener is called, so taps before then do nothing.
     */
    private OnDoubleTakeListener mListener;


    @SuppressLint("CheckResult")
    public SignSuccessDialog(Context context) {
        super(context);
        contentView = View.inflate(context, R.layout.sign_successfully_pop, null);
        setContentView(contentView);
        // Binding here, before any setter runs, lets the setters be called right after
        // construction.
        ButterKnife.bind(this, contentView);

        RxView.clicks(viewClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> dismiss());
        RxView.clicks(tvDoubleTake).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if (mListener!=null){
                mListener.onClick(this);
            }
        });
    }

    public static SignSuccessDialog createNewDialog(Context context) {
        return new SignSuccessDialog(context);
    }

    /**
     * 签到成功获得蚁币
     * @param mText
     */
    public SignSuccessDialog setSignBeans(String mText) {
        tvSignBeans.setVisibility(View.VISIBLE);
        tvSignBeans.setText(mText);
        return this;
    }
    /**
     * 签到成功可用蚁币
     * @param mText
     */
    public SignSuccessDialog setSignAvailableBeans(String mText) {
        tvSignAvailableBeans.setVisibility(View.VISIBLE);
        tvSignAvailableBeans.setText(String.format(getContext().getResources().getString(R.string.available_beans), mText));
        return this;
    }

    /**
     * 签到成功获得币卡
     * @param mText
     */
    @SuppressLint("SetTextI18n")
    public SignSuccessDialog setSignCard(int mText) {
        tvSignCard.setVisibility(View.VISIBLE);
        tvSignCard.setText("+"+mText + "币卡");
        return this;
    }

    /**
     * 签到成功剩余取卡次数
     * @param mText
     */
    @SuppressLint("SetTextI18n")
    public SignSuccessDialog setSignAvailableCard(int mText,int count) {
        // A count of 2 or a zero card amount both show the round-finished message. Otherwise the
        // amount is shown for tomorrow, so (3, 1) shows 3 while (3, 2) shows the finished text.
        if (count == 2){
            tvSignAvailableCard.setVisibility(View.VISIBLE);
            tvSignAvailableCard.setText("周卡月卡本轮领取已完结");
        }else {
            if (mText == 0){
                tvSignAvailableCard.setVisibility(View.VISIBLE);
                tvSignAvailableCard.setText("周卡月卡本轮领取已完结");
            }else {
                tvSignAvailableCard.setVisibility(View.VISIBLE);
                tvSignAvailableCard.setText("明日周卡月卡可领取"+mText + "币卡");
            }
        }
        return this;
    }

    /**
     * 翻倍信息推荐展示
     * @param mText
     */
    @SuppressLint("SetTextI18n")
    public SignSuccessDialog setDoubleTake(TaskRefIncentiveVideo mText) {
        // An empty value hides the text. A non-empty one is always shown, even when the rule is
        // neither add nor multiply, and in that case the existing text is kept.
        if (!ObjectUtils.isEmpty(mText)){
            if (TextUtils.equals("add",mText.getVideoRewardRule())){
                // The add rule drops any fraction from the cardinal number, so 2.5 is shown as 2.
                // The multiply rule prints the number as given.
                tvDoubleTake.setText("额外+"+Double.valueOf(mText.getRuleCardinalNumber()).intValue()+"积分");
            }else if (TextUtils.equals("multiply",mText.getVideoRewardRule())){
                tvDoubleTake.setText("×"+mText.getRuleCardinalNumber()+"倍领取积分");
            }
            tvDoubleTake.setVisibility(View.VISIBLE);
        }else {
            tvDoubleTake.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 奖励翻倍回调
     */
    public SignSuccessDialog setOnDoubleTakeListener(OnDoubleTakeListener listener){
        // Replaces any earlier listener. Passing null turns the double-reward tap into a no-op.
        mListener = listener;
        return this;
    }



}
