/*
 * Lists the device's mp4 videos in a four-column grid and passes the one the user picks to the
 * rest of the app as an EventBus AddVideoBus event. Startup runs initView and then initData, which
 * checks the storage permissions. Having or granting them leads to findVideo, which scans
 * MediaStore on an io thread and fills the adapter on the main thread while a LoadSir service
 * shows loading, empty, error or success. Tapping a video checks its length and size, then
 * copyVideo copies the video and a thumbnail into a cache folder in the background, posts the
 * filled bus and leaves. The activity stays registered with EventBus until onDestroy, so any
 * AddVideoBus posted while it is open closes it.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.FileUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.AddVideoBus;
import com.torvenix.gamevideo.bean.BitmapEntity;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.mvp.view.adapter.VideoListAdapter;
import com.torvenix.gamevideo.utils.RxJavaUtil;
import com.torvenix.gamevideo.weiget.caijian.FinalConstants;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideolistActivity extends BaseGameVideoActivity implements PermissionsUtils.IPermissionsResult {

    RecyclerView uploadRecyclerView;
    TextView textView;
    /**
     * Created on the main thread by copyVideo, given file paths by its background task, and read
     * again in onFinish; each tap replaces it.
     */
    AddVideoBus mAddVideoBus;
    private VideoListAdapter mAdapter;
    /**
     * Created in initData; onNext clears and refills it, and each new adapter is built over this
     * same list.
     */
    private List<BitmapEntity> videoLists;
    BamenActionBar actionBar;
    /**
     * Created lazily by onLoadOnClick, called from findVideo or forbitPermissons, so it stays null
     * until the first scan or denial.
     */
    private LoadService loadService;
    private Disposable disposable;


    @Override
    protected int setLayout() {
        return R.layout.gv_activity_video_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so addVideo can only fire while the
        // screen exists.
        EventBus.getDefault().register(this);
        uploadRecyclerView = (RecyclerView) bindViewById(R.id.upload_recyclerView);
        actionBar = (BamenActionBar) bindViewById(R.id.actionBar);
        textView = (TextView) bindViewById(R.id.video_time);
        // The hint text appends FinalConstants.VIDEOSIZE, the same megabyte limit the tap handler
        // enforces.
        textView.setText("\u89c6\u9891\u53ea\u652f\u6301\u4e0a\u4f20\u65f6\u957f\u5927\u4e8e10s\u4e14\u89c6\u9891\u5c0f\u4e8e"
                + FinalConstants.VIDEOSIZE + "M\u4ee5\u5185,\u5efa\u8bae\u4e0d\u8981\u8d85\u51fa\u3002");
        uploadRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        uploadRecyclerView.setHasFixedSize(true);
        initActionBar();
    }


    @Override
    protected void initData() {
        videoLists = new ArrayList<>();
        // The list must exist before the permission path can reach findVideo, whose onNext fills
        // it.
        initPermissions();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.gamevideo_upload_video));
        actionBar.getBackBtn().setOnClickListener(view -> {
            finish();
        });
    }

    private void initPermissions() {
        // Both storage permissions must already be held to scan at once; otherwise the answer
        // comes back through onRequestPermissionsResult.
        if (PermissionsUtils.getInstance().hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            findVideo();
        } else {
            PermissionsUtils.getInstance().requestPermissions(VideolistActivity.this, "\u7533\u8bf7\u5b58\u50a8\u6743\u9650", 112,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * Registers the load state view; reloading asks for the permissions again.
     */
    private void onLoadOnClick() {
        // LoadSir wraps the recycler view, so its loading, empty and error views replace the grid;
        // a retry tap goes back through the permission check rather than straight to the scan.
        loadService = LoadSir.getDefault().register(uploadRecyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPermissions();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVideo(AddVideoBus bus) {
        finish();
    }

    public void copyVideo(String path, Bitmap bitmap, long duration, long size, String uri_thumb) {
        mAddVideoBus = new AddVideoBus();
        mAddVideoBus.videoPath = path;
        // Duration arrives in milliseconds and is stored in whole seconds by integer division, so
        // 12,345 ms becomes 12.
        mAddVideoBus.duration = duration / 1000;
        // Width and height are only known when a frame bitmap was passed in; otherwise they keep
        // their defaults.
        if (bitmap != null) {
            mAddVideoBus.height = bitmap.getHeight();
            mAddVideoBus.width = bitmap.getWidth();
        }
        mAddVideoBus.size = size;

        showProgressDialog("\u89c6\u9891\u5408\u6210\u4e2d...");
        // The copy runs in the background through RxJavaUtil while the progress dialog covers the
        // screen; onError and onFinish both dismiss it.
        RxJavaUtil.run(new RxJavaUtil.OnRxAndroidListener<Boolean>() {
            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public Boolean doInBackground() throws Throwable {
                // If the cache folder does not exist, nothing is copied and false is returned.
                String filePath = FileUtils.getSDCacheDir("bmvideo", "CBamenVideo");
                File file = new File(filePath);
                if (file.exists()) {
                    // Each name reads the clock separately, so the video and image files are not
                    // guaranteed to share the same number.
                    String mCopyPath = filePath + File.separator + System.currentTimeMillis() + ".mp4";
                    String imagePath = filePath + File.separator + System.currentTimeMillis() + ".jpg";
                    // tailorPath and compressPath both point at the plain copy; only a successful
                    // copy sets them, and onFinish keys off compressPath.
                    boolean isVideo = FileUtils.copyFile(path, mCopyPath);
                    if (isVideo) {
                        mAddVideoBus.tailorPath = mCopyPath;
                        mAddVideoBus.compressPath = mCopyPath;
                    }
                    // Thumbnail sources are tried in order: the frame bitmap from the scan, else
                    // the stored MediaStore thumbnail file, else a frame grabbed now from the
                    // video.
                    if (bitmap != null) {
                        boolean isImage = FileUtils.saveBitmap(bitmap, imagePath);
                        if (isImage) {
                            mAddVideoBus.imagePath = imagePath;
                        }
                        return isVideo && isImage;
                    } else {
                        // The scan stores an empty string, not null, when MediaStore has no
                        // thumbnail, so this branch also runs with an empty path; whenever
                        // copyFile reports failure, a frame is grabbed from the video instead.
                        if (uri_thumb != null) {
                            boolean isImage = FileUtils.copyFile(uri_thumb, imagePath);
                            if (isImage) {
                                mAddVideoBus.imagePath = imagePath;
                            } else {
                                Bitmap bitmapThumb = getVideoThumbnail(path);
                                if (bitmapThumb != null) {
                                    isImage = FileUtils.saveBitmap(bitmapThumb, imagePath);
                                    if (isImage) {
                                        mAddVideoBus.imagePath = imagePath;
                                    }
                                }
                            }
                            return isVideo && isImage;
                        } else {
                            Bitmap bitmapThumb = getVideoThumbnail(path);
                            if (bitmapThumb != null) {
                                boolean isImage = FileUtils.saveBitmap(bitmapThumb, imagePath);
                                if (isImage) {
                                    mAddVideoBus.imagePath = imagePath;
                                }
                                return isVideo && isImage;
                            }
                        }
                    }
                }
                // Reached when the folder is missing, or when there is no bitmap, no thumbnail
                // path and no readable frame; in that case the bus may still hold the copied video
                // paths.
                return false;
            }

            // The bus is posted and the screen left only when the video was copied; a thumbnail
            // that failed stays unset on the bus, and the release screen then takes the first frame.
            @Override
            public void onFinish(Boolean isSuccess) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(mAddVideoBus.compressPath)) {
                    EventBus.getDefault().post(mAddVideoBus);
                    onBackPressed();
                }
            }
        });

    }

    public void findVideo() {
        // The first scan registers the LoadSir service; later scans, such as a reload, reuse it.
        if (loadService == null) {
            onLoadOnClick();
            loadService.showCallback(LoadingCallback.class);
        } else {
            loadService.showCallback(LoadingCallback.class);
        }

        // MediaStore queries and frame extraction run on an io thread and the result returns on
        // the main thread; each scan emits one list followed by completion, or an error.
        Flowable.create((FlowableOnSubscribe<List<BitmapEntity>>) emitter -> {
            List<BitmapEntity> videosList = new ArrayList<>();
            // Without mounted external storage, an empty list is emitted and the empty view
            // appears.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ContentResolver resolver = getContentResolver();
                Cursor cursor = null;
                Cursor thumbCursor = null;
                try {
                    // A null cursor also ends with an empty list rather than an error.
                    cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                    if (cursor == null) {
                        emitter.onNext(videosList);
                        emitter.onComplete();
                        return;
                    }
                    for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.TITLE));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.DATA));
                        String MIME_TYPE = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.MIME_TYPE));

                        // skip the app's own video folders and anything that is not an mp4 file
                        if (TextUtils.isEmpty(path) || path.contains("CBamenVideo")
                                || path.contains("YBamenVideo") || !(path.endsWith(".mp4") || path.endsWith(".MP4")))
                            continue;

                        // Besides the path filter above, the MIME type must contain "video".
                        if (TextUtils.isEmpty(MIME_TYPE) || !MIME_TYPE.contains("video")) {
                            continue;
                        }
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.SIZE));
                        long duration = cursor.getInt(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.DURATION));

                        String[] mThumbColumns = {MediaStore.Video.Thumbnails.DATA
                                , MediaStore.Video.Thumbnails.VIDEO_ID};
                        // The video's _ID, as a string, selects its row in the thumbnails table.
                        String mSelectionArgs = cursor.getInt(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media._ID)) + "";

                        // One thumbnail query runs per video, and its cursor is closed within the
                        // loop right after it is read.
                        thumbCursor = resolver.query(
                                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, mThumbColumns,
                                MediaStore.Video.Thumbnails.VIDEO_ID + "=?"
                                , new String[]{mSelectionArgs}, null);

                        String thumbPath = "";
                        if (thumbCursor != null && thumbCursor.moveToFirst()) {
                            thumbPath = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow
                                    (MediaStore.Video.Thumbnails.DATA));
                        }
                        if (thumbCursor != null) {
                            thumbCursor.close();
                        }

                        // no stored thumbnail: grab a frame from the video itself
                        Bitmap bitmap = null;
                        // Frame extraction only runs for videos without a stored thumbnail, so
                        // such entries carry a bitmap and an empty thumbPath, while the others
                        // carry a path and a null bitmap.
                        if (TextUtils.isEmpty(thumbPath)) {
                            bitmap = getVideoThumbnail(path);
                        }
                        videosList.add(new BitmapEntity(name, path, size, thumbPath, duration, bitmap));
                    }
                } catch (Exception e) {
                    // Any failure in the loop, such as a column missing for getColumnIndexOrThrow,
                    // discards the partial list and leads to the error view.
                    e.printStackTrace();
                    emitter.onError(e);
                    return;
                } finally {

                    if (cursor != null) {
                        cursor.close();
                    }
                    if (thumbCursor != null) {
                        cursor.close();
                    }

                }
            }

            emitter.onNext(videosList);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<BitmapEntity>>() {

                    @Override
                    public void onError(Throwable t) {
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onNext(List<BitmapEntity> bitmapEntities) {

                        // An empty result shows the empty view and leaves any existing adapter in
                        // place.
                        if (bitmapEntities == null || bitmapEntities.size() == 0) {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            return;
                        }

                        if (loadService != null) {
                            loadService.showSuccess();
                        }

                        // Each scan builds a fresh adapter over the shared list rather than
                        // notifying the old one.
                        if (uploadRecyclerView != null) {
                            videoLists.clear();
                            videoLists.addAll(bitmapEntities);
                            mAdapter = new VideoListAdapter(videoLists);
                            uploadRecyclerView.setAdapter(mAdapter);

                            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                    // Durations are in milliseconds, so 9,999 ms is refused and
                                    // exactly 10,000 ms goes on to the size check.
                                    if (mAdapter.getData().get(position).getDuration() < 10000L) {
                                        BMToast.show(mContext, "\u6682\u4e0d\u652f\u6301\u5c11\u4e8e10s\u89c6\u9891");
                                    } else if (mAdapter.getData().get(position).getSize() < FinalConstants.VIDEOSIZE * 1024 * 1024) {
                                        copyVideo(mAdapter.getData().get(position).getUri(),
                                                mAdapter.getData().get(position).getBitmap(),
                                                mAdapter.getData().get(position).getDuration(),
                                                mAdapter.getData().get(position).getSize(),
                                                mAdapter.getData().get(position).getUri_thumb());
                                    } else {
                                        BMToast.show(mContext, "\u6682\u4e0d\u652f\u6301\u5927\u4e8e" + FinalConstants.VIDEOSIZE + "M\u7684\u89c6\u9891\u4e0a\u4f20");
                                    }
                                }
                            });
                        }

                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionsUtils with this activity as the IPermissionsResult
        // listener, whose passPermissons and forbitPermissons follow below.
        PermissionsUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void forbitPermissons() {
        // A denial before any scan still needs the LoadSir service, so it is registered here; its
        // reload then asks for permissions again.
        if (loadService == null) {
            onLoadOnClick();
        }
        LoadSirUtils.initEmptyView(loadService, "\u8bf7\u6c42\u6743\u9650\u5931\u8d25,\u8bf7\u91cd\u65b0\u9009\u62e9\u6743\u9650", 0);
    }

    @Override
    public String getClassName() {
        return getString(R.string.gamevideo_upload_video);
    }

    /**
     * Returns a frame of the video as its thumbnail, or null if it can't be read.
     */
    public Bitmap getVideoThumbnail(String uri) {
        Bitmap bitmap = null;
        // getFrameAtTime with no time lets the retriever choose the frame, and any read failure
        // leaves the result null.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // release has its own try block, so a failure there still returns the frame
                // already read.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    public void passPermissons() {
        // Granting the permissions starts the scan right away.
        findVideo();
    }


}
