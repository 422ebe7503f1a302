package com.torvenix.gamevideo.mvp.model;

import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVShortVideoReturnContract;
import io.reactivex.Flowable;
import java.util.Map;

public class GVShortVideoReturnModel implements GVShortVideoReturnContract.Model {
    @Override
    public Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> map) {
        return GameVideoModule.getInstance().getUserProfitList(map);
    }
}
