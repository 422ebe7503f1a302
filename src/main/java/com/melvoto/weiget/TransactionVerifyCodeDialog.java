/*
 * Dialog that sends an SMS code to the phone number in SystemUserCache and checks the code the
 * user types. Taps reach getVerifyCode and verifyCode through one-second throttles. Both call the
 * presenter, which answers through send2MobileResult and checkVerifyResult. A successful send
 * disables the resend button for a 30-second countdown. A successful check calls
 * OnTransactionVerifyCodeDialogListener, and the dialog stays open for the caller to close. The
 * phone field is shared by initView, getVerifyCode and verifyCode.
 */
package com.melvoto.weiget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.contract.VerifyCodeTransactionContract;
import com.melvoto.mvp.presenter.VerifyCodeTransactionPresenter;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.downframework.base.BamenAbsDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TransactionVerifyCodeDialog extends BamenAbsDialog implements VerifyCodeTransactionContract.View {

    private ImageView close;
    private EditText eTVerifyCode;
    private Button mBtnGetVerifyCode;
    private TextView mBtnCheckVerify, tvTelPhoneMsg;
    private Dialog mLoadingDialog;
    private VerifyCodeTransactionContract.Presenter mPresenter;
    /**
     * Countdown length in seconds after a code has been sent.
     */
    private int countdown = 30;
    private TextView tvContent;
    private TextView tvTitle;
    /**
     * Cached phone number; verifyCode won't check a code while it is empty.
     */
    private String phone;

    /**
     * Touches outside the dialog don't cancel it. The presenter is created last, after the views
     * it reports back to exist.
     */
    public TransactionVerifyCodeDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bm_dialog_phone_number_check);
        initView();
        onClick();
        mPresenter = new VerifyCodeTransactionPresenter(this);
    }

    /**
     * Stops with a toast when no phone is bound. Otherwise it shows the loading dialog, which
     * send2MobileResult cancels, and passes the public request parameters plus the mobile number
     * and an identity type to the presenter.
     */
    @SuppressLint("CheckResult")
    private void getVerifyCode() {

        if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            BMToast.showSingleToast(getContext(), "请先绑定手机号");
            return;
        }
        mLoadingDialog.show();
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        phone = SystemUserCache.getSystemUserCache().tel;
        params.put("mobile", phone);
        params.put("identityType", "pellanix");
        mPresenter.send2Mobile(params);
    }

    private void initView() {
        mLoadingDialog = BMDialogUtils.createProgressDialog(getContext(), "请稍等").create();
        close = findViewById(R.id.iv_close);
        mBtnGetVerifyCode = findViewById(R.id.btn_get_verify_code);
        tvTelPhoneMsg = findViewById(R.id.tv_tel_phone_msg);
        mBtnCheckVerify = findViewById(R.id.btn_check_verify_code);
        eTVerifyCode = findViewById(R.id.et_verify_code);
        // Focus goes to the code field, and the soft keyboard is kept visible while the dialog is
        // shown.
        eTVerifyCode.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        tvTitle = findViewById(R.id.tv_verifiy_title);
        tvContent = findViewById(R.id.tv_verifiy_content);
        phone = SystemUserCache.getSystemUserCache().tel;
        // 未绑定手机号时不显示打码后的号码
        if (phone != null && phone.length() >= 11) {
            // Keeps the first three characters and the eighth to eleventh: 12345678901 becomes
            // 123****8901. Characters after the eleventh are dropped.
            String preStr = phone.substring(0, 3);
            String lastStr = phone.substring(7, 11);
            tvTelPhoneMsg.setText(String.format("请输入%s接收到的验证码", preStr + "****" + lastStr));
        }
    }


    /**
     * throttleFirst passes the first tap and drops any further tap within the next second, so a
     * quick double tap sends one request.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        RxView.clicks(close).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> handlerCloseDialog());
        RxView.clicks(mBtnGetVerifyCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> getVerifyCode());
        RxView.clicks(mBtnCheckVerify).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> verifyCode());
    }

    /**
     * Without a phone number it prompts to bind one instead of checking. Otherwise the code must
     * be exactly four characters long before it goes to the presenter.
     */
    private void verifyCode() {
        if (TextUtils.isEmpty(phone)) {
            // Re-reads the cache so a phone bound in the meantime is used on the next tap. Only
            // RIGHT_VIEW (confirm) posts the IntentMainBus event.
            phone = SystemUserCache.getSystemUserCache().tel;
            BMDialogUtils.getDialogTwoBtn(getContext(), "温馨提示", "小号回收需要绑定手机号码，以便在回收出现问题时核实角色信息。", mResource.getString(R.string.cancel), "立即绑定",
                    (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            EventBus.getDefault().post(new IntentMainBus(AtConstants.COMMON_ONE));
                        }
                    }).show();
            return;
        }
        String verifyCode = eTVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            BMToast.showSingleToast(getContext(), "请输入验证码");
            return;
        } else if (verifyCode.length() != 4) {
            BMToast.showSingleToast(getContext(), "请输入正确的验证码");
            return;
        }

        mPresenter.checkVerifyCode(phone, verifyCode);
    }

    private void handlerCloseDialog() {
        dismiss();
    }

    public OnTransactionVerifyCodeDialogListener listener;

    /**
     * Success only notifies the listener. Failure shows the server message when there is one, and
     * the typed code stays in the field.
     */
    @Override
    public void checkVerifyResult(boolean isSuccess, @Nullable String msg) {
        if (isSuccess) {
            if (listener != null) {
                listener.onVerifySuccess();
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                BMToast.showSingleToast(getContext(), msg);
            }
        }
    }

    /**
     * Empties the code field; the countdown and the phone are left as they are.
     */
    public void reset() {
        eTVerifyCode.setText("");
    }

    /**
     * The loading dialog closes whatever the outcome.
     */
    @Override
    public void send2MobileResult(boolean isSuccess, @Nullable String msg) {
        mLoadingDialog.cancel();
        if (isSuccess) {
            mBtnGetVerifyCode.setEnabled(false);
            // intervalRange emits 0 to 30, one value per second, starting at once; countdown minus
            // each value counts the label down from 30 to 0. The timer runs on the io scheduler,
            // but label updates are observed on the main thread. On completion the button text is
            // restored and the button is enabled again.
            Observable.intervalRange(0, countdown + 1, 0, 1, TimeUnit.SECONDS)
                    .map(aLong -> countdown - aLong)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> mBtnGetVerifyCode.setText(String.format("%d秒后重新获取", aLong)))
                    .doOnComplete(() -> {
                        mBtnGetVerifyCode.setText("获取验证码");
                        mBtnGetVerifyCode.setEnabled(true);
                    })
                    .subscribe();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                BMToast.showSingleToast(getContext(), msg);
            }
        }
    }

    public interface OnTransactionVerifyCodeDialogListener {
        /**
         * 当验证成功的时候
         */
        void onVerifySuccess();

    }

    /**
     * These setters return this, so a caller can chain them after the constructor.
     */
    public TransactionVerifyCodeDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * resId is a color resource, resolved through ContextCompat against the dialog's context.
     */
    public TransactionVerifyCodeDialog setContentColor(@ColorRes int resId) {
        tvContent.setTextColor(ContextCompat.getColor(getContext(), resId));
        return this;
    }

    public TransactionVerifyCodeDialog setTitle(String content) {
        tvTitle.setText(content);
        return this;
    }

    /**
     * Stores the listener that checkVerifyResult calls on success; with null, success has no
     * visible effect.
     */
    public void setTransactionVerifyCodeDialog(OnTransactionVerifyCodeDialogListener listener) {
        this.listener = listener;
    }
}
