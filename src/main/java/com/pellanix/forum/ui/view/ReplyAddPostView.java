/*
 * Screen contract for picking posts to add to a reply. bindAutoDispose supplies an AutoDispose
 * converter for the presenter's streams. Each list call carries a refresh flag, alongside
 * load-more end and failure, loading, error and no-data states.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.List;

public interface ReplyAddPostView {
    <T> AutoDisposeConverter<T> bindAutoDispose();
    void loadMoreEnd();
    void loadMoreFail();
    void showErrorView(String msg);
    void showLoadingView();
    void showMyPublishData(boolean isRefresh, List<ReplyAddPostBean> list);
    void showNoDataView();
    void showSearchPostData(boolean isRefresh, List<ReplyAddPostBean> list);
}
