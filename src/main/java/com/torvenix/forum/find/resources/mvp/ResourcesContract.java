/*
 * Declares the model, presenter and view roles for the resources page. It has two separate loads,
 * the bulletin list and the selected post list, each with its own view callback. It also declares
 * play-time reports and the praise request.
 */
package com.torvenix.forum.find.resources.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface ResourcesContract {

    interface Model {
        Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletinList(Map<String, String> map);
        /**
         * The post list arrives wrapped in a ResourcesBean, while showData takes its
         * SelectedPostListBean list, so the rows have to be taken out of the bean before they
         * reach the view.
         */
        Observable<ForumDataObject<ResourcesBean>> getResourcesList(Map<String, String> map);
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> data);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> jsonMap);
        Observable<PraiseBean> requestPraise(Map<String, String> map);
    }

    interface Presenter {
        void getResourceBulletin(Map<String, String> map);
        void getResourceList(Map<String, String> params);
        void reportPostVideoPlayTime(Map<String, String> data);
        void reportVideoPlayTime(Map<String, String> jsonMap);
        /**
         * ResourcesAdapter passes a listener that only logs the PraiseBean. The row has already
         * been updated before the call.
         */
        void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> viewResultView);
    }

    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();
        void loadMoreEnd();
        void loadMoreFail();
        void setPresenter(ResourcesContract.Presenter presenter);
        /**
         * Bulletin data is delivered apart from the post rows, so either one can arrive first.
         */
        void showBulletinData(List<ResourcesBulletinBean> bulletinBeans);
        void showData(boolean isRefresh, List<ResourcesBean.SelectedPostListBean> list);
        void showErrorView();
        void showLoadingView();
        void showNoDataView();
    }
}
