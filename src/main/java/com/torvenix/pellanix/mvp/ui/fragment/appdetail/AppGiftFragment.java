/*
 * Shows one app's gift bags in a list and lets the user open a bag's detail screen or claim its
 * code. onViewCreated reads the arguments, builds the adapter, shows a loading placeholder and
 * asks GiftDetailPresenter for the list. The presenter answers through getAppGiftList, which fills
 * the list or swaps in an empty, error or network placeholder, and always posts one
 * GiftCountEvent. Tapping a claim button either requests a code through getGiftCdk or, if the app
 * must be installed first, opens a download prompt. A sticky ReceiveGiftEvent sets successfulClaim
 * so that the next onResume reloads the list.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagRedDotEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.eventbus.GiftCountEvent;
import com.torvenix.pellanix.data.eventbus.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;
import com.torvenix.pellanix.mvp.presenter.GiftDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppGiftAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.RomUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.fennonor.utils.MODInstalledAppUtils;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callback and as both click listener types for its own adapter, so
 * the presenter results and the row taps all meet in this one object.
 */
public class AppGiftFragment extends BamenFragment implements GiftDetailContract.View, OnItemClickListener, OnItemChildClickListener {
    //普通礼包
    public static final int TYPE_ORDINARY_GIFT = 1;
    //独家礼包
    public static final int TYPE_EXCLUSIVE_GIFT = 2;
    //无礼包码礼包
    public static final int TYPE_NO_CODE_GIFT = 3;

    @BindView(R.id.gift_recycler_view)
    RecyclerView mRecyclerView;
    private AppGiftAdapter mAdapter;
    private List<GiftBagVoListEntity> appGiftContentList;
    /**
     * Row index of the claim in flight; onItemChildClick writes it just before getGiftCdk, and the
     * getGiftCdk callback reads it to find which row to update.
     */
    public int giftPosition;
    private AppEntity app;
    private AppPackageEntity appPackage;
    private boolean mH5GameFlag;
    private boolean mNewGame;
    private GiftDetailContract.Presenter presenter;
    /**
     * Set by onEvent when a claim succeeds elsewhere; onResume reads it and clears it, so one
     * reload follows each such claim.
     */
    private boolean successfulClaim;
    /**
     * Built inside the install dialog; appDownload and the nested version dialog both read it, so
     * it must be assigned before either runs.
     */
    private AppInfo info;

    @Override
    public int layoutId() {
        return R.layout.fragment_appdetail_gift;
    }


    @Override
    public void fail(String msg) {

    }

