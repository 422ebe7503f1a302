/*
 * Implements the account-trade verification Model by delegating each call unchanged to the
 * BmAccountTransactionModule singleton and returning its Flowable. No state is held here, and the
 * params map is passed through as given.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.melvoto.mvp.contract.AccountTransactionVerifyContract;
import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public class AccountTransactionVerifyContractModel implements AccountTransactionVerifyContract.Model {
    @Override
    public Flowable<DataObject> enableAccountTransactionVerify(Map<String, Object> params) {
        // The result is a raw DataObject with no payload type, so callers get no typed data back
        // from this request.
        return BmAccountTransactionModule.getInstance().enableAccountTransactionVerify(params);
    }

    @Override
    public Flowable<DataObject<AccountTransactionVerifyBean>> getAccountTransactionVerifyEnableStatus(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getAccountTransactionVerifyEnableStatus(params);
    }
}
