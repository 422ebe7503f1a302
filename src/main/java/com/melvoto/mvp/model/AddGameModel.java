/*
 * Implements AddGameContract.Model as a stateless pass-through. Searching games, binding a child
 * id to a main id and selecting trumpet entries each forward their arguments to the
 * BmAccountTransactionModule singleton. Each returns that module's Flowable untouched, with
 * nothing added to the stream here.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AddGameContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AddGameModel implements AddGameContract.Model{
    @Override
    public Flowable<AtDataObject<List<GameEntity>>> searchGame(boolean isGlobalSearch, Map<String, Object> paramsMap) {
        // isGlobalSearch is forwarded as is; how it changes the request is decided inside the
        // module.
        return BmAccountTransactionModule.getInstance().searchGame(isGlobalSearch,paramsMap);
    }

    @Override
    public Flowable<AtDataObject> gameBindChild(String mainId, String childId) {
        return BmAccountTransactionModule.getInstance().gameBindChild(mainId, childId);
    }

    @Override
    public Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> paramsMap) {
        // The same module call is used by TrumpetRecoveryModel.selectTrumpet.
        return BmAccountTransactionModule.getInstance().selectTrumpet(paramsMap);
    }
}
