/*
 * Searches games by text and page and passes the matches to the view. getSearchBean runs the model
 * request on the IO scheduler and handles the reply on the main thread. State "1" delivers the
 * result list; any other reply shows its message as a toast and, like a transport error, ends in a
 * null refresh.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchResultBean;
import com.torvenix.gamevideo.mvp.contract.GvRelatedGamesContract;
import com.torvenix.gamevideo.mvp.model.GvRelatedGamesModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GvRelatedGamesPresenter implements GvRelatedGamesContract.Persenter{
    private GvRelatedGamesContract.View view;
    private GvRelatedGamesContract.Model model;
    public GvRelatedGamesPresenter(GvRelatedGamesContract.View view) {
        this.view = view;
        model=new GvRelatedGamesModel();
    }


    @Override
    public void getSearchBean(String content,int pageStart) {
        model.getSearchBean(content,pageStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchResultBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.searchRefreshView(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVSearchResultBean>> result) {
                        // Compares with the literal "1", the same success value the other
                        // presenters build with String.valueOf(1).
                        if (result!=null&&result.getState().equals("1")){
                            view.searchRefreshView(result.getData());
                        }else{
                            if(result!=null){
                                // The toast uses the view's context, so the view must be able to
                                // supply one when the reply arrives; only a non-null reply has a
                                // message to show.
                                BMToast.show(view.getContext(),result.getMsg());
                            }
                            view.searchRefreshView(null);
                        }
                    }
                });
    }

}
