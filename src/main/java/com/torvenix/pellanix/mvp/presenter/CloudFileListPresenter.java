/*
 * Connects the cloud-archive screen to ShareCloudFileModel. Each public method builds or receives
 * a request parameter map and runs the model's Observable on the RxJava io scheduler. The result
 * reaches the matching View callback on the Android main thread. Errors, null responses and non-1
 * statuses become a -1 code, a null result or a false flag, so the View hears about failures as
 * well as successes. No request state is kept between calls; mView, mModel and mContext are only
 * set in the constructor.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.mvp.contract.CloudFileListContract;
import com.torvenix.pellanix.mvp.model.ShareCloudFileModel;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.utils.RandomCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CloudFileListPresenter implements CloudFileListContract.Presenter {

    /**
     * Created in the constructor as a ShareCloudFileModel, and every request in this presenter
     * goes through it.
     */
    private CloudFileListContract.Model mModel;

    private CloudFileListContract.View mView;

    /**
     * Only saveCloudInfo uses this, to read the version code. The other methods either take their
     * own Context argument or a ready-made map.
     */
    private Context mContext;

    /**
     * The model is built here rather than passed in, so each presenter instance has its own
     * ShareCloudFileModel.
     */
    public CloudFileListPresenter(Context context, CloudFileListContract.View view) {
        this.mContext = context;
        mView = view;
        mModel = new ShareCloudFileModel();
    }

    @Override
    public void deleteCloudFile(Context context, String ids) {
        // Starts from MD5Util.getPublicParams and adds the ids string unchanged under the key ids.
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("ids", ids);
        // subscribeOn puts the network call on the io scheduler, and observeOn moves both
        // callbacks to the main thread, so the View can update widgets directly.
        mModel.deleteCloudFile(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<DataObject>(){
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // A transport or parsing failure reaches the View as status -1 with a
                            // fixed failure message.
                            if (mView != null){
                                mView.deleteCloudFile(-1, "删除失败");
                            }
                        }

                        @Override
                        public void onNext(DataObject data) {
                            super.onNext(data);
                            if (mView == null){
                                return;
                            }
                            // The server's own status and message are passed through as they are,
                            // so the View decides what counts as success. Only a null response is
                            // mapped to -1.
                            if (data != null){
                                mView.deleteCloudFile(data.getStatus(), data.getMsg());
                            } else {
                                mView.deleteCloudFile(-1, "删除失败");
                            }
                        }
                    });
    }

    @Override
    public void editArchiveName(Context context,long id, String name, long appId) {
        // Sends id, name and appId on top of the public parameters. The View gets the server
        // status and message, or -1 on an error or a null body.
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("id", id);
        params.put("name", name);
        params.put("appId", appId);
        mModel.editArchiveName(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null){
                            mView.editArchiveName(-1, "删除失败");
                        }
                    }

                    @Override
                    public void onNext(DataObject data) {
                        super.onNext(data);
                        if (mView == null){
                            return;
                        }
                        if (data != null){
                            mView.editArchiveName(data.getStatus(), data.getMsg());
                        } else {
                            mView.editArchiveName(-1, "删除失败");
                        }
                    }
                });
    }

    @Override
    public void getCloudFileList(Context context, int appId, long fileType, int pageNum, int pageSize) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", appId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // -1 means no filter: shareId is left out, and only appId and paging are sent. Any other
        // value, for example fileType 3, is sent as shareId=3.
        if (fileType != -1){
            params.put("shareId", fileType);
        }
        mModel.getCloudFileList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CloudFileBean>>(){

                    @Override
                    public void onError(Throwable t) {
                        // An error becomes a null list, so null from this callback stands for a
                        // failed load.
                        mView.getCloudFileList(null);
                    }

                    @Override
                    public void onNext(DataObject<CloudFileBean> cloudFileBeanDataObject) {
                        // Content is forwarded only when the response exists, has content and has
                        // status 1. Any other combination, such as status 0 with content, is
                        // reported as null.
                        if (cloudFileBeanDataObject != null && cloudFileBeanDataObject.getContent() != null
                         && cloudFileBeanDataObject.getStatus() == 1){
                            mView.getCloudFileList(cloudFileBeanDataObject.getContent());
                        } else {
                            mView.getCloudFileList(null);
                        }
                    }
                });
    }

    @Override
    public void getCloudInfo(Map<String, Object> params) {
        // The caller's map is sent as given; no public parameters are added here.
        mModel.getCloudInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CloudEntity>>(){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null){
                            mView.getCloudInfo(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<CloudEntity> cloudFileBeanDataObject) {
                        super.onNext(cloudFileBeanDataObject);
                        if (mView == null){
                            return;
                        }

                        // Status 1 forwards the content even when it is null. Any other status, or
                        // a null response, gives null.
                        if (cloudFileBeanDataObject != null){
                            if (cloudFileBeanDataObject.getStatus() == 1){
                                mView.getCloudInfo(cloudFileBeanDataObject.getContent());
                            } else {
                                mView.getCloudInfo(null);
                            }
                        } else {
                            mView.getCloudInfo(null);
                        }
                    }
                });
    }

    @Override
    public void queryDowloadCloudInfo(Map<String, Object> params) {
        // The View receives the list from getUserCloudArchiveVos, not the wrapping bean, or null
        // when the checks below fail.
        mModel.queryDowloadCloudInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserCloudArchiveBean>>(){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null){
                            mView.queryDowloadCloudInfo(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<UserCloudArchiveBean> userCloudArchiveBeanDataObject) {
                        super.onNext(userCloudArchiveBeanDataObject);
                        if (mView == null){
                            return;
                        }

                        if (userCloudArchiveBeanDataObject != null){
                            // Content must be non-null here because getUserCloudArchiveVos is
                            // called on it. The list it returns is passed on as is, possibly null.
                            if (userCloudArchiveBeanDataObject.getStatus() == 1
                                && userCloudArchiveBeanDataObject.getContent() != null){
                                mView.queryDowloadCloudInfo(userCloudArchiveBeanDataObject.getContent().getUserCloudArchiveVos());
                            } else {
                                mView.queryDowloadCloudInfo(null);
                            }
                        } else {
                            mView.queryDowloadCloudInfo(null);
                        }
                    }
                });
    }

    @Override
    public void saveCloudInfo(Map<String, Object> params) {
        // Without a Context the version code cannot be read, so nothing is sent and no View
        // callback fires.
        if (mContext == null){
            return;
        }
        // Both keys are written into the caller's map, so the caller sees them after this call. If
        // building them throws, the stack trace is printed and the request still goes out with
        // whichever keys were set before the failure.
        try {
            String random = RandomCode.getRandomString(32);
            params.put("identification", random);
            params.put("version", MD5Util.getVersionCode(mContext));
            Log.i("lxy", random);
        } catch (Exception e){
            e.printStackTrace();
        }
        mModel.saveCloudInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null){
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                        if (mView == null){
                            return;
                        }

                        if (dataObject != null){
                            // Success carries a null message. A non-1 status passes the server
                            // message. A null response or an error uses a fixed upload-failure
                            // message.
                            if (dataObject.getStatus() == 1){
                                mView.saveCloudInfo(true, null);
                            } else {
                                mView.saveCloudInfo(false, dataObject.getMsg());
                            }
                        } else {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }
                });
    }
}
