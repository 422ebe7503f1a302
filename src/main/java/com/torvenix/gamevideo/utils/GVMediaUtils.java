package com.torvenix.gamevideo.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads frames of local videos.
 */
public class GVMediaUtils {

    public interface OnBitmapListener {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Takes the first frame of the video at path off the main thread and hands it (null when none) to the
     * listener on the main thread.
     */
    public static void getFirstVideoBitmap(String path, OnBitmapListener listener) {
        Flowable.fromCallable(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                Bitmap bitmap = retriever.getFrameAtTime(0);
                return bitmap == null ? new Bitmap[0] : new Bitmap[]{bitmap};
            } catch (RuntimeException e) {
                return new Bitmap[0];
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmaps -> listener.onBitmap(bitmaps.length > 0 ? bitmaps[0] : null),
                        throwable -> listener.onBitmap(null));
    }
}
