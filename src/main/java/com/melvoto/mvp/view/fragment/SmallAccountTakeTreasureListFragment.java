/*
 * Shows a paged list of treasure terms with a sticky header that mirrors the header item at the
 * top of the list. onViewCreated registers with EventBus, creates the presenter, wires the views
 * and clicks, then requests page 1. The presenter answers through getTreasureList or onError,
 * which update the list, the load-more footer and the LoadSir state view. The fields page,
 * isLoadMoreFail and mType are shared by refresh, loadMore and request, and together they decide
 * which page and filter the next request asks for.
 */
package com.melvoto.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.TakeTreasureListAdapter;
import com.torvenix.pellanix.data.eventbus.RefreshTransactionPageEvent;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.bean.TreasureEvent;
import com.melvoto.mvp.contract.TreasureContract;
import com.melvoto.mvp.presenter.TreasurePresenter;
import com.melvoto.utils.AtDialogUtils;
import com.melvoto.weiget.sticky.OnStickyChangeListener;
import com.melvoto.weiget.sticky.StickyHeadContainer;
import com.melvoto.weiget.sticky.StickyItemDecoration;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.util.LogUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Supplies the getPage, refresh and request hooks declared by AtTransactionIndexFragment, and
 * receives presenter results as TreasureContract.View.
 */
public class SmallAccountTakeTreasureListFragment extends AtTransactionIndexFragment implements TreasureContract.View {

    /**
     * Filter label that opens the choice popup; its text is replaced with the chosen entry of
     * selectAttr.
     */
    TextView mTvSelectView;
    String[] selectAttr;
    /**
     * One-based page number; refresh resets it to 1 and loadMore raises it by one unless the
     * previous load-more failed.
     */
    private int page = 1;
    //当前请求错误与否，用来判断加载更多的时候，是否应该直接调用
    protected boolean isLoadMoreFail;
    /**
     * Index of the chosen filter entry, starting at 0, which matches the default mType of 1.
     */
    int choiceSelect;
    //选择夺宝type
    int mType = 1;

    private RecyclerView mRecycleView;
    private TakeTreasureListAdapter mTakeTreasureListAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * stickViewLayout
     */
    private StickyHeadContainer mStickyContainer;
    //顶部期数
    private TextView mStickyPeriodsNum;
    //顶部期数结束时间
    private TextView mStickyEndTime;
    //顶部购买信息
    private TextView mStickyBuyInfo;
    private FrameLayout mStickyHeaderLayout;
    private LinearLayout mHeaderBuyNumLayout;
    private ImageView mIvStickyQuestion;

    private TextView mTvTakeTreasureRules;
    private TreasurePresenter mPresenter;
    private LoadService loadService;
    private FrameLayout frameLayout;

    /**
     * Exposes the current page so the parent fragment can read it.
     */
    @Override
    protected int getPage() {
        return page;
    }

    /**
     * Clearing isLoadMoreFail matters here, because a flag left true would stop the next loadMore
     * from advancing past page 1.
     */
    @Override
    protected void refresh() {
        page = 1;
        isLoadMoreFail = false;
        request();
    }

    @Override
    public int layoutId() {
        return R.layout.small_take_treasure_list;
    }

