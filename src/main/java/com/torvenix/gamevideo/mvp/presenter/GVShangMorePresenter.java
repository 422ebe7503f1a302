/*
 * Loads one page of reward records for an item and reward type and hands the list to the view.
 * getShangMore merges the shared public request parameters from GVHttpUtils with the caller's ids
 * and paging values and asks the model for the request. The request runs on a new thread and
 * results come back on the main thread. A reply with state "1" passes its data list on, any other
 * reply only shows a toast, and a transport error calls refreshView with null.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.mvp.contract.GVShangMoreContract;
import com.torvenix.gamevideo.mvp.model.GVShangMoreModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVShangMorePresenter implements GVShangMoreContract.Presenter {

    private GVShangMoreContract.Model model;
    private GVShangMoreContract.View view;
    private Context context;

    public GVShangMorePresenter(Context context, GVShangMoreContract.View view) {
        this.view = view;
        this.context = context;
        this.model = new GVShangMoreModel();
    }

    @Override
    public void getShangMore(String foreignId, String rewardType, String rewardUserId, int pageStart, int pageMax) {
        // Starts from the shared public parameters and then adds the request keys, so a public
        // entry with the same key would be overwritten here.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("foreign_id", foreignId);
        map.put("reward_type", rewardType);
        map.put("reward_user_id", rewardUserId);
        // Paging values go out as decimal strings: pageStart 2 and pageMax 20 become "2" and "20".
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        model.getShangMore(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVShangMoreBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Null tells the view the load failed, so the view must accept a null
                        // list.
                        view.refreshView(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVShangMoreBean>> gvDataObject) {
                        // A null body is replaced by an empty object that carries the localized
                        // operation-failed message for the toast below.
                        if (gvDataObject == null) {
                            gvDataObject = new GVDataObject<>();
                            gvDataObject.setMsg(context.getString(R.string.operation_failed));
                        }

                        // Only the state string "1" counts as success; any other state leaves the
                        // view untouched and only shows the server message.
                        if (gvDataObject.getState().equals(String.valueOf(1))) {
                            //操作成功
                            List<GVShangMoreBean> shangMoreBeans = gvDataObject.getData();
                            view.refreshView(shangMoreBeans);
                        } else {
                            BMToast.show(context, gvDataObject.getMsg());
                        }

                    }
                });
    }
}
