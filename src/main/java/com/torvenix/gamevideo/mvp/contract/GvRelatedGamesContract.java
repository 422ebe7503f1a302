package com.torvenix.gamevideo.mvp.contract;

import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import java.util.List;
import android.content.Context;
import com.torvenix.gamevideo.bean.GVSearchResultBean;

public interface GvRelatedGamesContract {
    public interface Model {
        Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchBean(String content, int pageStart);
    }

    public interface View {
        Context getContext();

        void searchRefreshView(List<GVSearchResultBean> list);
    }

    public interface Persenter {
        void getSearchBean(String content, int pageStart);
    }
}
