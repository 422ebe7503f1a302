/*
 * Screen for reporting a comment. On start it reads the comment id from the intent and asks the
 * presenter for two things: the comment's details and the list of report reasons. The header,
 * image grid and reason list are filled as those replies arrive through the View callbacks. The
 * user taps one reason, kept as a flag on each entity, and may add free text. The throttled submit
 * button checks that a reason is chosen and that the extra text matches nothing in the emoji
 * pattern; a successful report then shows a toast and closes the screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.contract.MyShareContract;
import com.torvenix.pellanix.mvp.presenter.MySharePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CommentReportAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.ReportShareAdapter;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 评论举报
 */
public class CommentReportActivity extends BamenActivity implements MyShareContract.View, OnItemClickListener {
    @BindView(com.torvenix.forum.R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_comment_content)
    ExpandableTextView mTvCommentContent;
    @BindView(R.id.recycler_img)
    RecyclerView mRecyclerImg;
    @BindView(R.id.recycler_reason)
    RecyclerView mRecyclerReason;
    @BindView(R.id.report_et)
    EditText mReportEt;
    /**
     * Created in initView before any request is made, so every View callback from it finds this
     * set.
     */
    private MyShareContract.Presenter mPresenter;
    /**
     * Taken from the "commentId" extra and left at -1 when the extra is absent; the same value is
     * sent as the details "id" and as the report's "commentId".
     */
    private int commentId;
    /**
     * One divider instance for the three-column image grid, so reportDetails can remove this exact
     * object before adding it again.
     */
    private GridLayoutDivider mDivider;
    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    /**
     * Adapter of report reasons; the flags on its entities hold the current choice that submit
     * reads.
     */
    private ReportShareAdapter mAdapter;
    /**
     * Image grid adapter, created only when the comment has at least one file.
     */
    private CommentReportAdapter adapter;
    /**
     * Applied with find() to the trimmed supplementary text only; a single match anywhere in it
     * blocks submission.
     */
    private Pattern emoJi = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public int layoutId() {
        return R.layout.comment_report_activity;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        commentId = intent.getIntExtra("commentId", -1);
        mPresenter = new MySharePresenter(this, this);
        // Starts empty; reaSonList fills it when the reason list arrives.
        mAdapter = new ReportShareAdapter(null);
        mDivider = new GridLayoutDivider(this, 3, 0xfffafafa);
        mRecyclerImg.setLayoutManager(new GridLayoutManager(this, 3));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerReason.setLayoutManager(manager);
        mRecyclerReason.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Each request gets its own fresh map of the common parameters: the details call is keyed
        // by "id", the reason call by module "COMMENT_ACCUSATION".
        Map<String, Object> map = MD5Util.getPublicParams(this);
        map.put("id", commentId);
        mPresenter.reportDetails(map);
        Map<String, Object> map2 = MD5Util.getPublicParams(this);
        map2.put("module", "COMMENT_ACCUSATION");
        mPresenter.reaSonList(map2);
        initActionBar();
        onClick();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.report));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setRightTitle(getString(com.torvenix.forum.R.string.submit));
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst keeps the first tap and drops further taps within AtConstants.COMMON_ONE
        // seconds, so a double tap sends one report.
        RxView.clicks(actionBar.getRightTitle())
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String reportText = "";
                    // The loop keeps the content of the last flagged entity. onItemClick leaves at
                    // most one flagged, so this is the chosen reason; it stays "" when nothing is
                    // chosen or the list is empty.
                    if (mAdapter.getData().size() > 0) {
                        for (ReportReasonEntity entity : mAdapter.getData()) {
                            if (entity.isFlag()) {
                                reportText = entity.getContent();
                            }
                        }
                    }
                    String content = mReportEt.getText().toString().trim();
                    // A reason is required, but the free text may be empty.
                    if (TextUtils.isEmpty(reportText)) {
                        BMToast.show(this, "请选择举报内容");
                        return;
                    }
                    if (emoJi.matcher(content).find()) {
                        BMToast.show(this, R.string.emoji_is_unsupport);
                        return;
                    }

                    // The chosen reason's text goes as "content" and the trimmed free text as
                    // "supplementalReason"; for example, picking "Spam" with an empty box sends
                    // content "Spam" and supplementalReason "".
                    Map<String, Object> map = MD5Util.getPublicParams(this);
                    map.put("commentId", commentId);
                    map.put("content", reportText);
                    map.put("supplementalReason", content);


                    mPresenter.report(map);
                });


    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_comment_report_page);
    }

    /**
     * Required by MyShareContract.View; this screen takes no action on it.
     */
    @Override
    public void rewardRecord(CommonSuccessBean mCommonSuccessBean) {

    }

    /**
     * Single choice: every flag is cleared, then the tapped position is set. For example, tapping
     * position 2 after position 0 leaves only entry 2 flagged, and notifyDataSetChanged redraws
     * all rows so the old mark disappears.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (ReportReasonEntity entity : mAdapter.getData()) {
            entity.setFlag(false);
        }
        mAdapter.getData().get(position).setFlag(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void reaSonList(List<ReportReasonEntity> entities) {
        // Replaces the whole reason list, so the choice afterwards comes only from the new
        // entities' flags.
        mAdapter.setNewData(entities);
    }

    @Override
    public void reportSuccess() {
        BMToast.show(this, "举报成功");
        finish();
    }

    @Override
    public void reportDetails(ReportDetailsInfo info) {
        BmImageLoader.displayCircleImage(this, info.getAvatar(), mIvUserIcon);
        mTvUserName.setText(info.getNickname());
        mTvCommentContent.setText(info.getContent());
        // The image grid is set up and shown only when the comment has at least one file;
        // otherwise it keeps the visibility the layout gives it.
        if (info.getCommentFiles() != null && info.getCommentFiles().size() > 0) {
            adapter = new CommentReportAdapter(info.getCommentFiles());
            mRecyclerImg.setHasFixedSize(false);
            mRecyclerImg.setNestedScrollingEnabled(false);
            // Removing before adding keeps a repeated callback from stacking a second copy of the
            // divider.
            mRecyclerImg.removeItemDecoration(mDivider);
            mRecyclerImg.addItemDecoration(mDivider);
            adapter.setNewData(info.getCommentFiles());
            mRecyclerImg.setAdapter(adapter);
            mRecyclerImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by MyShareContract.View; this screen takes no action on it.
     */
    @Override
    public void getAppShareList(List<AppInfoEntity> entities) {

    }


}
