/*
 * Shows one app's recharge gift bags and lets the user claim them or apply for them. initView
 * reads the app, package and H5 flag from the arguments, builds the adapter, shows a loading
 * placeholder and asks the presenter for the list. The presenter answers through rechargeBagList,
 * receiveGift or fail. A successful claim reloads the list straight away. A Message with what
 * -1005 also reloads it, and a sticky ReceiveGiftEvent sets successfulClaim so the next onResume
 * reloads it. Loading, empty and error states are all shown as the adapter's empty view through
 * setEmptyView.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.eventbus.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;
import com.torvenix.pellanix.mvp.presenter.GiftDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppRechargeGiftAdapter;
import com.torvenix.pellanix.util.CommonDataRefreshUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the recharge gift bags of one app. It registers with EventBus in initView and unregisters
 * in onDestroyView, so the two must stay paired.
 */
public class AppRechargeGiftFragment extends BaseLazyFragment implements GiftDetailContract.View, OnItemClickListener, OnItemChildClickListener {

    private AppEntity app;
    private AppPackageEntity appPackage;
    private AppRechargeGiftAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private GiftDetailContract.Presenter presenter;
    /**
     * Set by the sticky ReceiveGiftEvent handler and cleared in onResume, so a claim finished on
     * another screen causes one reload when this fragment resumes.
     */
    private boolean successfulClaim = false;
    /**
     * Click handlers index this list by adapter position, so it must hold the same rows in the
     * same order as the adapter; rechargeBagList replaces it with each non-empty result.
     */
    private List<RechargeGiftListBean> mGiftListEntity;

    private boolean mH5GameFlag;//H5游戏 还是网游
    public static final int TYPE_HIGHLIGHT_APPLICATION = 1;//高亮状态的申请按钮
    public static final int TYPE_GREY_APPLICATION = 2;//置灰状态的申请按钮
    public static final int TYPE_GREY_APPLIED = 3;//变成灰色已申请按钮


    /**
     * The bundle keys must match the ones initView reads. app must not be null, because
     * requestData and onItemClick call app.getId().
     */
    public static AppRechargeGiftFragment getInstance(AppEntity app, AppPackageEntity appPackage, boolean mH5GameFlag) {
        AppRechargeGiftFragment giftFragment = new AppRechargeGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", app);
        bundle.putSerializable("appPackage", appPackage);
        bundle.putBoolean("mH5GameFlag",mH5GameFlag);
        giftFragment.setArguments(bundle);
        return giftFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.recharge_gift_fragment;
    }

    /**
     * Fetches the shared customer service QQ only while the cached constant is empty, so later
     * fragment creations skip the request once it is filled.
     */
    private void initData() {
        /*
         * 如果缓存的客服QQ为空进行客服QQ获取;
         */
        if (TextUtils.isEmpty(BmConstants.CustomerServiceQQ)) {

            CommonDataRefreshUtil.refreshCustomerServiceQQ();
        }

    }

    /**
     * 初始化界面
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // Registering here also delivers any pending sticky ReceiveGiftEvent at once, before the
        // first list request is sent.
        EventBus.getDefault().register(this);
        presenter = new GiftDetailPresenter(getContext(), this);
        app = (AppEntity) getArguments().getSerializable("app");
        appPackage = (AppPackageEntity) getArguments().getSerializable("appPackage");
        mH5GameFlag = getArguments().getBoolean("mH5GameFlag",false);
        mRecyclerView = view.findViewById(R.id.gift_recycler_view);
        mGiftListEntity = new ArrayList<>();
        // Must run after mRecyclerView is found and before showLoadingView, because setEmptyView
        // does nothing while mAdapter is null.
        initView();
        initData();
        showLoadingView();
        requestData();
    }


    /**
     * Builds the footer that shows the gift remark. Returns null when checkContext reports the
     * activity unusable, and callers then add no footer.
     */
    public View addTextView(String remark) {
        if (!BmGlideUtils.checkContext(getActivity())) {
            View view = View.inflate(getContext(), R.layout.gift_instructions_text, null);
            TextView tvInstructions = view.findViewById(R.id.tv_instructions);
            tvInstructions.setText(remark);
            return view;
        }
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only what == -1005 triggers a reload; other codes are ignored. No thread mode is set, so
     * this runs on the thread that posted the message.
     */
    @Subscribe
    public void onEvent(Message msg) {
        switch (msg.what) {
            case -1005: {
                //领取成功
                requestData();
                break;
            }
        }
    }

    /**
     * Left empty because this screen only uses the recharge list and the claim result from the
     * contract.
     */
    @Override
    public void getAppGiftList(GameGiftEntity gameGiftEntity) {

    }

    @Override
    public void getGiftCdk(AppGiftCdk gameGiftEntity) {

    }

    /**
     * Dismisses the dialog that onItemChildClick opened. A non-empty result reloads the list so
     * the button state updates; an empty one is shown as a network error.
     */
    @Override
    public void receiveGift(RechargeGiftDetailsEntity receiveRechargeGiftEntity) {
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(receiveRechargeGiftEntity)){
            requestData();
            BMToast.show(getContext(),"领取成功");
        }else {
            BMToast.show(getContext(), R.string.network_err);
        }
    }

