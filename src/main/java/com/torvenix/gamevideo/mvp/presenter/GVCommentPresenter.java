/*
 * Sends the video comment requests through GVCommentModel: listing comments, posting comments and
 * replies, loading more replies, and liking videos and comments. Each result goes either to the
 * view or to an HttpBack supplied by the caller. Every request is subscribed on a new thread and
 * observed on the Android main thread, so all view, toast and callback calls below run on the UI
 * thread. A response counts as successful only when its state equals "1". In four of the six
 * methods, a null response is first replaced by an empty GVDataObject that carries a fixed failure
 * message.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVCommentContract;
import com.torvenix.gamevideo.mvp.model.GVCommentModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVCommentPresenter implements GVCommentContract.Persenter {
    /**
     * Only videoComments uses the view; every other request reports back through its HttpBack
     * argument.
     */
    private GVCommentContract.View view;
    private GVCommentContract.Model model;
    private Context context;
    public GVCommentPresenter(Context context, GVCommentContract.View view){
        this.view=view;
        this.context=context;
        // The model is built here rather than passed in, so each presenter instance has its own
        // GVCommentModel.
        this.model=new GVCommentModel();
    }

    @Override
    public void videoComments(String videoId, int page_start, int page_max) {


        // Starts from the public parameters from GVHttpUtils and adds the video id and the paging
        // window; for example, page_start 0 and page_max 20 are sent as "0" and "20".
        Map<String,String> param= GVHttpUtils.getPublicParams(context);
                 param.put("video_id",videoId);
                 param.put("page_start",String.valueOf(page_start));
                 param.put("page_max",String.valueOf(page_max));

        // Network work runs on a fresh thread and delivery moves to the main thread, which the
        // view update and toast below need.
        model.videoComments(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVHomeCommentsBean>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A transport failure still reaches the view, as null, before the generic
                        // network error toast is shown.
                        view.commentsRefreshView(null);
                        BMToast.show(context,context.getString(R.string.network_err));
                    }

                    @Override
                    public void onNext(GVDataObject<GVHomeCommentsBean> bean) {
                        // A null body becomes an empty object with a fallback message, so the
                        // state check and the toast below have an object to read.
                        if(bean==null){
                            bean=new GVDataObject<>();
                            bean.setMsg("操作失败");
                        }

                        // State "1" hands the payload to the view; any other state clears the view
                        // with null and toasts the server's message.
                        if(bean.getState().equals(String.valueOf(1))) {
                            GVHomeCommentsBean bean1= bean.getData();
                            view.commentsRefreshView(bean1);
                        }else{
                            view.commentsRefreshView(null);
                            BMToast.show(context,bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends a video like with the caller's map exactly as given, without adding the public
     * parameters; results go only to httpBack and no toast is shown.
     */
    public void videoPraise(Map<String,String> param,HttpBack httpBack) {

        model.videoPraise(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Transport failure is reported as fail(null), whereas sendComment passes
                        // an empty string.
                        httpBack.fail(null);
                    }

                    @Override
                    public void onNext(GVDataObject bean) {
                        // Unlike the comment-posting methods, no fallback message is set on the
                        // substitute object.
                        if(bean==null){
                            bean=new GVDataObject();

                        }

                        if(bean.getState().equals(String.valueOf(1))) {
                           httpBack.success(bean);
                        }else{
                            httpBack.fail(bean.getMsg());
                        }
                    }
                });

    }

    /**
     * Posts a new comment on a video. atUser is sent as user_ids and the from argument under the
     * imei key. On every failure path both a toast and httpBack.fail fire, so the user sees the
     * toast even if the caller also handles fail.
     */
    @Override
    public void sendComment(String videoId, String content, String atUser,String from,HttpBack<GVDataObject> httpBack) {

        Map<String,String> param=GVHttpUtils.getPublicParams(context);
                        param.put("video_id",videoId);
                        param.put("content",content);
                        param.put("user_ids",atUser);
                        param.put("imei",from);

        model.sendComment(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        BMToast.show(context,context.getString(R.string.network_err));
                        // A transport failure passes an empty string to fail, while a server
                        // rejection passes the server's message.
                        httpBack.fail("");
                    }

                    @Override
                    public void onNext(GVDataObject bean) {

                        if(bean==null){
                            bean=new GVDataObject();
                            bean.setMsg("操作失败");
                        }

                        if(bean.getState().equals(String.valueOf(1))) {
                            httpBack.success(bean);

                        }else{
                            BMToast.show(context,bean.getMsg());
                            httpBack.fail(bean.getMsg());
                        }
                    }
                });
        
    }

    /**
     * Loads further replies with a map built by the caller. Only success reaches httpBack;
     * transport errors and rejected states just show a toast, so the caller gets no callback on
     * failure.
     */
    @Override
    public void getMoreReply(Map<String,String> param ,HttpBack<GVDataObject<GVCommentReplys>> httpBack) {

        model.getMoreReply(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVCommentReplys>>() {
                    @Override
                    public void onError(Throwable throwable) {
                       BMToast.show(context,context.getString(R.string.network_err));
                    }

                    @Override
                    public void onNext(GVDataObject<GVCommentReplys> bean) {
                        if(bean==null){
                            bean=new GVDataObject<>();
                            bean.setMsg("操作失败");
                        }

                        if(bean.getState().equals(String.valueOf(1))) {
                            httpBack.success(bean);
                        }else{
                            BMToast.show(context,bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as sendComment but is keyed by comment_id and adds a by_user_id
     * parameter; atUser goes to user_ids and from goes to imei.
     */
    @Override
    public void sendCommentReply(String comment_id,String content,String by_user_id, String atUser,String from, HttpBack<GVDataObject> httpBack) {
        Map<String,String> param=GVHttpUtils.getPublicParams(context);
                        param.put("comment_id",comment_id);
                        param.put("content",content);
                        param.put("by_user_id",by_user_id);
                        param.put("user_ids",atUser);
                        param.put("imei",from);
        model.sendCommentReply(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable throwable) {

                        BMToast.show(context,context.getString(R.string.network_err));
                        httpBack.fail("");
                    }

                    @Override
                    public void onNext(GVDataObject bean) {
                        if(bean==null){
                            bean=new GVDataObject();
                            bean.setMsg("操作失败");
                        }

                        if(bean.getState().equals(String.valueOf(1))) {
                            httpBack.success(bean);
                        }else{
                            BMToast.show(context,bean.getMsg());
                            httpBack.fail(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Likes a comment with the caller's map exactly as given; like videoPraise, it reports only
     * through httpBack and never shows a toast.
     */
    @Override
    public void commentPraise(Map<String,String> param,HttpBack httpBack) {


        model.commentPraise(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        httpBack.fail(null);
                    }

                    @Override
                    public void onNext(GVDataObject bean) {
                        if(bean==null){
                            bean=new GVDataObject();

                        }

                        if(bean.getState().equals(String.valueOf(1))) {
                            httpBack.success(bean);
                        }else{
                            httpBack.fail(bean.getMsg());
                        }
                    }
                });
    }
}
