/*
 * Handles a video's tag requests through GVCommentTagModel and pushes each result to the view:
 * adding a tag, fetching the GVCommentHotSelfTags set, applying a tag to a video, and deleting a
 * tag. Requests run on a new thread and are observed on the Android main thread. Only getTags
 * checks the response state itself; addTag, videoTag and deleteTag hand the whole response to the
 * view, which must read its state. A network error shows a toast in every method except getTags,
 * which sends null to the view instead.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.CommonlyTags;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.mvp.contract.GVCommentTagContract;
import com.torvenix.gamevideo.mvp.model.GVCommentTagModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVCommentTagPresenter implements GVCommentTagContract.Persenter{
    private GVCommentTagContract.View view;
    private GVCommentTagContract.Model model;
    private Context context;
    public GVCommentTagPresenter(Context context,GVCommentTagContract.View view){
        this.view=view;
        this.context=context;
        this.model=new GVCommentTagModel();
    }
    @Override
    public void addTag(String videoId,String content, String flag) {
        Map<String,String> param= GVHttpUtils.getPublicParams(context);
                        // String.valueOf leaves a String id unchanged, except that a null id
                        // becomes the text "null".
                        param.put("video_id",String.valueOf(videoId));
                        param.put("flag",flag);
                        param.put("content",content);

        model.addTag(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    // A transport error only shows a toast; the view is not called, so its pending
                    // state stays as it was.
                    @Override
                    public void onError(Throwable throwable) {
                        BMToast.show(context,context.getString(R.string.network_err));
                    }

                    @Override
                    public void onNext(GVDataObject bean) {
                        // A null body becomes an empty object with a fallback message, so the view
                        // always receives a non-null bean.
                        if(bean==null){
                            bean=new GVDataObject();
                            bean.setMsg("操作失败");
                        }

                        // Both success and server rejection arrive here; the view decides which it
                        // is from the bean's state.
                        view.addSuccess(bean);
                    }
                });
    }

    @Override
    public void getTags(String videoId) {

        Map<String,String> param= GVHttpUtils.getPublicParams(context);
                            param.put("video_id",videoId);

        model.getTags(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVCommentHotSelfTags>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failure here reaches the view as null and shows no toast.
                        view.tagsRefreshView(null);
                    }

                    @Override
                    public void onNext(GVDataObject<GVCommentHotSelfTags> bean) {
                        if(bean==null){
                            bean=new GVDataObject<>();
                            bean.setMsg("操作失败");
                        }

                        // For a rejected state only a toast is shown and the view is left
                        // untouched, unlike the error path above, which sends null.
                        if(bean.getState().equals(String.valueOf(1))) {
                            GVCommentHotSelfTags bean1=bean.getData();
                            view.tagsRefreshView(bean1);
                        }else{
                            BMToast.show(context,bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void videoTag(String videoId,String tagId,String flag) {

        Map<String,String> param= GVHttpUtils.getPublicParams(context);
                         param.put("video_id",videoId);
                         param.put("tag_id",tagId);
                         param.put("flag",flag);

        model.videoTag(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        BMToast.show(context,context.getString(R.string.network_err));

                    }

                    @Override
                    public void onNext(GVDataObject bean) {
                        if(bean==null){
                            bean=new GVDataObject();
                            bean.setMsg("操作失败");
                        }

                        // The whole response goes to the view whatever its state.
                        view.videoTagSuccess(bean);
                    }
                });
    }

    @Override
    public void deleteTag(CommonlyTags tag,String video_id) {
        // The tag's id is converted with String.valueOf, so tag must not be null, and the same tag
        // object is passed back to the view along with the response.
        Map<String,String> param= GVHttpUtils.getPublicParams(context);
                         param.put("tag_id",String.valueOf(tag.getId()));
                         param.put("video_id",video_id);

        model.deleteTag(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        BMToast.show(context,context.getString(R.string.network_err));
                    }

                    @Override
                    public void onNext(GVDataObject bean) {
                        if(bean==null){
                            bean=new GVDataObject();
                            bean.setMsg("操作失败");
                        }

                        view.deleteSuccess(bean,tag);
                    }
                });
    }
}
