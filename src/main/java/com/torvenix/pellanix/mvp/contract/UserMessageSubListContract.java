/*
 * Contract for a message sub-list that uses the same paging, error, empty and loading callbacks as
 * the main message list but has no count callback. The Model returns an Observable of a
 * DataObject-wrapped list of UserMessageEntity.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of UserMessageSubList: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface UserMessageSubListContract {

    interface Model {

        Observable<DataObject<List<UserMessageEntity>>> getUserMessageSubList(Map<String, Object> params);

    }

    interface View {

        void showLoadingView();

        /**
         * Uses the same element type, UserMessageEntity, as the main list's getMessageList.
         */
        void getMessageSubList(boolean isRefresh, List<UserMessageEntity> userMessageEntityBeans);

        void loadMoreEnd();

        void loadMoreFail();

        void showErrorView(String errorMsg);

        void showNoDataView();

    }

    interface Presenter {

        void getUserMessageSubList(Map<String, Object> map);

    }
}