    /**
     * Status 1 counts as success, so the code is stored on the row and its remaining count drops
     * by one (for example 5 becomes 4). Any other reply shows the server's message, or the generic
     * network error when there is no message.
     */
    @Override
    public void getGiftCdk(AppGiftCdk mAppGiftCdk) {
        if (mAppGiftCdk != null && mAppGiftCdk.getStatus() == 1) {
            appGiftContentList.get(giftPosition).setCdk(mAppGiftCdk.getCdk());
            //设置礼包剩余数量
            appGiftContentList.get(giftPosition).getGiftBag().setRemainNum(appGiftContentList.get(giftPosition).getGiftBag().getRemainNum() - 1);
        } else if (mAppGiftCdk != null && !TextUtils.isEmpty(mAppGiftCdk.getMsg())) {
            BMToast.show(activity, mAppGiftCdk.getMsg());
        } else {
            BMToast.show(activity, R.string.network_err);
        }
        // Runs in every branch, so the row redraws whether the code arrived or not.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAppGiftList(GameGiftEntity mGameGift) {
        // Clearing first makes a reload replace the rows instead of appending to them.
        appGiftContentList.clear();
        if (!ObjectUtils.isEmpty(mGameGift)) {
            GiftBagRedDotEntity giftBagRedDot = mGameGift.getGiftBagRedDot();

            if (mGameGift.getGiftBagVoList() != null && mGameGift.getGiftBagVoList().size() > 0) {
                appGiftContentList.addAll(mGameGift.getGiftBagVoList());
                mAdapter.setList(appGiftContentList);
                mAdapter.removeAllFooterView();
                // Only the first bag's remark is used; it becomes a single footer under the whole
                // list.
                String remark = appGiftContentList.get(0).getGiftBag().getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    // Same guard the placeholder methods use to bail out: the footer is added only
                    // when checkContext reports false for the host activity.
                    if (!BmGlideUtils.checkContext(getActivity())) {
                        mAdapter.addFooterView(addTextView(remark));
                    }
                }
            } else {
                showNoDataView();
            }
            // Red dot state COMMON_ZERO passes its code with true; every other case, including a
            // missing red dot or an empty reply, posts an empty code with false.
            if (!ObjectUtils.isEmpty(giftBagRedDot)) {
                if (giftBagRedDot.getState() == AtConstants.COMMON_ZERO) {
                    EventBus.getDefault().post(new GiftCountEvent(giftBagRedDot.getCode(), true));
                } else {
                    EventBus.getDefault().post(new GiftCountEvent("", false));
                }
            } else {
                EventBus.getDefault().post(new GiftCountEvent("", false));
            }
        } else {
            EventBus.getDefault().post(new GiftCountEvent("", false));
            // An empty reply picks its placeholder by connectivity: network error when offline,
            // generic failure otherwise.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                showNetWorkError();
            } else {
                showErrorView();
            }
        }
    }

    @Override
    public void rechargeBagList(List<RechargeGiftListBean> mRechargeGift) {

    }

    @Override
    public void receiveGift(RechargeGiftDetailsEntity mReceiveGift) {

    }

    @Override
    public void giftDetails(GiftDetailsBean mGiftDetails) {

    }

    /**
     * Falls back to a blank AppInfo when either the app or its package is missing, so callers
     * never get null.
     */
    private AppInfo getAppInfo() {
        return appPackage != null && app != null ? BuildAppInfoBiz.initAppInfo(
                appPackage,   //App的安装包实体类
                app.getName(),  // app名称
                app.getIcon(),  // app图标
                app.getStartMode()
        ) : new AppInfo();
    }

    /**
     * The bundle keys here must match the ones onViewCreated reads back; both entities travel as
     * Serializable.
     */
    public static AppGiftFragment getInstance(
            AppEntity mApp,
            AppPackageEntity mAppPackage,
            boolean newGame,
            boolean h5GameFlag) {
        AppGiftFragment mAppGiftFragment = new AppGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", mApp);
        bundle.putSerializable("appPackage", mAppPackage);
        bundle.putBoolean("mH5GameFlag", h5GameFlag);
        bundle.putBoolean("mNewGame", newGame);
        mAppGiftFragment.setArguments(bundle);
        return mAppGiftFragment;
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new AppGiftAdapter(null);
        // Only the receive button is registered, so onItemChildClick sees clicks from that view
        // alone.
        mAdapter.addChildClickViewIds(R.id.item_btn_gift_receive);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Needs app to be set, so it may only run after onViewCreated has read the arguments. It is
     * called on creation, from both retry buttons and from onResume.
     */
    private void requestData() {
        Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
        publicParams.put("appId", app.getId());
        presenter.getAppGiftList(publicParams);
    }


    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // The presenter and the backing list are created before requestData, because the request
        // and its callbacks use both.
        presenter = new GiftDetailPresenter(getContext(), this);
        appGiftContentList = new ArrayList<>();
        app = (AppEntity) getArguments().getSerializable("app");
        appPackage = (AppPackageEntity) getArguments().getSerializable("appPackage");
        mH5GameFlag = getArguments().getBoolean("mH5GameFlag", false);
        mNewGame = getArguments().getBoolean("mNewGame", false);
        initView();
        showLoadingView();
        requestData();
    }

    /**
     * Inflates against the RecyclerView's parent to get layout params without attaching the view;
     * the adapter then shows it while it has no rows.
     */
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_loading,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    /**
     * Clearing the adapter data makes the empty view appear even if rows were shown before;
     * load-more is enabled again each time.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);

            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * The retry button goes back to the loading placeholder and repeats the same request.
     */
    public void showErrorView() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView retry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            retry.setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }
    }

    public void showNoDataView() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    /**
     * Uses the same retry id and retry behaviour as showErrorView, only with the network-error
     * layout.
     */
    public void showNetWorkError() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView retry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            retry.setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }
    }

    /**
     * Inflated with no parent, so the adapter supplies the footer's layout params when it is
     * added.
     */
    public View addTextView(String content) {
        View view = View.inflate(getContext(), R.layout.gift_instructions_text, null);
        TextView mTextView = view.findViewById(R.id.tv_instructions);
        mTextView.setText(content);
        return view;
    }

    /**
     * Passes the same four values this fragment got in its arguments on to the detail screen, plus
     * the app id and bag id as strings. position indexes appGiftContentList, so the list and the
     * adapter rows must stay in step.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, GiftDetailActivity.class);
        intent.putExtra("appId", String.valueOf(app.getId()));
        intent.putExtra("app", app);
        intent.putExtra("appPackage", appPackage);
        intent.putExtra("mH5GameFlag", mH5GameFlag);
        intent.putExtra("mNewGame", mNewGame);
        intent.putExtra("giftBagId", String.valueOf(appGiftContentList.get(position).getGiftBag().getId()));
        activity.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means a claim event posted while this fragment was not registered still
     * arrives on register. Removing it stops it from being replayed to later subscribers. Only
     * type 1 with isReceived true sets the flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(ReceiveGiftEvent mGiftSuccessEvent) {
        EventBus.getDefault().removeStickyEvent(mGiftSuccessEvent);
        if (mGiftSuccessEvent.getType() == 1 && mGiftSuccessEvent.isReceived()) {
            successfulClaim = true;
        }
    }

    /**
     * Reloads once after a claim made elsewhere, then resets the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (successfulClaim) {
            requestData();
            successfulClaim = false;
        }
    }

    /**
     * bagForm defaults to 1 when the row entity is empty. The claim goes straight to the presenter
     * for H5 or new games, for any bagForm other than 1 (for example 2), or when either check
     * finds the package installed. Otherwise a confirm dialog offers to install. Because of
     * short-circuiting, appPackage is only read when all the earlier conditions are false.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_btn_gift_receive) {
            GiftBagVoListEntity bagEntity = (GiftBagVoListEntity) adapter.getData().get(position);
            int bagForm = 1;

            if (!ObjectUtils.isEmpty(bagEntity)) {
                bagForm = bagEntity.getGiftBag().getBagForm();
            }
            //H5 游戏 不处理安装的情况
            if (mH5GameFlag || mNewGame || bagForm != 1
                    || RomUtil.isAppInstalled(activity, appPackage.getPackageName())
                    || MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())) {
                giftPosition = position;
                GiftBagVoListEntity giftBagVoListEntity = appGiftContentList.get(position);
                Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
                publicParams.put("appId", giftBagVoListEntity.getGiftBag().getAppId());
                publicParams.put("giftBagId", giftBagVoListEntity.getGiftBag().getId());
                presenter.getGiftCdk(publicParams);
            } else {
                BMDialogUtils.getDialogTwoBtn(activity, "领取礼包需要安装该应用，是否立即安装?", "取消", "好的", (dialog, which) -> {
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        // Assigns info here so that appDownload and the nested dialog share the
                        // same instance.
                        if (TextUtils.equals("1", (info = getAppInfo()).getSign())) {
                            // Sign "1" lets the user pick a version. The MIDDLE_VIEW branch
                            // switches to the package's own download URL and clears the sign to
                            // "0".
                            BMDialogUtils.getDialogTwoBtn(activity, "请选择版本", "官方版",
                                    "加速版", (dialogOfficial, whichOfficial) -> {
                                        // The right button downloads with info exactly as
                                        // getAppInfo built it.
                                        if (whichOfficial == BmCommonDialog.RIGHT_VIEW) {
                                            appDownload();
                                            // Casts the host to BmAppDetailActivity to reach its
                                            // bottom download control, so this path requires that
                                            // activity as host.
                                            BuildAppInfoBiz.startDownload(activity, info, ((BmAppDetailActivity) activity).detailBottomDown, null);
                                        } else if (whichOfficial == BmCommonDialog.MIDDLE_VIEW) {
                                            appDownload();
                                            info.setDownloadUrl(appPackage.getDownloadUrl());
                                            info.setSign("0");
                                            BuildAppInfoBiz.startDownload(activity, info, ((BmAppDetailActivity) activity).detailBottomDown, null);
                                        }
                                    }).show();
                        } else {
                            appDownload();
                            BuildAppInfoBiz.startDownload(activity, info, ((BmAppDetailActivity) activity).detailBottomDown, null);
                        }
                    }
                }).show();
            }
        }
    }

    /**
     * Its checks only show toasts and change info; every caller calls startDownload right
     * afterwards in all cases. State 2 shows the download hint. Appstatus 2 with the package
     * missing from both install checks resets appstatus to 0 and posts a sticky
     * NotifyExceptionEvent.
     */
    public void appDownload() {
        if (info.getState() == 2) {
            BMToast.show(activity, activity.getString(R.string.downloadhint));
            return;
        } else if (info.getAppstatus() == 2) {
            boolean isInstalled = AppUtil.isInstalled(activity, info.getApppackagename());
            boolean appInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
            if (!isInstalled && !appInstalled) {
                BMToast.show(activity, "发现您已经卸载该应用，请重新安装");
                info.setAppstatus(0);
                EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                return;
            }
        }
    }
}