    /**
     * Caches the sticky header's child views so onDataChange can fill them; nothing is looked up
     * when the container was not found.
     */
    private void initStickyView() {
        if (mStickyContainer != null) {
            mStickyPeriodsNum = mStickyContainer.findViewById(R.id.tv_periodNum);
            mStickyEndTime = mStickyContainer.findViewById(R.id.endTime);
            mStickyBuyInfo = mStickyContainer.findViewById(R.id.tv_buy_treasure_info);
            mHeaderBuyNumLayout = mStickyContainer.findViewById(R.id.ll_header_buynum_desc);
            mIvStickyQuestion = mStickyContainer.findViewById(R.id.iv_question);
            mStickyHeaderLayout = mStickyContainer.findViewById(R.id.fl_treasure_header);
            // Only the bottom padding is set, to the dp4 dimension; the other sides become 0.
            mStickyHeaderLayout.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp4));
        }
    }

    private void initView(View view) {
        // Looked up in the host activity, not in this fragment's view, so finishRefresh only works
        // when the activity layout holds this id.
        refreshLayout = requireActivity().findViewById(R.id.refreshLayout);
        frameLayout = view.findViewById(R.id.mFrameLayout);
        // A view recreated after onDestroyView has a new frameLayout that the old load layout does
        // not wrap, so the frame is registered again in that case.
        if (loadService == null || frameLayout.getParent() != loadService.getLoadLayout()) {
            // Registered once per fragment view. A retry from the error or empty view
            // shows the loading state, reloads from page 1 and posts RefreshTransactionPageEvent
            // so other subscribers can refresh as well.
            loadService = LoadSir.getDefault().register(frameLayout, v -> {
                loadService.showCallback(LoadingCallback.class);
                refresh();
                EventBus.getDefault().post(new RefreshTransactionPageEvent());
            });
        }
        // Entries 0 and 1 of this array correspond to mType values 1 and 2 in the filter popup.
        selectAttr = activity.getResources().getStringArray(R.array.treasure_str_choice);
        mStickyContainer = view.findViewById(R.id.mStickyContainer);
        initStickyView();
        mTvSelectView = view.findViewById(R.id.tv_new_take_treasure);
        mTvTakeTreasureRules = view.findViewById(R.id.tv_take_treasure_rules);
        mRecycleView = view.findViewById(R.id.recyclerView);
        mTakeTreasureListAdapter = new TakeTreasureListAdapter();
        // The adapter's load-more module calls loadMore when the list nears its end, and loadMore
        // then requests the next page.
        mTakeTreasureListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> SmallAccountTakeTreasureListFragment.this.loadMore());
        mTakeTreasureListAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mTakeTreasureListAdapter);
        // Called with the adapter position of the header now at the top of the list; the fields of
        // that item fill the period number, end time and buy info.
        mStickyContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void onDataChange(int position) {
                TakeTreasureBean takeTreasureBean = mTakeTreasureListAdapter.getItem(position);
                if (takeTreasureBean != null) {
                    mStickyPeriodsNum.setText(getString(R.string.str_period_num_suffix, takeTreasureBean.getTermNo()));
                    // A non-null, non-zero status uses a fixed-format string, while a null or zero
                    // status uses the str_end_time_suffix resource.
                    if (takeTreasureBean.getTreasureStatus() != null && takeTreasureBean.getTreasureStatus() != 0) {
                        mStickyEndTime.setText(String.format("本期结束时间：%s", takeTreasureBean.getEndTime()));
                    } else {
                        mStickyEndTime.setText(getString(R.string.str_end_time_suffix, takeTreasureBean.getEndTime()));
                    }
                    // If either the buy count or the limit is null, the whole buy-info row is
                    // hidden and the branches below are skipped.
                    if (takeTreasureBean.getBuyTreasureNum() == null || takeTreasureBean.getLimitNum() == null) {
                        mHeaderBuyNumLayout.setVisibility(View.GONE);
                    } else {
                        mIvStickyQuestion.setVisibility(View.VISIBLE);
                        // Each header change adds another click subscription on the question icon.
                        // Status 0 picks the processing text and any other status picks the close
                        // text; both are formatted with level and limit, so status 0, level 2 and
                        // limit 5 give the processing string filled with 2 and 5.
                        RxView.clicks(mIvStickyQuestion).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                                    String content = takeTreasureBean.getTreasureStatus() != null && takeTreasureBean.getTreasureStatus() == 0 ?
                                            getContext().getString(R.string.str_buy_treasure_bubble_processing_info, takeTreasureBean.getLevel(), takeTreasureBean.getLimitNum()) :
                                            getContext().getString(R.string.str_buy_treasure_bubble_close_info, takeTreasureBean.getLevel(), takeTreasureBean.getLimitNum());
                                    BMDialogUtils.getDialogOneBtn(getContext(), "夺宝说明", content, null).show();
                                }
                        );
                        // Unboxing here is safe because the check above already rejected a null
                        // buy count.
                        if (takeTreasureBean.getBuyTreasureNum() > 0) {
                            String info = getContext().getString(R.string.str_buy_treasure_info, takeTreasureBean.getLevel(), takeTreasureBean.getBuyTreasureNum(), takeTreasureBean.getLimitNum());
                            mStickyBuyInfo.setText(Html.fromHtml(info));

                        } else {
                            // This branch is reached with a buy count of 0 or less. A null level
                            // hides the row. Level 0 shows the buy info only when processingTerm
                            // is 0; otherwise it hides the icon and shows the not-joined text. Any
                            // other level shows the buy info.
                            if (takeTreasureBean.getLevel() != null) {
                                mHeaderBuyNumLayout.setVisibility(View.VISIBLE);
                                if (takeTreasureBean.getLevel() == 0) {
                                    if (takeTreasureBean.getProcessingTerm() != null && takeTreasureBean.getProcessingTerm() == 0) {
                                        String tempInfo = getContext().getString(R.string.str_buy_treasure_info, takeTreasureBean.getLevel(), takeTreasureBean.getBuyTreasureNum(), takeTreasureBean.getLimitNum());
                                        mStickyBuyInfo.setText(Html.fromHtml(tempInfo));
                                    } else {
                                        mIvStickyQuestion.setVisibility(View.GONE);
                                        String info = getContext().getString(R.string.str_treasure_the_period_not_join);
                                        mStickyBuyInfo.setText(info);
                                    }
                                } else {
                                    String info = getContext().getString(R.string.str_buy_treasure_info, takeTreasureBean.getLevel(), takeTreasureBean.getBuyTreasureNum(), takeTreasureBean.getLimitNum());
                                    mStickyBuyInfo.setText(Html.fromHtml(info));
                                }
                            } else {
                                mHeaderBuyNumLayout.setVisibility(View.GONE);
                            }
                        }
                        // The layout is left visible unless the branch above hid it for a null
                        // level.
                        if (takeTreasureBean.getBuyTreasureNum() > 0 || takeTreasureBean.getLevel() != null) {
                            mHeaderBuyNumLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        });
        // The decoration treats items of type TakeTreasureBean.HEADER as the rows whose content
        // the sticky container mirrors.
        StickyItemDecoration stickyItemDecoration = new StickyItemDecoration(mStickyContainer, TakeTreasureBean.HEADER);
        stickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onInVisible() {
                // Resets the container's offset before hiding it, so it reappears in its normal
                // position.
                mStickyContainer.reset();//拉回到原位置
                mStickyContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollable(int topMargin) {
                // Offsets the container by topMargin, then makes it visible.
                mStickyContainer.scrollChild(topMargin);
                mStickyContainer.setVisibility(View.VISIBLE);
            }
        });
        mRecycleView.addItemDecoration(stickyItemDecoration);
    }

    /**
     * Nothing is sent before the presenter exists or while activity is null. The common parameters
     * get pageNum, and type is added only for mType 2. Page 3 under the second filter therefore
     * sends pageNum=3 and type=2, and the same page under the first filter sends no type key.
     */
    @Override
    protected void request() {
        if (mPresenter != null && activity != null) {
            Map<String, Object> stringStringMap = MD5Util.getPublicParams(activity);
            stringStringMap.put("pageNum", page);
            if (mType == 2) {
                stringStringMap.put("type", mType);
            }
            mPresenter.getTreasureList(stringStringMap);
        }
    }

    private void loadMore() {
        // After a failed load-more the same page is asked for again instead of skipping it.
        // The flag is cleared once it has been used.
        if (!isLoadMoreFail) {
            page++;
        }
        isLoadMoreFail = false;
        if (mTakeTreasureListAdapter != null) {
            // Turns load-more back on in case an earlier fail or end state had switched it off.
            mTakeTreasureListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * The success flag decides how SmartRefreshLayout ends its pull-to-refresh animation; a
     * missing layout is only logged.
     */
    private void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
        } else {
            LogUtil.e("refreshLayout is null");
        }
    }

    /**
     * A null list means failure. On page 1, an empty list shows the empty view and a non-empty one
     * replaces the adapter data. On later pages, a non-empty list is transformed and appended. Any
     * page shorter than 10 items ends load-more.
     */
    @Override
    public void getTreasureList(List<TakeTreasureBean> list) {
        if (list != null) {
            finishRefresh(true);
            if (page == 1) {
                if (list.size() <= 0) {
                    LoadSirUtils.initEmptyView(loadService, "抱歉,暂无夺宝", 0);
                } else {
                    loadService.showSuccess();
                    mTakeTreasureListAdapter.setNewInstance(TakeTreasureBean.transform(list, null));
                }
            } else {
                if (list.size() > 0) {
                    mTakeTreasureListAdapter.getLoadMoreModule().loadMoreComplete();
                    // Read before addData, so the count still describes the list as it was before
                    // this page arrived.
                    final int position = mTakeTreasureListAdapter.getItemCount();
                    TakeTreasureBean takeTreasureBean = mTakeTreasureListAdapter.getItem(position - 2);
                    // The new page is transformed together with an item already in the adapter,
                    // rather than on its own as on page 1 where null is passed.
                    List<TakeTreasureBean> treasureBeans = TakeTreasureBean.transform(list, takeTreasureBean);
                    mTakeTreasureListAdapter.addData(treasureBeans);
                }
            }
            // With fewer than 10 items, page 1 calls loadMoreEnd(true), which hides the end
            // footer, while later pages pass false. For example, page 3 with 7 items is appended
            // and then shows the end footer.
            if (list.size() < 10) {
                mTakeTreasureListAdapter.getLoadMoreModule().loadMoreEnd(page == 1);
            }
        } else {
            // A failed first page ends the refresh and shows the error view. A failed later page
            // sets the flag, so the next loadMore asks for the same page again.
            if (page == 1) {
                finishRefresh(false);
                loadService.showCallback(ErrorCallback.class);
            } else {
                isLoadMoreFail = true;
                mTakeTreasureListAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * 点击事件
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        // Picking the current entry again does nothing. Index 0 sets mType to 1 and index 1 sets
        // it to 2, and then the list reloads from page 1 with the new filter.
        RxView.clicks(mTvSelectView).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(aVoid -> AtDialogUtils.showpopup(mTvSelectView, getActivity(), selectAttr, choiceSelect, new OnClickResultlistener<Integer>() {
            @Override
            public void onResult(Integer integer) {
                if (choiceSelect == integer) {
                    return;
                }
                choiceSelect = integer;
                mTvSelectView.setText(selectAttr[integer]);
                if (integer == 0) {
                    mType = 1;
                } else if (integer == 1) {
                    mType = 2;
                }
                refresh();
            }
        }));
        // Opens the rules page through ARouter, passing the H5 rule URL and a title in the bundle.
        RxView.clicks(mTvTakeTreasureRules).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(aVoid -> {

            Bundle bundle = new Bundle();
            bundle.putString("url", BmConstants.BMH5_TREASURE_RULE_URL);
            bundle.putString("title", "夺宝规则");
            ARouter.getInstance().build("/app/BmWebViewActivity").with(bundle).navigation();
        });
        //bubble for treasure info
        RxView.clicks(mIvStickyQuestion).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o -> {
            BMDialogUtils.getDialogOneBtn(requireContext(), "夺宝说明", "文案显示区域", null).show();
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the presenter must exist before request, and initView must find the
        // views before onClick subscribes to their clicks.
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if an object registers twice, so this relies on onDestroyView
        // unregistering before the next view is created.
        EventBus.getDefault().register(this);
        mPresenter = new TreasurePresenter(this);
        initView(view);
        onClick();
        request();
    }

    /**
     * On page 1 the state view is chosen by connectivity: no network shows the timeout view, and
     * any other failure shows the error view. On later pages it only marks the failure, so the
     * same page is retried.
     */
    @Override
    public void onError(String msg) {
        if (page == 1) {
            finishRefresh(false);
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            isLoadMoreFail = true;
            mTakeTreasureListAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Only code 1 reloads the list from page 1; every other code is ignored.
     */
    @Subscribe
    public void onTreasureBuyEvent(TreasureEvent event) {
        if (event.getCode() == 1) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps unregister from running when the fragment was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
