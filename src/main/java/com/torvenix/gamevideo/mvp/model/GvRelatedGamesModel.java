package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchResultBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GvRelatedGamesContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

public class GvRelatedGamesModel implements GvRelatedGamesContract.Model {
    @Override
    public Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchBean(String content, int pageStart) {
        return GameVideoModule.getInstance().getSearchBean(content, pageStart);
    }
}
