/*
 * Declares a gift-bag screen whose Model role is empty, so no request type is named here; the
 * Presenter has a single load action taking a Map. The View gets either app gift bags or the
 * user's gift bags, each with a refresh flag. It also has load-more, skipped, empty, error,
 * loading, login and network states, plus a used and total count.
 */
package com.torvenix.pellanix.mvp.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.List;
import java.util.Map;
import java.util.Map;

/**
 * Contract of GiftBag: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface GiftBagContract {

    /**
     * Empty: no request method is declared for this screen.
     */
    interface Model {

    }

    interface View {

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void onAppGiftBagsLoaded(boolean refresh, List<AppGiftBagListEntity> giftBags);

        void onGiftBagsLoaded(boolean refresh, List<UserGiftBagInfo> giftBags);

        void onLoadMoreEnded();

        void onLoadMoreFailed();

        void onLoadSkipped();

        /**
         * Both counts are plain ints passed together in one call.
         */
        void postReceiveCountEvent(int usedCount, int totalCount);

        void showEmptyView();

        void showErrorView(String message);

        void showLoadingView();

        void showLoginRequired();

        void showNetworkError();

    }

    interface Presenter {

        void loadUserGiftBags(Map<String,Object> params);

    }
}
