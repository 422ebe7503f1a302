/*
 * Contract for a paged message list backed by a single Observable request. The Presenter passes
 * its map, and the View gets the rows with an isRefresh flag, plus load-more, error, empty and
 * loading callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.model.messageCenter.MessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of UserMessageList: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface UserMessageListContract {

    interface Model {

        Observable<DataObject<UserMessageListEntity>> getUserMessageList(Map<String, Object> params);

    }

    interface View {

        void showLoadingView();

        /**
         * No Model request returns MessageCountEntity on its own; the only Model result in this
         * contract is UserMessageListEntity.
         */
        void getMessageCount(MessageCountEntity entity);

        void getMessageList(boolean isRefresh, List<UserMessageEntity> mData);

        void loadMoreEnd();

        void loadMoreFail();

        void showErrorView(String msg);

        void showNoDataView();

    }

    interface Presenter {

        void getUserMessageList(Map<String, Object> map);

    }
}
