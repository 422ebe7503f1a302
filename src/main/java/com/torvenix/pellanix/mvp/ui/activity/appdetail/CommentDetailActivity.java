/*
 * Shows one comment with its paged reply list, and lets the user reply with text and up to nine
 * images, like the comment, report it or a reply, and flip the reply sort order. initView reads
 * the comment id, thematic flag, title and app id from the launching intent, builds the reply
 * adapter with a header view, wires the click streams, then calls request. request asks the
 * comment-detail presenter for a page of replies and, when an app id is present, for the app's
 * details; callbacks such as replyList, appDetailsNoPeriphery, replySuccess and praiseSuccess then
 * fill the header and list. A reply with images first goes through the post-comment presenter's
 * upload, and its uploadImg callback sends the reply. The shared fields commentId and targetUserId
 * pick the reply target, with zero meaning the main comment.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.FileUploadBean;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPickUtils;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.CommentReplyInfo;
import com.torvenix.pellanix.data.comment.CommentReplyListInfo;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;
import com.torvenix.pellanix.mvp.presenter.CommentDetailPresenter;
import com.torvenix.pellanix.mvp.presenter.PostCommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CommentReplyAdapter;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.StringUtils;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.forum.utils.CheckUtils;
import com.fennonor.utils.MODInstalledAppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 具体评论详情页数据
 */
public class CommentDetailActivity extends BaseObserverFragmentActivity implements PostCommentContract.View,CommentDetailContract.View, OnItemClickListener, OnItemChildClickListener {

    @BindView(R.id.actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.comment_detail_addImg)
    ImageView commentDetailAddImg;
    @BindView(R.id.comment_detail_content)
    EditText commentDetailContent;
    @BindView(R.id.comment_detail_commit)
    Button commentDetailCommit;
    @BindView(R.id.comment_detail_send)
    ConstraintLayout commentDetailSend;
    /**
     * Holds the photos picked for a reply; initView caps it at nine, the same limit the add-image
     * click checks.
     */
    @BindView(R.id.comment_detail_photoPicker)
    MultiPickResultView commentDetailPhotoPicker;

    /**
     * The header views from here down are looked up in initHeadView and stay null until it runs,
     * so any code that touches them must run after the header is built.
     */
    private ImageView mUserIcon;
    private TextView mUserName;
    private CommentAssNineGridView mCommentImgs;
    private RelativeLayout mCommentAppItem;
    private ImageView mAppIcon;
    private BmProgressButton mCommentAppDown;
    private TextView mCommentAppName;
    private TextView mCommentAppPeople;
    private TextView mCommentAppSize;
    private TextView mCommentTime;
    private ShineButton mCommentStartIv;
    private ImageView mCommentStartImgIv;
    private TextView mCommentStar;
    private TextView mCommentContent;
    private ImageView mCommentReplyImg;
    private ImageView mCommentBiu;
    private ImageView mCommentShen;
    private RotateTextView mRewardNumber;
    private View mDivider;
    private CircleImageView mCommentOfficialReplyLogo;
    private LinearLayout mCommentOfficialReply;
    private TextView mCommentOfficialReplyContent;
    private TextView mSpecailName;
    private LinearLayout mLinearSpecial;
    private GridLayoutDivider divider;
    /**
     * Used here only to upload reply images; its result comes back through uploadImg or
     * onUploadImgFailure.
     */
    private PostCommentContract.Presenter mPostPresenter;

    /**
     * Reassigned from the picker on every commit, so it reflects the selection at the moment of
     * sending.
     */
    private List<String> pathList;

    private CommentReplyAdapter mAdapter;
    private CommentDetailContract.Presenter mPresenter;
    /**
     * The comment last shown in the header; praiseSuccess reads its praise count, and the header
     * report click reads its id.
     */
    private CommentReplyInfo mCommentReplyInfo;
    private TextView mCommentReport;

    /**
     * A single event object that collects what happened on this page: posted content, user names,
     * the count of added replies and whether the comment was liked.
     */
    private RefreshCommentEvent refreshCommentEvent;

    /**
     * Together with commentId, this is the reply target chosen by tapping a reply; zero means
     * "reply to the main comment", and the send code then falls back to bmTargetUserId and
     * bmCommentId.
     */
    private int targetUserId;
    private int commentId;

