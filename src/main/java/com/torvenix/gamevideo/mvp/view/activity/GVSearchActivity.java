/*
 * Shows a game-video search screen with a search box, a flow of recent search words, a flow of hot
 * words, and a paged list of matching videos that play inline. A search can start from the IME
 * action, either search button or a tapped word tag. Each path resets the offset, calls
 * http("videoword"), swaps the word panels for the result list and moves the word to the newest
 * end of a history list, dropping the oldest once 10 are held; the history is saved to ACache on
 * destroy. The presenter replies through searchVideo and searchHotWord, which fill the adapter or
 * the hot flow and switch the LoadSir status views. Inline playback uses one MediaPlayerTool,
 * tracking the playing row in currentPlayView and a queue of adapter positions in
 * videoPositionList. EventBus events for comments, rewards and follows update rows here and are
 * re-posted to the opening screen when its video id matches.
 */
package com.torvenix.gamevideo.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.event.GVReleaseCommentFromSearchEvent;
import com.torvenix.gamevideo.event.PlayerGzEvent;
import com.torvenix.gamevideo.event.RefreshCommentEvent;
import com.torvenix.gamevideo.event.RefreshShangEvent;
import com.torvenix.gamevideo.event.RefreshShangFromSearchEvent;
import com.torvenix.gamevideo.event.RefreshStarEvent;
import com.torvenix.gamevideo.mvp.contract.GVMySearchContract;
import com.torvenix.gamevideo.mvp.presenter.GVSearchPresenter;
import com.torvenix.gamevideo.mvp.view.activity.base.BaseGameVideoActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVMySearchResultAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.IntentUtils;
import com.torvenix.gamevideo.utils.MediaPlayerTool;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.SharePop;
import com.torvenix.gamevideo.utils.UIUtil;
import com.torvenix.gamevideo.weiget.GVFlowLineNewLinLayout;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 视频搜索页面
 */
