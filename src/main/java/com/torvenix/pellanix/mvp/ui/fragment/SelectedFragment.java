/*
 * Hosts the community tab screen: it loads tab definitions through SelectedPresenter, turns the
 * first four entries into pager fragments with a matching indicator strip, and checks the user's
 * speech permission before opening the post editor. The presenter reports back through the
 * SelectedView methods, and showLoading, showSelectedTabInfos, showTabInfosEmpty and
 * showTabInfosFail switch between the progress bar, the content, the offline view and the
 * load-failure view. onViewCreated must run first, because it registers with EventBus, opens the
 * draft DAO and creates the presenter that later callbacks and click handlers use. onResume reads
 * the saved draft row, and the isLoadDraft flag it sets decides whether posting first asks about
 * loading the draft.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.pellanix.forum.ui.BBSSearchActivity;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.pellanix.forum.ui.presenter.SelectedPresenter;
import com.pellanix.forum.ui.view.SelectedView;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.constant.RxjavaSubscriber;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 精选Fragment
 * A simple {@link Fragment} subclass.
 */
public class SelectedFragment extends BamenFragment implements SelectedView {
    /**
     * Created in onViewCreated; the retry handlers and the delayed load call it, so they depend on
     * that having run.
     */
    private SelectedPresenter mPresenter;
    @BindView(R.id.mi_selected_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.selected_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.pb_selected_progressbar)
    CommonProgressBar progressbar;
    @BindView(R.id.iv_post_drafts)
    ImageView mIvPostDrafts;
    @BindView(R.id.layout_section)
    FrameLayout mLayoutSection;
    @BindView(R.id.iv_bbs_search)
    ImageView mIvBBSSearch;
    @BindView(com.torvenix.forum.R.id.ll_selected)
    LinearLayout mLl_content;
    /**
     * Built on the first draft prompt and reused for every later prompt, together with the Intent
     * it captured.
     */
    private BmCommonDialog mDialog;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private PersonalFragmentAdapter mPagerAdapter;

    /**
     * True while a speech-state request is pending. The section click sets it, and
     * showUserSpeechState or showError clear it, so repeated taps during a request send only one
     * request.
     */
    boolean isLoad;
    // 是否登录
    private boolean loginStatus = false;