    /**
     * Chooses between the special-topic and app presenter calls everywhere, and also changes the
     * title and header.
     */
    private boolean isThematic;
    /**
     * Author of the main comment, refreshed from each replyList result and used as the default
     * reply target.
     */
    private int bmTargetUserId;
    /**
     * Id of the main comment as returned by the server; the praise request sends it.
     */
    private int id;
    /**
     * Comment id from the intent; it is -1 when the extra is missing and 0 when there are no
     * extras at all, and request sends it as the id to load.
     */
    private int bmCommentId;
    /**
     * Read only for non-thematic comments; when it is empty, request skips the app-details call.
     */
    private String appId;
    private boolean flag; // 若为 true，则表示应用下架
    private String mTitle;
    private int position;
    /**
     * File type sent with each uploaded image in commentFileList.
     */
    private final int IMG = 1;
    private final int VIDEO = 2;
    /**
     * Sent as sortType: 1 while the right title reads 正序 and 2 after it is flipped to 倒序.
     */
    private int sortType = 1;
    /**
     * Value of getWhetherBiu that makes the header show the biu badge.
     */
    private final int biu = 1;
    /**
     * Set to true after a successful reply or like.
     */
    private boolean mIsEvt = false;

    //加载更多加载失败
    private boolean isLoadMoreFail;
    /**
     * One-based page index; refresh resets it to 1 and loadMore advances it.
     */
    private int pageNum = 1;
    /**
     * Size a full page is compared against when deciding whether the first page was the last.
     */
    private int pageSize = 10;

    @Override
    public String getClassName() {
        // Page name taken from the forum module's string resources.
        return  getString(com.torvenix.forum.R.string.bm_game_comment_details_page);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comment_detail;
    }

