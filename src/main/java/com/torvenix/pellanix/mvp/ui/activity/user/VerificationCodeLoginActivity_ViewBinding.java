/*
 * Binds the eight views of the phone verification-code login screen into the activity's fields,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the search root and passes it to the two-argument constructor, which does every lookup. unbind()
 * then nulls the same fields, so this binding no longer points the activity at its views.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

/**
 * 描述       手机验证码登陆页面
 */
public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {


    /**
     * Held until unbind() and null afterward, which is how a second unbind() is detected.
     */
    private VerificationCodeLoginActivity target;

    @UiThread
    public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, fails here with the
        // quoted field name in the message. The layout must therefore contain all eight ids.
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageButton.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mImagePhoneClear = Utils.findRequiredViewAsType(source, R.id.image_phone_clear, "field 'mImagePhoneClear'", ImageButton.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
        target.mGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.get_verification_code, "field 'mGetVerificationCode'", TextView.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
        target.mTvPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_privacy_protocol, "field 'mTvPrivacyProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationCodeLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call throws at the check above
        // instead of clearing twice.
        this.target = null;

        target.mImageBack = null;
        target.mEtPhone = null;
        target.mImagePhoneClear = null;
        target.mEtVerificationCode = null;
        target.mGetVerificationCode = null;
        target.mBtnLogin = null;
        target.mTvUserAgreement = null;
        target.mTvPrivacyProtocol = null;

    }

}
