/*
 * Implements the closed-list Model by passing the parameter map straight to
 * BmAccountTransactionModule.getInstance().closed and returning its Flowable unchanged; it holds
 * no state.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.contract.ClosedContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ClosedModel implements ClosedContract.Model {
    @Override
    public Flowable<AtDataObject<List<InAuditBean>>> closed(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().closed(params);
    }
}
