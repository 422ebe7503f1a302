package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVShangContract;
import io.reactivex.Flowable;
import java.util.Map;

public class GVShangModel implements GVShangContract.Model {
    @Override
    public Flowable<GVDataObject<GVShangData>> getData(Map<String, String> map) {
        return GameVideoModule.getInstance().shangData(map);
    }

    @Override
    public Flowable<GVDataObject> videoBDGive(Map<String, String> map) {
        return GameVideoModule.getInstance().videoBDGive(map);
    }
}
