/*
 * Uploads local image files to an Alibaba Cloud OSS bucket using temporary credentials fetched for
 * the current user. initOSS builds the client and wraps it, together with the bucket, in an
 * OssService. The caller can then set a callback address and a listener before calling
 * asyncPutImage: the address is read when an upload starts and the listener when it finishes.
 * Results reach the caller only through the listener, which gets back unchanged the wh string
 * passed to asyncPutImage.
 */
package com.pellanix.forum.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.resource.Provider;

import java.io.File;
import java.util.HashMap;

public class OssServiceUtils {

    public static OssService initOSS(Context context, String endPoint, String bucket) {
        // The credentials URL is built from the API_DOMAIN property and the cached system user's
        // id, so the user cache must be filled before this runs.
        STSGetter stsGetter = new STSGetter(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id  + "&systemModule=APP_SHARE");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);               // 连接超时15秒
        conf.setSocketTimeout(15 * 1000);                   // Socket超时15秒
        conf.setMaxConcurrentRequest(5);                    // 最大并发请求数5个
        conf.setMaxErrorRetry(2);                           // 失败后最大重试次数2次

        OSS oss = new OSSClient(context, endPoint, stsGetter, conf);
        return new OssService(oss, bucket);
    }



    /**
     * Holds one OSS client and its bucket; the callback address and the listener are shared by
     * every upload made through this instance.
     */
    public static class OssService {
        private OSS oss;
        private String bucket;
        private String callbackAddress;
        private onOssAsyncPutImageListener putImageListener;

        public OssService(OSS oss, String bucket) {
            this.oss = oss;
            this.bucket = bucket;
        }






        /**
         * Returns silently, with no listener call, when the key is empty or the file does not
         * exist, so the caller cannot tell these cases from an upload that is still running; wh is
         * not sent to OSS and is only handed back to onSuccess.
         */
        public void asyncPutImage(String objectKey, String filePath, final String wh) {
            if (objectKey.equals("")) {
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);


            // 自定义回调参数。
            if (callbackAddress != null) {
                // Set only when an address was given; OSS then notifies that URL after storing the
                // object and replaces ${object} with the object key.
                put.setCallbackParam(new HashMap<String, String>() {
                    {
                        // callbackBody可以自定义传入的信息
                        put("callbackUrl", callbackAddress);
                        put("callbackBody", "filename=${object}");
                    }
                });
            }


            put.setProgressCallback((request, currentSize, totalSize) -> {
                long progress = currentSize * 100 / totalSize;

            });
            // The listener is read when the upload completes, so a listener set after the upload
            // starts still receives the result.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等
                        clientExcepion.printStackTrace();
                        clientExcepion.toString();
                    }
                    // Either exception may be null, depending on whether the failure was local or
                    // came from the server; both are passed through as received.
                    if (putImageListener != null) {
                        putImageListener.onFailure(request, clientExcepion, serviceException);
                    }
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    if (putImageListener != null) {
                        putImageListener.onSuccess(wh, request,result);
                    }
                }
            });
        }



        public void setCallbackAddress(String callbackAddress) {
            this.callbackAddress = callbackAddress;
        }

        public void setPutImageListener(onOssAsyncPutImageListener putImageListener) {
            this.putImageListener = putImageListener;
        }
    }

    /**
     * Implemented by callers to learn each upload's outcome; onSuccess receives the wh value that
     * was given to asyncPutImage.
     */
    public interface onOssAsyncPutImageListener {
        void onSuccess(String wh, PutObjectRequest request, PutObjectResult result);
        void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
    }



}
