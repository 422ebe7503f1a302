/*
 * Shows one topic as a list whose rows are either a header, with model title "topinfo" and drawn
 * by TopicPagerLayout, or a reply drawn by ReplierLayout, both built in code. Each bind records
 * its layout in topicMaps or replierMaps. The notify and set methods walk those maps, so data that
 * arrives later (comments, reward records, download progress) reaches the bound layouts. init must
 * run before rows are created, since it supplies the context, topic id and presenter the layouts
 * are built with.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ForumApp;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordinfos;
import com.pellanix.forum.ui.interfaces.TopicSortModeListener;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.pellanix.forum.ui.section.ReplierLayout;
import com.pellanix.forum.ui.section.TopicPagerLayout;
import com.pellanix.forum.utils.ViewUtil;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.downframework.data.entity.AppInfo;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {

    private Context context;
    private String topicId;
    private TopicPresenterImpl topicPresenter;
    private String total_size;
    private TopicSortModeListener onSortModeListener;
    private boolean jumpVisibility;
    private int upvote_num;
    private String collection;
    public ArrayList<ForumApp> empty_date = new ArrayList<>();  //解决flowable为null的情况
    public Map<List<ModelPageInfo>, TopicPagerLayout> topicMaps = new HashMap<>();
    public Map<Comment, ReplierLayout> replierMaps = new HashMap<>();

    public TopicAdapter(Context context) {
        // Two row layouts, header first and reply second. getLayoutIndex returns 0 for a header
        // and 1 for a reply, matching this order.
        super(new int[]{R.layout.dz_layout_topic_content1, R.layout.dz_item_topic_replier}, new int[]{0, 0});
    }

    @Override
    protected PageViewHolder getViewHolder(View itemView, int viewType) {
        // The passed itemView is not used. The row is a new layout built from the fields set by
        // init, with width matching the parent and height wrapping its content (-1, -2).
        if (viewType == R.layout.dz_layout_topic_content1) {
            TopicPagerLayout topicView = new TopicPagerLayout(context, topicId, topicPresenter);
            topicView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new PageViewHolder(topicView);
        } else {
            ReplierLayout view = new ReplierLayout(context, topicId, topicPresenter);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new PageViewHolder(view);
        }
    }


    @Override
    protected void bindView(PageViewHolder holder, ForumTempsInfo forumTempsInfo, int position, int viewType) {
        // Header rows turn their model data into a list of ModelPageInfo through ViewUtil and a
        // Gson TypeToken. Reply rows turn their single model data into a Comment the same way.
        if (forumTempsInfo.getModelTitle().equals("topinfo")) {
            TopicPagerLayout topicPagerLayout = (TopicPagerLayout) holder.itemView;
            List<ModelPageInfo> topInfo = ViewUtil.mapToAnyOne(forumTempsInfo.getModelDatas(), new TypeToken<List<ModelPageInfo>>() {
            }.getType());
            topicPagerLayout.setOnSortModeListener(onSortModeListener);
            // jumpVisibility is read only here, so setCollapsLayout must come before the header
            // binds, and a false value does not undo a collapse already applied.
            if (jumpVisibility) {
                topicPagerLayout.setCollapsLayout();
            }
            topicPagerLayout.setAdapterData(topInfo);
            // The converted list is the key, so each header bind adds an entry that the notify
            // methods below reach.
            topicMaps.put(topInfo, topicPagerLayout);
        } else {
            ReplierLayout replierLayout = (ReplierLayout) holder.itemView;
            Comment replier = ViewUtil.mapToAnyOne((Comment) forumTempsInfo.getModelData(), new TypeToken<Comment>() {
            }.getType());
            replierLayout.setAdapterData(replier);
            // This lets updateProgress find the reply's layout from the apps listed in its
            // Comment.
            replierMaps.put(replier, replierLayout);
        }
    }

    @Override
    public int getLayoutIndex(ForumTempsInfo forumTempsInfo) {
        int layoutIndex = 0;
        // Any title other than "topinfo" counts as a reply, matching bindView. getModelTitle must
        // not return null here.
        if (!forumTempsInfo.getModelTitle().equals("topinfo")) {
            layoutIndex = 1;
        }
        return layoutIndex;
    }

    LayoutInflater mInflater;

    /**
     * Sets the values getViewHolder passes to each layout. Until this runs, context, topicId and
     * topicPresenter are null.
     */
    public void init(Context context, String topicId, TopicPresenterImpl topicPresenter, TopicSortModeListener onSortModeListener) {
        this.context = context;
        this.topicId = topicId;
        this.topicPresenter = topicPresenter;
        this.onSortModeListener = onSortModeListener;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * 设置是否是空状态
     */
    public void notifyCommentDateEmpty(String textContent) {
        // Every header layout recorded so far gets the empty text. Reply layouts are left as they
        // are.
        for (Map.Entry<List<ModelPageInfo>, TopicPagerLayout> entry : topicMaps.entrySet()) {
            entry.getValue().notifyCommentDateEmpty(textContent);
        }
    }

    public void notifyCommentDateSetChanged(ArrayList<Comment> list) {
        for (Map.Entry<List<ModelPageInfo>, TopicPagerLayout> entry : topicMaps.entrySet()) {
            entry.getValue().notifyCommentDateSetChanged(list);
        }

    }

    public void notifyRewardRecordDateEmpty(String textContent) {

    }


    /**
     * Each header layout gets both the records and the popularity count.
     */
    public void notifyRewardRecordDateSetChanged(ArrayList<RewardRecordinfos> rewardRecordinfos, int popularity_num) {
        for (Map.Entry<List<ModelPageInfo>, TopicPagerLayout> entry : topicMaps.entrySet()) {
            entry.getValue().notifyRewardRecordDateSetChanged(rewardRecordinfos);
            entry.getValue().notifyRewardRecordDataSize(popularity_num);
        }
    }

    public void setCollapsLayout(boolean jumpVisibility) {
        this.jumpVisibility = jumpVisibility;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setLayoutTopicReplyVisibility(String textStr) {
        for (Map.Entry<List<ModelPageInfo>, TopicPagerLayout> entry : topicMaps.entrySet()) {
            entry.getValue().setLayoutTopicReplyVisibility(textStr);
        }
    }


    public void setTotalsize(String total_size) {
        this.total_size = total_size;
    }

    public void setUpvoteNum(int upvote_num) {
        this.upvote_num = upvote_num;
    }

    /**
     * @Param appInfo 设置刷新状态
     */
    @SuppressLint("CheckResult")
    public void updateProgress(AppInfo appInfo) {
        //精彩跟贴模块下载状态刷新
        for (Map.Entry<Comment, ReplierLayout> entry : replierMaps.entrySet()) {
            Comment key = entry.getKey();
            ReplierLayout value = entry.getValue();

            //精彩点评模块
            ArrayList<ForumApp> list_b_app = key.list_b_app == null ? new ArrayList<>() : key.list_b_app;
            // A null list_b_app is read as empty. Ids are parsed to long with -10 as the fallback,
            // so app_id "123" matches appid 123. A reply with two matching apps is updated twice.
            for (int i = 0; i < list_b_app.size(); i++) {
                if (CommonUtils.getStringToLong(list_b_app.get(i).app_id, -10L) == (appInfo.getAppid())) {
                    value.updateProgress(appInfo);
                }
            }
        }


        //游戏推荐模块和精彩问答模块下载刷新处理
        for (Map.Entry<List<ModelPageInfo>, TopicPagerLayout> entry : topicMaps.entrySet()) {
            List<ModelPageInfo> key = entry.getKey();
            TopicPagerLayout value = entry.getValue();

            // Flattens each header's model pages into their data items and then into their apps,
            // all on the calling thread because no scheduler is set. Each app whose parsed id
            // matches updates the whole header layout, once per match.
            Flowable.just(key)
                    .onBackpressureBuffer()
                    .flatMap(Flowable::fromIterable)
                    .flatMap(topModelPage -> Flowable.fromIterable(topModelPage.model_data_list))
                    .flatMap(modelPageDataInfo -> {
                        ArrayList<ForumApp> list_b_app = modelPageDataInfo.list_b_app;
                        if (list_b_app == null) {
                            // fromIterable cannot take null, so a missing app list is replaced by
                            // the shared empty list.
                            return Flowable.fromIterable(empty_date);
                        } else {
                            return Flowable.fromIterable(list_b_app);
                        }
                    })
                    .subscribe(bAppInfo -> {
                        if (CommonUtils.getStringToLong(bAppInfo.app_id, -10L) == (appInfo.getAppid())) {
                            value.updateProgress(appInfo);
                        }
                    });
        }

    }
}
