/*
 * Fetches a fuzzy search list from SearchModel and passes it to the View. The model's work runs on
 * the RxJava io scheduler and the result is delivered on the main thread. Unlike the other
 * presenters, it runs no token check and no status test, because the stream emits the list
 * directly.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.contract.SearchContact;
import com.melvoto.mvp.model.SearchModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchPresenter extends BasePresenter implements SearchContact.Presenter {
    private SearchContact.Model mModel;
    private SearchContact.View mView;
    StringBuilder builder;

    public SearchPresenter(SearchContact.View view) {
        mView = view;
        mModel = new SearchModel();
        builder = new StringBuilder();
        builder.append("");
    }

    @Override
    public void getFuzzySearchList() {
        mModel.getFuzzySearchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<AtSearchEntity>>() {
                    @Override
                    public void onError(Throwable exception) {
                        // The inherited error handling runs first, and only then is the View told
                        // the load failed by receiving null.
                        super.onError(exception);
                        mView.getFuzzySearchList(null);
                    }

                    @Override
                    public void onNext(List<AtSearchEntity> response) {
                       // Whatever list the model emits reaches the View unchanged, with no
                       // filtering or status check.
                       mView.getFuzzySearchList(response);
                    }
                });
    }


}