    /**
     * The order matters here. The extras must be read before the adapter is built because the
     * adapter takes isThematic. The header must be inflated before onClick subscribes to its views
     * and before any reply data arrives.
     */
    @Override
    public void initView() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        setRightTitle();
        Bundle extras = getIntent().getExtras();
        // With no extras, isThematic stays false, appId stays null and bmCommentId stays at its
        // default of 0.
        if (!ObjectUtils.isEmpty(extras)) {
            isThematic = extras.getBoolean("isThematic", false);
            mTitle = extras.getString("title");
            // Only the non-thematic branch reads appId, so thematic pages never request app
            // details.
            if(isThematic) {
                actionBar.setMiddleTitle( mTitle,R.color.black_000000);
            } else {
                actionBar.setMiddleTitle(getString(R.string.comment_detail),R.color.black_000000);
                appId = extras.getString("appId");
            }
            bmCommentId = extras.getInt("commentId", -1);
            position = extras.getInt("position",-1);
        }
        divider = new GridLayoutDivider(this, 3, 0xfffafafa);
        // Limits the picker to nine photos, matching the nine-photo check in the add-image click.
        commentDetailPhotoPicker.init(this, 2, null,9);
        // Both presenters get this activity as their view and context.
        mPostPresenter = new PostCommentPresenter(this, this);
        mPresenter = new CommentDetailPresenter(this, this);
        pathList = new ArrayList<>();
        refreshCommentEvent = new RefreshCommentEvent();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with no data; replyList fills it, and the adapter also receives the
        // presenter, the thematic flag and the divider.
        mAdapter = new CommentReplyAdapter(null, mPresenter, isThematic, divider);
        // Only these two child views report to onItemChildClick: the reply icon and the report
        // label of a row.
        mAdapter.addChildClickViewIds(R.id.comment_detail_item_reply_img,R.id.comment_item_report);
        // The load-more module starts loading once six items remain before the end of the list.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        // Pull gestures are turned off, so paging is driven by the adapter's load-more module, and
        // reloading comes from the sort toggle, retry buttons and replySuccess.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        //设置加载更多样式
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());


        // The header is added before request, so setCommentData always has its views when the
        // first page arrives.
        mAdapter.addHeaderView(initHeadView());
        mRecyclerView.setAdapter(mAdapter);
        request();
        // Runs after initHeadView because several of the click streams subscribe to header views.
        onClick();
    }


    /**
     * May return null, which is why every caller checks for null before using the size.
     */
    private List<String> getCheckedPhotoPathList() {
        return commentDetailPhotoPicker.getPhotos();
    }

    /**
     * Passes the RecyclerView's parent only so the header gets the right layout params, without
     * attaching it; the adapter attaches the view as its header.
     */
    private View initHeadView() {
        View view = getLayoutInflater().inflate(R.layout.comment_reply_head, (ViewGroup) mRecyclerView.getParent(), false);
        mLinearSpecial = view.findViewById(R.id.linear_special);
        mSpecailName = view.findViewById(R.id.tv_special_name);
        mUserIcon = view.findViewById(R.id.comment_detail_userImg);
        mUserName = (TextView) view.findViewById(R.id.comment_detail_userName);
        mCommentBiu = view.findViewById(R.id.comment_biu);
        mCommentShen = view.findViewById(R.id.comment_detail_shen);
        mRewardNumber = view.findViewById(R.id.rtv_reward_number);
        mCommentContent = (TextView) view.findViewById(R.id.comment_detail_content_show);
        mCommentImgs = view.findViewById(R.id.commemt_detail_imgs);
        mCommentAppItem = view.findViewById(R.id.comment_detail_app_item);
        mAppIcon = view.findViewById(R.id.comment_detail_appIcon);
        mCommentAppDown = view.findViewById(R.id.comment_detail_appDown);
        mCommentAppName = (TextView) view.findViewById(R.id.comment_detail_appName);
        mCommentAppPeople = (TextView) view.findViewById(R.id.comment_detail_appPepole);
        mCommentAppSize = (TextView) view.findViewById(R.id.comment_detail_appSize);
        mCommentTime = (TextView) view.findViewById(R.id.comment_detail_time);
        mCommentStartImgIv = view.findViewById(R.id.comment_detail_star_img_iv);
        mCommentStartIv = view.findViewById(R.id.comment_detail_star_img);
        mCommentStar = (TextView) view.findViewById(R.id.comment_detail_star);
        mCommentReplyImg = view.findViewById(R.id.comment_detail_reply_img);
        mDivider = view.findViewById(R.id.comment_detail_divider);
        mCommentOfficialReplyLogo = view.findViewById(R.id.comment_official_reply_logo);
        mCommentOfficialReply = view.findViewById(R.id.comment_official_reply_llt);
        mCommentOfficialReplyContent = (TextView) view.findViewById(R.id.comment_official_reply_content);
        mCommentReport = (TextView) view.findViewById(R.id.comment_item_report);
        return view;
    }

    /**
     * 设置点击事件
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst lets through only the first click in each COMMON_TWO-second window; here
        // that click opens the app detail page for appId.
        RxView.clicks(mCommentAppItem).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(CommentDetailActivity.this, BmAppDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("appId", appId);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        //加权限请求
        RxView.clicks(commentDetailAddImg).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
            // Both storage permissions are needed. Without them, permissions are requested with
            // request code 112 and nothing is picked on this tap.
            if (EasyPermissions.hasPermissions(CommentDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE})) {
                List<String> checkedPhotoPathList = getCheckedPhotoPathList();
                // Already holding nine photos blocks the picker; with fewer, the picker opens with
                // the current selection passed in.
                if (checkedPhotoPathList != null && checkedPhotoPathList.size() == 9) {
                    BMToast.show(CommentDetailActivity.this,"已选了9张图片");
                } else {
                    // The cast requires the picker to hand back an ArrayList.
                    PhotoPickUtils.startPick(CommentDetailActivity.this, (ArrayList<String>) checkedPhotoPathList);
                }

            } else {
                EasyPermissions.requestPermissions(CommentDetailActivity.this, ChannelUtils.getAppName(CommentDetailActivity.this) + "申请存储权限", 112,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        // Sending is gated in this order: login, network, an emptiness check, a digits-only check,
        // then the keyboard is hidden and the reply goes either through image upload or straight
        // to the presenter.
        RxView.clicks(commentDetailCommit).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
            if (!SystemUserCache.getSystemUserCache().loginStatus) {
                BMToast.show(CommentDetailActivity.this,getString(R.string.not_logged_in));
                Intent intent = new Intent(CommentDetailActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                boolean connected = ConnectionUtil.isConn(CommentDetailActivity.this);
                if (!connected) {
                    BMToast.show(CommentDetailActivity.this,getString(R.string.network_connected_timeout));
                } else {
                    //判断用户输入的评论内容或图片能否为空
                    pathList = getCheckedPhotoPathList();
                    // Only spaces are removed before the emptiness test, so "   " with no photos
                    // is rejected here. " \n" passes this test but is caught later by the trim
                    // check when no photos are picked.
                    if (TextUtils.isEmpty(commentDetailContent.getText().toString().replace(" ", "")) && !(pathList != null && pathList.size() != 0)) {
                        BMToast.show(CommentDetailActivity.this,getString(R.string.comment_content_null));
                        return;
                    }

                    // This normalized text is what a text-only reply sends.
                    String contentText = StringUtils.stringTokenizer(StringUtils.replaceLineBlanks(commentDetailContent.getText().toString()));

                    // Applies only when the text is not blank, so "12345" is rejected even when
                    // images are attached.
                    if (!TextUtils.isEmpty(commentDetailContent.getText().toString().replace(" ", "")) && StringUtils.isNumeric(contentText)){
                        BMToast.show(CommentDetailActivity.this,"评论不能为纯数字");
                        return;
                    }

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (!ObjectUtils.isEmpty(imm)) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }


                    // With images, the upload starts at index 0 with a fresh FileUploadBean, and
                    // the reply itself is sent later from the uploadImg callback. That callback
                    // uses the trimmed raw text rather than contentText.
                    if (pathList != null && pathList.size() > 0) {
                        showProgressDialog(getString(R.string.bm_detail_comment_uploadImge));
                        mPostPresenter.uploadImg(pathList, pathList.get(0), 0, new FileUploadBean());
                    } else {
                        if (TextUtils.isEmpty(contentText.trim())) {
                            BMToast.show(CommentDetailActivity.this,R.string.comment_content_null);
                            return;
                        }
                        refreshCommentEvent.content = contentText;
                        showProgressDialog(getString(R.string.sending));
                        Map<String, Object> params = MD5Util.getPublicParams(CommentDetailActivity.this);
                        // A tapped reply sets a nonzero commentId, and the reply goes to that
                        // thread. Otherwise the intent's comment id is used, and the target user
                        // falls back to the main comment's author in the same way.
                        if (commentId != 0) {
                            params.put("commentId", commentId);
                        } else {
                            params.put("commentId", bmCommentId);
                        }
                        if (targetUserId != 0) {
                            params.put("targetUserId", targetUserId);
                        } else {
                            params.put("targetUserId", bmTargetUserId);
                        }
                        params.put("content", contentText);
                        // Success or failure comes back through replySuccess or replyFail.
                        if (isThematic) {
                            mPresenter.addSpecialReply(params);
                        } else {
                            mPresenter.addAppReply(params);
                        }
                    }
                }
            }
        });

        // The animation plays at once, before the server answers; the stored count and icon change
        // only in praiseSuccess. The id sent is the one taken from the latest replyList result.
        RxView.clicks(mCommentStartImgIv).throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> {
            mCommentStartIv.showAnim();
            Map<String, Object> params = MD5Util.getPublicParams(CommentDetailActivity.this);
            params.put("id", id);
            if (isThematic) {
                mPresenter.specialPraise(params, true);
            } else {
                mPresenter.appPraise(params, true);
            }
        });

        // Tapping the header's reply icon, or the comment text below, clears any chosen reply
        // target so that the next send replies to the main comment.
        RxView.clicks(mCommentReplyImg).throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> {
            commentId = 0;
            targetUserId = 0;
            refreshCommentEvent.replayUserName = "";
            commentDetailContent.setHint(getString(R.string.saywhatwithme));
        });
        RxView.clicks(mCommentContent).throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> {
            commentId = 0;
            targetUserId = 0;
            refreshCommentEvent.replayUserName = "";
            commentDetailContent.setHint(getString(R.string.saywhatwithme));
        });
        // Tapping the special-topic name just closes this page.
        RxView.clicks(mSpecailName).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        });
        // Relies on mCommentReplyInfo having been set by a first successful load.
        RxView.clicks(mCommentReport).throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> {
            if(!SystemUserCache.getSystemUserCache().loginStatus) {
                BMToast.show(CommentDetailActivity.this, getString(R.string.not_logged_in));
                startActivity(new Intent(this, LoginActivity.class));
            }else {
                startActivity(new Intent(this, CommentReportActivity.class).putExtra("commentId",mCommentReplyInfo.getId()));
            }
        });
    }

    /**
     * 重新加载
     */
    private void refresh() {
        // Only the page index is reset; the adapter keeps its rows until the next replyList result
        // replaces them.
        pageNum = 1;
        request();
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // After a failed page the index is not advanced, so the same page is retried. For example,
        // if page 2 fails, the next loadMore asks for page 2 again, and a later success clears the
        // flag.
        if (!isLoadMoreFail) {
            pageNum += 1;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        // request also sends the app-details call whenever appId is set, so each page load
        // refreshes the header's app card as well.
        request();
    }

    @Override
    public void onUploadImgFailure() {
        // Posted to the UI thread so the toast and dialog calls run there whichever thread the
        // presenter reports on.
        runOnUiThread(() -> {
            BMToast.show(CommentDetailActivity.this,"图片上传错误，请重新申请");
            dismissProgressDialog();
        });
    }

    /**
     * 回调评论图片上传结果
     */
    @Override
    public void uploadImg(List<String> imgList) {
        // Uses the trimmed raw text, not the StringUtils-normalized text that the text-only path
        // sends.
        String content = commentDetailContent.getText().toString().trim();

        refreshCommentEvent.content = content;

        //组装图片上传个数
        Map params = MD5Util.getPublicParams(this);
        if (commentId != 0) {
            params.put("commentId", commentId);
        } else {
            params.put("commentId", bmCommentId);
        }

        if (targetUserId != 0) {
            params.put("targetUserId", targetUserId);
        } else {
            params.put("targetUserId", bmTargetUserId);
        }

        params.put("content", content);
        // Each uploaded URL becomes an indexed pair of form fields. With two URLs, the request
        // gets commentFileList[0].type=1, commentFileList[0].url=first, commentFileList[1].type=1
        // and commentFileList[1].url=second.
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                params.put("commentFileList[" + i + "].type", IMG);
                params.put("commentFileList[" + i + "].url", imgList.get(i));
            }
        }
        if (isThematic) {
            mPresenter.addSpecialReply(params);
        } else {
            mPresenter.addAppReply(params);
        }
    }

    /**
     * Passes every result to the picker, which keeps the photos it recognizes as its own
     * selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取选中图片的数据
        commentDetailPhotoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SetTextI18n")
    private void setCommentData(CommentReplyInfo commentReplyInfo) {
        mCommentReplyInfo = commentReplyInfo;
        // The special-topic strip appears only on thematic pages that have a title.
        if(!TextUtils.isEmpty(mTitle) && isThematic){
            mLinearSpecial.setVisibility(View.VISIBLE);
            mSpecailName.setText(mTitle);
        }
        if (!ObjectUtils.isEmpty(commentReplyInfo.getUserInfo())) {
            if (!TextUtils.isEmpty(commentReplyInfo.getUserInfo().getHeadUrl())) {
                BmImageLoader.displayCircleImage(CommentDetailActivity.this, commentReplyInfo.getUserInfo().getHeadUrl(),
                        mUserIcon, R.drawable.weidenglu_touxiang);
            } else {
                // With no avatar URL, the placeholder helper is called with "0".
                BmImageLoader.displayCircleHeadPortrait(CommentDetailActivity.this, "0", mUserIcon);
            }
            if (!TextUtils.isEmpty(commentReplyInfo.getUserInfo().getUserName())) {
                // Names over 13 characters are cut to the first 12 plus "···". A 14-character name
                // shows 12 characters and the dots, while a 13-character name shows in full.
                if (commentReplyInfo.getUserInfo().getUserName().length() > 13) {
                    mUserName.setText(commentReplyInfo.getUserInfo().getUserName().substring(0, 12) + "···");
                } else {
                    mUserName.setText(commentReplyInfo.getUserInfo().getUserName());
                }

                refreshCommentEvent.userName = commentReplyInfo.getUserInfo().getUserName();
            }
        }
        // The badge is only ever shown here, never hidden again.
        if (commentReplyInfo.getWhetherBiu() == biu) {
            mCommentBiu.setVisibility(View.VISIBLE);
        }

        // Tag 1 with a positive reward shows, for example, "50积分" in the shen_bmb style and hides
        // the shen icon; without a reward it shows the icon instead. Tag 2 changes views only when
        // there is a positive reward and then uses the essence style. Any other tag hides both.
        if (commentReplyInfo.getTag() == 1) {
            if (!ObjectUtils.isEmpty(commentReplyInfo.getCommentReward()) && commentReplyInfo.getCommentReward().getAmount() > 0) {
                mCommentShen.setVisibility(View.GONE);
                mRewardNumber.setText(commentReplyInfo.getCommentReward().getAmount() + "积分");
                mRewardNumber.setBackground(getResources().getDrawable(R.drawable.shen_bmb));
                mRewardNumber.setTextColor(getResources().getColor(com.torvenix.forum.R.color.dl_red));
                mRewardNumber.setVisibility(View.VISIBLE);
            } else {
                mCommentShen.setVisibility(View.VISIBLE);
                mRewardNumber.setVisibility(View.GONE);
            }
        } else if (commentReplyInfo.getTag() == 2) {
            if (!ObjectUtils.isEmpty(commentReplyInfo.getCommentReward()) && commentReplyInfo.getCommentReward().getAmount() > 0) {
                mCommentShen.setVisibility(View.GONE);
                mRewardNumber.setText(commentReplyInfo.getCommentReward().getAmount() + "积分");
                mRewardNumber.setBackground(getResources().getDrawable(R.drawable.essence_review));
                mRewardNumber.setTextColor(getResources().getColor(R.color.color_FF9800));
                mRewardNumber.setVisibility(View.VISIBLE);
            }
        } else {
            mCommentShen.setVisibility(View.GONE);
            mRewardNumber.setVisibility(View.GONE);
        }
        mCommentContent.setText(commentReplyInfo.getContent());

        // Each attached file URL becomes a thumbnail entry with a fixed 100 by 100 size for the
        // nine-grid.
        if (!ObjectUtils.isEmpty(commentReplyInfo.getCommentFileList()) && commentReplyInfo.getCommentFileList().size() > 0) {
            List<AssImageInfo> list = new ArrayList<>();
            for (int i = 0; i < commentReplyInfo.getCommentFileList().size(); i++) {
                AssImageInfo info = new AssImageInfo();
                info.setThumbnailUrl(commentReplyInfo.getCommentFileList().get(i).getUrl());
                info.setImageViewWidth(100); // 请注意这里，请提供控件真实宽度。或等宽
                info.setImageViewHeight(100);// 请注意这里，请提供控件真实高度。
                list.add(info);
            }
            mCommentImgs.setAdapter(new CommentImageAdapter(CommentDetailActivity.this, list));
        }
        Date toDate = new Date();
        // createTime is taken as milliseconds since the epoch, which is what Date.setTime expects.
        toDate.setTime(commentReplyInfo.getCreateTime());
        mCommentTime.setText(DateUtils.getTimeNewFormatText(toDate));

        //点赞
        //已经点过赞 不能再点赞了
        mCommentStartIv.setClickable(false);
        // A positive praise value means the user already liked the comment. Setting the click
        // listener to null also drops the RxView listener, so the like stream stops firing on this
        // view.
        if (commentReplyInfo.getPraise() > 0) {
            mCommentStartIv.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            mCommentStartImgIv.setClickable(false);
            mCommentStartImgIv.setOnClickListener(null);
        } else {
            mCommentStartIv.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            mCommentStartImgIv.setClickable(true);
        }

        // The count is written only when the server sends a count object; otherwise the previous
        // text stays.
        if (!ObjectUtils.isEmpty(commentReplyInfo.getCommentCount())) {
            mCommentStar.setText(String.valueOf(commentReplyInfo.getCommentCount().getPraiseCount()));
        }


        // The official reply is rendered as HTML; with no reply, its logo, block and divider are
        // all hidden.
        if (!TextUtils.isEmpty(commentReplyInfo.getOfficeReplyContent())) {
            mDivider.setVisibility(View.VISIBLE);
            mCommentOfficialReplyLogo.setVisibility(View.VISIBLE);
            mCommentOfficialReply.setVisibility(View.VISIBLE);
            mCommentOfficialReplyContent.setText(Html.fromHtml(commentReplyInfo.getOfficeReplyContent()));
        } else {
            mDivider.setVisibility(View. GONE);
            mCommentOfficialReplyLogo.setVisibility(View.GONE);
            mCommentOfficialReply.setVisibility(View.GONE);
        }
        // The report label is hidden on the signed-in user's own comment.
        if(SystemUserCache.getSystemUserCache().id ==commentReplyInfo.getUserId()) {//用户自己的评论隐藏举报
            mCommentReport.setVisibility(View.GONE);
        }else {
            mCommentReport.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void replyList(boolean isRefresh, CommentReplyInfo commentReplyInfo) {
        if (!flag) {
            //评论列表数据
            isLoadMoreFail = false;
            mRefreshLayout.finishRefresh(true);
            if (mAdapter == null) {
                return;
            }
            bmTargetUserId = commentReplyInfo.getUserId();
            id = commentReplyInfo.getId();

            //如果这个请求是刷新的动作
            if (isRefresh) {
                // On a refresh, the header is rebuilt. The list is replaced only when replies came
                // back, so an empty refresh leaves the previous rows in place.
                setCommentData(commentReplyInfo);
                if (commentReplyInfo.getReplyList() != null && commentReplyInfo.getReplyList().size() > 0) {
                    mAdapter.getUserId(commentReplyInfo.getUserId());
                    mAdapter.setNewInstance(commentReplyInfo.getReplyList());
                }
            } else {
                if (commentReplyInfo.getReplyList() != null && commentReplyInfo.getReplyList().size() > 0) {
                    mAdapter.getUserId(commentReplyInfo.getUserId());
                    mAdapter.addData(commentReplyInfo.getReplyList());
                }
            }
            int replySize = commentReplyInfo.getReplyList() == null ? 0 : commentReplyInfo.getReplyList().size();

            // Only a refresh page shorter than pageSize ends paging. For example, 4 replies on
            // page 1 call loadMoreEnd(true), while a full 10 completes and allows another load.
            // Later pages always complete here and rely on the loadMoreEnd callback to stop.
            if (isRefresh && replySize < pageSize) {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }

            // The reply bar appears only after reply data has arrived.
            commentDetailSend.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hides the sort toggle, empties the list and shows the given page in its place; the header,
     * being separate from the data, is not cleared by this call.
     */
    private void setEmptyView(View view) {
        actionBar.getRightTitle().setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void replySuccess() {
        dismissProgressDialog();
        commentId = 0;
        targetUserId = 0;
        commentDetailContent.setText("");
        commentDetailContent.setHint(getString(R.string.saywhatwithme));
        commentDetailPhotoPicker.showPics(new ArrayList<String>());
        mIsEvt = true;
        refreshCommentEvent.addCommentSize++;
        refresh();
        EventBus.getDefault().post(new ReplySuccessEvent());
        BMToast.show(this,R.string.reply_success);
    }

    /**
     * Left empty: replies report through replySuccess and replyFail instead.
     */
    @Override
    public void addSuccess() {

    }

    @Override
    public void addFail(String msg) {

    }

    @Override
    public void replyFail(String msg) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            if (TextUtils.equals("请先去绑定手机号码", msg)) {
                BMDialogUtils.getDialogTwoBtn(this, "发表评论需要绑定手机号，是否立即绑定?",
                        "取消", "立即绑定", (d, which) -> {
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                startActivity(new Intent(this, BindTelActivity.class));
                            }
                        }).show();
            } else {
                BMToast.show(this,msg);
            }
        }
    }

    @Override
    public void praiseSuccess(boolean state) {
        if (state) {
            mCommentStar.setText((mCommentReplyInfo.getCommentCount().getPraiseCount() + 1) + "");
            mCommentStartIv.setCancel();
            mCommentStartIv.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            mCommentStartImgIv.setClickable(false);
            EventBus.getDefault().post(new ReplySuccessEvent());
            mIsEvt = true;
            refreshCommentEvent.isHostStar = true;
        }
    }

    /**
     * 数据接口
     */
    public void request() {
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("sortType", sortType);
        params.put("pageNum", pageNum);
        params.put("id", bmCommentId);
        if (isThematic) {
            mPresenter.specialReplyList(params);
        } else {
            mPresenter.appReplyList(params);
        }

        if (!TextUtils.isEmpty(appId)) {
            Map<String, Object> params1 = MD5Util.getPublicParams(CommentDetailActivity.this);
            // appId is sent as a long, falling back to 0 when it does not parse, and resultVersion
            // carries the current time in milliseconds.
            params1.put("appId", CommonUtils.getStringToLong(appId, 0L));
            params1.put("resultVersion", System.currentTimeMillis());
            params1.put("includes", "android");
            mPresenter.appDetailsNoPeriphery(params1);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentReplyListInfo commentReplyListInfo = (CommentReplyListInfo) adapter.getData().get(position);
        commentId = commentReplyListInfo.getParentId();
        targetUserId = commentReplyListInfo.getUserId();
        refreshCommentEvent.replayUserName = commentReplyListInfo.getReplayUserName();
        commentDetailContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!ObjectUtils.isEmpty(imm)) {
            imm.showSoftInput(commentDetailContent, 2);
        }
        commentDetailContent.setHint("对 " + commentReplyListInfo.getUserInfo().getUserName() + " 回复：");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentReplyListInfo commentReplyListInfo = (CommentReplyListInfo) adapter.getData().get(position);
        if(view.getId() == R.id.comment_detail_item_reply_img) {
            commentId = commentReplyListInfo.getParentId();
            targetUserId = commentReplyListInfo.getUserId();
            refreshCommentEvent.replayUserName = commentReplyListInfo.getReplayUserName();
            commentDetailContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!ObjectUtils.isEmpty(imm)) {
                imm.showSoftInput(commentDetailContent, 2);
            }
            commentDetailContent.setHint("对 " + commentReplyListInfo.getUserInfo().getUserName() + " 回复：");
        }else if (view.getId() == R.id.comment_item_report) {
            if(!SystemUserCache.getSystemUserCache().loginStatus) {
                BMToast.show(this, getString(R.string.not_logged_in));
                startActivity(new Intent(this, LoginActivity.class));
            }else {
                startActivity(new Intent(this, CommentReportActivity.class).putExtra("commentId",commentReplyListInfo.getId()));
            }
        }
    }



    @Override
    public void showErrorView(String msg) {
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        if (mRecyclerView != null) {
            // Only this exact message shows the no-data page, which has no retry; every other
            // error shows the failure page, whose retry button calls refresh.
            if (!TextUtils.isEmpty(msg) && TextUtils.equals("该评论已消失",msg)) {
                View view = getLayoutInflater().inflate(com.torvenix.forum.R.layout.view_default_page_comemnt_no_data, (ViewGroup) mRecyclerView.getParent(), false);
                setEmptyView(view);
            }else {
                View view = LayoutInflater.from(this).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                setEmptyView(view);
                ((TextView) view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(v -> refresh());
            }
        }

    }

    @Override
    public void showNetWorkError() {
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            ((TextView) view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(v -> refresh());
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void appDetailsNoPeriphery(AppInfoEntity data, String code) {  //获取网络数据
        if(!ObjectUtils.isEmpty(data)) {
            if (!ObjectUtils.isEmpty(data.getApp())) {
                mCommentAppItem.setVisibility(View.VISIBLE);
                actionBar.setMiddleTitle(TextUtils.isEmpty(data.getApp().getName()) ? getString(R.string.comment_detail) : data.getApp().getName(),R.color.black_000000);
                BmImageLoader.displayImage(this, data.getApp().getIcon(), mAppIcon);
                mCommentAppName.setText(data.getApp().getName());
                if (!ObjectUtils.isEmpty(data.getAndroidPackage())) {
                    mCommentAppSize.setText(data.getAndroidPackage().getSizeStr());
                    AppInfo appDownloadInfo = BuildAppInfoBiz.initAppInfo(data.getAndroidPackage(), data.getApp().getName(), data.getApp().getIcon(), data.getApp().getStartMode());
                    RxView.clicks(mCommentAppDown).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
                        BuildAppInfoBiz.startDownload(this, appDownloadInfo, mCommentAppDown, data.getJumpUrl());
                    });

                    if (AppUtil.isInstalled(CommentDetailActivity.this, appDownloadInfo.getApppackagename()) ||
                            MODInstalledAppUtils.isAppInstalled(appDownloadInfo.getApppackagename())) {
                        appDownloadInfo.setAppstatus(2);
                    }
                    mCommentAppDown.setText(appDownloadInfo);
                } else {
                    AppInfo appDownloadInfo = new AppInfo();
                    appDownloadInfo.setAppstatus(4);
                    mCommentAppDown.setText(appDownloadInfo);
                    RxView.clicks(mCommentAppDown).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
                        if (!ObjectUtils.isEmpty(data.getAppPackageH5()) && !TextUtils.isEmpty(data.getAppPackageH5().getDownloadUrl()))
                            PageJumpUtil.goToPlayingWebView(CommentDetailActivity.this, data.getAppPackageH5().getDownloadUrl(), data.getApp().getId(), "");
                    });
                }
            }


            // A count under 10000 is shown as is. Larger counts use integer division, so 25000
            // shows as "2万人在玩". Zero or a missing count hides the label.
            int downlodNum = ObjectUtils.isEmpty(data.getAppCount()) ? 0 : data.getAppCount().getDownloadNum();
            if (downlodNum > 0) {
                if (downlodNum < 10000) {
                    mCommentAppPeople.setText(downlodNum + "人在玩");
                } else {
                    mCommentAppPeople.setText(downlodNum/ 10000 + "万人在玩");
                }
                mCommentAppPeople.setVisibility(View.VISIBLE);
            }else {
                mCommentAppPeople.setVisibility(View.GONE);
            }
        }else {
            // With no data, only this exact code changes anything: it sets flag, which makes
            // replyList ignore later results, and replaces the list with the off-shelf page.
            if (!TextUtils.isEmpty(code) && TextUtils.equals("20401010", code)) {
                flag = true;
                View view = LayoutInflater.from(CommentDetailActivity.this).inflate(com.torvenix.forum.R.layout.loadsir_layout_off_shelf, (ViewGroup) mRecyclerView.getParent(), false);
                setEmptyView(view);
            }
        }
    }

    /**
     * The label text itself holds the sort state. Each tap swaps 正序 and 倒序 along with a matching
     * 20dp icon, sets sortType to 1 or 2, and reloads from page 1.
     */
    private void setRightTitle() {
        actionBar.setRightTitle("正序", com.torvenix.forum.R.color.color_505050);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.positive_sequence);
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 20f), AutoSizeUtils.dp2px(this, 20f));
        actionBar.getRightTitle().setCompoundDrawables(drawable, null, null, null);
        actionBar.getRightTitle().setOnClickListener(v -> {
            if (TextUtils.equals("正序", actionBar.getRightTitle().getText())) {
                Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.reverse_order);
                drawable1.setBounds(0, 0, AutoSizeUtils.dp2px(this, 20f), AutoSizeUtils.dp2px(this, 20f));
                actionBar.getRightTitle().setCompoundDrawables(drawable1, null, null, null);
                actionBar.getRightTitle().setText("倒序");
                sortType = 2;
                refresh();
            } else {
                Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.positive_sequence);
                drawable1.setBounds(0, 0, AutoSizeUtils.dp2px(this, 20f), AutoSizeUtils.dp2px(this, 20f));
                actionBar.getRightTitle().setCompoundDrawables(drawable1, null, null, null);
                actionBar.getRightTitle().setText("正序");
                sortType = 1;
                refresh();
            }
        });
    }


    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void setPresenter(CommentDetailContract.Presenter presenter) {
        mPresenter = CheckUtils.checkNotNull(presenter);
    }
}
