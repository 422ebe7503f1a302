package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVShangMoreContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

public class GVShangMoreModel implements GVShangMoreContract.Model {
    @Override
    public Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> map) {
        return GameVideoModule.getInstance().getShangMore(map);
    }
}
