/*
 * Renders the body of one forum topic: the post's rich content, a horizontal strip of reward-giver
 * avatars, and a vertical list of at most three comments, plus controls for reply sort order and
 * author filtering. The host pushes data in through setAdapterData and the notify methods, which
 * refill the two backing lists that the adapters share. User actions flow out two ways: sort and
 * filter taps go to the TopicSortModeListener with the current asc and onlyauthor values, while
 * reward, upvote, reply, delete and complaint actions go to TopicPresenterImpl. Static flags on
 * TopicActivity and LoginActivity gate most actions. setOnSortModeListener must be called before
 * any sort or filter tap, and setAdapterData must run before the post reward button or an avatar
 * is tapped, because those handlers read detail.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordinfos;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.RewardRecordActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.interfaces.TopicSortModeListener;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.pellanix.forum.utils.AuditPopupWindow;
import com.pellanix.forum.utils.DeletePopupWindow;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.CollaspLayout;
import com.pellanix.forum.widget.RichContent;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.downframework.data.entity.AppInfo;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Inflates its own layout in every constructor, so it can be built in code or from XML, but only
 * the four-argument constructor supplies a topic id and presenter.
 */
public class TopicPagerLayout extends LinearLayout {

    private LinearLayout                     ll_show_all_reply_post;//查看全部
    private ImageView                        iv_indicator_show_all_reply_post;//查看全部标记
    private TextView reverse_order;
    private TextView positive_order;
    private LinearLayout                     ll_show_landload;//只看楼主
    private ImageView                        iv_indicator_show_landload;//只看楼主标记
    private Context                          context;
    private String                           topicId;
    private RichContent                      rich2;//帖子内容
    private TextView                         show_landload_tv;//查看作者
    private TextView tv_show_all_reply_post;//查看全部
    private TopicPresenterImpl               topicPresenter;
    private CommonAdapter<RewardRecordinfos> mCommonAdapter;
    private ArrayList<RewardRecordinfos>     mRecordDate;
    private CommonAdapter<Comment>           mCommentAdapter;
    private ArrayList<Comment>               mCommentDate;
    /**
     * Second page's first item from setAdapterData; only its post_content is used, for the post
     * body.
     */
    private TopicInfo                        content;
    /**
     * First page's first item from setAdapterData; supplies the id, author id, media lists and
     * user_state used by the reward actions.
     */
    private TopicInfo                        detail;
    private ImageView          mReward;                       // 打赏按钮
    private CollaspLayout                    collapsLayout;
    /**
     * Either "asc" or "desc"; starts as "asc" and is changed only by the two order buttons, then
     * sent with every sort callback.
     */
    private String                           asc;
    /**
     * "0" shows all replies, "1" shows only the author's; starts as "0" so it matches the
     * indicator state set in init.
     */
    private String                           onlyauthor;
    private TextView                         tv_reward_num;
    private LinearLayout ll_reward_num;
    private LinearLayout                     mLayoutGodReply, mLayoutTopicReply;
    private View                             view_reward_line;
    /**
     * Normalized copy of detail.user_state, always "1" or "0" once setAdapterData has run with
     * data; passed to startReward for the post.
     */
    private String                           user_state;
    private String                           collection;

    /**
     * Latches after the first setAdapterData call so later calls cannot replace the post content.
     */
    private boolean isSetValue = false;

    /**
     * Recomputed on every comment bind, so between binds it holds the value of the most recently
     * bound row; the delete-icon check reads it right after it is set.
     */
    public boolean mIsNoAudit;
    private TopicSortModeListener mListener;

    /**
     * This constructor and the next two leave topicId and topicPresenter null; those fields are
     * set only by the four-argument constructor.
     */
    public TopicPagerLayout(Context context) {
        super(context);
        this.context = context;
        asc          = "asc";
        onlyauthor   = "0";
        mRecordDate  = new ArrayList<>();
        mCommentDate = new ArrayList<>();
        initView();
    }