    /**
     * 社区标签数据
     */
    private List<CommunityBean.DataEntity> mData;
    /**
     * Kept index-aligned with fragments: each accepted tab adds exactly one title and one
     * fragment, and the indicator reads titles by pager index.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Assigned in onViewCreated and queried in every onResume.
     */
    private AuditPostTableDao postDao;
    private AuditPostTable postTable;
    /**
     * Set by onResume; true when the draft row with id 1 holds a name, content or at least one
     * app, image or video.
     */
    private boolean isLoadDraft;

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Full width and exactly the status bar's height.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarCompat.getStateBarHeight(getActivity()));
    }

    @Override
    public int layoutId() {
        return R.layout.dz_layout_selected_detail;// 供基类调用
    }

    /**
     * Builds the tab strip over titles, so it must run after showSelectedTabInfos has filled the
     * list; initView calls it at that point.
     */
    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // MODE_EXACTLY draws the underline at the fixed 70 dp width set below, whatever
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                indicator.setColors(ContextCompat.getColor(context, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(context, com.torvenix.forum.R.color.gray_808080));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.main_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index, and the binding at the
                        // end of this method moves the indicator to match.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));
        // Makes the indicator follow the pager's selected page and scroll offset.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // throttleFirst passes only the first click in each 2-second window, so a double tap opens
        // one search screen.
        RxView.clicks(mIvBBSSearch).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                TCAgent.onEvent(getContext(), "社区", "社区搜索");
                startActivity(new Intent(getContext(), BBSSearchActivity.class));
            }
        });

        // A 3-second window here, and the network check comes before any request is sent.
        RxView.clicks(mLayoutSection).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // 无网络提示
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    BMToast.show(getContext(), getContext().getString(R.string.network_connected_timeout));
                    return;
                }

                // 正在加载发布权下...
                if (!isLoad) {
                    mPresenter.getUserSpeechState("0");
                }
                isLoad = true;
            }
        });
        // When detached, the click listeners are still set but pager setup is skipped, because
        // getChildFragmentManager throws on a fragment that is not attached.
        if (!isAdded()) {
            return;
        }
        mPagerAdapter = new PersonalFragmentAdapter(getChildFragmentManager());
        // Drops listeners from any earlier call, including the one added by ViewPagerHelper.bind,
        // before initMagicIndicator binds again.
        mViewPager.clearOnPageChangeListeners();
        initMagicIndicator();
        mPagerAdapter.setFragmentList(fragments);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mPagerAdapter);
        // 切换页面时释放视频资源
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting another tab stops and frees whatever video player is active.
                VideoViewManager.instance().release();
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Lets getSelectList start the first tab load once; cleared only after the delayed request has
     * been sent.
     */
    private boolean flag = true;

    @SuppressLint("CheckResult")
    public void getSelectList() {
        if (flag) {
            Flowable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxjavaSubscriber<Long>() {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (mPresenter == null) {
                                return;
                            }
                            mPresenter.getCommunityTabs();
                            SystemUserCache.putManageSattus(true);
                            flag = false;
                        }
                    });
        }
    }

    @OnClick(com.torvenix.forum.R.id.id_ib_view_actionBar_back)
    public void gouserCenter() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop arriving once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a LoginComplete posted before this fragment registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete) {
        if (complete.complete) {
            SystemUserCache.getSystemUserCache();
            loginStatus = true;
        } else {
            loginStatus = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Looks up the draft stored under id 1; unique() returns null when no such row exists.
        postTable = postDao.queryBuilder().where(AuditPostTableDao.Properties.Id.eq(1)).unique();
        // A missing row, and a row with no name, no content and null or empty app, image and video
        // lists, both count as no draft and hide the drafts icon.
        if (postTable == null) {
            mIvPostDrafts.setVisibility(View.GONE);
            isLoadDraft = false;
        } else if (postTable.getPost_name() == null && postTable.getPost_content() == null &&
                (postTable.getAuditApps() == null || postTable.getAuditApps().size() <= 0) &&
                (postTable.getAuditImages() == null || postTable.getAuditImages().size() <= 0) &&
                (postTable.getAuditVideos() == null || postTable.getAuditVideos().size() <= 0)) {
            mIvPostDrafts.setVisibility(View.GONE);
            isLoadDraft = false;
        } else {
            isLoadDraft = true;
            mIvPostDrafts.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        // The bound view can be null after unbinding, so every visibility change here and in the
        // callbacks is guarded.
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        // Retrying reloads the tab list from the presenter.
        mPresenter.getCommunityTabs();
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        mPresenter.getCommunityTabs();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // The DAO comes from the shared database session and is read in onResume.
        postDao = BamenDBManager.getInstance().getDaoSession().getAuditPostTableDao();
        mPresenter = new SelectedPresenter(getContext(), this);
        // Tabs load at once only when the manage status is already set; otherwise the first load
        // waits for getSelectList.
        if (SystemUserCache.getSystemUserCache().managestatus) {
            mPresenter.getCommunityTabs();
        }
    }

    @Override
    public void showUserSpeechState(MsgInfo info) {
        // 请求结束
        isLoad = false;
        if (info == null) {
            return;
        }
        if (info.state == Constant.KEY_SUCCESS_CODE && info.speech_state == Constant.KEY_ZERO_CODE) {
            TCAgent.onEvent(getContext(), "社区-发帖");
            if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {// 未绑定手机
                // Without a bound phone number, only the right-hand button opens BindTelActivity,
                // and the other button opens nothing.
                BMDialogUtils.getDialogTwoBtn(activity, getString(com.torvenix.forum.R.string.string_bind_tel_hint),
                        getString(R.string.dz_string_later_bind), getString(R.string.dz_string_immediately_bind), (dialog, which) -> {
                            if (which == BmCommonDialog.RIGHT_VIEW) {// 立即绑定
                                startActivity(new Intent(getActivity(), BindTelActivity.class));// 去绑定手机
                            }
                        }).show();
            } else {
                if (isLoadDraft) {
                    // The Intent is created together with the dialog, so later prompts reuse the
                    // same Intent and each choice overwrites its isLoadDraft extra before starting
                    // the editor.
                    if (mDialog == null) {
                        Intent intent = new Intent(getContext(), AddDiscussActivity.class);
                        mDialog = BMDialogUtils.getDialogTwoBtn(getContext(), "是否加载草稿?", "不加载", "加载", (dialog1, which1) -> {
                            // RIGHT_VIEW means load the draft and MIDDLE_VIEW means start empty. Any
                            // other value starts nothing.
                            if (which1 == BmCommonDialog.RIGHT_VIEW) {
                                intent.putExtra("isLoadDraft", true);
                                startActivityForResult(intent, 1);
                            } else if (which1 == BmCommonDialog.MIDDLE_VIEW) {
                                intent.putExtra("isLoadDraft", false);
                                startActivityForResult(intent, 1);
                            }
                        });
                    }
                    mDialog.show();
                } else {
                    // With no saved draft, the editor opens empty and no prompt is shown.
                    Intent intent = new Intent(getContext(), AddDiscussActivity.class);
                    intent.putExtra("isLoadDraft", false);
                    startActivityForResult(intent, 1);
                }
            }
        } else {
            BMToast.showSingleToast(getContext(), info.msg);
        }
    }

    /**
     * 修改用户信息监听事件
     */
    @Subscribe
    public void updateUserInfo(UpdateInfo info) {
        SystemUserCache.getSystemUserCache();
    }

    @Override
    public void showError(String error) {
        // Clearing isLoad lets the section button send a new request after a failure.
        isLoad = false;
        BMToast.showSingleToast(getContext(), error);
    }

    @Override
    public void showLoading(String msg) {
        // Hides the content, offline and load-failure views and starts the progress animation, so
        // only the spinner shows while tabs load.
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        if (progressbar != null) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.startProgress();
        }
    }

    /**
     * Does nothing; each result callback stops and hides the progress bar itself.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showSelectedTabInfos(CommunityBean bean) {
        if (progressbar != null) {
            progressbar.stopAnim();
            progressbar.setVisibility(View.GONE);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.VISIBLE);
        }

        mData = bean.data;
        fragments.clear();
        titles.clear();

        for (int i = 0; i < mData.size(); i++) {
            CommunityBean.DataEntity entity = mData.get(i);
            // tab_state "1" maps to RecommendFragment, "2" to WateringFragment and "3" to
            // CommunityDetailFragment, each given b_forum_id as a string; any other state adds no
            // tab. tab_state must be non-null.
            if (entity.tab_state.equals("1")) {// 推荐
                titles.add(entity.tab_name);
                fragments.add(RecommendFragment.getInstance(String.valueOf(entity.b_forum_id)));
            } else if (entity.tab_state.equals("2")) {
                titles.add(entity.tab_name);
                fragments.add(WateringFragment.getInstance(String.valueOf(entity.b_forum_id)));
            } else if (entity.tab_state.equals("3")) {
                titles.add(entity.tab_name);
                fragments.add(CommunityDetailFragment.getInstance(String.valueOf(entity.b_forum_id)));
            }
            // Stops after index 3, so at most four entries are read. For states 1, 2, 4, 3, 3 the
            // tabs are Recommend, Watering and CommunityDetail, and the fifth entry is never read.
            if (i >= 3) {// 最多处理前4项
                break;
            }
        }

        // Builds the adapter and indicator over the lists that were just filled.
        initView();
    }

    @Override
    public void showTabInfosEmpty(String empty) {
        if (progressbar != null) {
            progressbar.stopAnim();
            progressbar.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTabInfosFail(String fail) {
        if (progressbar != null) {
            progressbar.stopAnim();
            progressbar.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }

        if (!ConnectionUtil.isConn(getContext())) {
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }
}
