/*
 * Loads H5 home templates and an endlessly paged app list from BmHomeH5Model. Each request runs on
 * the IO scheduler, is observed on the main thread and is bound to the view through
 * bindAutoDispose. Template pages are sorted by whether pageNum is 1 into first-page results, the
 * empty layout, the end of loading more, and failure. A response without status 1 is sent through
 * onError. The app list reports only more items, the end of the list, or failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.mvp.contract.BmHomeH5Contract;
import com.torvenix.pellanix.mvp.model.BmHomeH5Model;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class BmHomeH5Presenter implements BmHomeH5Contract.Presenter {

    private Context mContext;
    private BmHomeH5Contract.Model mModel;
    private BmHomeH5Contract.View mView;

    public BmHomeH5Presenter(Context context, BmHomeH5Contract.View view) {
        this.mContext = context;
        // Both requests in this class go to this BmHomeH5Model instance.
        mModel = new BmHomeH5Model();
        this.mView = view;
    }

    /**
     * 获取模板
     * @param maps 请求参数
     */
    @Override
    public void getHomeH5Data(Map<String, Object> maps) {

        // Both the template request and getInfiniteAppList are bound through bindAutoDispose.
        mModel.getHomeH5Data(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onError(Throwable e) {

                        if (mView == null) {
                            return;
                        }
                        // pageNum is compared as text. For example, Integer 1 or "1" shows the
                        // error layout, while 2 or a missing key ("null") calls
                        // loadMoreTemplatesFail.
                        if (TextUtils.equals(String.valueOf(1), String.valueOf(maps.get("pageNum")))) { // 第一页显示异常布局
                            mView.showErrorView(e.getMessage());
                        } else {
                            mView.loadMoreTemplatesFail();
                        }
                    }

                    @Override
                    public void onNext(DataNewObject newObject) {

                        // Only status 1 counts as success. Anything else, including a null reply,
                        // goes to the else branch and is handled by onError.
                        if (newObject != null && newObject.getStatus() == 1) {

                            if (TextUtils.equals(String.valueOf(1), String.valueOf(maps.get("pageNum")))) { // 第一页正常
                                if (newObject.getContent() == null
                                        || newObject.getContent().getTemplates() == null
                                        || newObject.getContent().getTemplates().size() <= 0) { //数据为空
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.showNoDataView();
                                } else {
                                    if (mView == null) {
                                        return;
                                    }
                                    // The true flag marks a first-page result, and pageSize is
                                    // read from the response content.
                                    mView.getHomeH5Data(true, newObject.getContent().getPageSize(), newObject.getContent().getTemplates());
                                }

                            } else {    // 非第一页正常
                                if (newObject.getContent() == null
                                        || newObject.getContent().getTemplates() == null
                                        || newObject.getContent().getTemplates().size() <= 0) { //数据为空
                                    if (mView == null) {
                                        return;
                                    }
                                    // An empty later page ends loading more instead of being
                                    // treated as a failure.
                                    mView.loadMoreTemplatesEnd();

                                } else {
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.getHomeH5Data(false, newObject.getContent().getPageSize(), newObject.getContent().getTemplates());

                                }
                            }

                        } else {    // 接口返回异常或者接口错误

                            // The server's msg, or an empty string when ObjectUtils.isEmpty
                            // reports the reply as empty, becomes the error text shown on page 1.
                            String msgInfo = "";
                            if (ObjectUtils.isEmpty(newObject)) {
                                msgInfo = "";
                            } else {
                                msgInfo = newObject.getMsg();
                            }
                            onError(new Throwable(msgInfo));
                        }
                    }
                });
    }

    /**
     * 获取 无限加载的 应用列表
     * @param maps 请求参数
     */
    @Override
    public void getInfiniteAppList(Map<String, Object> maps) {

        // mView.bindAutoDispose() is evaluated when this method runs, so the view must be non-null
        // at that moment.
        mModel.getInfiniteAppList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        mView.loadMoreAppListFail();
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> appList) {

                        if (appList != null && appList.getStatus() == 1) {

                            // Null or empty content ends paging. For example, a status-1 reply
                            // with [] calls loadMoreAppListEnd rather than the fail callback.
                            if (appList.getContent() == null
                                    || appList.getContent().size() <= 0) { //数据为空
                                if (mView == null) {
                                    return;
                                }
                                mView.loadMoreAppListEnd();

                            } else {
                                if (mView == null) {
                                    return;
                                }
                                mView.getInfiniteAppList(appList.getContent());

                            }

                        } else {    // 接口返回异常或者接口错误

                            // The Throwable carries no message and the server's msg is not used.
                            // onError ignores the message anyway and calls loadMoreAppListFail.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