    public TopicPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        asc          = "asc";
        onlyauthor   = "0";
        mRecordDate  = new ArrayList<>();
        mCommentDate = new ArrayList<>();
        initView();
    }

    public TopicPagerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        asc          = "asc";
        onlyauthor   = "0";
        mRecordDate  = new ArrayList<>();
        mCommentDate = new ArrayList<>();
        initView();
    }

    /**
     * Takes the topic id passed to the audit and complaint popups and the presenter that carries
     * out reward, upvote, reply and delete actions for the post and its comments.
     */
    public TopicPagerLayout(Context context,String topicId,TopicPresenterImpl topicPresenter) {
        super(context);
        this.context = context;
        asc          = "asc";
        this.topicId = topicId;
        this.topicPresenter = topicPresenter;
        onlyauthor   = "0";
        mRecordDate  = new ArrayList<>();
        mCommentDate = new ArrayList<>();
        initView();
    }
    /**
     * Sets the initial selection to match asc = "asc" and onlyauthor = "0", then subscribes to the
     * click streams; it runs at the end of initView because it needs the views found there.
     */
    @SuppressLint("CheckResult")
    private void init() {
        positive_order.setSelected(true);
        reverse_order.setSelected(false);
        show_landload_tv.setSelected(false);
        tv_show_all_reply_post.setSelected(true);
        iv_indicator_show_all_reply_post.setVisibility(View.VISIBLE);
        iv_indicator_show_landload.setVisibility(View.GONE);
        // throttleFirst lets through only the first tap in each two-second window; the isSelected
        // check also drops taps on an already active order, so the listener fires only on a real
        // change.
        RxView.clicks(positive_order).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (!positive_order.isSelected()) {
                positive_order.setSelected(true);
                reverse_order.setSelected(false);
                // asc is updated before the callback so the listener and later filter taps receive
                // the new order.
                asc = "asc";
                // Ascending order forces the collapsible layout open when getcollasp() reports
                // true; descending order below does the opposite.
                if(collapsLayout.getcollasp()){
                    collapsLayout.setCollaps(false);
                }
                mListener.onSortSelect(onlyauthor,asc,"正序");

            }
        });
        RxView.clicks(reverse_order).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (!reverse_order.isSelected()) {
                positive_order.setSelected(false);
                reverse_order.setSelected(true);
                asc = "desc";
                if(!collapsLayout.getcollasp()){
                    collapsLayout.setCollaps(true);
                }
                mListener.onSortSelect(onlyauthor,asc,"倒序");
            }
        });
        // Unlike the order buttons there is no selected check, so tapping the already active
        // filter still fires the callback once per one-second window.
        RxView.clicks(ll_show_landload).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            tv_show_all_reply_post.setSelected(false);
            show_landload_tv.setSelected(true);
            iv_indicator_show_landload.setVisibility(View.VISIBLE);
            iv_indicator_show_all_reply_post.setVisibility(View.GONE);
            onlyauthor = "1";
            // Passes the literal "1", which equals the onlyauthor value just stored, together with
            // the current order.
            mListener.onSortSelect("1",asc,"只看楼主");
        });
        RxView.clicks(ll_show_all_reply_post).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            tv_show_all_reply_post.setSelected(true);
            show_landload_tv.setSelected(false);
            iv_indicator_show_landload.setVisibility(View.GONE);
            iv_indicator_show_all_reply_post.setVisibility(View.VISIBLE);
            onlyauthor = "0";
            mListener.onSortSelect("0",asc,"全部");
        });
        // Reads detail.id, so setAdapterData must already have loaded data; a deleted topic shows
        // a hint instead of starting the reward.
        RxView.clicks(mReward).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (TopicActivity.isDel) {
                BMToast.showToast(context, getContext().getString(R.string.dz_del_post_hint));
            } else {
                topicPresenter.startReward(detail.id, "1", user_state);
            }
        });
    }

    /**
     * Finds every view in the inflated layout, applies the reward switch, and builds both adapters
     * over mRecordDate and mCommentDate; the notify methods change those lists in place, so the
     * adapters never need to be replaced.
     */
    private void initView(){
        inflate(getContext(), R.layout.dz_layout_topic_content1, this);
        // This id comes from the com.torvenix.forum R class, while the other views here use the
        // app's R class.
        reverse_order = findViewById(com.torvenix.forum.R.id.reverse_order);
        show_landload_tv = findViewById(R.id.show_landload_tv);
        tv_show_all_reply_post = findViewById(R.id.tv_show_all_reply_post);
        tv_reward_num = findViewById(R.id.tv_reward_num);
        rich2 = findViewById(R.id.tv_post_content);
        collapsLayout = findViewById(R.id.collapsLayout);
        mReward = findViewById(R.id.iv_bm_reward);
        RecyclerView recyclerView = findViewById(R.id.topic_test);
        RecyclerView mRWGodReply = findViewById(R.id.rv_topic_god_reply);
        mLayoutGodReply = findViewById(R.id.layout_topic_god_reply);
        mLayoutTopicReply = findViewById(R.id.layout_topic_reply);
        positive_order = findViewById(R.id.positive_order);
        ll_show_all_reply_post = findViewById(R.id.ll_show_all_reply_post);
        iv_indicator_show_all_reply_post = findViewById(R.id.iv_show_all_reply_post_indicator);
        ll_show_landload = findViewById(R.id.ll_show_landload);
        iv_indicator_show_landload = findViewById(R.id.iv_show_landload_indicator);
        ll_reward_num = findViewById(R.id.ll_reward_num);
        view_reward_line = findViewById(R.id.view_reward_line);
        // The reward button and its divider line are shown or hidden together from the stored
        // "reward_switch" flag, read once when the view is created.
        if (DataPreferencesUtil.getBoolean("reward_switch")){
            mReward.setVisibility(VISIBLE);
            view_reward_line.setVisibility(VISIBLE);
        } else {
            mReward.setVisibility(GONE);
            view_reward_line.setVisibility(GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滚动
        recyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRWGodReply.setLayoutManager(layoutManager1);
        // Each avatar cell loads new_head_url into a circular image, falling back to the default
        // icon.
        mCommonAdapter = new CommonAdapter<RewardRecordinfos>(context, R.layout.dz_item_head_img, mRecordDate) {
            @Override
            protected void convert(ViewHolder holder, RewardRecordinfos rewardRecordinfos, int i) {
                CircleImageView circleImageView = holder.getView(R.id.hv_item_reward_headphoto);
                BmImageLoader.displayImage(context, rewardRecordinfos.new_head_url, circleImageView, R.drawable.bm_default_icon);
            }

        };
        // Any avatar tap opens RewardRecordActivity for the whole post, not the tapped giver,
        // passing the post id, reward type "1" and the author's id, so detail must be loaded
        // first.
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (TopicActivity.isDel) {
                    BMToast.showToast(context, getContext().getString(R.string.dz_del_post_hint));
                } else {
                    Intent intent1 = new Intent(context, RewardRecordActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("b_foreign_id", detail.id);
                    bundle1.putString("reward_type", "1");
                    bundle1.putString("reward_user_id", detail.bamen_user_id);
                    intent1.putExtras(bundle1);
                    context.startActivity(intent1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mCommonAdapter);
        // Binds one comment row; holders are recycled, so each branch below sets every view state
        // explicitly instead of relying on defaults.
        mCommentAdapter = new CommonAdapter<Comment>(context, R.layout.dz_item_topic_replier, mCommentDate) {
            @SuppressLint("CheckResult")
            @Override
            protected void convert(ViewHolder holder, Comment comment, int position) {
                TextView tv_replier_nick = holder.getView(R.id.tv_user_nick);
                TextView tv_position = holder.getView(R.id.position);
                TextView tv_create_time = holder.getView(R.id.tv_create_time);
                TextView tv_comment_num = holder.getView(R.id.tv_comment_num);
                TextView tv_replier_mysign = holder.getView(R.id.tv_replier_mysign);
                TextView tv_upvote_num = holder.getView(R.id.tv_upvote_num);
                RichContent tv_content = holder.getView(com.torvenix.forum.R.id.content);
                FrameLayout fl_review_reply = holder.getView(R.id.review_reply);
                FrameLayout fl_vote_dig_up = holder.getView(R.id.vote_dig_up);
                FrameLayout fl_reward = holder.getView(R.id.fl_reward);
                LinearLayout ll_reply_container = holder.getView(R.id.reply_container);
                FrameLayout fl_item_layout = holder.getView(R.id.item_layout);
                FrameLayout fl_more_reply = holder.getView(R.id.more_reply_container);
                TextView tv_more_reply = holder.getView(R.id.more_reply);
                CircleImageView csi_head_icon = holder.getView(R.id.tv_head_icon);
                ImageView iv_up_icon = holder.getView(R.id.tv_upvote_num_icon);
                ImageView iv_reward = holder.getView(R.id.iv_reward);
                LinearLayout tx_container = holder.getView(R.id.iv_board_touxian);
                ImageView iv_del_comment = holder.getView(R.id.iv_del_comment);
                ImageView iv_del_complaint = holder.getView(R.id.iv_del_complaint_comment);
                ImageView headFrame = holder.getView(R.id.iv_head_frame);
                // Only audit states "1" and "4" count here; the value feeds the delete-icon
                // visibility check below.
                mIsNoAudit = "1".equals(comment.audit_state) || "4".equals(comment.audit_state);
                // Counts of zero or below show an empty label instead of "0".
                if (comment.comment_num > 0) {
                    tv_comment_num.setText(comment.comment_num + "");
                } else {
                    tv_comment_num.setText("");
                }
                if (comment.upvote_num > 0) {
                    tv_upvote_num.setText(comment.upvote_num + "");
                } else {
                    tv_upvote_num.setText("");
                }

                // The signature view shows only when user_state is exactly "1"; null, empty and
                // any other value hide it.
                if (comment.user_state != null && !TextUtils.isEmpty(comment.user_state)) {
                    if (TextUtils.equals(comment.user_state, "1")) {
                        tv_replier_mysign.setVisibility(VISIBLE);
                    } else {
                        tv_replier_mysign.setVisibility(GONE);
                    }
                } else {
                    tv_replier_mysign.setVisibility(GONE);
                }

                new ImagesView(context, comment, tx_container);

                // Hidden first so a recycled row never keeps a stale "more replies" link; it is
                // shown again below only when comment_num exceeds 2.
                fl_more_reply.setVisibility(GONE);
                tv_content.setPresenter(topicPresenter);
                tv_content.setContent(context, comment.comment_user_content, comment.list_b_img, null, comment.list_b_app);

                tv_position.setText(getContext().getString(R.string.replier_item_floor, comment.floor));
                tv_replier_nick.setText(comment.user_nick);
                if (comment.create_time != null && !TextUtils.isEmpty(comment.create_time)) {
                    tv_create_time.setText(DateUtils.getTimeFormatText(comment.create_time));
                } else {
                    tv_create_time.setText("");
                }
                BmImageLoader.displayImage(context, comment.new_head_url, csi_head_icon, R.drawable.bm_default_icon);
                if (comment.user_head_frame != null && !TextUtils.isEmpty(comment.user_head_frame.url)) {
                    BmImageLoader.displayImage(context, comment.user_head_frame.url, headFrame);
                    headFrame.setVisibility(VISIBLE);
                } else {
                    headFrame.setVisibility(INVISIBLE);
                }
                // The loop uses list_b_reply_comments_size as its bound, so list_b_reply_comments
                // must hold at least that many entries.
                if (comment.list_b_reply_comments_size > 0) {
                    // Clears replies left by the previous comment this recycled holder displayed,
                    // otherwise they would stack up.
                    ll_reply_container.removeAllViews();
                    ll_reply_container.setVisibility(VISIBLE);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // For example comment_num 5 shows the link with the count 5; a comment with 2
                    // or fewer replies shows none.
                    if (comment.comment_num > 2) {
                        fl_more_reply.setVisibility(VISIBLE);
                        tv_more_reply.setText("全部" + comment.comment_num + "条回复");
                    } else {
                        fl_more_reply.setVisibility(GONE);
                    }
                    for (int i1 = 0; i1 < comment.list_b_reply_comments_size; i1++) {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The first reply gets a 12dp top margin to separate it from the comment;
                        // every reply gets an 8dp bottom margin.
                        if (i1 == 0) {
                            params1.bottomMargin = ConvertUtils.dip2px(getContext(), 8);
                            params1.topMargin = ConvertUtils.dip2px(getContext(), 12);
                        } else {
                            params1.bottomMargin = ConvertUtils.dip2px(getContext(), 8);
                        }
                        TextView reviewText = new TextView(context);
                        reviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        reviewText.setLineSpacing(0, 1);
                        reviewText.setTextColor(context.getResources().getColor(R.color.primary_text));
                        // by_type "2" with a known by_user_nick renders as "nick : 回复 target :
                        // text", with both names in grey; every other case renders "nick : text".
                        if ("2".equals(comment.list_b_reply_comments.get(i1).by_type)) {
                            if (TextUtils.isEmpty(comment.list_b_reply_comments.get(i1).by_user_nick)) {
                                reviewText.setText(setText(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i1).user_nick + " : " + "</font>" + comment.list_b_reply_comments.get(i1).reply_comments_content)));
                            } else {
                                reviewText.setText(setText(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i1).user_nick + " : " + "</font>" + "回复" + "<font color = #909090>" + comment.list_b_reply_comments.get(i1).by_user_nick + " : " + "</font>" + comment.list_b_reply_comments.get(i1).reply_comments_content)));
                            }
                        } else {
                            reviewText.setText(setText(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i1).user_nick + " : " + "</font>" + comment.list_b_reply_comments.get(i1).reply_comments_content)));
                        }
                        ll_reply_container.addView(reviewText, params1);
                        // With one reply no divider is added; with two or more, a 0.5dp grey line
                        // follows every reply, including the last, so two replies give reply,
                        // line, reply, line.
                        if (comment.list_b_reply_comments_size != 1) {
                            View v = new View(getContext());
                            v.setBackgroundColor(Color.parseColor("#D9D9D9"));
                            ll_reply_container.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getContext(), 0.5f)));
                        }
                    }
                } else {
                    ll_reply_container.setVisibility(GONE);
                }
                // The thumb icon is checked only for upvote_state "1"; empty or any other state
                // shows it unchecked.
                if (!TextUtils.isEmpty(comment.upvote_state) && "1".equals(comment.upvote_state)) {
                    iv_up_icon.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                } else {
                    iv_up_icon.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
                }
                // Moderators in the IsGod or IsDel role always see the delete icon; IsAudit users
                // see it only when mIsNoAudit is true for this comment.
                if (LoginActivity.IsGod || LoginActivity.IsDel || (LoginActivity.IsAudit && mIsNoAudit)) {
                    iv_del_comment.setVisibility(VISIBLE);
                } else {
                    iv_del_comment.setVisibility(GONE);
                }
                iv_del_comment.setOnClickListener(v -> {
                    if (TopicActivity.isDel) {
                        BMToast.showToast(getContext(), getContext().getString(R.string.dz_del_post_hint));
                    } else if(TopicActivity.isLock) { //锁贴
                        BMToast.showSingleToast(context,context.getString(R.string.dz_post_lock_hint));
                    }else{
                        // When the topic itself has the isNoAudit flag, the audit popup is shown
                        // for the topic id instead of the delete popup for this comment.
                        if (TopicActivity.isNoAudit) {
                            new AuditPopupWindow(context, topicPresenter, topicId, "2").initAuditPopup(iv_del_comment);
                        } else {
                            DeletePopupWindow pupo = new DeletePopupWindow(context, topicPresenter, comment, "1");
                            pupo.initPopupWindow(iv_del_comment, DeletePopupWindow.KEY_DELETE_REPLY_CODE);
                            pupo.setSettingVisibility();
                            pupo.setHotState(comment.hot_state);
                            pupo.setTitle(context.getString(R.string.dz_comment_confirm_del));
                        }
                    }
                });
                // The comment author (user_state "1") gets a delete-and-edit popup for the reply;
                // anyone else gets a complaint popup with the comment id.
                iv_del_complaint.setOnClickListener(v -> {
                    if (TopicActivity.isDel) {
                        BMToast.showToast(context, getContext().getString(R.string.dz_del_post_hint));
                    } else {
                        DeletePopupWindow pupo = new DeletePopupWindow(context, topicPresenter, comment.id, topicId, "0");
                        if (comment.user_state != null && comment.user_state.equals("1")) {
                            pupo.initPopupWindow(iv_del_complaint, DeletePopupWindow.KEY_DELETE_REPLY_CODE);
                            pupo.setTitle(context.getString(R.string.dz_comment_confirm_del));
                            pupo.setOperateEditor(DeletePopupWindow.KEY_EDITOR_REPLY_CODE);
                            pupo.setDelReplyInfo(comment);
                        } else {
                            pupo.initPopupWindow(iv_del_complaint, DeletePopupWindow.KEY_COMPLAINT_REPLY_CODE);
                            pupo.setMotionText("投诉");
                            pupo.setComplaintParam("1", comment.id, "3");
                        }
                    }
                });

                // A zero-second window lets every tap through; the toggle is applied locally
                // before the presenter call so the count updates at once.
                RxView.clicks(fl_vote_dig_up).throttleFirst(0, TimeUnit.SECONDS).subscribe(unit -> {
                    //如果点赞状态没有点赞1，点击以后点赞数加1
                    if (TopicActivity.isDel) {
                        BMToast.showToast(context, getContext().getString(R.string.dz_del_post_hint));
                    } else {
                        String upvoteSate = "0";
                        // Only "0" counts as not liked; any other state, including null, is
                        // treated as liked and decrements. For example state "0" with 4 likes
                        // becomes "1" with 5 shown.
                        if ("0".equals(comment.upvote_state)) {
                            upvoteSate = "1";
                            comment.upvote_num += 1;
                            iv_up_icon.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                        } else {
                            upvoteSate = "0";
                            comment.upvote_num -= 1;
                            iv_up_icon.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
                        }
                        if (comment.upvote_num > 0) {
                            tv_upvote_num.setText(comment.upvote_num + "");
                        } else {
                            tv_upvote_num.setText("");
                        }
                        // Writing the new state back onto the Comment object keeps it correct when
                        // the row is rebound after scrolling.
                        comment.upvote_state = upvoteSate;
                        topicPresenter.upvoteComment(comment.id, upvoteSate);
                    }
                });
                // Replying and the "more replies" link below both ask the presenter for the user's
                // speech state with type "2" and this comment's id.
                fl_review_reply.setOnClickListener(v -> {
                    if (TopicActivity.isDel) {
                        BMToast.showToast(context, getContext().getString(R.string.dz_del_post_hint));
                    } else if(TopicActivity.isLock) { //锁贴
                        BMToast.showToast(context, getContext().getString(R.string.dz_lock_post_hint));
                    } else {
                        topicPresenter.getUserSpeechState("2", comment.id);
                    }
                });
                fl_reward.setOnClickListener(v -> {
                    if (TopicActivity.isDel) {
                        BMToast.showToast(context, getContext().getString(R.string.dz_del_post_hint));
                    }else if(TopicActivity.isLock){
                        BMToast.showToast(context,getContext().getString(R.string.dz_lock_reword_hint));
                    }else {
                        // Unlike the other presenter calls in this row, this one is skipped when
                        // no presenter was supplied.
                        if (topicPresenter != null) topicPresenter.startReward(comment.id, "2", comment.user_state);
                    }
                });
                fl_more_reply.setOnClickListener(v -> {
                    if (TopicActivity.isDel) {
                        BMToast.showToast(context, getContext().getString(R.string.dz_del_post_hint));
                    }else if(TopicActivity.isLock) { //锁贴
                        BMToast.showToast(context, getContext().getString(R.string.dz_lock_post_hint));
                    } else {
                        topicPresenter.getUserSpeechState("2", comment.id);
                    }
                });
            }
        };
        mRWGodReply.setAdapter(mCommentAdapter);
        init();
    }

    /**
     * Copies the HTML result and removes every URLSpan, so anchors in reply text render as plain
     * text while other spans such as the font colors stay; the input Spanned is not modified.
     */
    private SpannableStringBuilder setText(Spanned html) {
        SpannableStringBuilder builder = new SpannableStringBuilder(html);
        int length = builder.length();
        URLSpan[] spans = builder.getSpans(0, length, URLSpan.class);
        if (spans != null && spans.length > 0) {
            for (int i = 0; i < spans.length; i++) {
                URLSpan url = spans[i];
                int start = builder.getSpanStart(url);
                int end = builder.getSpanEnd(url);
                int flag = builder.getSpanFlags(url);
                builder.removeSpan(url);
            }
        }
        return builder;
    }

    public ImageView getRewardButton() {
        return mReward;
    }

    public View getRich2() {
        return rich2;
    }

    /**
     * Only hides the comment section, on code "1001" or when no comments are loaded yet; showing
     * it again is left to notifyCommentDateSetChanged.
     */
    public void notifyCommentDateEmpty(String code){
        if("1001".equals(code) || mCommentDate.isEmpty()){
            mLayoutGodReply.setVisibility(GONE);
        }
    }
    /**
     * Shows the section and keeps at most the first three comments, so five incoming comments
     * display only the first three; addAll copies the elements, so later changes to the argument
     * list do not affect the adapter.
     */
    public void notifyCommentDateSetChanged(ArrayList<Comment> dataSize){
        mLayoutGodReply.setVisibility(VISIBLE);
        mCommentDate.clear();
        if (dataSize.size() > 3) {
            mCommentDate.addAll(dataSize.subList(0, 3));
        } else {
            mCommentDate.addAll(dataSize);
        }
        mCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the count only for positive sizes, for example 7 gives "7人打赏"; a zero or negative size
     * leaves the row in whatever state it already had.
     */
    public void notifyRewardRecordDataSize(int dataSize){
        if(ll_reward_num != null && dataSize > 0){
            ll_reward_num.setVisibility(VISIBLE);
            tv_reward_num.setText(dataSize + "人打赏");
        }
    }

    /**
     * Replaces all avatars with the given records in their given order.
     */
    public void notifyRewardRecordDateSetChanged(ArrayList<RewardRecordinfos> date){
        mRecordDate.clear();
        mRecordDate.addAll(date);
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Expects index 0 to hold the post detail and index 1 the post content, each as the first item
     * of model_data_list. Only the first call counts, even when it passes null, because the flag
     * is set before the null check.
     */
    public void setAdapterData(List<ModelPageInfo> data) {
        if (!isSetValue) {
            isSetValue = true;
            if (data != null) {
                detail = data.get(0).model_data_list.get(0);
                content = data.get(1).model_data_list.get(0);
                rich2.setPresenter(topicPresenter);
                // Text comes from content while images, videos, apps and play count come from
                // detail.
                rich2.setContent(context, content.post_content, detail.list_b_img, detail.list_b_video, detail.list_b_app,detail.video_play_num);
                // Any user_state other than "1", including null or empty, is stored as "0".
                if (detail.user_state != null && !TextUtils.isEmpty(detail.user_state)) {
                    if (detail.user_state.equals("1")) {
                        user_state = "1";
                    } else {
                        user_state = "0";
                    }
                } else {
                    user_state = "0";
                }
            }
        }
    }

    /**
     * Always collapses, regardless of the current sort order.
     */
    public void setCollapsLayout(){
        collapsLayout.setCollaps(true);
    }

    /**
     * Hides the reply section only when the message exactly matches this string; any other message
     * shows it.
     */
    public void setLayoutTopicReplyVisibility(String message){
        if ("暂无回帖".equals(message)){
            mLayoutTopicReply.setVisibility(GONE);
        }else {
            mLayoutTopicReply.setVisibility(VISIBLE);
        }
    }

    /**
     * Must be set before any order or filter tap, since those handlers call the listener without a
     * null check.
     */
    public void setOnSortModeListener(TopicSortModeListener listener){
        this.mListener = listener;
    }

    /**
     * Passes download progress for an app entry to the post body, which was given the apps in
     * setAdapterData.
     */
    public void updateProgress(AppInfo info){
        rich2.updateProgress(info);
    }
}
