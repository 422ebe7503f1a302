/*
 * Binds each draft VideoUploadBean to an adapter_drafts_item row, with load-more support from
 * LoadMoreModule. convert() tags the ImageView with its item, picks a thumbnail source, and fills
 * in the title, a possibly shortened game name and the formatted upload time. When there is
 * neither an image path nor a usable cached icon, it calls getBitmap(). getBitmap() grabs a video
 * frame on a new thread. Back on the main thread it stores the frame as bytes on the bean and
 * paints it only if the view is still tagged with that bean.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.VideoUploadBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DraftsContainRvAdapter extends BaseQuickAdapter<VideoUploadBean,BaseViewHolder> implements LoadMoreModule {

    public DraftsContainRvAdapter(@Nullable List<VideoUploadBean> data) {
        super(R.layout.adapter_drafts_item,data);
    }

    /**
     * Reads a frame of the video at path on a new thread. On the main thread it caches the frame
     * as bytes on videoUploadBean and shows it in imageView if that view still belongs to the same
     * draft.
     */
    private void getBitmap(String path, final VideoUploadBean videoUploadBean, final ImageView imageView) {
        Flowable.just(path).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String path) throws Exception {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Any failure in setting the source or grabbing the frame is printed and
                    // leaves bitmap null, so the row keeps whatever it showed before.
                    retriever.setDataSource(path);
                    // With no time argument, the retriever picks a representative frame from
                    // anywhere in the video.
                    bitmap = retriever.getFrameAtTime();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (RuntimeException ex1) {
                    ex1.printStackTrace();
                } finally {
                    try {
                        // release() runs on both the success and the failure path. Its own
                        // exception is only printed, so a frame already read is still returned.
                        retriever.release();
                    } catch (RuntimeException ex2) {
                        ex2.printStackTrace();
                    }
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        if(bitmap != null){
                            // Caching the bytes lets a later bind skip extraction, but convert()
                            // uses them only when getSize() is not 0.
                            videoUploadBean.setIcon(CommonUtils.Bitmap2Bytes(bitmap));
                            // A row since rebound to another draft keeps that draft's picture.
                            if (imageView.getTag() == videoUploadBean) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoUploadBean item) {
        // The tag records which draft this view currently shows; getBitmap() compares it by
        // identity before painting.
        ImageView imageView = (ImageView) helper.getViewOrNull(R.id.img_gv_iss_drafts_head);
        imageView.setTag(item);
        // Thumbnail sources are tried in this order: a non-empty image path is loaded with Glide;
        // otherwise cached icon bytes are decoded when present and the size is non-zero; otherwise
        // a frame is pulled from the compressed video.
        if(TextUtils.isEmpty(item.getImagePath())){
            if(item.getIcon() != null && item.getSize() != 0){
                imageView.setImageBitmap(CommonUtils.Bytes2Bitmap(item.getIcon()));
            }else{
                getBitmap(item.getCompressPath(), item, imageView);
            }
        }else{
            Glide.with(getContext()).load(item.getImagePath()).into(imageView);
        }
        String time = DateUtils.getTimeFormatText(item.getUploadTime());
        String title;
        String game_name;
        // An empty or null description shows a fixed placeholder title instead.
        if(TextUtils.isEmpty(item.getDescription())){
            title = "标题为空";
        } else{
            title = item.getDescription();
        }
        if(TextUtils.isEmpty(item.getGameName())){
            game_name = "";
        }else{
            // Names over 10 characters are cut. A 14-character name shows its first 10 followed by
            // "...", 13 characters in all; names of 10 or fewer show unchanged.
            if (item.getGameName().length() > 10) {
                game_name = item.getGameName().substring(0,10)+"...";
            } else {
                game_name = item.getGameName();
            }
        }
        // The game name view is set to gone, not just left blank, when the name is empty or null.
        helper.setText(R.id.tv_gv_iss_drafts_title, title)
                .setText(R.id.tv_gv_iss_drafts_name, game_name)
                .setGone(R.id.tv_gv_iss_drafts_name, TextUtils.isEmpty(item.getGameName()))
                .setText(R.id.tv_gv_iss_drafts_time, time);
    }
}
