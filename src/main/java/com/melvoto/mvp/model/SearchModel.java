/*
 * Implements the fuzzy search Model with one call passed straight to
 * BmAccountTransactionModule.getInstance(), returning its Flowable unchanged.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.contract.SearchContact;

import io.reactivex.Flowable;

import java.util.List;

public class SearchModel implements SearchContact.Model {
    @Override
    public Flowable<List<AtSearchEntity>> getFuzzySearchList() {
        return BmAccountTransactionModule.getInstance().getFuzzySearchList();
    }
}
