/*
 * Runs the presenter side of a transaction application screen. It sends applications and
 * reapplications, and fetches init parameters, service names, support checks, sub-accounts and
 * transaction details through the model, handing results to the view on the main thread. When
 * screenshots are not entrusted, the local image paths are uploaded one at a time before anything
 * is submitted: each is compressed with Luban on an io thread, put to OSS under a random name, and
 * its object key collected in imgUploads. The FileUploadBean index, imgUploads and saveUploadMap
 * are the state this chain shares; uploadImgLuban, uploadImgOss and sumbmit call each other until
 * every path is handled. Then apply or restartApply flattens the lists into indexed form fields
 * and posts them.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.FileUploadBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.contract.WantSellContract;
import com.melvoto.mvp.model.WantSellModel;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.resource.Provider;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;

/**
 * BasePresenter supplies checkTokenFail, which several response handlers below call with status
 * and message before they read the result.
 */
public class WantSellPersenter extends BasePresenter implements WantSellContract.Presenter {


    /**
     * 视图层引用
     */
    private WantSellContract.View mView;
    /**
     * 数据操作层引用
     */
    private WantSellContract.Model mModel;
    /**
     * 图片上传空间bucket
     */
    private String bucket = "bamen-public-prod";
    /**
     * 图片上传空间子文件夹
     */
    private String imagePath = "account-transaction/images";
    /**
     * 图片上传路径集合
     */
    private final List<String>  imgUploads = new ArrayList<>();
    /**
     * 上下文
     */
    private Context  context;

    /**
     * oss对象
     */
    private OSS oss;

    /*保存本地路径和OSS返回的key的映射*/
    private Map<String, String> saveUploadMap;

    /**
     * initOSS must run before any upload starts. UploadInfo only starts an async request, so
     * uploads use the default bucket and imagePath until it answers. saveUploadMap lives as long
     * as the presenter, so keys from an earlier failed attempt carry over into the next one.
     */
    public WantSellPersenter(Context context,WantSellContract.View mView) {
        this.mView = mView;
        this.context = context;
        this.mModel = new WantSellModel();
        initOSS();
        UploadInfo();
        saveUploadMap = new HashMap<>();
    }


    /**
     * There are three cases. If screenshotsEntrust equals "no", the listed local screenshots are
     * uploaded first, or the params are submitted at once when the list is null or empty. Any
     * other value of that key drops screenshots before submitting. Without the key, the params go
     * to apply unchanged, so any screenshots list is sent as given.
     */
    @Override
    public void applyTransaction(Map<String, Object> params) {
        if (params.containsKey("screenshotsEntrust")) {
            if("no".equals(params.get("screenshotsEntrust"))){//不委托上传，先上传到OSS
                List<String> data = (List<String>) params.get("screenshots");
                // imgUploads is cleared for each attempt while saveUploadMap is kept, so a path
                // already uploaded in an earlier failed attempt is not sent to OSS again.
                imgUploads.clear();
                if (data != null && !data.isEmpty()) {
                    // Starts the chain at index 0 with a fresh FileUploadBean. The chain ends in
                    // apply once the last path is handled, or stops on a compression or upload
                    // error.
                    uploadImgLuban(data, data.get(0), 0, new FileUploadBean(), params,false);
                } else {
                    apply(params);
                }
            }else{
                params.remove("screenshots");
                apply(params);
            }
        } else {
            apply(params);
        }
    }

