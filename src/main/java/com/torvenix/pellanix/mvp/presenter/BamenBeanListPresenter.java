/*
 * Loads the user's gift list and a paged record history for one type code. The class extends
 * BasePresenter so the record request can use its checkTokenFail check. Gifts arrive through an
 * RxJava observable moved to the main thread, and records through a Retrofit Call queued with
 * enqueue. Both give the view data on success and null on failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.BamenBeanListContract;
import com.torvenix.pellanix.mvp.model.BamenBeanListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BamenBeanListPresenter extends BasePresenter implements BamenBeanListContract.Presenter {

    private BamenBeanListContract.Model mModel;
    private BamenBeanListContract.View mView;

    public BamenBeanListPresenter(BamenBeanListContract.View mView) {
        this.mView = mView;
        mModel = new BamenBeanListModel();
    }

    @Override
    public void listUserGifts(Map<String, Object> map) {
        mModel.listUserGifts(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<UserGiftEntity>>>() {
                    @Override
                    public void onError(Throwable error) {
                        mView.listUserGifts(null);
                    }

                    @Override
                    public void onNext(DataObject<List<UserGiftEntity>> dataObject) {
                        // Success needs a non-null response and content with status 1; otherwise
                        // the view gets null.
                        if(dataObject!=null&&dataObject.getContent()!=null&&dataObject.getStatus()==1){
                            mView.listUserGifts(dataObject.getContent());
                        }else{
                            mView.listUserGifts(null);
                        }
                    }
                });
    }

    @Override
    public void queryBamenBeanRecord(long userId,String typeCode,int pageNumber) {
        // This model call takes userId, typeCode and pageNumber directly instead of a parameter
        // map.
        mModel.queryBamenBeanRecord(userId,typeCode,pageNumber).enqueue(new Callback<ModelPageInfo<BamenBeanRecordInfo>>() {
            @Override
            public void onFailure(Call<ModelPageInfo<BamenBeanRecordInfo>> call, Throwable t) {
                mView.queryBamenBeanRecord(null);
            }

            @Override
            public void onResponse(Call<ModelPageInfo<BamenBeanRecordInfo>> call, Response<ModelPageInfo<BamenBeanRecordInfo>> response) {
                // info and response.body() are the same object. A null body, as Retrofit gives for
                // a non-2xx response, skips the token check and gives the view null.
                ModelPageInfo<BamenBeanRecordInfo> info = response.body();
                if(response.body() != null){
                    // When checkTokenFail returns true for the body's status and message, the
                    // method returns and the view gets no callback.
                    if(checkTokenFail(response.body().getStatus(),response.body().getMsg())){
                        return;
                    }
                }
                if (info != null) {
                    // Apart from the token check, status is not examined, so the view gets the
                    // whole page object whatever its status.
                    mView.queryBamenBeanRecord(info);
                } else {
                    mView.queryBamenBeanRecord(null);
                }

            }
        });
    }
}
