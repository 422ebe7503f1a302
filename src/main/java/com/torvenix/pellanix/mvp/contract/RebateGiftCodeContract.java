/*
 * Declares the roles for the gift-code and gift-bag list screen. The Presenter takes request maps,
 * and the Model returns Observable requests wrapped in DataObject. The View receives data or one
 * of its empty, error, loading and load-more states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 礼包码、礼包列表契约
 */

public interface RebateGiftCodeContract {

    /**
     * getRebateGiftBagList receives the whole RebateGiftCodeListBean, while the gift-code callback
     * gets a plain List.
     */
    interface View {
        /*刷新礼包码*/
        void getRebateGiftCodeData(boolean isFresh, List<RebateGiftCodeBean> data);

        /*显示空数据*/
        void showNoDataView();

        /*显示错误信息*/
        void showErrorView(String error);

        /*显示loading*/
        void showLoadingView();

        /*刷新礼包列表*/
        void getRebateGiftBagList(boolean type,RebateGiftCodeListBean bagList);

        /*无加载更多数据*/
        void loadMoreEnd();

        void loadMoreFail();
    }

    interface Presenter {

        /*获取礼包码*/
        void getRebateGiftCodeData(Map<String,Object> bodyMap);

        /*获取礼包列表*/
        void getRebateGiftBagList(Map<String, Object> reqBodyMap);
    }

    /**
     * The Presenter's getRebateGiftBagList pairs with getRebateGiftBag here; the names differ by
     * one word.
     */
    interface Model {

        /*获取礼包码*/
        Observable<DataObject<List<RebateGiftCodeBean>>> getRebateGiftCodeData(Map<String, Object> reqBodyMap);

        /*获取礼包列表*/
        Observable<DataObject<RebateGiftCodeListBean>> getRebateGiftBag(Map<String, Object> map);
    }

}
