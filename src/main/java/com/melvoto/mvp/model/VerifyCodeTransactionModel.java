/*
 * Implements the verification code Model by forwarding to the BmAccountTransactionModule
 * singleton. send2Mobile passes its map through unchanged, while checkVerifyCode maps onto the
 * module's checkIdentifyingCode.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.contract.VerifyCodeTransactionContract;
import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public class VerifyCodeTransactionModel implements VerifyCodeTransactionContract.Model {
    @Override
    public Flowable<DataObject> send2Mobile(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().send2Mobile(params);
    }

    @Override
    public Flowable<DataObject> checkVerifyCode(String code, String mobile) {
        // Both arguments are Strings, so swapping code and mobile would still compile but send the
        // wrong values; the order here matches the contract's.
        return BmAccountTransactionModule.getInstance().checkIdentifyingCode(code, mobile);
    }
}
