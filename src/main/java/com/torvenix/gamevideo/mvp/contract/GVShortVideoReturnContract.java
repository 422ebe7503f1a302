package com.torvenix.gamevideo.mvp.contract;

import android.content.Context;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import io.reactivex.Flowable;
import com.torvenix.gamevideo.bean.GVDataObject;
import java.util.Map;

public interface GVShortVideoReturnContract {
    public interface Model {
        Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> map);
    }

    public interface View {
        void setUserProfitList(GVShortVideoReturnBean profitBean);
    }

    public interface Presenter {
        void getUserProfitList(Context context, String pageStart);
    }
}
