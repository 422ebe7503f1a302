/*
 * Loads the apps for a list view and passes them to the view's loadFinish. The constructor links
 * itself to the view and builds an AppRepository from the activity. start shows loading, then
 * picks a source. With no file it asks for installed apps and sets a five-second timer that asks
 * again on the main thread if no answer has arrived yet. With a file it asks for the apps stored
 * there. The loadFinish flag is the only state shared between the first callback and the timer.
 */
package com.fennonor.home;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.fennonor.interfaces.AppDataSource;
import com.fennonor.interfaces.AppRepository;
import com.fennonor.vs.AppInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jdeferred.DoneCallback;

class ListAppPresenterImpl implements ListAppContract.ListAppPresenter {

    private AppDataSource mRepository;
    private ListAppContract.ListAppView mView;
    private File from;
    private Activity mActivity;
    /**
     * Set only by the first installed-apps callback and read once by the timer; nothing resets it.
     */
    boolean loadFinish = false;

    ListAppPresenterImpl(Activity context, ListAppContract.ListAppView view, File from) {
        this.mActivity = context;
        this.mView = view;
        mRepository = new AppRepository(context);
        mView.setPresenter(this);
        this.from = from;
    }

    @Override
    @SuppressLint("CheckResult")
    public void start() {
        mView.setPresenter(this);
        mView.startLoading();
        // A null from means installed apps; any file means apps read from that storage location.
        if (from == null) {
            mRepository.getInstalledApps(mActivity).done(new DoneCallback<List<AppInfo>>() {
                @Override
                public void onDone(List<AppInfo> result) {
                    loadFinish = true;
                    mView.loadFinish(result);
                }
            });
            //5秒内获取不到应用列表，重新执行
            Flowable.timer(5000, TimeUnit.MILLISECONDS).onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())//在主线程
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long o) throws Exception {
                            // Asks again only if the first request has not reported; this retry's
                            // callback leaves loadFinish untouched.
                            if (!loadFinish) {
                                mRepository.getInstalledApps(mActivity).done(new DoneCallback<List<AppInfo>>() {
                                    @Override
                                    public void onDone(List<AppInfo> result) {
                                        mView.loadFinish(result);
                                    }
                                });
                            }

                        }
                    });
        } else {
            // This path has no timer: one request, whose result goes straight to the view.
            mRepository.getStorageApps(mActivity, from).done(new DoneCallback<List<AppInfo>>() {
                @Override
                public void onDone(List<AppInfo> result) {
                    mView.loadFinish(result);
                }
            });
        }
    }


}
