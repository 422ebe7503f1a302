/*
 * Shows one forum comment at the top of a paged list of its replies, and lets the user reply,
 * vote, reward, delete or complain about it. Page 1 loads the comment through the presenter's
 * getCommentDetail, and showComment turns it into a single "topinfo" header item. Each later page
 * asks getReplyCommentList for ten replies, and showReplyCommentList appends them as "listitem"
 * items. A "replyId" extra turns on jump mode, in which the first reply request targets that reply
 * and the list then scrolls to it. Reply posting first passes a real-name dialog and continues in
 * onActivityResult, and EventBus is registered in initViewsAndEvents and unregistered in
 * onDestroy.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.adapter.CommentDetailAdapter;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.ui.interfaces.CommentSortModeListener;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.view.CommentDetailView;
import com.pellanix.forum.utils.DeletePopupWindow;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.helper.IndexPageHelper;
import com.pellanix.forum.widget.recyclerview.helper.OnPageListener;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.pellanix.greendaolib.bean.AuditCommTable;
import com.pellanix.greendaolib.db.AuditCommTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under this ARouter path. As CommentDetailView it receives the presenter's show*
 * callbacks, and as CommentSortModeListener it restarts the reply list when a new sort order is
 * picked.
 */
@Route(path = "/ui/CommentDetailActivity")
public class CommentDetailActivity extends BaseAppCompatActivity implements CommentDetailView, CommentSortModeListener{
    public CommentDetailActivity() {
    }

    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.torvenix.forum.R.id.recyclerView)
    PageRecyclerView forum_recycle;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.tv_post_content)
    TextView tv_post_content;
    @BindView(R.id.reply_to_content)
    TextView reply_to_content;
    @BindView(R.id.reply_submit)
    TextView reply_submit;
    /**
     * emptyView, loadlose and offline are alternative full-screen states: showError, showEmpty and
     * showComment each decide which one is visible.
     */
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.bottom_opt_root)
    FrameLayout bottomOptRoot;
    @BindView(R.id.tv_comment_empty_hint)
    TextView mTvCommentEmptyHint;
    @BindView(R.id.rl_see_post)
    RelativeLayout rl_see_post;
    @BindView(R.id.view_reply_down)
    View mViewReplyDown;
    /**
     * Drives paging: its loadPage callback gets null or a page number, where page 1 is the comment
     * header and page n ≥ 2 is the reply slice starting at (n-2)*10.
     */
    private IndexPageHelper<ForumTempsInfo, PageViewHolder> mHelper = new IndexPageHelper<>();
    /**
     * Page currently being loaded; 1 is the header, 2 is the first reply page.
     */
    private int pageIndex = 1;
    /**
     * Sort order sent with every reply request; onSortSelect replaces it so later pages keep the
     * chosen order.
     */
    private String asc_desc = "asc";
    /**
     * Replaced by the "b_comment_id" extra when the intent carries extras.
     */
    private String b_comment_id = "1";
    /**
     * True when a "replyId" extra arrived. It is cleared by a pull-to-refresh, or by the reply
     * load that follows the first jump answer.
     */
    private boolean mIsJump = false;
    /**
     * Set when the scroll target lies below the screen, so RecyclerViewListener performs the final
     * alignment to the top.
     */
    private boolean move = false;
    /**
     * Adapter position that moveToPosition and the scroll listener bring to the top edge.
     */
    private int mIndex = 0;
    private BmCommonDialog mDialog;
    private LinearLayoutManager mLinearLayoutManager;
    private CommentDetailPresenter presenter;
    private CommentDetailAdapter mAdapter;
    /**
     * Last loaded comment, null until showComment runs; the action-bar menu, reward, upvote and
     * delete handlers read its data.
     */
    private CommentInfo comment;
    private String content;
    /**
     * When null, the reply dialog opened after the real-name check gets an empty
     * b_reply_comments_id.
     */
    private ReplyComment mReplyComment;
    private String mReplyId;
    /**
     * Last reply page answer; after a jump its page_start chooses where the next page begins.
     */
    private ReplyCommentInfo mReplyCommentInfo;
    @Override
    public void showError(String error) {
        if(!BmNetWorkUtils.isNetworkAvailable()){
            if(offline != null)
                offline.setVisibility(View.VISIBLE);
            if(emptyView != null)
                emptyView.setVisibility(View.GONE);
            if(loadlose !=null)
                loadlose.setVisibility(View.GONE);
        } else {
            if(offline != null)
                offline.setVisibility(View.GONE);
            if(emptyView != null)
                emptyView.setVisibility(View.GONE);
            if(loadlose !=null)
                loadlose.setVisibility(View.VISIBLE);
        }
        mHelper.loadEmpty(pageIndex);
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose(){
        // Both retry layouts reload page 1 through the comment-detail request.
        presenter.getCommentDetail(b_comment_id);
    }
    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile(){
        presenter.getCommentDetail(b_comment_id);
    }
    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty(){
    }
    @Override
    public void showEmpty(String error) {
        if(pageIndex>1){
            mHelper.cleanList(pageIndex);
            mHelper.setFooterStatusView(error);
            mHelper.loadEmpty(pageIndex);
        } else {
            if(emptyView != null){
                mTvCommentEmptyHint.setText(getString(R.string.dz_comment_empty_hind));
                emptyView.setVisibility(View.VISIBLE);
                bottomOptRoot.setVisibility(View.GONE);
            }
            mHelper.loadEmpty(pageIndex);
        }
    }

    @Override
    public void showMsgInfo(MsgInfo msg) {
        Toast.makeText(this, msg.msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showComment(CommentInfo comment) {
        if(offline != null)
            offline.setVisibility(View.GONE);
        if(emptyView != null)
            emptyView.setVisibility(View.GONE);
        if(loadlose !=null)
            loadlose.setVisibility(View.GONE);
        if(bottomOptRoot !=null)
            bottomOptRoot.setVisibility(View.VISIBLE);
        tv_post_content.setText(comment.data.b_post_name);
        // The right (edit) button is visible only while audit_state is "0".
        if(actionBar.getRightBtn()!=null&&"0".equals(comment.data.audit_state)){
            actionBar.getRightBtn().setVisibility(View.VISIBLE);
        }else if(actionBar.getRightBtn()!=null){
            actionBar.getRightBtn().setVisibility(View.GONE);
        }
        this.comment = comment;
        actionBar.setMiddleTitle(this.comment.data.floor+"楼回帖",R.color.black_000000);
        List<ForumTempsInfo> list = new ArrayList<>();
        ForumTempsInfo mForumTempsInfo = new ForumTempsInfo();
        mForumTempsInfo.setModelTitle("topinfo");
        mForumTempsInfo.setModelData(comment);
        list.add(mForumTempsInfo);
        mHelper.loadSuccess(pageIndex,list);
        // Passes 2 with the loading, next-page and end-of-list texts, so the reply pages that
        // follow are numbered from 2, matching the (n-2)*10 start in loadPage.
        mHelper.start(2, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");

    }

    @Override
    public void showCommentFailure(String error) {
        if(!TextUtils.isEmpty(content)){

        }
        BMToast.showSingleToast(this,error);
    }
    @Override
    public void showLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void showAuditNum(AuditBean data) {
        EventBus.getDefault().post(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dz_layout_comment_detail;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_post_comment_details_page);
    }

    @Override
    public void activityFinish() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private AuditCommTable mCommTable;
    private AuditCommTableDao commTableDao;
    private String mForumId;

    /**
     * From the "jumpState" extra; it is passed to the adapter and decides whether "see post" opens
     * TopicActivity or just finishes.
     */
    private boolean mJumpState;
    /**
     * 用户审核权限
     */
    private void initUserAuditPermission(){
        if(FindFragment.KEY_FORUM_PERMISSION==null){
            return;
        }
        Set<Map.Entry<String, String>> entrySet = FindFragment.KEY_FORUM_PERMISSION.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        String keyCode = "4"+"_"+"1"+"_"+mForumId+"_"+"9";
        // A match sets true and returns at once, so the flag ends true exactly when the key is
        // present; an empty map leaves the flag as it was.
        while (iterator.hasNext()){
            Map.Entry<String, String> next = iterator.next();
            if(next.getKey().equals(keyCode) ){
                LoginActivity.IsAudit = true;
                return;
            }else{
                LoginActivity.IsAudit= false;
            }
        }
    }
    @SuppressLint("CheckResult")
    private void initView() {
        //初始化用户审核
        initUserAuditPermission();

        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setRightBtnResource(R.drawable.drafts_bianji);
        presenter.getCommentDetail(b_comment_id);
        mAdapter = new CommentDetailAdapter(this);
        mAdapter.setJumpState(mJumpState);
        mAdapter.init(this,b_comment_id,presenter, this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        forum_recycle.addOnScrollListener(new RecyclerViewListener());
        forum_recycle.init(mLinearLayoutManager, true, mAdapter);
        // null means a full reset to page 1; page 1 reloads the comment, and any higher page
        // fetches ten replies.
        mHelper.init(mAdapter, csv, swipeRefreshLayout, new FooterStatusView(this), new OnPageListener<Integer>() {
            @Override
            public void loadPage(Integer params) {
                if(params == null){
                    pageIndex =1;
                    presenter.getCommentDetail(b_comment_id);
                }else {
                    if(swipeRefreshLayout.isRefreshing()){
                        // 下拉刷新时重置跳转状态，按普通分页加载
                        mIsJump = false;
                    }
                    pageIndex =  params;
                    if (pageIndex == 1){
                        presenter.getCommentDetail(b_comment_id);
                    } else {
                        // Page 2 starts at 0, page 3 at 10 and page 4 at 20.
                        int pageStart = (params - 2) * 10;
                        // In jump mode the first reply request carries mReplyId so the server can
                        // return the page holding that reply. Once that answer is stored, a later
                        // page loads from its page_start, or the normal start when that is 0, and
                        // jump mode ends.
                        if(mIsJump){
                            if(mReplyCommentInfo == null){
                                presenter.getReplyCommentList(mReplyId, b_comment_id, asc_desc, pageStart, 10);
                            }else {
                                int start = mReplyCommentInfo.page_start > 0 ? mReplyCommentInfo.page_start : pageStart;
                                presenter.getReplyCommentList("", b_comment_id, asc_desc, start,10);
                                mIsJump = false;
                            }
                        }else {
                            presenter.getReplyCommentList("", b_comment_id, asc_desc, pageStart, 10);
                        }
                    }
                }
            }
        });
        // mToolbar comes from the base class; its home button is handled in onOptionsItemSelected.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);//设置返回键可用
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_white));
        }
        // Throttled to one click per second. When user_state is "1" the popup offers delete and
        // edit of this comment; otherwise it offers a complaint with the comment id. It reads
        // comment.data, which showComment fills in.
        RxView.clicks(actionBar.getRightBtn()).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            DeletePopupWindow dwdAttribute = new DeletePopupWindow(
                    this, presenter,comment.data.b_post_id,"0");
            String userState = comment.data.user_state;
            if(userState!=null&&userState.equals("1")){
                dwdAttribute.initPopupWindow(actionBar.getRightBtn(), DeletePopupWindow.KEY_DELETE_REPLY_CODE);
                dwdAttribute.setTitle(getString(R.string.dz_comment_confirm_del));
                dwdAttribute.setOperateEditor();
                dwdAttribute.setDelReplyInfo(comment.data);
            }else {
                dwdAttribute.initPopupWindow(actionBar.getRightBtn(), DeletePopupWindow.KEY_COMPLAINT_REPLY_CODE);
                dwdAttribute.setMotionText("投诉");
                dwdAttribute.setComplaintParam("1", comment.data.id,"3");
            }
        });
        RxView.clicks(rl_see_post).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Opened from a jump, this starts the post's TopicActivity; otherwise finishing
            // returns to the screen underneath.
            if(mJumpState){
                if(comment != null && comment.data != null){
                    Intent intent = new Intent(CommentDetailActivity.this, TopicActivity.class);
                    intent.putExtra("topicId", comment.data.b_post_id);
                    startActivity(intent);
                }
            }else {
                finish();
            }
        });
        // Both reply entry points first go through the real-name dialog.
        RxView.clicks(reply_to_content).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> showReplyCommentDialog());

        RxView.clicks(reply_submit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> showReplyCommentDialog());
        // Asks whether the user may speak; the answer arrives in showUserSpeechState.
        RxView.clicks(mViewReplyDown).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> presenter.getUserSpeechState("2"));
    }

    @Override
    protected void initViewsAndEvents() {
        commTableDao = BamenDBManager.getInstance().getDaoSession().getAuditCommTableDao();
        setTitle("");
        EventBus.getDefault().register(this);
        MessageManage.getInstance().init(this);

        Bundle b = getIntent().getExtras();
        if(b != null){
            b_comment_id = b.getString("b_comment_id");
            mReplyId = b.getString("replyId");
            mForumId = b.getString("forumId");
            mJumpState = b.getBoolean("jumpState");
            // A non-empty replyId turns on jump mode for the first reply load.
            if(!TextUtils.isEmpty(mReplyId)){
                mIsJump = true;
            }
        }
        if(!TextUtils.isEmpty(b_comment_id)){
            // Local audit row for this comment, if any; postSuccess deletes it.
            mCommTable = commTableDao.queryBuilder().where(AuditCommTableDao.Properties.B_comment_id.eq(b_comment_id)).unique();
        }
        presenter = new CommentDetailPresenter(b_comment_id,this, this);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == BmConstants.REWARD_COMMENT_REQUEST_CODE && resultCode == RESULT_OK){
            if(comment != null && comment.data != null){
                Intent intent = new Intent(this, RewardDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_foreign_id", comment.data.id);
                bundle.putString("reward_type", "2");
                bundle.putString("user_state", comment.data.user_state);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        }else if(requestCode == BmConstants.REWARD_REPLY_COMMENT_REQUEST_CODE && resultCode == RESULT_OK){
            if(data!=null&&data.getSerializableExtra("reply_comment")!=null){
                ReplyComment reply = (ReplyComment) data.getSerializableExtra("reply_comment");
                if(reply != null){
                    Intent intent = new Intent(this, RewardDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("b_foreign_id", reply.id);
                    bundle.putString("reward_type", "3");
                    bundle.putString("user_state", reply.user_state);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }else if(requestCode == BmConstants.POST_REPLY_COMMENT_REPLY_REQUEST_CODE && resultCode == RESULT_OK){
            Fragment fragment = new ReplyCommentDialogFragment();
            Bundle bundle = new Bundle();
            if(mReplyComment == null){
                bundle.putString("b_reply_comments_id", "");
            }else {
                bundle.putString("b_reply_comments_id", mReplyComment.id);
            }
            bundle.putString("b_comment_id", b_comment_id);
            bundle.putString("state", "1");
            fragment.setArguments(bundle);
            // commitAllowingStateLoss lets the fragment be added even if the activity state has
            // already been saved when the result arrives.
            getSupportFragmentManager().beginTransaction().add(fragment,"reply_comment").commitAllowingStateLoss();
        }else if(requestCode == BmConstants.POST_REPLY_REPLY_REPLY_REQUEST_CODE && resultCode == RESULT_OK){
            Fragment fragment = new ReplyCommentDialogFragment();
            if(data != null && data.getExtras() != null){
                fragment.setArguments(data.getExtras());
            }
            getSupportFragmentManager().beginTransaction().add(fragment,"reply_comment_comment").commitAllowingStateLoss();
        }
    }

    public void MoveToPosition(int index) {
        // Stores the target for the scroll listener and stops any fling, so the visible positions
        // read next stay valid.
        mIndex = index;
        forum_recycle.stopScroll();
        moveToPosition(index);

    }

    /**
     * Visible first 3 and last 8: n = 2 scrolls it into place directly, n = 5 scrolls by the top
     * of child 2 so it reaches the top edge, and n = 12 only scrolls it into view, leaving move
     * set for the listener to align.
     */
    private void moveToPosition(int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem ){
            forum_recycle.scrollToPosition(n);
        }else if ( n <= lastItem ){
            int top = forum_recycle.getChildAt(n - firstItem).getTop();
            forum_recycle.scrollBy(0,top);
        }else {
            // 目标项在屏幕下方，先滚动到可见，滚动回调中再对齐到顶部
            forum_recycle.scrollToPosition(n);
            move = true;
        }
    }

    private void showReplyCommentDialog(){
        // The real-name check comes first; its OK result comes back under
        // POST_REPLY_COMMENT_REPLY_REQUEST_CODE and opens the reply dialog.
        Intent intent = new Intent(this, RealAuthenticationPostDialog.class);
        intent.putExtra("moduleCode", "community_real_name_type");
        startActivityForResult(intent, BmConstants.POST_REPLY_COMMENT_REPLY_REQUEST_CODE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViewsAndEvents so this activity stops receiving events
        // once destroyed.
        EventBus.getDefault().unregister(this);
        MessageManage.getInstance().release();
    }
    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
       updateProgress(event.object);
    }
    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        handleExcption(event.object);
    }
    public void handleExcption(Object object){

    }
    /**
     * Expects the event object to be an AppInfo and returns 0 in every case.
     */
    public int updateProgress(Object object){
        if(object!=null){
            AppInfo appInfo = (AppInfo) object;
            if(mAdapter !=null)
                mAdapter.updateProgress(appInfo);
        }
        return 0;
    }
    public void handleAppDelete(Object object){

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showReplyCommentList(ReplyCommentInfo info) {
        this.mReplyCommentInfo = info;
        List<ForumTempsInfo> list = new ArrayList<>();
        for(int i = 0;i<info.size;i++){
            ForumTempsInfo mForumTempsInfo = new ForumTempsInfo();
            mForumTempsInfo.setModelTitle("listitem");
            mForumTempsInfo.setModelData(info.data.get(i));
            list.add(mForumTempsInfo);
        }
        if(pageIndex == 2){
            mAdapter.setReplierCount(info.total_size);
            mAdapter.notifyItemChanged(0);
            mAdapter.notifyDataSetChanged();
        }if(mIsJump){
            mHelper.loadNext(pageIndex,list);
            MoveToPosition(info.num);
        }  else {
            mHelper.loadNext(pageIndex, list);
        }
    }

    @Override
    public void upvoteComment(String b_post_id, String upvote_state) {
        if(b_comment_id.equals(b_post_id)){
            if(upvote_state.equals("1")){
                comment.data.upvote_num++;
            }else {
                comment.data.upvote_num--;
            }
            comment.data.upvote_state = upvote_state;
            mAdapter.setComment(comment);
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void postSuccess() {
        mReplyComment = null;
        if(mCommTable != null){
            commTableDao.delete(mCommTable);
        }
        pageIndex = 2;
        presenter.getReplyCommentList("", b_comment_id, asc_desc, (2 - 2) * 10, 10);
    }

    @Override
    public void onSortSelect(final String asc_desc_state, final String sortLabel) {
        asc_desc = asc_desc_state;
        pageIndex = 2;
        presenter.getReplyCommentList("", b_comment_id, asc_desc_state, (2 - 2) * 10, 10);
    }

    public void refreshCommentData(MsgInfo msg, Comment comment){
        // On success it removes the first item whose CommentInfo id matches the given comment and
        // redraws the list.
        if(msg.state == 1){
            List<ForumTempsInfo> list = mAdapter.list();
            for(int i = 0;i<list.size();i++){
                CommentInfo modelData = (CommentInfo) list.get(i).getModelData();
                if(modelData!=null&&modelData.data!=null&&
                        modelData.data.id.equals(comment.id)){
                    list.remove(i);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void showDeleteResult(ReplyComment comment, MsgInfo msg) {
        BMToast.showToast(this,msg.msg);
        if(msg.state == 1){
            List<ForumTempsInfo> list = mAdapter.list();
            // Starts at 1 to skip the header at position 0, whose data is a CommentInfo rather
            // than a ReplyComment.
            for(int i = 1;i<list.size();i++){
                ReplyComment modelData = (ReplyComment) list.get(i).getModelData();
                if(modelData!=null&&
                        modelData.id.equals(comment.id)){
                    list.remove(i);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDeleteReply(MsgInfo msg, Comment data) {

        // A hot comment ("1") is also dropped from the list before the screen closes.
        BMToast.showToast(this, msg.msg);
        if(!TextUtils.isEmpty(this.comment.data.hot_state)&&"1".equals(this.comment.data.hot_state)){
            refreshCommentData(msg, this.comment.data);
        }
        finish();
    }

    @Override
    public void showHotAuditReply(MsgInfo msg) {
        BMToast.showToast(this,msg.msg);
    }

    public void showDialog(){

    }

    @Override
    public void showUserSpeechState(MsgInfo msg) {
        if(msg !=null && msg.state == Constant.KEY_SUCCESS_CODE && msg.speech_state == Constant.KEY_ZERO_CODE){
            showReplyCommentDialog();
        }else {
            mViewReplyDown.setVisibility(View.VISIBLE);
            if(msg != null){
                BMToast.showSingleToast(this, msg.msg);
            }
        }

    }

    @Override
    public void showCheckContent(MsgInfo msg) {
        if(msg != null){
            BMToast.showSingleToast(this,msg.msg);
        }
        // After showing the message it asks for the forum's check count.
        presenter.getCheckNum(mForumId);
    }
    /**
     * Finishes the below-screen case of moveToPosition: each callback clears move so the alignment
     * happens once, and n is checked against the child count so the target must be on screen.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//当RecyclerView的滑动状态发生改变时回调
            super.onScrollStateChanged(recyclerView, newState);
                if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    move = false;
                    // mIndex 12 with first visible 9 selects child 3, whose top offset is scrolled
                    // away.
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                       int top = recyclerView.getChildAt(n).getTop();
                recyclerView.smoothScrollBy(0, top);
                    }
                }
       }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//当RecyclerView滑动时回调
            super.onScrolled(recyclerView, dx, dy);
            // Fires on the first scroll after scrollToPosition and aligns at once, so the idle
            // callback usually finds move already cleared.
            if (move) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
   }
}
