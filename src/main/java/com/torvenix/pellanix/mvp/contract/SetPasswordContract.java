package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.events.DataObjectEvent;

/**
 * Contract of SetPassword: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface SetPasswordContract {

    interface Model {

    }

    interface View {

    }

    /**
     * Each outcome comes as a DataObjectEvent: status 1 success, 0 refused (with the server's message), -1 empty
     * answer, 2 request failed; type 11 for setting a password, 6 for changing or resetting one.
     */
    interface SetPasswordView extends LoginContract.SmsLoginView {

        void onSetPasswordResult(DataObjectEvent event);

        void onUpdatePasswordResult(DataObjectEvent event, String password, String username);

        void onResetPasswordResult(DataObjectEvent event);

    }

    interface Presenter {

        void setPassword(String token, String password);

        void updatePassword(int isBmq, String oldPassword, String newPassword, String username);

        void resetPassword(String tel, String code, String newPassword);

        void login(String type, String account, String password, String captcha);

    }
}
