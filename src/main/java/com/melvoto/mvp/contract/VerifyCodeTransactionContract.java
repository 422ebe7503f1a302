/*
 * Declares the roles for sending a verification code to a mobile number for account trading and
 * then checking it. After sending, the View gets a success flag plus a nullable token. After
 * checking, it gets a flag plus a nullable message.
 */
package com.melvoto.mvp.contract;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface VerifyCodeTransactionContract {
    interface Model {
        /**
         * 向用户发送验证码验证（账号交易专用）
         */
        Flowable<DataObject> send2Mobile(Map<String, Object> params);

        /**
         * 校验验证码验证结果（账号交易专用）
         */
        Flowable<DataObject> checkVerifyCode(String code, String mobile);
    }

    interface View {
        void send2MobileResult(boolean isSuccess, @Nullable String token);
        void checkVerifyResult(boolean isVerifyOk, @Nullable String message);
    }

    interface Presenter {
        /**
         * 向用户发送验证码验证（账号交易专用）
         */
        void send2Mobile(Map<String, Object> params);

        /**
         * 校验验证码验证结果（账号交易专用）
         */
        void checkVerifyCode(String code, String mobile);
    }
}