    /**
     * A null list is a failed load and shows the error or no-network view, depending on
     * connectivity. An empty list shows the no-data view. Otherwise the rows are replaced and the
     * footer is rebuilt.
     */
    @Override
    public void rechargeBagList(List<RechargeGiftListBean> giftListEntity) {
        mGiftListEntity.clear();
        if (giftListEntity != null) {
            if (giftListEntity.size() == 0) {
                showNoDataView();
            } else {
                mGiftListEntity = giftListEntity;
                mAdapter.setList(giftListEntity);
                // Old footers are removed first so that repeated reloads do not stack remark
                // footers.
                mAdapter.removeAllFooterView();
                // The footer text comes only from the first bag, so getGiftBag() must not be null
                // for that item.
                String remark = giftListEntity.get(0).getGiftBag().getRemark();
                if (addTextView(remark) != null) {
                    mAdapter.addFooterView(addTextView(remark));
                }
            }
        } else {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                showErrorView();
            } else {
                showNetWorkError();
            }
        }
    }

    @Override
    public void giftDetails(GiftDetailsBean giftDetailsEntity) {

    }

    /**
     * Ends the progress dialog for any failed request. The toast appears only when there is a
     * message and the activity can still show it.
     */
    @Override
    public void fail(String msg) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(msg) && !BmGlideUtils.checkContext(getActivity())) {
            BMToast.showSingleToast(getActivity(), msg);
        }
    }

    /**
     * Ids are passed as Strings, and the bag id is taken from mGiftListEntity at the clicked
     * position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), GiftDetailActivity.class);
            intent.putExtra("appId", String.valueOf(app.getId()));
            intent.putExtra("app", app);
            intent.putExtra("appPackage", appPackage);
            intent.putExtra("mH5GameFlag", mH5GameFlag);
            intent.putExtra("giftBagId", String.valueOf(mGiftListEntity.get(position).getGiftBag().getId()));
            getContext().startActivity(intent);
        }
    }

    /**
     * Adds appId to the signed common parameters. The answer arrives later through rechargeBagList
     * or fail, not as a return value.
     */
    private void requestData() {
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("appId", app.getId());
        presenter.rechargeBagList(params);
    }

    /**
     * A bag of type 3 goes to an application flow: state 1 opens the rebate application page,
     * state 2 shows a no-qualification toast, and any other state does nothing. Every other type
     * claims the bag directly through the presenter.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //领取按钮
        if (view.getId() == R.id.item_btn_gift_receive) {
            RechargeGiftListBean.GiftBagBean giftBean = mGiftListEntity.get(position).getGiftBag();
            if (giftBean.getType() == 3) {//领取按钮被点击后变灰的申请，可再次点击
                if (mGiftListEntity.get(position).getApplicationAvailableState() == 1) {//有资格领取
                    PageJumpUtil.applyRebateWebview(view.getContext(),
                            1,
                            giftBean.getId(),
                            giftBean.getAppId());
                }else if(mGiftListEntity.get(position).getApplicationAvailableState()==2) {//不具备领取资格
                    BMToast.show(getContext(),getString(R.string.no_receive_qualifications));
                }
            } else {//领取按钮
                // The dialog stays up until receiveGift or fail dismisses it.
                showProgressDialog(getString(com.torvenix.forum.R.string.requesting));
                Map<String, Object> params = MD5Util.getPublicParams(getContext());
                params.put("appId", giftBean.getAppId());
                params.put("giftBagId", giftBean.getId());
                presenter.receiveGift(params);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset after the request, so one event gives exactly one reload.
        if (successfulClaim) {
            requestData();
            successfulClaim = false;
        }
    }

    /**
     * 错误界面
     */
    public void showErrorView() {
        // When checkContext returns true the activity is unusable and no view is inflated;
        // showNetWorkError and showNoDataView do the same.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(errorView);
            TextView tvReTry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry puts the loading placeholder back before requesting again, so a second failure
            // replaces it with a fresh error view.
            tvReTry.setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }
    }

    /**
     * 正在加载界面
     */
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    /**
     * 设置 空数据布局
     *
     * @param view
     */
    private void setEmptyView(View view) {
        // The adapter data is cleared and refreshed first so that the placeholder replaces any
        // rows still shown. The call is skipped if the adapter does not exist yet.
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * 无网络
     */
    public void showNetWorkError() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View netWorkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(netWorkErrorView);
            TextView tvReTry = netWorkErrorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            tvReTry.setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }
    }

    /**
     * 无数据界面的显示
     */
    public void showNoDataView() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View netWorkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(netWorkErrorView);
        }
    }


    /**
     * The sticky event is removed at once so it is handled only once and is not delivered again on
     * the next registration. Only a type 2 event that reports a received gift marks a refresh. The
     * reload is left to onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(ReceiveGiftEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType() == 2 && event.isReceived()) {
            successfulClaim = true;

        }
    }

    /**
     * The adapter starts with no data. The receive button is registered as a child click view so
     * that its taps reach onItemChildClick instead of onItemClick.
     */
    private void initView() {
        mAdapter = new AppRechargeGiftAdapter(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.addChildClickViewIds(R.id.item_btn_gift_receive);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }
}
