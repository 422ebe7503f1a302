/*
 * Shows one forum post: the header with the post's author, board and stats, an optional video, a
 * paged list of comments, and bars for collecting, upvoting, following, sharing, rewarding and
 * moderator actions. TopicPresenterImpl makes the network calls and reports back through the
 * TopicView callbacks such as showTopicInfo, showCommentList, showEmpty and showError, which fill
 * the views and the TopicAdapter. IndexPageHelper drives paging: page 1 is the post detail and
 * each later page n asks for 10 comments from offset (n-2)*10. pageIndex, jumpPage,
 * reloadFirstPage, mIsJump and topic are shared by these callbacks, the jump-page dialog and the
 * sort and reply reloads. initHeadUserInfo must run before the click bindings and the adapter
 * header, because both use the views it inflates.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.adapter.TopicAdapter;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.ui.interfaces.TopicSortModeListener;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.pellanix.forum.ui.view.TopicView;
import com.pellanix.forum.utils.AuditPopupWindow;
import com.pellanix.forum.utils.DeletePopupWindow;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.BmScrollingBehavior;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.helper.IndexPageHelper;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.event.ConcernEvent;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.mediaplayer.dkplayer.FullScreenRotateMatchController;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 帖子内容界面
 */
@Route(path = "/ui/TopicActivity")
public class TopicActivity extends BaseObserverFragmentActivity implements TopicView, TopicSortModeListener, View.OnTouchListener,
        UMShareListener {

    @BindView(R.id.iv_admin_post)
    ImageView mIvAdminPost;
    @BindView(R.id.iv_user_post)
    ImageView mIvUserPost;
    @BindView(R.id.linear_topic)
    LinearLayout linearTopic;
    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(com.torvenix.forum.R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.thumbs_number)
    TextView thumbsNumber;
    @BindView(R.id.iv_floating_top)
    ImageView ivFloatingTop;
    @BindView(R.id.topic_shape)
    BmImageView topicShape;

    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.torvenix.forum.R.id.recyclerView)
    PageRecyclerView forum_recycle;
    private TopicPresenterImpl presenter;
    /**
     * Owns the paging state for mAdapter. Its load callback, set up in initDate, decides which
     * presenter request serves each page number.
     */
    private IndexPageHelper<ForumTempsInfo, PageViewHolder> mHelper = new IndexPageHelper<>();
    /**
     * Comes from the "topicId" extra. It is passed to the presenter and compared against ids in
     * callbacks so that results for other posts are ignored.
     */
    private String topicId;
    /**
     * Page last asked for. 1 means the post detail; 2 and up are comment pages, so 2 stands for
     * comment offset 0.
     */
    private int pageIndex = 1;
    // Set by the reloads of the first comment page asked outside mHelper (sort, reply): the footer may move pageIndex on
    // while one loads (its own ask dropped by the presenter), so its answer is taken as page 2, replacing the rows.
    private boolean reloadFirstPage;
    private String collection;
    /**
     * Filter sent with each comment request, replaced by onSortSelect. "0" is the starting value.
     */
    private String only_author = "0";
    /**
     * Order sent with each comment request, replaced by onSortSelect.
     */
    private String asc_desc = "asc";
    /**
     * Local upvote count. It is seeded from the topic in showTopicInfo and moved by one in
     * upvoteTopic without a new fetch.
     */
    private int upvote_num = 0;
    /**
     * Comment to open on, from the "b_comment_id" extra. When it is non-empty, mIsJump is set and
     * the first comment request is built around it.
     */
    private String commentId;
    private TopicAdapter mAdapter;
    /**
     * Last comment page received. While jumping to a comment, its page_start gives the offset for
     * the next page, and it is non-null once any page has loaded.
     */
    private CommentsInfo mCommentInfo;
    /**
     * True while the first comment pages are served around commentId rather than from plain
     * offsets. It is cleared once the follow-up page at mCommentInfo.page_start has been asked
     * for.
     */
    private boolean mIsJump = false;
    /**
     * Holds the reward-data polling subscriptions so that onDestroy can stop all of them at once.
     */
    private final CompositeDisposable rewardPolls = new CompositeDisposable();
    @BindView(R.id.topic_bottom_bar)
    LinearLayout topic_bottom_bar;
    @BindView(R.id.topic_bottom_repl_hint)
    TextView topic_bottom_repl_hint;
    @BindView(R.id.topic_bottom_reply)
    LinearLayout mLayoutBottomReply;
    @BindView(R.id.topic_collect)
    BmImageView topic_collect;
    @BindView(R.id.topic_thumbs_up)
    BmImageView vote_up;
    @BindView(R.id.topic_title)
    TextView topic_title;
    /**
     * Set by showEmpty when the footer runs out of comments after a page jump. The next jump then
     * refreshes the helper and steps jumpPage back by 10.
     */
    private boolean isJumpLoadBottom;
    /**
     * Comment offset reached by a page jump, or -1 when no jump is active. Each footer load while
     * it is set moves it on by 10, so a jump to offset 30 loads offset 40 next.
     */
    private int jumpPage = -1;
    RotateTextView rtvRewardNumber;
    TextView louzhu_name;
    TextView topic_borad_name;
    TextView tv_topic_title;
    TextView tvFollow;
    TextView tv_topic_msg;
    LinearLayout mIv_touxian;
    ImageView mIvHeaFrame;
    CircleImageView louzhu_avatar;
    LinearLayout layout_jump_page;
    View userInfoHeadView;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.layout_permission_post)
    LinearLayout mLayoutPermission;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.tv_topic_page_hint)
    TextView mTvTopicPageHint;
    /**
     * Text built by initShare for the share description when the topic has no introduction.
     */
    private String label = "";
    /**
     * Last post detail received. showError uses it to tell a failed refresh, which only shows a
     * toast, from a failed first load, which shows the offline page.
     */
    private ModelInfo mTopicDate;
    /**
     * The main post, taken from the first entry of the first block in showTopicInfo. Most click
     * handlers and callbacks read it and update its state fields in place.
     */
    private TopicInfo topic;
    /**
     * 全屏播放控制器
     **/
    FullScreenRotateMatchController mController;
    /**
     * Set when the target row was below the visible rows, so RecyclerViewListener must do the
     * final scroll once the row has been laid out.
     */
    private boolean move = false;
    /**
     * Adapter position that MoveToPosition was last asked to bring to the top.
     * RecyclerViewListener reads it to finish a two-step scroll.
     */
    private int mIndex = 0;
    /**
     * Video whose playback started last. onPause reports its watch time if it is still playing.
     */
    private ForumVideo mLastPlayBean;
    private AuditReplyTableDao replyTableDao;
    /**
     * Saved reply draft for this post, if any. When present, the bottom hint shows the draft text
     * instead of the comment count.
     */
    private AuditReplyTable mReplyTable;
    /**
     * Item passed in under "topicInfo". It is handed back in the result when the post is deleted,
     * so the caller can identify it.
     */
    private ForumTempsInfo mTopicInfo;

    /**
     * Static, so these three flags are shared by every instance and read by other code, such as
     * the upvote click handler through TopicActivity.isDel. showTopicInfo sets them from the
     * post's state.
     */
    public static boolean isLock;
    public static boolean isDel;
    public static boolean isNoAudit;
    /**
     * Page number shown in the jump dialog as text. It is replaced by whatever valid page the user
     * last entered.
     */
    private String indexCount = "1";
    private boolean mIsGod;
    private boolean mIsForum;
    private boolean mIsLock;
    private boolean mIsNoAudit;
    private boolean mIsAudit;
    private boolean mIsDel;
    private boolean mIsDelete;
    /**
     * Total comment count from the last comment page. The jump dialog divides it by 10 to get the
     * page count.
     */
    private int mCurrent;
    /**
     * Created the first time the page menu asks for it. showCommentList clears it after the next
     * comment page, so the next use builds a new one.
     */
    private AuditDialog mDialog;
    /**
     * 所有子帖
     **/
    List<ModelPageInfo> dataList;
    /**
     * Used by moveToPosition and RecyclerViewListener to map adapter positions to visible
     * children.
     */
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public int layoutId() {
        return R.layout.dz_layout_topic;
    }

    /**
     * Builds the stats line under the post title. The state labels come first with " · " between
     * them, and a trailing separator is cut so the counts follow after two spaces. For example,
     * top_state "1", essence "0", lock "0", 120 views, 5 replies and 3 upvotes give "置顶  120浏览 ·
     * 5回帖 · 3赞". When topic is null it returns an empty string.
     */
    private String getTopicMsg() {
        String topicMsg = "";
        if (topic != null) {
            String isTop = topic.top_state;
            String isEssence = topic.essence_state;
            String isLock = topic.lock_state;
            String pv = topic.browse_num;
            String comment_num = topic.comment_num;
            int upvote = topic.upvote_num;
            if ("1".equals(isTop)) {
                topicMsg = topicMsg + "置顶 · ";
            }
            if ("1".equals(isEssence)) {
                topicMsg = topicMsg + "精华 · ";
            }
            if ("1".equals(isLock)) {
                topicMsg = topicMsg + "锁定";
            }
            // Only the pinned and essence labels add a trailing " · ", so this trims it when the
            // lock label did not follow them.
            if (topicMsg.endsWith(" · ")) {
                topicMsg = topicMsg.substring(0, topicMsg.length() - 3);
            }
            topicMsg = topicMsg + "  " + pv + "浏览 · ";
            topicMsg = topicMsg + comment_num + "回帖 · ";
            topicMsg = topicMsg + upvote + "赞";
        }
        return topicMsg;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Must run first: the click subscriptions below and initDate's adapter header both use the
        // views inflated here.
        initHeadUserInfo();
        replyTableDao = BamenDBManager.getInstance().getDaoSession().getAuditReplyTableDao();

        // 获取intent传入值
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle leaves topicId null, and it is still handed to the presenter below.
            topicId = bundle.getString("topicId");
            commentId = bundle.getString("b_comment_id");
            mTopicInfo = (ForumTempsInfo) bundle.getSerializable("topicInfo");
            if (!TextUtils.isEmpty(commentId)) {
                mIsJump = true;
            }
        }

        if (topic != null && !TextUtils.isEmpty(topicId)) {
            mReplyTable = replyTableDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(topicId)).unique();
        }
        // Every later request goes through this presenter, so it has to exist before initDate
        // starts loading.
        presenter = new TopicPresenterImpl(topicId, this, this);

        /** 回复 **/
        RxView.clicks(mLayoutBottomReply).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            presenter.getUserSpeechState("1");
        });
        /** 进入楼主界面 **/
        RxView.clicks(louzhu_avatar).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (null != topic) {
                Intent intent = new Intent(TopicActivity.this, ForumUserActivity.class);
                intent.putExtra("byUserId", topic.bamen_user_id);
                intent.putExtra("jump_source", 301);
                startActivity(intent);
            }
        });
        RxView.clicks(louzhu_name).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (null != topic) {
                Intent intent = new Intent(TopicActivity.this, ForumUserActivity.class);
                intent.putExtra("byUserId", topic.bamen_user_id);
                intent.putExtra("jump_source", 301);
                startActivity(intent);
            }
        });
        /** 直接进入楼主界面 **/
        RxView.clicks(layout_jump_page).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (null != topic) {
                Intent intent = new Intent(TopicActivity.this, ForumUserActivity.class);
                intent.putExtra("byUserId", topic.bamen_user_id);
                intent.putExtra("jump_source", 301);
                startActivity(intent);
            }
        });
        /** 进入版块界面 **/
        RxView.clicks(topic_borad_name).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (null != topic) {
                Intent intent = new Intent(TopicActivity.this, BoradDetailActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("forumId", topic.b_forum_id);
                bundle1.putString("forumName", topic.b_forum_name);
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        });
        /** 楼主关注 **/
        RxView.clicks(tvFollow).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Builds a follow or unfollow request from the current follow_state: "0" sends flag
            // "1", and "1" or "2" send flag "2". Any other state sends the map without a flag.
            // changeFollowState applies the answer.
            Map<String, String> map = RequestHelperUtils.getRequestMap(TopicActivity.this);
            map.put("by_user_id", topic.bamen_user_id);
            if (("0".equals(topic.follow_state))) {
                map.put("flag", "1");
            } else if (("1".equals(topic.follow_state)) || ("2".equals(topic.follow_state))) {
                map.put("flag", "2");
            }
            presenter.alterAttention(map);
        });
        // 返回
        RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(s -> {
            onBackPressed();
        });

        initDate();
    }

    /**
     * Asks for the post detail and the reward list, then builds the adapter with the header view
     * and wires the paging helper. The helper's callback turns page numbers into presenter calls.
     */
    private void initDate() {
        presenter.getPostDetail();
        presenter.getPostRewardInfos();
        mAdapter = new TopicAdapter(this);
        PageViewHolder header = new PageViewHolder(userInfoHeadView);
        mAdapter.setHeader(header);
        mAdapter.init(this, topicId, presenter, this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        if (null != forum_recycle) {
            forum_recycle.init(mLinearLayoutManager, true, mAdapter);
            //设置滚动监听
            forum_recycle.addOnScrollListener(new RecyclerViewListener());
        }
        // A null page means a refresh and reloads the post as page 1. Pages 2 and up each reload
        // the hot comments and ask for 10 comments. The offset is (page-2)*10, so page 3 asks from
        // 10, unless a page jump is active, in which case jumpPage is moved on by 10 and used
        // instead.
        mHelper.init(mAdapter, csv, swipeRefreshLayout, new FooterStatusView(this), integer -> {
            int page;
            //下拉刷新参数
            if (swipeRefreshLayout.isRefreshing()) {
                // A pull-to-refresh ends any page jump, so later pages go back to plain offsets.
                jumpPage = -1;
            }
            // 加载数据
            if (null == integer) {
                pageIndex = 1;
                presenter.getPostDetail();
            } else {
                page = integer;
                pageIndex = page;
                if (page == 1) {
                    presenter.getPostDetail();
                } else {
                    presenter.getHotCommentList(topicId);
                    int start;
                    if (jumpPage >= 0) {
                        jumpPage = jumpPage + 10;
                        start = jumpPage;
                    } else {
                        start = (page - 2) * 10;
                        jumpPage = -1;
                    }
                    // When opened on a comment, the first request sends commentId so that the
                    // server places the page around it. The next footer load continues from the
                    // returned page_start and then leaves jump mode. If page_start is 0 or less,
                    // no request is made.
                    if (mIsJump) {
                        if (mCommentInfo == null) {
                            //第一次加载
                            presenter.getCommentList(commentId, only_author, asc_desc, start, 10);
                        } else {
                            // 否则就是加载条目
                            int offset = mCommentInfo.page_start;
                            if (offset > 0) {
                                presenter.getCommentList("", only_author, asc_desc, offset, 10);
                                mIsJump = false;
                            }
                        }
                    } else {
                        presenter.getCommentList("", only_author, asc_desc, start, 10);
                    }
                }
            }
        });
        if (null != forum_recycle) {
            // Links the list's scrolling to the bottom bar and the floating top button.
            BmScrollingBehavior.compactRecyclerView(forum_recycle, null, topic_bottom_bar, ivFloatingTop);
        }
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the post header once and keeps references to its views. The adapter shows it as its
     * header row, and showTopicInfo fills it.
     */
    private void initHeadUserInfo() {
        //头信息
        userInfoHeadView = View.inflate(TopicActivity.this, R.layout.dz_layout_topic_head, null);
        tv_topic_title = userInfoHeadView.findViewById(R.id.tv_topic_title);
        layout_jump_page = userInfoHeadView.findViewById(R.id.layout_jump_page);
        louzhu_avatar = userInfoHeadView.findViewById(R.id.louzhu_avatar);
        mIvHeaFrame = userInfoHeadView.findViewById(R.id.iv_head_frame);
        louzhu_name = userInfoHeadView.findViewById(R.id.louzhu_name);
        mIv_touxian = userInfoHeadView.findViewById(R.id.iv_board_touxian);
        topic_borad_name = userInfoHeadView.findViewById(R.id.topic_borad_name);
        tvFollow = userInfoHeadView.findViewById(R.id.tv_board_follow);
        tv_topic_msg = userInfoHeadView.findViewById(R.id.tv_topic_msg);
        rtvRewardNumber = userInfoHeadView.findViewById(R.id.rtv_reward_number);
    }

    /**
     * 初始化视频设置视频路径以及视频播放其展示样式
     */
    private void initVideo() {
        // 设置视频数据
        List<ForumVideo> list_b_video = topic.list_b_video;
        if (ObjectUtils.isNotEmpty(list_b_video)) {
            // 有视频显示视频
            topic_title.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 45f));
            titleParams.topMargin = StatusCompatUtils.getStateBarHeight(this);
            titleLayout.setLayoutParams(titleParams);
            StatusCompatUtils.removeTransparent(this);
            mVideoView.setVisibility(View.VISIBLE);
            ForumVideo info = list_b_video.get(0);
            String url = info.b_video_url;

            //1.创建控制器
            mController = new FullScreenRotateMatchController(TopicActivity.this);
            //2.设置控制器
            mVideoView.setVideoController(mController);
            mVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    if (3 == playState) {
                        // 正在播放
                        mLastPlayBean = info;
                        info.isVideoPlaying = true;
                        // Start time in whole seconds. reportVideoPlayTime subtracts it from the
                        // stop time.
                        info.videoStartTime = System.currentTimeMillis() / 1000;
                    } else {
                        // 已停止播放等状态
                        info.isVideoPlaying = false;
                    }
                }
            });
            //设置封面图片
            BmImageLoader.displayImage(this, info.b_img_url, mController.getThumb());
            mVideoView.setUrl(url);
        } else {
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 45f));
            titleParams.topMargin = StatusCompatUtils.getStateBarHeight(this);
            titleLayout.setLayoutParams(titleParams);
        }
    }

    /**
     * 分享内容
     */

    private void initShare() {
        // A topic without a share URL cannot be shared, so only a toast is shown.
        if (ObjectUtils.isEmpty(topic) || TextUtils.isEmpty(topic.share_url)) {
            BMToast.showSingleToast(this, "该帖子不能分享");
            return;
        }
        UMWeb web = new UMWeb(topic.share_url);
        if (!ObjectUtils.isEmpty(topic) && !TextUtils.isEmpty(topic.post_name)) {
            web.setTitle(topic.post_name.concat("-八门神器"));
        }
        ArrayList<ForumImage> list_b_images = topic.list_b_img;
        if (null != list_b_images && list_b_images.size() > 0) {
            // Uses the first image of the post as the thumbnail, or the app icon when the post has
            // no images.
            web.setThumb(new UMImage(this, topic.list_b_img.get(0).b_img_url));
        } else {
            web.setThumb(new UMImage(this, R.drawable.app_icon));
        }
        // set描述 content
        if (!TextUtils.isEmpty(topic.post_content_introduction)) {
            web.setDescription(topic.post_content_introduction);
        } else {
            if (!TextUtils.isEmpty(topic.post_content) && topic.post_content.contains("<!--IMG")) {
                label = label.concat("[图片]");
            }

            if (!TextUtils.isEmpty(topic.post_content) && topic.post_content.contains("<!--VIDEO")) {
                label = label.concat("[视频]");
            }

            if (!TextUtils.isEmpty(topic.post_content) && topic.post_content.contains("<!--APP")) {
                label = label.concat("[" + topic.list_b_app.get(0).name + "]");
            }
            web.setDescription(label);
        }
        // Opening the share panel is wrapped so that an exception is only logged rather than
        // ending the activity. The results come back through onResult, onError, onCancel and
        // onStart.
        try {
            new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(this).open();
        } catch (Exception ex) {
            BmLogUtils.e(ex.getMessage());
        }
    }

    @Override
    public void addReply() {
        // Request code 1: onActivityResult reloads the first comment page when this screen returns
        // 1001.
        Intent intent = new Intent(TopicActivity.this, AddPostActivity.class);
        intent.putExtra("fid", topicId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void collection(String paramId, String isCollection) {
        // Callbacks for other ids are ignored. This is the one place the collection field takes
        // the new value; onCollect only flips the icon and the adapter.
        if (topicId.equals(paramId)) {
            collection = isCollection;
            if (null != topic_collect) {
                if (isCollection.equals("1")) {
                    topic_collect.setSelect(true);
                } else {
                    topic_collect.setSelect(false);
                }
            }
            mAdapter.setCollection(collection);
        }
    }

    @Override
    public void upvoteTopic(String paramId, String isVote) {
        // Moves the local count by one instead of refetching, hides the number at zero, and
        // redraws adapter row 0 with the new count.
        if (topicId.equals(paramId)) {
            if (isVote.equals("1")) {
                upvote_num++;
            } else {
                upvote_num--;
            }
            if (upvote_num == 0) {
                thumbsNumber.setVisibility(View.GONE);
            } else {
                thumbsNumber.setVisibility(View.VISIBLE);
                thumbsNumber.setText(String.valueOf(upvote_num));
            }
            mAdapter.setUpvoteNum(upvote_num);
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showLoading(String paramString) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A new reply was posted: the same first-page reload as replyPostSuccess.
        if (requestCode == 1 && resultCode == 1001) {
            pageIndex = 2;
            reloadFirstPage = true;
            presenter.getHotCommentList(topicId);
            presenter.getCommentList("", only_author, asc_desc, 0, 10);
        }
        if (requestCode == 2 && resultCode == 1003) {
            // Request 2 is the reward screen, and 1003 means a reward went through, so the reward
            // list is fetched again.
            presenter.getPostRewardInfos();
        }
        // Passes the deletion on to the caller with the same result shape as showDeletePost, then
        // closes.
        if (resultCode == 1004) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", mTopicInfo);
            intent.putExtra("topicBud", bundle);
            setResult(1001, intent);
            finish();
        }
        if (resultCode == 1005) {
            setResult(1002, data);
            finish();
        }
        // The real-name check for a post reward passed. The reward screen is opened with request
        // 2, so its 1003 result reloads the reward list.
        if (requestCode == BmConstants.REWARD_TOPIC_REQUEST_CODE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, RewardDialogActivity.class);
            if (null != data) {
                intent.putExtra("b_foreign_id", data.getStringExtra("b_foreign_id"));
                intent.putExtra("reward_type", data.getStringExtra("reward_type"));
                intent.putExtra("user_state", data.getStringExtra("user_state"));
            }
            startActivityForResult(intent, 2);
        }
        // Same as above for a comment reward, but started without a request code, so no reward
        // reload follows.
        if (requestCode == BmConstants.REWARD_TOPIC_COMMENT_REQUEST_CODE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, RewardDialogActivity.class);
            if (null != data) {
                intent.putExtra("b_foreign_id", data.getStringExtra("b_foreign_id"));
                intent.putExtra("reward_type", data.getStringExtra("reward_type"));
                intent.putExtra("user_state", data.getStringExtra("user_state"));
            }
            startActivity(intent);
        }
        // Forwards the edited reply's extras to the reply editor under request code 1, so a
        // successful post reloads the first comment page.
        if (requestCode == BmConstants.POST_REPLY_TOPIC_EDIT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(TopicActivity.this, AddDiscussActivity.class);
            if (null !=data.getExtras()){
                intent.putExtras(data.getExtras());
            }
            startActivityForResult(intent, 1);
        }
        // The real-name check for replying passed, so the reply dialog opens.
        if (requestCode == BmConstants.POST_REPLY_TOPIC_COMMENT_REQUEST_CODE && resultCode == RESULT_OK) {
            showReplyPostDialog();
        }
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_post_details_page);
    }

    /**
     * 帖子分享
     */

    @OnClick(R.id.topic_shape)
    public void onClickTopicShape() {
        if (!ObjectUtils.isEmpty(topic)) {
            TCAgent.onEvent(this, "社区-帖子详情页-分享", topic.post_name);
        }
        initShare();
    }

    /**
     * Flips the icon and the adapter's flag at once, then sends the new state. A deleted post is
     * refused with a toast. The collection field keeps the old value until the presenter calls
     * collection() for this post.
     */
    @OnClick(R.id.topic_collect)
    public void onCollect() {
        if (mIsDel) {
            BMToast.showSingleToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (null != topic_collect) {
            String isCollection = "1";
            if (!TextUtils.isEmpty(collection) && collection.equals("1")) {
                topic_collect.setSelect(false);
                isCollection = "0";
            } else {
                topic_collect.setSelect(true);
            }
            if (null != topic) {
                topic.collection = isCollection;
            }
            mAdapter.setCollection(isCollection);
            mAdapter.notifyItemChanged(0);
            if (null != topic) {
                presenter.collection(topic.id, isCollection);
            }
        }
    }

    @OnClick(R.id.iv_admin_post)
    public void onDelPost() {
        if (mIsDel) {
            BMToast.showSingleToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (mIsLock) {
            BMToast.showSingleToast(this, getString(R.string.dz_post_lock_hint));
            return;
        }
        if (mIsAudit && mIsNoAudit) {
            AuditPopupWindow auditPopupWindow = new AuditPopupWindow(this, presenter, topicId, "1");
            auditPopupWindow.initAuditPopup(mIvAdminPost);
        } else {
            DeletePopupWindow deletePopupWindow = new DeletePopupWindow(this, presenter, topic, "1");
            deletePopupWindow.initPopupWindow(mIvAdminPost, DeletePopupWindow.KEY_DELETE_POST_CODE);
            deletePopupWindow.setSettingVisibility();
            deletePopupWindow.setPostState(topic.top_state, topic.essence_state, topic.selected_state, topic.b_forum_id, topic.b_forum_name);
            deletePopupWindow.setTitle(getString(R.string.dz_topic_confirm_del));
        }
    }

    @OnClick(R.id.iv_user_post)
    public void onUserPost() {
        if (mIsDel) {
            BMToast.showSingleToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        ModelPageInfo modelPageInfo;
        TopicInfo topicInfo;
        if (dataList != null && dataList.size() > 1 && dataList.get(1) != null && dataList.get(1).model_data_list.size() > 0) {
            topic = dataList.get(0).model_data_list.get(0);
            modelPageInfo = dataList.get(1);
            topicInfo = modelPageInfo.model_data_list.get(0);
            topic.post_content = topicInfo.post_content;
        }
        DeletePopupWindow deletePopupWindow = new DeletePopupWindow(this, presenter, topic, "0");
        String user_state = topic.user_state;
        if (user_state != null && "1".equals(user_state)) {
            deletePopupWindow.initPopupWindow(mIvUserPost, DeletePopupWindow.KEY_DELETE_POST_CODE);
            deletePopupWindow.setOperateEditor(DeletePopupWindow.KEY_EDITOR_POST_CODE, topic.b_forum_id, topic.b_forum_name);
            deletePopupWindow.setTitle(getString(R.string.dz_topic_confirm_del));
        } else {
            //如果是第三方就显示投诉
            deletePopupWindow.initPopupWindow(mIvUserPost, DeletePopupWindow.KEY_COMPLAINT_REPLY_CODE);
            deletePopupWindow.setMotionText("投诉");
            deletePopupWindow.showPageShare();
            deletePopupWindow.setComplaintParam("0", topic.id, "2");
        }
        deletePopupWindow.showPageShare();
        deletePopupWindow.setmOnSharePageListener(new DeletePopupWindow.OnSharePageListener() {
            @Override
            public void showShareOperation() {
                initShare();
            }

            @Override
            public void showPageOperation() {
                if (mDialog == null) {
                    mDialog = new AuditDialog(TopicActivity.this);
                }
                mDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // VideoViewManager handles back first, and the screen only closes when it returns false.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardPolls.dispose();
        if (null != mVideoView) {
            mVideoView.release();
        } else {
            VideoViewManager.instance().release();
        }
    }

    @Override
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        AppInfo info = (AppInfo) event.object;
        mAdapter.updateProgress(info);
    }

    @Override
    public int updateProgress(Object object) {
        AppInfo downloadEvent = (AppInfo) object;
        if (AppCache.isContainId(downloadEvent.getAppid())) {
            mAdapter.updateProgress(downloadEvent);
        }
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 分享的成功的回调
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        TCAgent.onEvent(this, "帖子详情-分享成功", share_media.name());
        onShareSuccess(this);
    }

    /**
     * 分享的失败的回调
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        TCAgent.onEvent(this, "帖子详情-分享失败", share_media.name());
        onShareError(this, share_media);
    }

    /**
     * 分享的取消的回调
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        TCAgent.onEvent(this, "帖子详情-分享取消", share_media.name());
        onShareCancel(this);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        TCAgent.onEvent(this, "帖子详情-分享拉起", share_media.name());
    }

    public static void onShareSuccess(Activity activity) {//分享的成功的回调
        toast(activity, "分享成功");
    }

    /**
     * A toast appears only when the chosen client is not installed, for the two messaging clients
     * and their companion targets. Other targets and other errors show nothing.
     */
    public static void onShareError(Activity activity, SHARE_MEDIA share_media) {// 分享的失败的回调
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                toast(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                toast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                toast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                toast(activity, "未安装微信");
            }
        }

    }

    public static void onShareCancel(Activity activity) {//分享的取消的回调
        toast(activity, "分享取消");
    }

    public static void toast(Activity activity, String positon) {
        BMToast.show(activity, positon);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return false;
    }

    @Override
    public void onSortSelect(String b_host, String asc_desc, String commentday) {
        MoveToPosition(2);
        only_author = b_host;
        this.asc_desc = asc_desc;
        pageIndex = 2;
        reloadFirstPage = true;
        presenter.getCommentList("", only_author, asc_desc, (pageIndex - 2) * 10, 10);
    }

    @Override
    public void changeFollowState(GVDataObject gvDataObject) {//处理关注操作
        if (null != gvDataObject && TextUtils.equals(ConstantUtils.state, gvDataObject.getState())) {
            if (("0".equals(topic.follow_state))) {
                BMToast.show(this, "关注成功");
                tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                if (CommonUtils.getStringToInt(String.valueOf(gvDataObject.getData()), 0) == 1) {
                    tvFollow.setText("已关注");
                    topic.follow_state = "1";
                } else if (CommonUtils.getStringToInt(String.valueOf(gvDataObject.getData()), 0) == 2) {
                    tvFollow.setText("相互关注");
                    topic.follow_state = "2";
                }
            } else if (("1".equals(topic.follow_state)) || ("2".equals(topic.follow_state))) {
                BMToast.show(this, "取消关注");
                tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                tvFollow.setText("+ 关注");
                topic.follow_state = "0";
            }
        }
    }

    /**
     * Follow changes posted on the EventBus. States 0, 1 and 2 update the button and
     * topic.follow_state; any other state hides the button.
     */
    @Subscribe
    public void receiveConcernEvent(ConcernEvent event) {
        if (null != tvFollow) {
            tvFollow.setVisibility(View.VISIBLE);
            if (event.getState() == 0) {
                tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                tvFollow.setText("+ 关注");
                topic.follow_state = String.valueOf(0);
            } else if (event.getState() == 1) {
                tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                tvFollow.setText("已关注");
                topic.follow_state = String.valueOf(1);
            } else if (event.getState() == 2) {
                tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                tvFollow.setText("相互关注");
                topic.follow_state = String.valueOf(2);
            } else {
                tvFollow.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The draft table is read again because the draft may have been saved or removed on the
        // reply screen while this one was in the background.
        if (!TextUtils.isEmpty(topicId)) {
            mReplyTable = replyTableDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(topicId)).unique();
        }
        if (null != mReplyTable) {
            if (null != topic_bottom_repl_hint) {
                topic_bottom_repl_hint.setText(R.string.dz_string_reply_draft);
            }
        } else {
            if (null != topic_bottom_repl_hint) {
                if (null != topic) {
                    topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topic.comment_num));
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 上报视频播放
        if (null != mLastPlayBean && mLastPlayBean.isVideoPlaying) {
            reportVideoPlayTime(mLastPlayBean);
        }
        VideoViewManager.instance().release();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        // Both retry views give up with a toast when the static isDel flag is set. Otherwise they
        // hide themselves and reload the post detail.
        if (isDel) {
            BMToast.showSingleToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        presenter.getPostDetail();
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (isDel) {
            BMToast.showSingleToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        presenter.getPostDetail();
    }

    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
    }


    /**
     * Brings an adapter position to the top in one of three ways. Above the visible range,
     * scrollToPosition does it directly. Inside the range, the list scrolls by the child's top;
     * for example, first visible 3 and position 5 read child 2. Below the range, scrollToPosition
     * only brings it into view, and move asks RecyclerViewListener to finish.
     */
    private void moveToPosition(int position) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            if (null != forum_recycle) {
                forum_recycle.scrollToPosition(position);
            }
        } else if (position <= lastItem) {
            if (null != forum_recycle) {
                int top = forum_recycle.getChildAt(position - firstItem).getTop();
                forum_recycle.scrollBy(0, top);
            }
        } else {
            if (null != forum_recycle) {
                forum_recycle.scrollToPosition(position);
                move = true;
            }
        }
    }

    //控制列表跳转到指定索引并置顶
    public void MoveToPosition(int n) {
        // Any running fling is stopped first, so the visible range read in moveToPosition stays
        // fixed.
        mIndex = n;
        if (null != forum_recycle) {
            forum_recycle.stopScroll();
        }
        moveToPosition(n);
    }

    /**
     * On state 1, removes the first row whose comment id matches and redraws the whole list. Rows
     * with no model data are skipped.
     */
    public void refreshCommentData(MsgInfo paramMsgInfo, Comment paramComment) {
        if (paramMsgInfo.state == 1) {
            List<ForumTempsInfo> datas = mAdapter.list();
            for (int i = 0; i < datas.size(); i++) {
                Comment comment = (Comment) datas.get(i).getModelData();
                if (null == comment) {
                    continue;
                }
                if (comment.id.equals(paramComment.id)) {
                    datas.remove(i);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 帖楼回帖
     */
    public void replyPostSuccess() {
        // pageIndex 2 and offset 0 make the fresh first comment page replace the rows, and the hot
        // comments are fetched again alongside it.
        pageIndex = 2;
        reloadFirstPage = true;
        presenter.getHotCommentList(topicId);// 更新热评评论列表
        presenter.getCommentList("", only_author, asc_desc, 0, 10);// 更新评论列表
    }

    @Override
    public void showAuditNum(AuditBean auditNum) {
        EventBus.getDefault().post(auditNum);
    }


    @Override
    public void showCheckContent(MsgInfo auditPost) {
        if (auditPost != null) {
            BMToast.showSingleToast(this, auditPost.msg);
        }
        // Reads topic.b_forum_id, so it relies on the post detail having loaded.
        presenter.getCheckNum(topic.b_forum_id);
    }

    @Override
    public void showCommentList(CommentsInfo commentsInfo) {
        // A reload of the first comment page is always counted as page 2, whatever the footer has
        // set meanwhile.
        pageIndex = reloadFirstPage ? 2 : pageIndex;
        reloadFirstPage = false;
        // Stored for the jump dialog's page count, e.g. 25 comments give 3 pages.
        mCurrent = Integer.valueOf(commentsInfo.total_size);
        mCommentInfo = commentsInfo;
        mAdapter.setLayoutTopicReplyVisibility("");
        List<ForumTempsInfo> dataList = new ArrayList<>();
        // Wraps the first size entries of data as "listitem" rows. size, not data.size(), sets the
        // count.
        for (int i = 0; i < commentsInfo.size; i++) {
            ForumTempsInfo<Comment> info = new ForumTempsInfo<>();
            info.setModelTitle("listitem");
            info.setModelData(commentsInfo.data.get(i));
            dataList.add(info);
        }
        // Page 2 is the first comment page, so the reply hint and adapter row 0 are refreshed with
        // the current comment count or the draft text.
        if (pageIndex == 2) {
            if (null != mReplyTable) {
                if (null != topic_bottom_repl_hint) {
                    topic_bottom_repl_hint.setText(R.string.dz_string_reply_draft);
                }
            } else {
                if (null != topic_bottom_repl_hint) {
                    if (null != topic) {
                        if (null != topic.comment_num) {
                            topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topic.comment_num));
                        }
                    }
                }
            }
            mAdapter.notifyItemChanged(0);
        }
        if (null != offline) {
            offline.setVisibility(View.GONE);
        }
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
        if (null != loadlose) {
            loadlose.setVisibility(View.GONE);
        }
        // 设置回复条目
        if (mIsJump) {
            mAdapter.setCollapsLayout(true);
            mHelper.loadNext(pageIndex, dataList);
            MoveToPosition(commentsInfo.num);
        } else {
            mHelper.loadNext(pageIndex, dataList);
            mAdapter.setCollapsLayout(false);
        }
        // A jump dialog has been made, so this answer is the jumped-to page. The reference is
        // dropped and the list scrolls to position 2.
        if (null != mDialog) {
            mDialog = null;
            MoveToPosition(2);
        }
    }

    @Override
    public void showDeletePost(MsgInfo deletePost) {
        // Only state 1 closes the screen. The result carries mTopicInfo under "topicBud" so the
        // caller can remove the post. Other states just show the message.
        if (ObjectUtils.isEmpty(deletePost)) {
            return;
        }
        BMToast.showSingleToast(this, deletePost.msg);
        if (deletePost.state == 1) {
            // 删除成功，关闭宿主
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", mTopicInfo);
            intent.putExtra("topicBud", bundle);
            setResult(1001, intent);
            finish();
        }
    }

    @Override
    public void showDeleteReply(MsgInfo deleteReply, Comment comment) {
        // A hot comment also sits in the hot list, so that list is fetched again before the row is
        // removed locally.
        if (deleteReply != null) {
            BMToast.showSingleToast(this, deleteReply.msg);
            if (!TextUtils.isEmpty(comment.hot_state) && "1".equals(comment.hot_state)) {
                presenter.getHotCommentList(topicId);// 更新热评评论列表
                refreshCommentData(deleteReply, comment);
            } else {
                refreshCommentData(deleteReply, comment);
            }
        }
    }

    @Override
    public void showEmpty(String paramString) {
        pageIndex = reloadFirstPage ? 2 : pageIndex;
        reloadFirstPage = false;
        //加载更多没有数据
        if (pageIndex > 1) {
            mHelper.cleanList(pageIndex);
            mHelper.setFooterStatusView(paramString);
            mHelper.loadEmpty(pageIndex);
            if (jumpPage > 0) {
                isJumpLoadBottom = true;
            }
        } else {
            //第一次加载没有数据
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                topic_bottom_bar.setVisibility(View.GONE);
            }
            mHelper.loadEmpty(pageIndex);
        }
    }

    @Override
    public void showEmpty(String code, String paramString) {
        //结贴回复框设置没有回复内容
        if (pageIndex > 1) {
            //加载更多没有数据
            mHelper.cleanList(pageIndex);
            mHelper.setFooterStatusView(paramString);
            mAdapter.setLayoutTopicReplyVisibility(paramString);
        } else {
            //第一次加载没有数据
            if (null != emptyView) {
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 45f));
                titleParams.topMargin = StatusCompatUtils.getStateBarHeight(this);
                titleLayout.setLayoutParams(titleParams);
                if (code.equals("101")) {
                    mTvTopicPageHint.setText(R.string.dz_string_topic_hint);
                }
                emptyView.setVisibility(View.VISIBLE);
                topic_bottom_bar.setVisibility(View.GONE);
            }
        }
        mHelper.loadEmpty(pageIndex);
    }

    @Override
    public void showError(String paramString) {
        if (null != topic_bottom_bar) {
            topic_bottom_bar.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 45f));
        titleParams.topMargin = StatusCompatUtils.getStateBarHeight(this);
        titleLayout.setLayoutParams(titleParams);
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            // 没有网络
            if (mTopicDate != null) {
                BMToast.showSingleToast(this, "请检查网络连接，然后重试！");
            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (null != loadlose) {
                    loadlose.setVisibility(View.GONE);
                }
                if (null != offline) {
                    offline.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 有网络
            if (null != offline) {
                offline.setVisibility(View.GONE);
            }
            if (null != emptyView) {
                emptyView.setVisibility(View.GONE);
            }
            if (null != loadlose) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showEssencePost(MsgInfo EssencePost) {
        if (EssencePost != null) {
            BMToast.showSingleToast(this, EssencePost.msg);
        }
    }

    @Override
    public void showHotAuditReply(MsgInfo AuditReply) {
        if (AuditReply != null) {
            BMToast.showSingleToast(this, AuditReply.msg);
        }
    }

    @Override
    public void showHotCommentInfoEmpty(String paramString) {
        // Empty hot comments are handled by the adapter.
        mAdapter.notifyCommentDateEmpty(paramString);
    }

    @Override
    public void showHotCommentList(CommentsInfo hotCommentList) {
        mAdapter.notifyCommentDateSetChanged(hotCommentList.data);
    }

    @Override
    public void showMsgInfo(String paramString) {
        BMToast.showSingleToast(this, paramString);
    }

    @SuppressLint("CheckResult")
    @Override
    public void showPostRewardInfo(RewardRecordBean rewardRecord) {
        // Captured once here, so every tick pushes the same list and size.
        final ArrayList rewardList = rewardRecord.data;
        final int listSize = rewardRecord.size;
        // This polls every 100 ms on the main thread until the adapter's topicMaps has entries, or
        // until the activity is destroyed. Reward data is pushed on each tick, including the one
        // that ends the stream, because takeUntil emits the item that satisfies the predicate.
        // Ticks are dropped if the main thread falls behind.
        rewardPolls.add(Flowable.interval(100, TimeUnit.MILLISECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).takeUntil(i -> {
            return mAdapter.topicMaps.size() > 0;
        }).subscribe(intervalNum -> {
            mAdapter.notifyRewardRecordDateSetChanged(rewardList, listSize);
        }));
    }

    @SuppressLint("CheckResult")
    @Override
    public void showPostRewardInfoEmpty(String paramString) {
        // Same polling as in showPostRewardInfo, pushing an empty message instead of records.
        rewardPolls.add(Flowable.interval(100, TimeUnit.MILLISECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).takeUntil(i -> {
            return mAdapter.topicMaps.size() > 0;
        }).subscribe(intervalNum -> {
            mAdapter.notifyRewardRecordDateEmpty("打赏数据为空");
        }));

    }

    @Override
    public void showSelectAuditPost(MsgInfo SelectAuditPost) {
        if (SelectAuditPost != null) {
            BMToast.showSingleToast(this, SelectAuditPost.msg);
        }
    }

    @Override
    public void showTopAuditPost(MsgInfo TopAuditPost) {
        if (TopAuditPost != null) {
            BMToast.showSingleToast(this, TopAuditPost.msg);
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void showTopicInfo(ModelInfo showObjectData) {
        if (null != topic_bottom_bar) {
            topic_bottom_bar.setVisibility(View.VISIBLE);
        }
        mTopicDate = showObjectData;
        //主界面显示数据
        topic = showObjectData.show_modelData_list.get(0).model_data_list.get(0);
        if (null == topic) {
            return;
        }
        //视频播放初始化视频播放
        initVideo();
        //初始化用户下载权限
        initUserPermission();
        //初始化用户加精华权限
        initUserGodPermission();
        //初始化有没有删除权限
        initUserDelPermission();
        //初始化审核权限
        initUserAuditPermission();
        // Audit state "1" or "4" counts as awaiting review, "3" as deleted, and lock_state "1" as
        // locked. The static flags are copied into instance fields for the click handlers.
        isNoAudit = "1".equals(topic.audit_state) || "4".equals(topic.audit_state);
        isLock = "1".equals(topic.lock_state);
        isDel = "3".equals(topic.audit_state);
        mIsNoAudit = isNoAudit;
        mIsLock = isLock;
        mIsDel = isDel;
        collection = topic.collection;
        if (null != topic_collect) {
            //收藏设置
            if (!TextUtils.isEmpty(collection) && collection.equals("1")) {
                topic_collect.setSelect(true);
            } else {
                topic_collect.setSelect(false);
            }
        }
        mAdapter.setCollection(collection);
        //点赞数量
        upvote_num = topic.upvote_num;
        mAdapter.setUpvoteNum(upvote_num);
        mAdapter.setTotalsize(topic.comment_num);
        if (null != mReplyTable) {
            //设置回复框
            if (null != topic_bottom_repl_hint) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_draft));
            }
        } else {
            //设置回复框
            if (null != topic_bottom_repl_hint) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topic.comment_num));
            }
        }
        //楼主姓名
        if (null != louzhu_name) {
            louzhu_name.setText(topic.user_nick);
        }
        //帖子主题设置
        if (null != tv_topic_title) {
            tv_topic_title.setText(topic.post_name);
        }
        //版块信息
        topic_borad_name.setText(getSpannableString(topic.b_forum_name, DateUtils.getTimeFormatText(topic.create_time)));
        //帖子贴余信息显示
        tv_topic_msg.setText(getTopicMsg());
        if (null != louzhu_avatar) {
            //楼主头像
            BmImageLoader.displayImage(this, topic.new_head_url, louzhu_avatar, R.drawable.bm_default_icon);
            if (topic.user_head_frame != null && !TextUtils.isEmpty(topic.user_head_frame.url)) {
                //头像边框显示隐藏
                BmImageLoader.displayImage(this, topic.user_head_frame.url, mIvHeaFrame);
                if (mIvHeaFrame != null) {
                    mIvHeaFrame.setVisibility(View.VISIBLE);
                }
            } else {
                if (mIvHeaFrame != null) {
                    mIvHeaFrame.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (null != mIv_touxian) {
            //title版块话题显示头像
            new ImagesView(this, topic, mIv_touxian);
        }
        if ("1".equals(topic.upvote_state)) {
            vote_up.setSelect(true);
        } else {
            vote_up.setSelect(false);
        }
        // 点赞数量显示
        if (topic.upvote_num == 0) {
            thumbsNumber.setVisibility(View.GONE);
        } else {
            thumbsNumber.setVisibility(View.VISIBLE);
            thumbsNumber.setText(String.valueOf(topic.upvote_num));
        }
        // 自身八门豆数量
        if (null != rtvRewardNumber) {
            if (topic.bamen_dou_num > 0) {
                rtvRewardNumber.setVisibility(View.VISIBLE);
                rtvRewardNumber.setText(getResources().getString(R.string.label_bamen_bean, topic.bamen_dou_num));
            } else {
                rtvRewardNumber.setVisibility(View.GONE);
            }
        }
        // Flips the icon and upvote_state locally, then sends the new state. upvoteTopic moves the
        // count when the presenter answers. A deleted post only shows a toast.
        RxView.clicks(vote_up).throttleFirst(0, TimeUnit.SECONDS).subscribe(object -> {
            if (!TopicActivity.isDel) {
                String voteState = "1";
                if ("1".equals(topic.upvote_state)) {
                    vote_up.setSelect(false);
                    voteState = "0";
                } else {
                    vote_up.setSelect(true);
                }
                topic.upvote_state = voteState;
                presenter.upvoteTopic(topicId, voteState);
            } else {
                BMToast.showToast(TopicActivity.this, getString(R.string.dz_del_post_hint));
            }
        });
        //关注楼主
        if (null != tvFollow) {
            // The follow button is hidden on the user's own post and for unknown follow states.
            if (String.valueOf(SystemUserCache.getSystemUserCache().id).equals(topic.bamen_user_id)) {
                tvFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
                if (("0".equals(topic.follow_state))) {
                    tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                    tvFollow.setText("+ 关注");
                } else if (("1".equals(topic.follow_state))) {
                    tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    tvFollow.setText("已关注");
                } else if (("2".equals(topic.follow_state))) {
                    tvFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    tvFollow.setText("相互关注");
                } else {
                    tvFollow.setVisibility(View.GONE);
                }
            }
        }
        if (null != ivFloatingTop) {
            ivFloatingTop.setOnClickListener(view -> forum_recycle.smoothScrollToPosition(0));
        }
        dataList = showObjectData.show_modelData_list;
        List<ForumTempsInfo> list = new ArrayList<>();
        // 主帖数据
        ForumTempsInfo info = new ForumTempsInfo<>();
        info.setModelTitle("topinfo");
        info.setModelDatas(dataList);
        list.add(info);
        // 设置编辑
        if (null != mIvUserPost && "0".equals(topic.audit_state)) {
            mIvUserPost.setVisibility(View.VISIBLE);
        } else {
            if (null != mIvUserPost) {
                mIvUserPost.setVisibility(View.GONE);
            }
        }
        //设置审核
        if (mIsAudit && mIsNoAudit) {
            if (null != mIvAdminPost) {
                mIvAdminPost.setVisibility(View.VISIBLE);
            }
        } else if (mIsForum && (!mIsNoAudit && !"2".equals(topic.audit_state))) {
            //设置审核
            if (null != mIvAdminPost) {
                mIvAdminPost.setVisibility(View.VISIBLE);
            }
        } else {
            //设置审核
            if (null != mIvAdminPost) {
                mIvAdminPost.setVisibility(View.GONE);
            }
        }
        if (null != offline) {
            offline.setVisibility(View.GONE);
        }
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
        if (null != loadlose) {
            loadlose.setVisibility(View.GONE);
        }
        // Page 1 becomes the post row. start(2, ...) then lets the footer ask for comment pages
        // from page 2 with the given status texts.
        mHelper.loadSuccess(pageIndex, list);
        mHelper.start(2, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");
    }

    @Override
    public void showUserSpeechState(MsgInfo msgInfo) {
        if (mIsDel) {
            BMToast.showSingleToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (mIsLock) {
            BMToast.showSingleToast(this, getString(R.string.dz_lock_post_hint));
            return;
        }
        if (msgInfo != null && msgInfo.state == Constant.KEY_SUCCESS_CODE && msgInfo.speech_state == Constant.KEY_ZERO_CODE) {
            Intent intent = new Intent(this, RealAuthenticationPostDialog.class);
            intent.putExtra("moduleCode", "community_real_name_type");
            startActivityForResult(intent, BmConstants.POST_REPLY_TOPIC_COMMENT_REQUEST_CODE);
        } else if (msgInfo != null) {
            BMToast.showSingleToast(this, msgInfo.msg);
        } else {
            BMToast.showSingleToast(this, "社区服务异常，请稍后尝试");
        }
    }

    @Override
    public void showVideoBrowseFailed(String str) {
        System.out.println("帖子详情页的视频点击的统计-失败了");
    }

    @Override
    public void showVideoBrowseSuccess(String str) {
        System.out.println("帖子详情页的视频点击的统计-成功了");
    }

    @Override
    public void startReward(String b_foreign_id, String reward_type, String user_state) {
        if (mIsLock) {
            BMToast.showSingleToast(this, getString(R.string.dz_lock_reword_hint));
            return;
        }
        if (!BmGlideUtils.checkContext(this)) {
            Intent intent = new Intent(this, RealAuthenticationNewDialog.class);
            intent.putExtra("b_foreign_id", b_foreign_id);
            intent.putExtra("reward_type", reward_type);
            intent.putExtra("user_state", user_state);
            intent.putExtra("moduleCode", "reward_real_name_type");
            startActivityForResult(intent, BmConstants.REWARD_TOPIC_REQUEST_CODE);
        }
    }

    @Override
    public void showUserSpeechState(MsgInfo userSpeech, String commentId) {
        if (mIsDel) {
            BMToast.showSingleToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (userSpeech != null) {
            if (userSpeech.state == Constant.KEY_SUCCESS_CODE && userSpeech.speech_state == Constant.KEY_ZERO_CODE) {
                Intent intent = new Intent(this, CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_comment_id", commentId);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                BMToast.showSingleToast(this, "社区服务异常，请稍后尝试");
            }
        }
    }

    /**
     * Sends the whole seconds watched since the start time. For example, a start at 1000 and a
     * stop at 1042 report 42. Zero or negative spans are not sent.
     */
    private void reportVideoPlayTime(ForumVideo bean) {
        if (null == bean) {
            return;
        }
        long videoPlayEndTime = System.currentTimeMillis() / 1000;
        long videoWatchedTime = videoPlayEndTime - bean.videoStartTime;
        if (videoWatchedTime > 0) {
            Map<String, String> map = RequestHelperUtils.getRequestMap(ContextUtil.getContext());
            map.put("relationId", topicId);
            map.put("relationType", "2");
            // 视频进度（播放位置）类型：1：视频
            map.put("playPositionType", "1");
            // 上传视频播放被看过的时长
            map.put("videoSecondWatched", String.valueOf(videoWatchedTime));
            presenter.reportPostVideoPlayTime(map);
        }
    }

    /**
     * 帖楼回帖
     */
    private void showReplyPostDialog() {
        // Added with commitAllowingStateLoss, so showing it right after an activity result does
        // not fail if the state is already saved.
        Fragment fragment = new ReplyCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(fragment, "reply_post").commitAllowingStateLoss();
    }

    //初始化用户下载权限
    private void initUserPermission() {

        // Keys have the form "4_1_" + board id + "_" + code, e.g. "4_1_12_3" for board 12. Codes 3
        // to 6 and 8 mark a board manager here. Each non-matching entry resets both flags until a
        // match breaks the loop. A null map returns at once and an empty map runs no loop, so in
        // both cases the previous values stay.
        Map<String, String> mKeyForumPermission = FindFragment.KEY_FORUM_PERMISSION;
        if (mKeyForumPermission == null) {
            return;
        } else {
            for (Map.Entry<String, String> stringStringEntry : mKeyForumPermission.entrySet()) {
                if (stringStringEntry.getKey().equals("4_1_" + topic.b_forum_id + "_3")
                        || stringStringEntry.getKey().equals("4_1_" + topic.b_forum_id + "_4")
                        || stringStringEntry.getKey().equals("4_1_" + topic.b_forum_id + "_5")
                        || stringStringEntry.getKey().equals("4_1_" + topic.b_forum_id + "_6")
                        || stringStringEntry.getKey().equals("4_1_" + topic.b_forum_id + "_8")) {
                    LoginActivity.IsForum = true;
                    mIsForum = true;
                    break;
                } else {
                    LoginActivity.IsForum = false;
                    mIsForum = false;
                }
            }
        }

    }

    //初始化用户加精华权限
    private void initUserGodPermission() {
        // Same scan as initUserPermission for code 7, setting the essence flags.
        Map<String, String> mKeyForumPermission = FindFragment.KEY_FORUM_PERMISSION;
        if (mKeyForumPermission == null) {
            return;
        }
        for (Map.Entry<String, String> stringStringEntry : mKeyForumPermission.entrySet()) {
            if (stringStringEntry.getKey().equals("4_1_" + topic.b_forum_id + "_7")) {
                LoginActivity.IsGod = true;
                mIsGod = true;
                break;
            } else {
                LoginActivity.IsGod = false;
                mIsGod = false;
            }
        }
    }

    //初始化有没有删除权限
    private void initUserDelPermission() {
        // Same scan for code 3, setting the static isDel and LoginActivity.IsDel.
        Map<String, String> mKeyForumPermission = FindFragment.KEY_FORUM_PERMISSION;
        if (mKeyForumPermission == null) {
            return;
        }
        for (Map.Entry<String, String> stringStringEntry : mKeyForumPermission.entrySet()) {
            if (stringStringEntry.getKey().equals("4_1_" + topic.b_forum_id + "_3")) {
                LoginActivity.IsDel = true;
                isDel = true;
                break;
            } else {
                LoginActivity.IsDel = false;
                isDel = false;
            }
        }
    }

    //初始化审核权限
    private void initUserAuditPermission() {
        // Same scan for code 9, setting the reviewer flags that decide between the audit popup and
        // the delete popup.
        Map<String, String> mKeyForumPermission = FindFragment.KEY_FORUM_PERMISSION;
        if (mKeyForumPermission == null) {
            return;
        }
        for (Map.Entry<String, String> stringStringEntry : mKeyForumPermission.entrySet()) {
            if (stringStringEntry.getKey().equals("4_1_" + topic.b_forum_id + "_9")) {
                LoginActivity.IsAudit = true;
                mIsAudit = true;
                break;
            } else {
                LoginActivity.IsAudit = false;
                mIsAudit = false;
            }
        }
    }

    /**
     * Builds "来自版块 " + board + " · " + date with spans by index. The 5-character prefix gets one
     * color, the board name gets another from index 5, and the rest to the end, 8 + name length +
     * date length, gets the first color. Only a date gives the date alone, only a board gives
     * prefix and board, and neither gives an empty string.
     */
    public SpannableString getSpannableString(String b_forum_name, String date) {
        SpannableString spanString;
        if ((b_forum_name != null && b_forum_name.length() != 0) && (date != null && date.length() != 0)) {
            spanString = new SpannableString("来自版块 " + b_forum_name + " · " + date);
            ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.parseColor("#A0A0A0"));
            spanString.setSpan(grayColor, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan orangeColor = new ForegroundColorSpan(Color.parseColor("#0089FF"));
            spanString.setSpan(orangeColor, 5, 5 + b_forum_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan grayColor2 = new ForegroundColorSpan(Color.parseColor("#A0A0A0"));
            spanString.setSpan(grayColor2, 5 + b_forum_name.length(), 8 + b_forum_name.length() + date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (((b_forum_name == null || b_forum_name.length() == 0) && date != null) && date.length() != 0) {
            spanString = new SpannableString(date);
            ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.parseColor("#A0A0A0"));
            spanString.setSpan(grayColor, 0, date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (b_forum_name != null && b_forum_name.length() != 0) {
            spanString = new SpannableString("来自版块 " + b_forum_name);
            ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.parseColor("#A0A0A0"));
            spanString.setSpan(grayColor, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan orangeColor = new ForegroundColorSpan(Color.parseColor("#0089FF"));
            spanString.setSpan(orangeColor, 5, 5 + b_forum_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString = new SpannableString("");
        }
        return spanString;
    }


    /**
     * Page-jump dialog for the comments. onStart shows the current page out of ceil(total/10)
     * pages. A valid page clears the loaded comment rows and asks for that page's offset, which
     * jumpPage then carries on for footer loads.
     */
    class AuditDialog extends Dialog implements View.OnClickListener {

        private EditText etJumpNumber;
        private TextView tvCurrentPage;
        private TextView tvDialogCancel;
        private TextView tvDialogConfirm;
        private int count;

        AuditDialog(@NonNull Context context) {
            super(context, R.style.jump_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(true);
            setContentView(R.layout.dz_dialog_jump_page);
            etJumpNumber = findViewById(R.id.et_jump_number);
            tvCurrentPage = findViewById(R.id.tv_current_page);
            tvDialogCancel = findViewById(R.id.tv_dialog_cancel);
            tvDialogConfirm = findViewById(R.id.tv_dialog_confirm);
            tvDialogCancel.setOnClickListener(this);
            tvDialogConfirm.setOnClickListener(this);
            pageIndex += 1;
        }

        @Override
        protected void onStart() {
            // For example, 25 comments give ceil(2.5) = 3 pages. Zero comments still give 1, so
            // page 1 is always accepted.
            count = (int) Math.ceil((double) mCurrent / 10);
            if (count <= 0) {
                count = 1;
            }
            if (Integer.parseInt(indexCount) < 10 && indexCount.contains("0")) {
                indexCount = indexCount.replaceAll("0", "");
            }
            String pageNumber = indexCount + "/" + count;
            tvCurrentPage.setText(getString(R.string.dz_string_dialog_jump_current, pageNumber));
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_dialog_cancel:
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                    break;
                case R.id.tv_dialog_confirm:
                    // An empty entry just closes the dialog.
                    if (TextUtils.isEmpty(etJumpNumber.getText())) {
                        if (null != mDialog) {
                            mDialog.dismiss();
                        }
                        return;
                    }
                    jumpPage = Integer.valueOf(etJumpNumber.getText().toString());
                    // Valid pages are 1 to count. For example, page 3 becomes offset 20.
                    if (jumpPage > 0 && jumpPage <= count) {
                        indexCount = etJumpNumber.getText().toString();
                        List<ForumTempsInfo> temp = mAdapter.list();
                        // Removes index 1 until one row is left. The i-- keeps the loop going
                        // while rows remain, so only the first row survives.
                        for (int i = 1; i <= temp.size(); i++) {
                            if (temp.size() > 1) {
                                temp.remove(1);
                                i--;
                            }
                        }
                        jumpPage = (jumpPage - 1) * 10;
                        presenter.getCommentList("", only_author, asc_desc, jumpPage, 10);
                        // After the footer ran out on an earlier jump, the helper is refreshed to
                        // restart paging. jumpPage is stepped back by 10 so that the footer's next
                        // +10 lands on this same offset.
                        if (isJumpLoadBottom) {
                            mHelper.refresh(true);
                            isJumpLoadBottom = false;
                            jumpPage -= 10;
                        }
                        if (null != mDialog) {
                            mDialog.dismiss();
                        }
                    } else if (jumpPage <= 0) {
                        BMToast.showSingleToast(TopicActivity.this, "请输入正确的页码");
                    } else {
                        BMToast.showSingleToast(TopicActivity.this, "超于最大页码！请修改");
                    }
                    break;
            }
        }
    }


    /**
     * Finishes moveToPosition's two-step scroll. Once the target row is laid out, the list scrolls
     * by the row's top so that it sits at the top. Whichever callback sees move first clears it,
     * so the correction runs once.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                // 获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                // A negative or too-large n means the row is not among the laid-out children, and
                // no correction is made.
                if (0 <= n && null != forum_recycle && n < forum_recycle.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = forum_recycle.getChildAt(n).getTop();
                    //最后的移动
                    forum_recycle.scrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Same correction when scrolling settles, done smoothly.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && null != forum_recycle && n < forum_recycle.getChildCount()) {
                    // n 必须小于 getChildCount()，否则 getChildAt(n) 返回 null
                    int top = forum_recycle.getChildAt(n).getTop();
                    forum_recycle.smoothScrollBy(0, top);
                }
            }
        }
    }

}
