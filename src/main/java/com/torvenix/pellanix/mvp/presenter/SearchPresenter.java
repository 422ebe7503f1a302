/*
 * Fetches hot words, full search results and fuzzy suggestions through SearchModel and passes each
 * to the view. Hot words use an RxJava Observable run on the io scheduler and observed on the main
 * thread, while the two search calls use Retrofit callbacks. Unusable answers reach the view as
 * null, or for the full search as a BmHomeTabListData built with false.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.mvp.contract.SearchContract;
import com.torvenix.pellanix.mvp.model.SearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter extends BasePresenter implements SearchContract.Presenter {

    private SearchContract.View mView;
    private SearchContract.Model mModel;

    public SearchPresenter(SearchContract.View view) {
        mView = view;
        mModel = new SearchModel();
    }

    @Override
    public void hotWords(Map<String, Object> params) {
        mModel.hotWords(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<HotWordsInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hotWords(null);
                    }

                    @Override
                    public void onNext(DataObject<List<HotWordsInfo>> dataObject) {
                        // Hot words need a non-null body, non-null content and status 1; any other
                        // answer, like an error, gives the view null.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.hotWords(dataObject.getContent());
                        } else {
                            mView.hotWords(null);
                        }
                    }
                });
    }

    /**
     * 搜索
     */
    @Override
    public void getSearchAppList(Map<String, Object> params) {
        // delayReq from BasePresenter runs synchronously before the request is enqueued.
        delayReq();
        mModel.getSearchAppList(params).enqueue(new Callback<BmHomeTabListData>() {
            @Override
            public void onFailure(Call<BmHomeTabListData> call, Throwable t) {
                // A BmHomeTabListData made with false is the failure marker the view receives both
                // for network errors and for empty answers.
                mView.getSearchAppList(new BmHomeTabListData(false));
            }

            @Override
            public void onResponse(Call<BmHomeTabListData> call, Response<BmHomeTabListData> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(),response.body().getMsg())) {
                    return;
                }
                // Unlike hotWords, this accepts any status once content is present;
                // setReqResult(true) marks the server's own object as a usable result before it
                // goes to the view.
                if (response.body() != null && response.body().getContent() != null) {
                    BmHomeTabListData bmHomeTabListData = response.body();
                    bmHomeTabListData.setReqResult(true);
                    mView.getSearchAppList(bmHomeTabListData);
                } else {
                    mView.getSearchAppList(new BmHomeTabListData(false));
                }
            }
        });

    }

    /**
     * 模糊搜索
     */
    @Override
    public void getFuzzySearchList(Map<String, Object> params) {
        mModel.getFuzzySearchList(params).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                mView.getFuzzySearchList(null);
            }

            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call, Response<DataSet<FuzzySearchInfo>> response) {
                // When checkTokenFail returns true, the view gets no callback at all for this
                // query.
                if (response.body() != null && checkTokenFail(response.body().getStatus(),response.body().getMsg())) {
                    return;
                }
                // Suggestions are delivered whenever content is non-null, whatever the status;
                // otherwise the view gets null.
                if (response.body() != null && response.body().getContent() != null) {
                    List<FuzzySearchInfo> dataList = response.body().getContent();
                    mView.getFuzzySearchList(dataList);
                } else {
                    mView.getFuzzySearchList(null);
                }
            }
        });
    }
}
