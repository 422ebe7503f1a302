/*
 * Declares the Model, View and Presenter roles for switching account-trade security verification
 * on or off and for reading its current state. Model methods return RxJava Flowable streams
 * wrapping DataObject. The View has a callback only for the enable request, and it carries just a
 * boolean.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface AccountTransactionVerifyContract {
    interface Model {
        /**
         * 开启/关闭账号交易的安全验证
         */
        Flowable<DataObject> enableAccountTransactionVerify(Map<String, Object> params);

        /**
         * 查询账号交易的安全验证开启/关闭状态
         */
        Flowable<DataObject<AccountTransactionVerifyBean>> getAccountTransactionVerifyEnableStatus(Map<String, Object> params);
    }

    interface View {
        /**
         * The single boolean carries no error text, so the screen learns only whether the request
         * succeeded.
         */
        void enableAccountTransactionVerifyResult(boolean isEnableSuc);
    }

    interface Presenter {
        /**
         * 开启/关闭账号交易的安全验证
         */
        void enableAccountTransactionVerify(Map<String, Object> params);

        /**
         * 查询账号交易的安全验证开启/关闭状态
         */
        void getAccountTransactionVerifyEnableStatus(Map<String, Object> params);
    }
}
