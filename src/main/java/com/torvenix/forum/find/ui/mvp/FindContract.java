/*
 * Fixes the MVP split of the find page. The Model returns Observables for the tab data and the
 * permission query, and the Presenter's void calls hand their results to the View's two setters.
 */
package com.torvenix.forum.find.ui.mvp;

import io.reactivex.Observable;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.Map;

public interface FindContract {

    interface Model {
        Observable<TabIndexData> getForumTabData();
        Observable<ForumPermissionBean> getForumPermission(Map<String, String> map);
    }

    interface Presenter {
        void getForumPermission(Map<String, String> map);
        void getForumTabData();
    }

    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();
        void setForumPermission(ForumPermissionBean data);
        void setForumTabData(TabIndexData data);
        void setPresenter(FindContract.Presenter presenter);
    }
}
