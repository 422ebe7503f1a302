/*
 * Runs video uploads and releases as an Android started service, choosing the work from the
 * integer "flag" extra of each start command. Flags 0 and 3 upload a video through
 * GVVideoUploadManage. With flag 3, the finished upload, or a stored one that is already uploaded,
 * is published through the release presenter, which reports back through relseaseView. Locally
 * saved uploads are greenDAO rows keyed by compressed path plus the current user id. The fields
 * keypath, releasePath and isServiceHttp carry state from a start command to the asynchronous
 * callbacks, and relseaseView stops the service after posting the outcome on EventBus.
 */
package com.torvenix.gamevideo.mvp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.gamevideo.bean.VideoRelaseSuccessBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.gamevideo.mvp.contract.GVVideoReleaseContract;
import com.torvenix.gamevideo.mvp.presenter.GVVideoReleasePresenter;
import com.torvenix.gamevideo.utils.GVVideoUploadManage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UploadVideoService extends Service implements GVVideoReleaseContract.View {
    private static String TAG = "UploadVideoService";
    private GVVideoReleaseContract.Persenter mPersenter;
    /**
     * Status pushed into GVVideoUploadManage on each command: 2 for flags 0, 3 and 4, 1 for flag
     * 1, and 0 for flag 2.
     */
    private int isUploadStatus;
    /**
     * Compressed path of the row that deletFile and saveDra look up; flags 0 and 3 set it, and it
     * is replaced by releasePath when a release result arrives.
     */
    private String keypath;
    /** The compressed path of the video whose release was sent last; its result is handled for it. */
    private String releasePath;
    private VideoUploadBeanDao mVideoUploadDao;
    /**
     * True only for flags 3 and 4; uploadVideo captures it when an upload starts, to choose
     * between publishing and stopping the service.
     */
    private boolean isServiceHttp;

    /**
     * Removes the current user's row for keypath. It then deletes that row's compressed, image and
     * tailored files, each only when its path is non-empty and the file exists. With no matching
     * row nothing is deleted. This is called only after a successful release.
     */
    private void deletFile() {
		if(keypath!=null) {
			VideoUploadBean videoUploadBean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(keypath), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
			if (videoUploadBean != null) {
				getGreenDao().delete(videoUploadBean);
				if (!TextUtils.isEmpty(videoUploadBean.getCompressPath())) {
					File file = new File(videoUploadBean.getCompressPath());
					if (file.exists()) {
						file.delete();
					}
				}
				if (!TextUtils.isEmpty(videoUploadBean.getImagePath())) {
					File file = new File(videoUploadBean.getImagePath());
					if (file.exists()) {
						file.delete();
					}
				}
				if (!TextUtils.isEmpty(videoUploadBean.getTailorPath())) {
					File file = new File(videoUploadBean.getTailorPath());
					if (file.exists()) {
						file.delete();
					}
				}
			}
		}
    }

    /**
     * Creates the DAO on first use and reuses it afterwards.
     */
    private VideoUploadBeanDao getGreenDao(){
        if(mVideoUploadDao==null){
            mVideoUploadDao = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return mVideoUploadDao;
    }

    /**
     * http请求
     */
    private void http(VideoUploadBean videoUploadBean) {
        // Looks for a stored row with the same compressed path and the current user; when there is
        // no such row, the given bean goes through a fresh upload.
        VideoUploadBean upload = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(videoUploadBean.getCompressPath()),VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (upload == null) {//本地没有执行视频服务处理上传流程
            uploadVideo(videoUploadBean);
        } else {
            // The stored row takes the newly edited description, game and size and is marked as a
            // draft before any publish. A failed release therefore leaves it in drafts, while a
            // successful one deletes it through deletFile.
            upload.setDescription(videoUploadBean.getDescription());
            upload.setGameName(videoUploadBean.getGameName());
            upload.setHeigh(videoUploadBean.getHeigh());
            upload.setWidth(videoUploadBean.getWidth());
            upload.setSaveDrafts(true);
            upload.setGameId(videoUploadBean.getGameId());
            getGreenDao().update(upload);
            if (upload.getUploadStatus() == 4) {//已上传完成，只进行发布接口提交
                // Status 4 rows skip the upload and publish with the stored video and image URLs;
                // releasePath is set first so the result is matched to this row.
                releasePath = upload.getCompressPath();
                mPersenter.videoRelease(upload.getVideoHttp(), videoUploadBean.getDescription(), videoUploadBean.getGameName(), String.valueOf(videoUploadBean.getGameId()), CheckVersionUtil.getTjId(this), upload.getImageHttp(), upload.getWidth(), upload.getHeigh(), upload.getDuration());
            } else if (upload.getUploadStatus() == 3 || upload.getUploadStatus() == 1) {
                // Statuses 3 and 1 resume the upload with the stored row; any other status only
                // updates the row and starts nothing.
                isUploadStatus = 2;
                keypath = upload.getCompressPath();
                uploadVideo(upload);
            }
        }
    }

    private void saveDra(){
        // Marks the current user's keypath row as a draft; nothing happens when no row matches.
        VideoUploadBean videoUploadBean = getGreenDao().queryBuilder()
                .where(VideoUploadBeanDao.Properties.CompressPath.eq(keypath),VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                .unique();
        if(videoUploadBean!=null){
            videoUploadBean.setSaveDrafts(true);
            getGreenDao().update(videoUploadBean);
        }
    }


    //调用阿里上传视频
    private void uploadVideo(VideoUploadBean videoUploadBean) {
        final boolean serviceHttp = isServiceHttp;
        GVVideoUploadManage.getIntance().aliUploadVideo(videoUploadBean.getCompressPath(), videoUploadBean, new OnClickResultlistener<VideoUploadBean>() {
            @Override
            public void onResult(VideoUploadBean Obj) {
                // serviceHttp holds the mode of the start command that began this upload, so a
                // later command does not decide whether this finished upload gets published.
                if(serviceHttp){
                    // Publishing needs a non-null result with a non-zero game id and a non-empty
                    // description; otherwise nothing is published and the service keeps running.
                    if (Obj != null && Obj.getGameId() != 0 && !TextUtils.isEmpty(Obj.getDescription())) {
                        releasePath = Obj.getCompressPath();
                        mPersenter.videoRelease(Obj.getVideoHttp(), Obj.getDescription(), Obj.getGameName(), Obj.getGameId() + "", CheckVersionUtil.getTjId(UploadVideoService.this), Obj.getImageHttp(), Obj.getWidth(), Obj.getHeigh(), Obj.getDuration());
                    }
                }else{
                    stopSelf();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // OSS is initialised before any start command can begin an upload. The presenter gets this
        // service as its view, so release results come back to relseaseView.
        GVVideoUploadManage.getIntance().initOSS(this);
        mPersenter = new GVVideoReleasePresenter(this);
        Log.i(TAG, "onCreate---------------------------------------------------");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only through start commands, so binding returns null.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no flag, so no work is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing flag defaults to 0, the upload-only path.
        int flag = intent.getIntExtra("flag",0);
        Log.i(TAG, "onStartCommand:"+flag);
        switch (flag) {
            case 0: {
                isServiceHttp = false;
                isUploadStatus = 2;
                VideoUploadBean videoObject = (VideoUploadBean) intent.getSerializableExtra("videoObject");
                keypath = videoObject.getCompressPath();
                // The manager gets the status and mode before the upload starts, so it works in
                // the same mode as the service.
                GVVideoUploadManage.getIntance().setIsUploadStatus(isUploadStatus);
                GVVideoUploadManage.getIntance().setServiceHttp(isServiceHttp);
                uploadVideo(videoObject);
                break;
            }
            case 1: {
                isServiceHttp = false;
                isUploadStatus = 1;
                String video_path = intent.getStringExtra("video_path");
                GVVideoUploadManage.getIntance().setIsUploadStatus(isUploadStatus);
                GVVideoUploadManage.getIntance().setServiceHttp(isServiceHttp);
                // Flag 1 stops the upload for the given path and leaves the service running.
                GVVideoUploadManage.getIntance().stopUploadVideo(video_path, isUploadStatus);
                break;
            }
            case 2: {
                isServiceHttp = false;
                isUploadStatus = 0;
                Log.i(TAG, "onHandleIntent=delet");
                String video_path = intent.getStringExtra("video_path");
                GVVideoUploadManage.getIntance().setIsUploadStatus(isUploadStatus);
                GVVideoUploadManage.getIntance().setServiceHttp(isServiceHttp);
                GVVideoUploadManage.getIntance().deleteUploadApk(video_path);
                // Flag 2 deletes the upload for the path and stops the service at once.
                stopSelf();
                break;
            }
            case 3: {
                isServiceHttp = true;
                isUploadStatus = 2;
                VideoUploadBean videoPramentObject = (VideoUploadBean) intent.getSerializableExtra("videoObject");
                // keypath is set before http so that a later saveDra or deletFile targets this
                // video.
                keypath = videoPramentObject.getCompressPath();
                GVVideoUploadManage.getIntance().setIsUploadStatus(isUploadStatus);
                GVVideoUploadManage.getIntance().setServiceHttp(isServiceHttp);
                http(videoPramentObject);
                break;
            }
            case 4: {
                isServiceHttp = true;
                isUploadStatus = 2;
                VideoUploadBean videoPramentObject = (VideoUploadBean) intent.getSerializableExtra("videoObject");
                GVVideoUploadManage.getIntance().setIsUploadStatus(isUploadStatus);
                GVVideoUploadManage.getIntance().setServiceHttp(isServiceHttp);
                // Flag 4 only hands the bean to the manager's image upload and does not set
                // keypath.
                GVVideoUploadManage.getIntance().uploadImgOss(videoPramentObject);
                break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void getUploadInfo(GVUploadInfo uploadInfo) {

    }

    @Override
    public void relseaseView(GVDataObject gvDataObject) {
        // The release result belongs to the video in releasePath, so keypath is switched to it
        // before a draft is saved or files are deleted.
        keypath = releasePath;
        VideoRelaseSuccessBus videoRelaseSuccessBus = new VideoRelaseSuccessBus();
        // A null result counts as failure. The message depends on whether the network is
        // available, and the row is kept as a draft.
        if (gvDataObject == null) {
            videoRelaseSuccessBus.setStatus(0);
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                videoRelaseSuccessBus.setMsg("网络错误,请检查网络设置,数据已保存至草稿箱");
            } else {
                videoRelaseSuccessBus.setMsg("其它错误,请稍后重试,数据已保存至草稿箱");
            }
            saveDra();
        } else {
            // State "1" posts status 1 and removes the row and its files; any other state keeps
            // the draft and appends the server message.
            if (gvDataObject.getState().equals("1")) {//成功1
                videoRelaseSuccessBus.setStatus(1);
                deletFile();
            } else {
                saveDra();
                videoRelaseSuccessBus.setStatus(0);
                videoRelaseSuccessBus.setMsg(gvDataObject.getMsg()+",数据已保存至草稿箱");
            }
        }
		// Every release result, success or failure, is posted and then ends the service.
		EventBus.getDefault().post(videoRelaseSuccessBus);
		stopSelf();
    }
}