    /**
     * 申请交易
     */
    private void apply(Map<String, Object> params) {
        // These fixed fields and the statistics id are added to every application; the caller's
        // map is changed in place.
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", CheckVersionUtil.getTjId(context));
        params.put("terminal", "android");
        // The list is flattened into indexed keys for the form request, e.g. ["k1","k2"] becomes
        // screenshots[0]=k1 and screenshots[1]=k2. The list key is removed in both branches, so a
        // null or empty list sends no screenshots field at all.
        if (params.containsKey("screenshots")) {
            List<String> data = (List<String>) params.get("screenshots");
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    params.put("screenshots" + "[" + i + "]", data.get(i));
                }
                params.remove("screenshots");
            } else {
                params.remove("screenshots");
            }
        }
        mModel.applyTransaction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<ApplyBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is dismissed on both the error and the success path.
                        // On error, a toast appears only when the network is down.
                        super.onError(e);
                        if(context!=null && context instanceof IWantSellActivity){
                            ((IWantSellActivity)context).dismissProgressDialog();
                        }
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context,context.getString(com.melvoto.R.string.net_work_not_connect));
                        }

                    }

                    @Override
                    public void onNext(AtDataObject<ApplyBean> tDataVMOject) {
                        if(context!=null && context instanceof IWantSellActivity){
                            ((IWantSellActivity)context).dismissProgressDialog();
                        }
                        // When checkTokenFail returns true, the response is dropped here with no
                        // toast and no view call.
                        if(tDataVMOject!=null && checkTokenFail(tDataVMOject.getStatus(),tDataVMOject.getMsg())){
                            return;
                        }
                        // Status 1 counts as success and passes the new id to the view as a
                        // string; any other status shows the server message as a toast.
                        if (tDataVMOject.getStatus() == 1) {
                            if (mView != null) {
                                mView.transaction(String.valueOf(tDataVMOject.getContent().getId()));
                            }
                        } else {
                            BMToast.show(context,tDataVMOject.getMsg());
                        }
                    }
                });
    }

    /**
     * 重新申请交易
     */
    private void restartApply(Map<String, Object> params) {
        // Same field setup as apply, plus deleteScreenshotsIds flattened the same way, e.g. ["7"]
        // becomes deleteScreenshotsIds[0]=7. The two lists are flattened independently, and each
        // list key is removed even when its list is empty.
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", CheckVersionUtil.getTjId(context));
        params.put("terminal", "android");
        if (params.containsKey("deleteScreenshotsIds")) {
            List<String> data = (List<String>) params.get("deleteScreenshotsIds");
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    params.put("deleteScreenshotsIds" + "[" + i + "]", data.get(i));
                }
                params.remove("deleteScreenshotsIds");
            } else {
                params.remove("deleteScreenshotsIds");
            }
        }
        if (params.containsKey("screenshots")) {
            List<String> data = (List<String>) params.get("screenshots");
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    params.put("screenshots" + "[" + i + "]", data.get(i));
                }
                params.remove("screenshots");
            } else {
                params.remove("screenshots");
            }
        }
        mModel.restartTransaction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if(context!=null && context instanceof IWantSellActivity){
                            ((IWantSellActivity)context).dismissProgressDialog();
                        }
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context,context.getString(com.melvoto.R.string.net_work_not_connect));
                        }

                    }

                    @Override
                    public void onNext(AtDataObject tDataVMOject) {

                        if(context!=null && context instanceof IWantSellActivity){
                            ((IWantSellActivity)context).dismissProgressDialog();
                        }
                        if(tDataVMOject!=null && checkTokenFail(tDataVMOject.getStatus(),tDataVMOject.getMsg())){
                            return ;
                        }
                        if (tDataVMOject.getStatus() == 1) {
                            if (mView != null) {
                                // A reapplication reports success to the view with an empty id,
                                // whereas apply passes the id the server returned.
                                mView.transaction("");
                            }
                        }  else {
                            BMToast.show(context,tDataVMOject.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取上传空间信息
     */
    @Override
    public void UploadInfo() {
        // Asks for the upload target of the cached user in the ACCOUNT_TRANSACTION module. On
        // status 1 the bucket and imagePath fields are replaced, which affects only uploads whose
        // request is built after this answer arrives.
        mModel.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id), "ACCOUNT_TRANSACTION")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<UploadInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error nothing changes, so the default bucket and imagePath stay in
                        // use.
                        super.onError(e);

                    }

                    @Override
                    public void onNext(AtDataObject<UploadInfo> uploadInfoAtDataObject) {
                        if(uploadInfoAtDataObject!=null && checkTokenFail(uploadInfoAtDataObject.getStatus(),uploadInfoAtDataObject.getMsg())){
                            return ;
                        }
                        if (uploadInfoAtDataObject.getStatus() == 1) {
                            bucket = uploadInfoAtDataObject.getContent().getImagesBucket();
                            imagePath = uploadInfoAtDataObject.getContent().getImagesUploadPath();
                        }
                    }
                });

    }


    /**
     * 逐张上传，使用luban压缩
     */
    public void uploadImgLuban(final List<String> savedata, final String s,
                               final int index, final FileUploadBean fileUploads,
                               final Map<String, Object> params,final boolean isRestart) {
        // Handles the path s at the chain's current position. The index parameter is read only in
        // the non-restart branch; the restart branch relies on fileUploads' own index. Each branch
        // either advances the index and moves on through sumbmit, or compresses and uploads s, in
        // which case uploadImgOss advances the index after the upload succeeds.
        if(isRestart){
            // In a reapplication, entries starting with http are treated as already remote: the
            // index moves on and nothing is added to imgUploads, so only newly uploaded keys go
            // into screenshots.
            if(s.startsWith("http")){//网络url
                fileUploads.setIndex(fileUploads.getIndex()+1);
                sumbmit(savedata,fileUploads,params,isRestart);
            }else{//本地地址映射表
                // A local path uploaded in an earlier attempt reuses its stored object key instead
                // of being compressed and uploaded again.
                if(saveUploadMap.containsKey(s)){
                    imgUploads.add(saveUploadMap.get(s));
                    fileUploads.setIndex(fileUploads.getIndex()+1);
                    sumbmit(savedata,fileUploads,params,isRestart);
                }else{//本地地址
                    fileUploads.setIndex(fileUploads.getIndex());
                    File file = new File(s);
                    // A local path whose file does not exist is skipped in the same way as a
                    // remote entry, adding nothing to imgUploads.
                    if(file.exists()){
                        Flowable.just(file)
                                .observeOn(Schedulers.io())//切换到子线程处理压缩
                                .map(new Function<File, File>() {
                                    @Override
                                    public File apply(@NonNull File file) throws Exception {
                                        // Luban's get() compresses synchronously, which is why
                                        // this map step runs on the io scheduler; the upload
                                        // itself is started from the main thread.
                                        return Luban.with(context).load(file).get();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())//切换到主线程处理上传
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(@NonNull File file) {

                                        String uploadFilePath = file.getPath();
                                        // Each upload gets a fresh random UUID name with a .jpg
                                        // suffix, so uploading the same image twice produces two
                                        // distinct object keys.
                                        String imgName = UUID.randomUUID().toString() + ".jpg";

                                        uploadImgOss(imgName, uploadFilePath, fileUploads, savedata, params,isRestart);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) {
                                        onCompressError(throwable);
                                    }
                                });
                    }else{
                        fileUploads.setIndex(fileUploads.getIndex()+1);
                        sumbmit(savedata,fileUploads,params,isRestart);
                    }


                }
            }
        }else{
            if(saveUploadMap.containsKey(s)){
                imgUploads.add(saveUploadMap.get(s));
                fileUploads.setIndex(fileUploads.getIndex()+1);
                sumbmit(savedata,fileUploads,params,isRestart);
            }else{
                // The caller's index is written into fileUploads here. Callers in this class pass
                // either 0 with a fresh bean or fileUploads.getIndex(), so the value matches the
                // position of s in savedata.
                fileUploads.setIndex(index);
                // Unlike the restart branch, there is no existence check here; any exception
                // thrown while compressing reaches onCompressError.
                Flowable.just(new File(s))
                        .observeOn(Schedulers.io())//切换到子线程处理压缩
                        .map(new Function<File, File>() {
                            @Override
                            public File apply(@NonNull File file) throws Exception {
                                return Luban.with(context).load(file).get();
                            }
                        }).observeOn(AndroidSchedulers.mainThread())//切换到主线程处理上传
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(@NonNull File file) {

                                String uploadFilePath = file.getPath();
                                String imgName = UUID.randomUUID().toString() + ".jpg";

                                uploadImgOss(imgName, uploadFilePath, fileUploads, savedata, params,isRestart);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) {
                                onCompressError(throwable);
                            }
                        });
            }
        }
    }

    /**
     * Ends the chain: nothing is submitted, the user is told to apply again and the dialog is
     * closed. Keys already stored in saveUploadMap are reused on the next attempt.
     */
    private void onCompressError(Throwable throwable) {
        throwable.printStackTrace();
        if (context != null) {
            BMToast.show(context,"图片上传错误，请重新申请");
            if(context instanceof IWantSellActivity){
                ((IWantSellActivity)context).dismissProgressDialog();
            }
        }
    }

    /**
     * 上传到oss
     */
    private void uploadImgOss(String name, String path, final FileUploadBean fileUploads, final List<String> savedata, final Map<String, Object> params, final boolean isRestart) {
        // With the default fields, the key looks like account-transaction/images/<uuid>.jpg.
        // bucket and imagePath are read when the request is built, so a late UploadInfo answer
        // affects only later images.
        String uploadObject = imagePath + "/" + name;
        PutObjectRequest put = new PutObjectRequest(bucket, uploadObject, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {//进度回调
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Percentage of bytes sent, e.g. 512 of 2048 gives 25; the value is only logged.
                int progress = (int) (100 * currentSize / totalSize);
                BmLogUtils.i("progress"+progress);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // fileUploads' index still points at the image just uploaded. The map entry is
                // therefore keyed by the original path in savedata, not by the compressed file
                // path, and that original path is what uploadImgLuban looks up on a later attempt.
                int fileIndex = fileUploads.getIndex();
                saveUploadMap.put(savedata.get(fileIndex), request.getObjectKey());
                fileUploads.setIndex((fileIndex + 1));
                imgUploads.add(request.getObjectKey());
                // Same continue-or-submit rule as sumbmit: with three paths, the index is 3 after
                // the third upload, so the collected keys are submitted.
                if(savedata.size()>fileUploads.getIndex() ){
                    uploadImgLuban(savedata,savedata.get(fileUploads.getIndex()),fileUploads.getIndex(),fileUploads,params,isRestart);
                }else {
                    //全部上传完成，提交交易
                    params.put("screenshots",imgUploads);
                    // params now holds the shared imgUploads list itself. apply or restartApply
                    // flattens it into indexed keys and removes the list key before sending the
                    // request.
                    if (isRestart) {
                        restartApply(params);
                    } else {
                        apply(params);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // An upload failure stops the chain without submitting. Keys already stored in
                // saveUploadMap are kept, so those images are skipped on the next attempt.
                if (context != null) {
                    BMToast.show(context,"图片上传错误，请重新申请");
                    if(context instanceof IWantSellActivity){
                        ((IWantSellActivity)context).dismissProgressDialog();
                    }
                }

                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }

            }
        });

    }

    /**
     * 检查是否支持
     */
    @Override
    public void childCheckSupport(String appId) {
        // The view always gets a call: the raw response on success, whatever its status, or null
        // on error.
        mModel.childCheckSupport(appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.childCheckSupport(null);
                        }
                    }

                    @Override
                    public void onNext(AtDataObject o) {
                        super.onNext(o);
                        if (mView != null) {
                            mView.childCheckSupport(o);
                        }
                    }
                });
    }

    /**
     * 获取服务名称
     */
    @Override
    public void childServiceName(Map<String, Object> params) {
        // Only a non-null response with status 1 reaches the view. Errors are only logged, and
        // this onError does not call the MySubscriber default.
        mModel.childServiceName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<ServiceNameBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.eTag("WantSell", e.getMessage());
                    }

                    @Override
                    public void onNext(AtDataObject<ServiceNameBean> serviceNameBeanAtDataObject) {
                        if (serviceNameBeanAtDataObject != null && 1 == serviceNameBeanAtDataObject.getStatus()) {
                            if (mView != null) {
                                mView.childServiceName(serviceNameBeanAtDataObject.getContent());
                            }
                        }
                    }
                });
    }

    /**
     * 初始化OSS，设置OSS的参数
     */
    public void initOSS() {
        // The SDK fetches temporary upload credentials from the app's own get-upload-info
        // endpoint, built from the API_DOMAIN property, the cached user id and the
        // ACCOUNT_TRANSACTION module.
        STSGetter stsGetter = new STSGetter(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=" + "ACCOUNT_TRANSACTION");
        // Timeouts of 15 seconds, at most 5 concurrent requests and 2 retries apply to every put
        // made by uploadImgOss.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        // The client gets the application context, so it does not hold on to the activity. The
        // endpoint region is fixed here, while the bucket comes from the bucket field for each
        // request.
        OSS oss = new OSSClient(context.getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", stsGetter, conf);
        this.oss = oss;
    }

    /**
     * 申请交易前初始化参数
     */
    @Override
    public void initparameter() {
        // The view receives the content only for status 1 with non-null content; every other
        // outcome, errors included, gives it null.
        mModel.initparameter(CheckVersionUtil.getTjId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<InitParametersBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.initparameter(null);
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<InitParametersBean> initParametersBeanAtDataObject) {
                        super.onNext(initParametersBeanAtDataObject);
                        if (initParametersBeanAtDataObject != null && initParametersBeanAtDataObject.getContent() != null && 1 == initParametersBeanAtDataObject.getStatus()) {
                            if (mView != null) {
                                mView.initparameter(initParametersBeanAtDataObject.getContent());
                            }
                        } else {
                            if (mView != null) {
                                mView.initparameter(null);
                            }
                        }
                    }
                });
    }

    /**
     * 在此将开辟的资源释放
     */
    public void onDestroy() {
        // Releases the map, the collected keys, the view, model, context and OSS client. After
        // this, mModel and oss are null, so the presenter cannot start new requests or uploads.
        saveUploadMap.clear();
        saveUploadMap=null;
        imgUploads.clear();
        mView = null;
        mModel = null;
        context = null;
        oss = null;
    }


    /**
     * 重新申请交易
     */
    @Override
    public void restartTransaction(Map<String, Object> params) {

        // Unlike applyTransaction, there is no containsKey check. A missing screenshotsEntrust is
        // not equal to "no", so the screenshots key is dropped and restartApply runs.
        if("no".equals(params.get("screenshotsEntrust"))){
            List<String> data = (List<String>) params.get("screenshots");
            imgUploads.clear();
            if ( data != null && !data.isEmpty() ) {
                // isRestart true makes the chain skip remote http entries and missing files, and
                // end in restartApply rather than apply.
                uploadImgLuban(data, data.get(0), 0, new FileUploadBean(), params,true);
            } else {
                restartApply(params);
            }
        }else{
            params.remove("screenshots");
            restartApply(params);
        }
    }


    /**
     * 查询游戏下的小号
     */
    @Override
    public void selectTrumpet(String content) {
        // Builds its own params with the same fixed fields as apply, plus the game id and a token.
        Map<String,Object> params=new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("statisticsNo", CheckVersionUtil.getTjId(context));
        params.put("terminal", "android");
        params.put("gameId",content);
        String accessToken;
        // The token prefers AtConstants.ACCESSTOKEN and falls back to the cached user token. It
        // becomes an empty string when the constant is empty and the cached token is null, so the
        // token key is always present.
        if (TextUtils.isEmpty(AtConstants.ACCESSTOKEN)){
            accessToken = SystemUserCache.getSystemUserCache().token;
            if (accessToken == null) {
                accessToken = "";
            }
        }else {
            accessToken = AtConstants.ACCESSTOKEN;
        }
        params.put("token",accessToken);
        mModel.selectTrumpet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<TrumpetEntity>>>() {
                    @Override
                    public void onNext(AtDataObject<List<TrumpetEntity>> listAtDataObject) {
                        if(listAtDataObject!=null && checkTokenFail(listAtDataObject.getStatus(),listAtDataObject.getMsg())){
                            return ;
                        }
                        // Content reaches the view only for a non-empty response with status 1.
                        // There is no onError override, so failures get only the MySubscriber
                        // default handling.
                        if (ObjectUtils.isNotEmpty(listAtDataObject) && 1 == listAtDataObject.getStatus() && mView != null) {
                            mView.selectTrumpet(listAtDataObject.getContent());
                        }
                    }
                });
    }

    @Override
    public void showTransaction(String id, LoadService loadService) {
        // The id string is converted with CommonUtils.getStringToInt, with 0 passed as the default
        // argument.
        mModel.showTransaction(CommonUtils.getStringToInt(id,0),CheckVersionUtil.getTjId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TransactionDetailsBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 网络可用时显示超时，否则显示错误
                        if (BmNetWorkUtils.isNetworkAvailable()) {
                            // LoadService switches to one of two pages, chosen by whether the
                            // network is available.
                            loadService.showCallback(TimeoutCallback.class);
                        } else {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TransactionDetailsBean> s) {
                        if(s!=null && checkTokenFail(s.getStatus(),s.getMsg())){
                            return ;
                        }
                        // Status 1 shows the loaded content before the view fills it. Any other
                        // status shows the error page and the server message as a toast.
                        if (s.getStatus() == 1) {
                            loadService.showSuccess();
                            if (mView != null) {
                                mView.showTransaction(s.getContent());
                            }

                        } else {
                            loadService.showCallback(ErrorCallback.class);
                            BMToast.show(context,s.getMsg());
                        }
                    }
                });
    }


    /**
     * 继续上传下一张图片，全部完成后提交交易
     */
    private void sumbmit(final List<String> savedata,    final FileUploadBean fileUploads, final Map<String, Object> params, final boolean isRestart) {
        // Continues while the index is below the list size, e.g. index 1 of 3 processes
        // savedata[1]. At index 3 of 3, the collected keys are stored under screenshots and the
        // matching submit runs. Skipped and reused entries call back into uploadImgLuban
        // synchronously, so each of them adds one level of recursion.
        if(savedata.size()>fileUploads.getIndex()){
            uploadImgLuban(savedata,savedata.get(fileUploads.getIndex()),fileUploads.getIndex(),fileUploads,params,isRestart);
        }else{
            params.put("screenshots",imgUploads);
            if (isRestart) {
                restartApply(params);
            } else {
                apply(params);
            }
        }
    }


}
