/*
 * Screen contract for picking users to add to a reply. bindAutoDispose supplies an AutoDispose
 * converter for streams. The followed-user and search lists each carry an isClean flag, with
 * load-more, loading, error and no-data states.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.List;

public interface ReplyAddUserView {
    <T> AutoDisposeConverter<T> bindAutoDispose();
    void loadMoreEnd();
    void loadMoreFail();
    void showErrorView(String errorText);
    void showLoadingView();
    void showMyAttentionData(boolean isClean, List<ReplyAddUserBean> currentList);
    void showNoDataView();
    void showSearchUserData(boolean isClean, List<ReplyAddUserBean> currentList);
}