public class GVSearchActivity extends BaseGameVideoActivity implements GVMySearchContract.View, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLlParent;
    private RelativeLayout mRlBack;
    private ImageView mImgSearch;
    private ImageView mImgClear;
    private EditText mEdsearchframe;
    private TextView mTvDoSearch;
    private LinearLayout mLlHisAndHot;
    private GVFlowLineNewLinLayout mFlowHistoryy;
    private ImageView mImgDelete;
    private GVFlowLineNewLinLayout mFlowHott;
    private RecyclerView mRvResult;

    /**
     * The opening screen's video id and list position come from the intent and may be absent. Only
     * when the last clicked result has this id and a position is present are like, comment and
     * reward changes re-posted as events carrying gvPosition parsed as an int.
     */
    private String mVideoId;
    private String gvPosition;

    /**
     * Search history, oldest first, with the newest word at the end. Its tags are inserted at
     * index 0 of mFlowHistoryy, so the flow shows the newest word first.
     */
    private ArrayList<String> mGVSearchWordBeans;
    private GVMySearchResultAdapter mMySearchResultAdapter;
    /**
     * Backing list shared with the adapter. searchVideo clears it on an offset-0 response and
     * appends later pages, so its size is the next load-more offset.
     */
    private List<GVSearchVideoBean> mGVSearchVideoBeans;
    private GVMySearchContract.Presenter mPresenter;
    /**
     * 页数
     */
    private int mPage = 0;
    /**
     * Item of the last row clicked. alterLike and the comment and reward handlers act on it and on
     * mMyHolder, so they update whichever row was clicked most recently when the reply or event
     * arrives.
     */
    private GVSearchVideoBean mGVSearchVideoBean;

    /**
     * Trimmed word of the current search, sent as the content parameter on every page, refresh and
     * reload.
     */
    private String mSerchWord;
    /**
     * Created by the first video search, wrapping mLlParent; it is null before that, which is why
     * the text watcher checks it.
     */
    private LoadService mLoadService;

    private GVMySearchResultAdapter.MyHolder mMyHolder;

    /**
     * Updates only the comment count label of the last clicked row, formatted by
     * MyUtil.getDoubleNum. It does nothing if no row has been clicked yet.
     */
    public void setCommentNum(GVReleaseCommentFromSearchEvent gvReleaseCommentEvent) {
        if (mMyHolder != null) {
            mMyHolder.mTvCommentNum.setText(MyUtil.getDoubleNum(gvReleaseCommentEvent.getCommentNum()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setHistory();
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.reset();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume so that a video starting after the screen returns is not
        // paused again by the onStart listener.
        isHomePlay = false;
        super.onResume();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_gv_search;
    }

    @Override
    protected void initData() {
        // Either extra may be missing, in which case no events are forwarded to the opening
        // screen. The presenter is created before http("hotword") uses it.
        gvPosition = getIntent().getStringExtra("gvPosition");
        mVideoId = getIntent().getStringExtra("videoId");
        EventBus.getDefault().register(this);
        mPresenter = new GVSearchPresenter(this);
        http("hotword");
        getHistory();
        initAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvResult.setLayoutManager(linearLayoutManager);
        mRvResult.setAdapter(mMySearchResultAdapter);
        recyclerViewClick();
    }

    /**
     * While scrolling, inline playback stops once the playing row is no longer fully inside the
     * list. onStop then restores that row's cover and pause icon and clears currentPlayView, so
     * later scrolls skip the check until something plays again.
     */
    private void recyclerViewClick() {
        //RecyclerView滚动监听
        mRvResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (currentPlayView != null) {
                    if (!isPlayRange(currentPlayView, recyclerView)) {
                        mMediaPlayerTool.reset();
                        if (myVideoListener != null) {
                            myVideoListener.onStop();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Loads the '#'-joined history stored under key gamevideohistory. Words are added in stored
     * order, each tag at index 0, so "a#b#c" gives the list [a, b, c] and a flow showing c, b, a.
     * An empty or missing value leaves the list empty.
     */
    private void getHistory() {
        String history = ACache.get(this).getAsString("gamevideohistory");
        mGVSearchWordBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            List<String> list = Arrays.asList(history.split("#"));
            mGVSearchWordBeans.addAll(list);
            mFlowHistoryy.removeAllViews();
            for (int a = 0; a < mGVSearchWordBeans.size(); a++) {
                addTextView(mGVSearchWordBeans.get(a), mFlowHistoryy);
            }
        }
    }

    /**
     * Joins the history with '#', so [a, b, c] is stored as a#b#c. An empty list stores an empty
     * string, which getHistory reads back as no history.
     */
    private void setHistory() {
        if (mGVSearchWordBeans != null) {
            int size = mGVSearchWordBeans.size();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                sb.append(mGVSearchWordBeans.get(i));
                if (i != size - 1) {
                    sb.append("#");
                }
            }
            ACache.get(this).put("gamevideohistory", sb.toString());
        }
    }

    /**
     * Wires two click paths. The BaseQuickAdapter child click handles the share button; the
     * adapter's own OnItemViewClickLisnterr passes a view id constant for cover, like, play/pause,
     * game, comment and reward taps.
     */
    private void initAdapter() {
        mGVSearchVideoBeans = new ArrayList<>();
        mMySearchResultAdapter = new GVMySearchResultAdapter(this, mGVSearchVideoBeans);
        mMySearchResultAdapter.addChildClickViewIds(R.id.rl_gv_common_item_share);
        mMySearchResultAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mGVSearchVideoBean = mMySearchResultAdapter.getData().get(position);
                if (view.getId() == R.id.rl_gv_common_item_share) {
                    SharePop share = new SharePop(GVSearchActivity.this, mGVSearchVideoBean.getId(), position);
                    share.showAsDropDown(view);
                    share.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                        @Override
                        public void onResult(Integer pos) {
                            // Once SharePop reports a result for position pos, the share count is
                            // incremented locally. A share_num of 12 becomes 13 in both the bean
                            // and the label found under the tapped share view.
                            TextView shareNum = (TextView) view.findViewById(R.id.tv_gv_common_item_share);
                            int num = CommonUtils.getStringToInt(mMySearchResultAdapter.getData().get(pos).getShare_num(), 0) + 1;
                            mMySearchResultAdapter.getData().get(pos).setShare_num(String.valueOf(num));
                            shareNum.setText(String.valueOf(num));
                        }
                    });
                }
            }
        });
        mMySearchResultAdapter.setOnItemViewClickLisnterr(new MyBaseQuickAdapter.OnItemViewClickLisnterr<GVSearchVideoBean, GVMySearchResultAdapter.MyHolder>() {
            @Override
            public void onClick(GVSearchVideoBean gvSearchVideoBean, GVMySearchResultAdapter.MyHolder myHolder, int viewId) {
                // Both arguments are required. The item and holder become the current ones before
                // the switch, so the later like reply and the event handlers update this row.
                if (gvSearchVideoBean != null && myHolder != null) {
                    mGVSearchVideoBean = gvSearchVideoBean;
                    mMyHolder = myHolder;
                    switch (viewId) {
                        case GVMySearchResultAdapter.SEARCH_QP: // 视频封面
                            // Opens the detail screen with the id, url, cover, this row's texture
                            // view, and width and height parsed from text with 0 passed as the
                            // default.
                            IntentUtils.gotoVideoDetailsActivity(GVSearchActivity.this,//
                                    String.valueOf(mGVSearchVideoBean.getId()), //
                                    "1",//
                                    mGVSearchVideoBean.getVideo_url(),//
                                    mGVSearchVideoBean.getVideo_cover_img(),//
                                    mMyHolder.mPlayTextureView, //
                                    CommonUtils.getStringToInt(mGVSearchVideoBean.getWidth(), 0), //
                                    CommonUtils.getStringToInt(mGVSearchVideoBean.getHeight(), 0)//
                            );
                            break;
                        case GVMySearchResultAdapter.SEARCH_LIKE:  // 点击点赞图标
                            String operate;
                            // Flag 1 is sent when the item is not yet liked (is_praise "0") and 2
                            // otherwise. The local count and icon change only in alterLike, once
                            // the server answers.
                            if (mGVSearchVideoBean.getIs_praise().equals("0")) {
                                operate = "1";
                            } else {
                                operate = "2";
                            }
                            Map<String, String> params = GVHttpUtils.getPublicParams(GVSearchActivity.this);
                            params.put("video_id", String.valueOf(mGVSearchVideoBean.getId()));
                            params.put("flag", operate);
                            mPresenter.alterLike(params);
                            break;
                        case GVMySearchResultAdapter.SEARCH_PAUSE: // 播放和暂停
                            // There are three cases. If this row already owns the player, playback
                            // toggles and the pause icon follows. If another row owns it, this row
                            // restarts only when its pause icon is showing. If nothing is playing,
                            // this row restarts.
                            if (currentPlayView != null) {
                                if (currentPlayView == mMyHolder.mRlPlay) {
                                    if (mMediaPlayerTool.isPlaying()) {
                                        mMediaPlayerTool.pause();
                                        mMyHolder.mImgPause.setVisibility(View.VISIBLE);
                                    } else {
                                        mMediaPlayerTool.start();
                                        mMyHolder.mImgPause.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (mMyHolder.mImgPause.getVisibility() == View.VISIBLE)
                                        restart(mMySearchResultAdapter.getData().indexOf(mGVSearchVideoBean));
                                }
                            } else {
                                restart(mMySearchResultAdapter.getData().indexOf(mGVSearchVideoBean));
                            }
                            break;
                        case GVMySearchResultAdapter.SEARCH_JUMP: // 点击游戏按钮跳转到游戏详情
                            IntentUtils.gotoGameDetailsActivity(GVSearchActivity.this, mGVSearchVideoBean.getJump_rule(), String.valueOf(mGVSearchVideoBean.getApp_id()));
                            break;
                        case GVMySearchResultAdapter.SEARCH_COMMENT: // 点击评论
                            Intent intent = new Intent(GVSearchActivity.this, GVCommentActivity.class);
                            intent.putExtra("video_id", String.valueOf(mGVSearchVideoBean.getId()));
                            //当前点击条目位置
                            intent.putExtra("position", String.valueOf(mMySearchResultAdapter.getData().indexOf(mGVSearchVideoBean)));
                            intent.putExtra("commentType", "search");
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                            break;
                        case 10010: // 点击打赏
                            Intent intentShang = new Intent(GVSearchActivity.this, GVShangActivity.class);
                            intentShang.putExtra("video_id", String.valueOf(mGVSearchVideoBean.getId()));
                            // A missing head frame is sent as an empty string rather than null.
                            intentShang.putExtra("head_fragme_url", String.valueOf(mGVSearchVideoBean.getHead_frame() != null ? mGVSearchVideoBean.getHead_frame().getUrl() : ""));
                            intentShang.putExtra("video_user_id", mGVSearchVideoBean.getVideo_user_id());
                            intentShang.putExtra("head_url", mGVSearchVideoBean.getVideo_head_url());
                            intentShang.putExtra("user_nick", mGVSearchVideoBean.getVideo_user_nick());
                            intentShang.putExtra("position", String.valueOf(mMySearchResultAdapter.getData().indexOf(mGVSearchVideoBean)));
                            intentShang.putExtra("shangType", "search");
                            startActivity(intentShang);
                            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Pull-to-refresh and load-more start disabled. searchVideo turns both on only after a
        // response with at least 10 items.
        mRefreshLayout = bindViewById(R.id.refresh_gv_search);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mLlParent = bindViewById(R.id.ll_gv_search_parent);
        mRlBack = bindViewById(R.id.rl_gv_search_back);
        mImgSearch = bindViewById(R.id.img_gv_search_dosearch);
        mImgClear = bindViewById(R.id.img_gv_search_clear);
        mEdsearchframe = bindViewById(R.id.et_gv_search_word);
        mTvDoSearch = bindViewById(R.id.tv_gv_search_dosearch);
        mLlHisAndHot = bindViewById(R.id.ll_gv_search_history_and_hot);
        mImgDelete = bindViewById(R.id.img_gv_search_delete);
        mFlowHistoryy = bindViewById(R.id.gv_search_history_flow);
        mFlowHott = bindViewById(R.id.gv_search_hot_flow);
        mRvResult = bindViewById(R.id.rv_gv_search_result);
        initListener();
    }

    /*********************************************初始化控件事件********************************************/

    private void initListener() {
        // Fires on the IME send or done action, or on a hardware Enter press checked on
        // ACTION_DOWN only. Every path returns false, so the editor's default action handling
        // still runs.
        mEdsearchframe.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String search = mEdsearchframe.getText().toString().trim();
                    mSerchWord = search;
                    // An empty trimmed word only shows a toast; mSerchWord has already been set to
                    // the empty string by then.
                    if (TextUtils.isEmpty(search)) {
                        BMToast.show(GVSearchActivity.this, "搜索内容不能为空");
                        return false;
                    }
                    // Offset 0 makes searchVideo replace the list instead of appending.
                    mPage = 0;
                    http("videoword");
                    mLlHisAndHot.setVisibility(View.GONE);
                    mRvResult.setVisibility(View.VISIBLE);
                    // A repeated word moves to the newest end and the whole flow is rebuilt so its
                    // tag moves to the front. For example, [a, b, c] searching a gives [b, c, a].
                    if (mGVSearchWordBeans.contains(search)) {
                        int index = mGVSearchWordBeans.indexOf(mSerchWord);
                        mGVSearchWordBeans.remove(index);
                        mGVSearchWordBeans.add(mSerchWord);

                        mFlowHistoryy.removeAllViews();
                        for (int a = 0; a < mGVSearchWordBeans.size(); a++) {
                            addTextView(mGVSearchWordBeans.get(a).trim(), mFlowHistoryy);
                        }
                        return false;
                    } else {
                        // At 10 words the oldest entry (list index 0) is dropped together with the
                        // last tag view (index 9). That view is the oldest one because tags are
                        // inserted at index 0.
                        if (mGVSearchWordBeans.size() == 10) {
                            mGVSearchWordBeans.remove(0);
                            mGVSearchWordBeans.add(search);
                            mFlowHistoryy.removeViewAt(9);
                            addTextView(search, mFlowHistoryy);
                        } else {
                            mGVSearchWordBeans.add(search);
                            addTextView(search, mFlowHistoryy);
                        }
                    }
                }
                return false;
            }
        });

        //搜索框输入监听
        RxTextView.textChanges(mEdsearchframe)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        if (!TextUtils.isEmpty(charSequence)) {
                            mImgClear.setVisibility(View.VISIBLE);
                        } else {
                            mImgClear.setVisibility(View.GONE);
                            if (mLoadService != null)
                                mLoadService.showSuccess();
                        }
                    }
                });
        //输入框焦点产发生改变
        mEdsearchframe.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the soft keyboard.
                if (!hasFocus) {
                    //获取InputMethodManager,隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(
                                v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the history and hot panels. The result data is not cleared, so the
                // notify only redraws the existing rows while they are hidden.
                mEdsearchframe.setText("");
                mImgClear.setVisibility(View.GONE);
                mRvResult.setVisibility(View.GONE);
                mLlHisAndHot.setVisibility(View.VISIBLE);
                mMySearchResultAdapter.notifyDataSetChanged();
            }
        });
        // Same flow as the IME action: reset the offset, send the request, swap the panels and
        // update the history.
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = mEdsearchframe.getText().toString().trim();
                mSerchWord = search;
                if (TextUtils.isEmpty(search)) {
                    BMToast.show(GVSearchActivity.this, "搜索内容不能为空");
                    return;
                }
                mPage = 0;
                http("videoword");
                mLlHisAndHot.setVisibility(View.GONE);
                mRvResult.setVisibility(View.VISIBLE);
                if (mGVSearchWordBeans.contains(search)) {
                    int index = mGVSearchWordBeans.indexOf(mSerchWord);
                    mGVSearchWordBeans.remove(index);
                    mGVSearchWordBeans.add(mSerchWord);

                    mFlowHistoryy.removeAllViews();
                    for (int a = 0; a < mGVSearchWordBeans.size(); a++) {
                        addTextView(mGVSearchWordBeans.get(a).trim(), mFlowHistoryy);
                    }
                    return;
                } else {
                    if (mGVSearchWordBeans.size() == 10) {
                        mGVSearchWordBeans.remove(0);
                        mGVSearchWordBeans.add(search);
                        mFlowHistoryy.removeViewAt(9);
                        addTextView(search, mFlowHistoryy);
                    } else {
                        mGVSearchWordBeans.add(search);
                        addTextView(search, mFlowHistoryy);
                    }
                }
            }
        });
        // Clearing history also pauses any playing video and saves the empty history at once
        // instead of waiting for onDestroy.
        mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseVideo();
                mGVSearchWordBeans.clear();
                mFlowHistoryy.removeAllViews();
                setHistory();
            }
        });
        // Same search flow as the IME action and the search icon.
        mTvDoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = mEdsearchframe.getText().toString().trim();
                mSerchWord = search;

                if (TextUtils.isEmpty(search)) {
                    BMToast.show(GVSearchActivity.this, "搜索内容不能为空");
                    return;
                }
                mPage = 0;
                http("videoword");
                mLlHisAndHot.setVisibility(View.GONE);
                mRvResult.setVisibility(View.VISIBLE);
                if (mGVSearchWordBeans.contains(search)) {
                    int index = mGVSearchWordBeans.indexOf(mSerchWord);
                    mGVSearchWordBeans.remove(index);
                    mGVSearchWordBeans.add(mSerchWord);

                    mFlowHistoryy.removeAllViews();
                    for (int a = 0; a < mGVSearchWordBeans.size(); a++) {
                        addTextView(mGVSearchWordBeans.get(a).trim(), mFlowHistoryy);
                    }
                    return;
                } else {
                    if (mGVSearchWordBeans.size() == 10) {
                        mGVSearchWordBeans.remove(0);
                        mGVSearchWordBeans.add(search);
                        mFlowHistoryy.removeViewAt(9);
                        addTextView(search, mFlowHistoryy);
                    } else {
                        mGVSearchWordBeans.add(search);
                        addTextView(search, mFlowHistoryy);
                    }
                }
            }
        });
    }

    /**
     * Plays the row at position as a one-element queue. With no network it only shows a toast; on
     * Wi-Fi it plays at once. On other networks it asks through WifiCheckDialog unless the static
     * VideoFragment.wifiCheckPlay is already true, which accepting the dialog sets. Passing -1
     * selects the queue path that prepares the video from its url.
     */
    private void restart(int position) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(mContext, "您暂无相关网络数据，请检测网络设置");
        } else if (BmNetWorkUtils.isWifiConnected()) {
            videoPositionList.clear();
            currentPlayIndex = 0;
            videoPositionList.add(position);
            playVideoByPosition(-1);
        } else {
            if (!VideoFragment.wifiCheckPlay) {
                WifiCheckDialog dialog = new WifiCheckDialog(mContext, new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        VideoFragment.wifiCheckPlay = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiCheckPlay = true;
                        videoPositionList.clear();
                        currentPlayIndex = 0;
                        videoPositionList.add(position);
                        playVideoByPosition(-1);
                    }
                });
                dialog.show();
            } else {
                videoPositionList.clear();
                currentPlayIndex = 0;
                videoPositionList.add(position);
                playVideoByPosition(-1);
            }
        }
    }

    /*********************************************视频播放开始*******************************************/

    /**
     * 第一次可视范围播放位置
     */
    private int currentPlayIndex = 0;
    /**
     * Adapter positions queued for playback, indexed by currentPlayIndex. onCompletion advances
     * the index, which wraps to 0, so a one-entry queue loops the same video.
     */
    ArrayList<Integer> videoPositionList = new ArrayList<>();
    /**
     * 当前播放视频的视图
     */
    View currentPlayView;

    /**
     * Listener of the row currently bound to the player. It is replaced on every
     * playVideoByPosition, and pauseVideo and the scroll check call it directly to show that row's
     * cover and pause icon.
     */
    MediaPlayerTool.VideoListener myVideoListener;

    private MediaPlayerTool mMediaPlayerTool;

    /**
     * True between onPause and onResume. A video that begins playing in that window is paused
     * again from the onStart callback.
     */
    private boolean isHomePlay;

    public void startVideo() {
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.start();
        }
    }

    /**
     * Acts only while playing. onStop then shows the cover and pause icon and clears
     * currentPlayView, so a later play tap on that row restarts the video instead of toggling it.
     */
    public void pauseVideo() {
        if (mMediaPlayerTool != null) {
            if (mMediaPlayerTool.isPlaying()) {
                mMediaPlayerTool.pause();
                if (myVideoListener != null) {
                    myVideoListener.onStop();
                }
            }
        }
    }

    /**
     * 是否在可播放范围内
     */
    private boolean isPlayRange(View view, View recyclerView) {
        // A view is in range only if it fits fully inside the container vertically: its top must
        // lie between the container top and the container bottom minus the view's height. With a
        // container top of 200, a height of 1000 and a view height of 300, tops from 200 to 900
        // pass. A null view is out of range.
        boolean isRange = false;
        if (view != null && recyclerView != null) {
            int[] locationView = new int[2];
            view.getLocationOnScreen(locationView);
            int[] locationContainer = new int[2];
            recyclerView.getLocationOnScreen(locationContainer);
            isRange = locationView[1] >= locationContainer[1] && locationView[1] <= locationContainer[1] + recyclerView.getHeight() - view.getHeight();
        }
        return isRange;
    }

    /**
     * Rebuilds the queue from attached rows whose play area is fully visible, in child order. Rows
     * with a negative adapter position and duplicate positions are skipped.
     */
    private void checkPlayVideo() {
        currentPlayIndex = 0;
        videoPositionList.clear();
        int childCount = mRvResult.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mRvResult.getChildAt(i);
            View playView = childAt.findViewById(R.id.rl_gv_search_item_play);
            boolean playRange = isPlayRange(playView, mRvResult);
            if (playRange) {
                int childPosition = mRvResult.getChildAdapterPosition(childAt);
                if (childPosition >= 0) {
                    if (!videoPositionList.contains(childPosition))
                        videoPositionList.add(childPosition);
                }
            }
        }
    }

    /**
     * A position of 0 or more reuses the player's current surface for that row and sets no new
     * data source. -1 resets the player, takes the position from the queue and prepares that row's
     * url. If the row has no bound view holder (for example, scrolled off), the call ends without
     * playing; on the -1 path the player has already been reset by then.
     */
    private void playVideoByPosition(int position) {
        if (mMediaPlayerTool == null) {
            mMediaPlayerTool = MediaPlayerTool.getInstance();
        }
        boolean isRecyclerViewClick = position >= 0;
        if (!isRecyclerViewClick) {
            // mMediaPlayerTool was assigned just above, so on the queue path only an empty queue
            // stops here.
            if (videoPositionList.size() == 0 || mMediaPlayerTool == null) {
                return;
            }
        }
        if (!isRecyclerViewClick) mMediaPlayerTool.reset();
        if (!isRecyclerViewClick) {
            // Wraps past the end of the queue. With queue [4] and index 1 after a completion,
            // position 4 plays again.
            if (currentPlayIndex >= videoPositionList.size()) {
                currentPlayIndex = 0;
            }
            position = videoPositionList.get(currentPlayIndex);
        }

        GVMySearchResultAdapter.MyHolder holder = (GVMySearchResultAdapter.MyHolder) mRvResult.findViewHolderForAdapterPosition(position);
        if (holder == null) return;

        // Recorded before playback so the scroll listener and the play/pause tap can tell which
        // row owns the player.
        currentPlayView = holder.mRlPlay;
        if (isRecyclerViewClick) {
            holder.mImgPause.setVisibility(View.GONE);
            holder.mImgCover.setVisibility(View.GONE);
        } else {
            /**
             * 重置图标
             */
            holder.mImgPause.setVisibility(View.GONE);
            //显示封面
            holder.mImgCover.setVisibility(View.VISIBLE);
            /**
             * 初始化视频相关
             */
            mMediaPlayerTool.initMediaPLayer();
            String videoUrl = mMySearchResultAdapter.getData().get(position).getVideo_url();
            mMediaPlayerTool.setDataSource(videoUrl);
        }
        //播放音频-开启状态
        mMediaPlayerTool.setVolume(1);
        myVideoListener = new MediaPlayerTool.VideoListener() {
            @Override
            public void onStart() {
                /*******UI线程*********/
                holder.mImgPause.setVisibility(View.GONE);
                // The cover is hidden 300 ms after onStart, so it stays over the texture view
                // briefly as playback begins.
                holder.mImgCover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.mImgCover.setVisibility(View.GONE);
                    }
                }, 300);
                // Covers a video prepared before onPause that starts only after it.
                if (isHomePlay) {
                    if (mMediaPlayerTool != null) {
                        mMediaPlayerTool.pause();
                    }
                }
            }

            @Override
            public void onStop() {
                // Clearing currentPlayView makes the next tap or scroll treat no row as playing.
                holder.mImgCover.setVisibility(View.VISIBLE);
                holder.mImgPause.setVisibility(View.VISIBLE);
                currentPlayView = null;
            }

            @Override
            public void onCompletion() {
                // Advances the queue and plays again through the -1 path, with the wrap-around
                // shown in playVideoByPosition.
                currentPlayIndex++;
                playVideoByPosition(-1);
            }

            @Override
            public void onRotationInfo(int rationInfo) {
                holder.mPlayTextureView.setRotation(rationInfo);
            }

            @Override
            public void onPlayProgress(long position) {

            }
        };

        mMediaPlayerTool.setVideoListener(myVideoListener);
        if (isRecyclerViewClick) {
            // Click path: the texture view gets the surface texture the player already holds, so
            // playback continues in this row without preparing again.
            holder.mPlayTextureView.resetTextureView(mMediaPlayerTool.getAvailableSurfaceTexture());
            mMediaPlayerTool.setPlayTextureView(holder.mPlayTextureView);
            holder.mPlayTextureView.postInvalidate();
        } else {
            // Queue path: a fresh surface is handed to the player before prepare loads the url set
            // above.
            holder.mPlayTextureView.resetTextureView();
            mMediaPlayerTool.setPlayTextureView(holder.mPlayTextureView);
            mMediaPlayerTool.setSurfaceTexture(holder.mPlayTextureView.getSurfaceTexture());
            mMediaPlayerTool.prepare();
        }
    }

    @Override
    protected void onPause() {
        // The flag is set before pausing, so a video still being prepared is also paused when it
        // starts.
        isHomePlay = true;
        pauseVideo();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to UMShareAPI so its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /*********************************************视频播放结束*******************************************/

    /*********************************************网络请求开始*******************************************/

    private void http(String requestType) {
        // Every request pauses any inline video first. "hotword" asks the presenter for hot words
        // and returns at once. "videoword" registers the LoadSir wrapper on mLlParent the first
        // time, or else shows the loading view, then requests up to 10 items from offset mPage for
        // mSerchWord.
        pauseVideo();//请求前暂停视频播放
        if (requestType.equals("hotword")) {
            mPresenter.searchHotWord();
            return;
        }
        if (requestType.equals("videoword")) {
            if (mLoadService == null)
                mLoadService = LoadSir.getDefault().register(mLlParent, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mLoadService.showCallback(LoadingCallback.class);
                        mPage = 0;
                        http("videoword");
                    }
                });
            else
                mLoadService.showCallback(LoadingCallback.class);
            Map<String, String> params = GVHttpUtils.getPublicParams(this);
            // page_start is an item offset, not a page number: onLoadMore sets mPage to the loaded
            // count, for example 20 after two full pages.
            params.put("page_start", String.valueOf(mPage));
            params.put("page_max", "10");
            /**
             * 搜索关键字
             */
            params.put("content", mSerchWord);
            mPresenter.searchVideo(params);
        }
        // Checked after the request is sent, so with no network the timeout view and toast appear
        // at once. Only request types other than "hotword" reach this check.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (mLoadService != null)
                mLoadService.showCallback(TimeoutCallback.class);
            BMToast.show(this, "请检查网络");
        }
    }

    @Override
    public void alterLike(GVDataObject gvDataObject) {
        // A null result shows a failure toast; otherwise the server message is always shown. State
        // "0" means nothing changed. In any other state the last clicked item's like flag flips,
        // its count moves by one (a liked item at 7 becomes unliked at 6), and the row's icon and
        // count are redrawn.
        if (gvDataObject == null) {
            BMToast.show(this, "修改失败");
            return;
        }
        BMToast.show(this, gvDataObject.getMsg());
        //无变化
        if (gvDataObject.getState().equals("0")) {
            return;
        }
        String isLike = mGVSearchVideoBean.getIs_praise();
        int likeNum = mGVSearchVideoBean.getLike_num();
        if (isLike.equals("1")) {
            // Mirrors the change to the opening screen only when it passed this same video id and
            // a position. Unliking posts a star number of -1; liking posts the incremented count.
            if (!TextUtils.isEmpty(mVideoId) && mVideoId.equals(String.valueOf(mGVSearchVideoBean.getId()))) {
                if (!TextUtils.isEmpty(gvPosition)) {
                    RefreshStarEvent refreshStarEvent = new RefreshStarEvent();
                    refreshStarEvent.setPosition(Integer.parseInt(gvPosition));
                    refreshStarEvent.setStarNum(-1);
                    EventBus.getDefault().post(refreshStarEvent);
                }
            }
            likeNum--;
            mGVSearchVideoBean.setIs_praise("0");
            mMyHolder.mImgLikeNum.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_no));
        } else {
            if (!TextUtils.isEmpty(mVideoId) && mVideoId.equals(String.valueOf(mGVSearchVideoBean.getId()))) {
                if (!TextUtils.isEmpty(gvPosition)) {
                    RefreshStarEvent refreshStarEvent = new RefreshStarEvent();
                    refreshStarEvent.setPosition(Integer.parseInt(gvPosition));
                    refreshStarEvent.setStarNum(mGVSearchVideoBean.getLike_num() + 1);
                    EventBus.getDefault().post(refreshStarEvent);
                }
            }
            likeNum++;
            mGVSearchVideoBean.setIs_praise("1");
            mMyHolder.mImgLikeNum.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_yes));
        }
        mGVSearchVideoBean.setLike_num(likeNum);
        mMyHolder.mTvLikeNum.setText(mMySearchResultAdapter.getDoubleNum(likeNum));

    }

    /**
     * A follow event reloads the current search from offset 0.
     */
    @Subscribe
    public void playerGzEvent(PlayerGzEvent playerGzEvent) {
        /**
         * 关注
         */
        mPage = 0;
        http("videoword");
    }

    @Subscribe
    public void recCommentEvent(GVReleaseCommentFromSearchEvent gvReleaseCommentEvent) {
        // Forwards the new comment count to the opening screen when the last clicked item is its
        // video, then updates the count on this screen's row.
        if (!TextUtils.isEmpty(mVideoId) && mVideoId.equals(String.valueOf(mGVSearchVideoBean.getId()))) {
            if (!TextUtils.isEmpty(gvPosition)) {
                /**
                 * 刷新主页评论数量
                 */
                RefreshCommentEvent refreshShangEvent = new RefreshCommentEvent();
                refreshShangEvent.setPosition(Integer.parseInt(gvPosition));
                refreshShangEvent.setCommentNum(gvReleaseCommentEvent.getCommentNum());
                EventBus.getDefault().post(refreshShangEvent);
            }
        }
        /**
         *  刷新当前界面评论数量
         */
        setCommentNum(gvReleaseCommentEvent);
    }

    @Subscribe
    public void recShangEvent(RefreshShangFromSearchEvent refreshShangFromSearchEvent) {

        // The reward amount is applied locally first, then forwarded as a RefreshShangEvent when
        // the last clicked item is the opening screen's video.
        setBmdNum(refreshShangFromSearchEvent);

        if (!TextUtils.isEmpty(mVideoId) && mVideoId.equals(String.valueOf(mGVSearchVideoBean.getId()))) {
            if (!TextUtils.isEmpty(gvPosition)) {
                /**
                 * 刷新主页BMD数量
                 */
                RefreshShangEvent refreshShangEvent = new RefreshShangEvent();
                refreshShangEvent.setPosition(Integer.parseInt(gvPosition));
                refreshShangEvent.setBmdNum(refreshShangFromSearchEvent.getBmdNum());
                EventBus.getDefault().post(refreshShangEvent);
            }
        }
    }

    public void setBmdNum(RefreshShangFromSearchEvent refreshShangFromSearchEvent) {
        // Uses the position carried by the event, not the last clicked row. It adds the event's
        // amount to that item's bm_dou_num (100 plus 5 gives 105) and writes the result into the
        // TextView the adapter keeps in getBmdNumMap under the position as a string.
        int bmdNum = mMySearchResultAdapter.getData().get(refreshShangFromSearchEvent.getPosition()).getBm_dou_num() + refreshShangFromSearchEvent.getBmdNum();
        mMySearchResultAdapter.getData().get(refreshShangFromSearchEvent.getPosition()).setBm_dou_num(bmdNum);
        TextView tvBmdNum = mMySearchResultAdapter.getBmdNumMap().get(String.valueOf(refreshShangFromSearchEvent.getPosition()));
        tvBmdNum.setText(MyUtil.getDoubleNum(bmdNum));
    }

    @Override
    public void searchHotWord(List<GVSearchWordBean> gvSearchWordBeans) {
        // Only indices 0 to 19 are shown. Walking backwards and inserting each tag at index 0
        // leaves the first hot word first. With 25 words, indices 24 to 20 are skipped and 19 down
        // to 0 are added.
        if (gvSearchWordBeans == null) return;
        for (int a = gvSearchWordBeans.size() - 1; a > -1; a--) {
            if (a > 19) continue;
            addTextView(gvSearchWordBeans.get(a).getContent(), mFlowHott);
        }
    }

    @Override
    public void searchVideo(List<GVSearchVideoBean> gvSearchVideoBeans) {
        // Both finish calls run on every response, so the refresh and load-more spinners stop even
        // on failure.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null list is a failed request. On the first page it shows the timeout view when there
        // is no network and the error view otherwise; a failed later page keeps the current rows.
        if (gvSearchVideoBeans == null) {
            if (mPage == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    mLoadService.showCallback(TimeoutCallback.class);
                } else {
                    mLoadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        } else {
            if (mPage == 0)
                mGVSearchVideoBeans.clear();
        }
        // A page shorter than page_max 10 is treated as the last one and turns refresh and
        // load-more off. For example, 7 items on the first page leave a list of 7 with no
        // load-more.
        if (gvSearchVideoBeans.size() < 10) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
        }
        // An empty later page falls through to showSuccess and adds nothing.
        if (gvSearchVideoBeans.size() == 0) {
            if (mPage == 0) {
                mLoadService.showCallback(EmptyCallback.class);
                return;
            }
        }
        mLoadService.showSuccess();
        mGVSearchVideoBeans.addAll(gvSearchVideoBeans);
        mMySearchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_search_game_video_page);
    }

    /*********************************************网络请求结束*******************************************/

    /**
     * 生成流式布局节点的方法
     *
     * @param text          文本内容
     * @param mTagFlowLayou 父布局
     */
    private void addTextView(String text, GVFlowLineNewLinLayout mTagFlowLayou) {
        // Builds one word tag and inserts it at index 0 of the given flow, so later tags appear
        // first. The tag is 32 dp high with dp top, bottom and right margins, but its left margin
        // and vertical padding are 8 raw pixels. Both history and hot words use it, so tapping a
        // hot word also enters it into the history.
        final TextView tv = new TextView(this);
        tv.setBackground(getResources().getDrawable(R.drawable.shape_gv_search_word_tv));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(this, 32));
        lp.leftMargin = 8;
        lp.bottomMargin = UIUtil.dip2px(this, 6);
        lp.topMargin = UIUtil.dip2px(this, 6);
        lp.rightMargin = UIUtil.dip2px(this, 8);
        tv.setLayoutParams(lp);
        tv.setSingleLine();
        tv.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp10), 8, getResources().getDimensionPixelOffset(R.dimen.dp10), 8);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.gamevideo_txt_323232));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same flow as the search buttons with the tag's text, without the empty
                // check, and also copies the word into the search box.
                mSerchWord = tv.getText().toString().trim();
                mEdsearchframe.setText(mSerchWord);
                mPage = 0;
                http("videoword");
                mLlHisAndHot.setVisibility(View.GONE);
                mRvResult.setVisibility(View.VISIBLE);
                if (mGVSearchWordBeans.contains(mSerchWord)) {
                    int index = mGVSearchWordBeans.indexOf(mSerchWord);
                    mGVSearchWordBeans.remove(index);
                    mGVSearchWordBeans.add(mSerchWord);

                    mFlowHistoryy.removeAllViews();
                    for (int a = 0; a < mGVSearchWordBeans.size(); a++) {
                        addTextView(mGVSearchWordBeans.get(a).trim(), mFlowHistoryy);
                    }
                    return;
                } else {
                    if (mGVSearchWordBeans.size() == 10) {
                        mGVSearchWordBeans.remove(0);
                        mGVSearchWordBeans.add(mSerchWord);
                        mFlowHistoryy.removeViewAt(9);
                        addTextView(mSerchWord, mFlowHistoryy);
                    } else {
                        mGVSearchWordBeans.add(mSerchWord);
                        addTextView(mSerchWord, mFlowHistoryy);
                    }
                }
            }
        });
        mTagFlowLayou.addView(tv, 0);
    }

    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from offset 0, which makes searchVideo replace the list.
        mPage = 0;
        http("videoword");
    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // Load-more asks for items after those already loaded, for example offset 10 after one
        // full page. searchVideo then appends because mPage is not 0.
        mPage = mGVSearchVideoBeans.size();
        http("videoword");
    }
}
