/*
 * A screen that pages in a list of games, lets the user mark exactly one as selected, and, once
 * the user's real-name status is 1, asks the presenter for a welfare gift bag for that game. The
 * presenter reports back through the contract callbacks, which update the LoadSir states and the
 * adapter. A successful claim opens GameExchangeCodeActivity with the selected game and the gift,
 * then closes this screen. If the status is not 1, a dialog offers real-name verification. A
 * verified result is written into the user caches so that the next tap on the confirm button
 * passes the check.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.GiftInfoEntity;
import com.torvenix.pellanix.data.eventbus.NewbiesWelfareEvent;
import com.torvenix.pellanix.mvp.contract.GameExchangeCodeContract;
import com.torvenix.pellanix.mvp.presenter.GameExchangeCodePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;
import com.torvenix.pellanix.mvp.ui.adapter.GameFreeAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kwad.sdk.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class GameFreeActivity extends BamenActivity implements GameExchangeCodeContract.View, OnItemChildClickListener, OnItemClickListener {

    /**
     * Request code for the real-name verification screen; onActivityResult updates the cached
     * status only for this code with RESULT_OK.
     */
    private static final int UPDATE_AUTHENTICATION_CODE = 1006;
    @BindView(R.id.action_bar)
    BamenActionBar mActionBar;

    @BindView(com.xytx.alwzs.R.id.frame_layout)
    FrameLayout mFrameLayout;

    @BindView(com.xytx.alwzs.R.id.recycler_view)
    RecyclerView mRecyclerView;

    /*确定按钮*/
    @BindView(com.xytx.alwzs.R.id.tv_determine)
    TextView mTvDetermine;
    private GameFreeAdapter mAdapter;
    /**
     * Set to 1 by refresh() before each first-page request; request() sends this value as pageNum.
     */
    private int mPageNumAppList = 0;// 列表页码
    private LoadService loadService;
    private GameExchangeCodeContract.Presenter mPresenter;
    /**
     * The game last chosen through onItemClick; it stays null until the user taps a row, and the
     * confirm button refuses to submit while it is empty.
     */
    private AppInfoEntity mEntity;

    private void initActionBar() {
        mActionBar.setMiddleTitle(com.torvenix.forum.R.string.bm_free_activity_page, "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(com.xytx.alwzs.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst keeps the first tap and drops further taps for AtConstants.COMMON_TWO
        // seconds, so repeated taps cannot send several gift-bag requests.
        RxView.clicks(mTvDetermine).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
            if (1 == SystemUserCache.getCommonRealNameStatus()) {
                if (ObjectUtils.isEmpty(mEntity)) {
                    BMToast.show(this, "请先选择一款游戏~");
                    return;
                }
                // The public request parameters are extended with the fixed activity code and the
                // selected game's id; the reply arrives in receiveGiftBag.
                Map<String, Object> publicParams = MD5Util.getPublicParams(this);
                publicParams.put("activityCode", "newUser-Welfare");
                publicParams.put("appId", mEntity.getApp().getId());
                mPresenter.receiveGiftBag(publicParams);
            } else {
                BMDialogUtils.getDialogTwoBtn(this, getString(com.xytx.alwzs.R.string.real_name_title), "完成实名认证即可获得价值648元的充值卡",
                        "我再想想", "去认证", (dialog, which) -> {
                            // RIGHT_VIEW 为"去认证"按钮
                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                // Started for result so that onActivityResult can record a
                                // successful verification under UPDATE_AUTHENTICATION_CODE.
                                Intent intent1 = new Intent(this, RealNameActivity.class);
                                intent1.putExtra("moduleCode", "common_real_name_type");
                                intent1.putExtra("authentication_type", SystemUserCache.getCommonRealNameType());
                                startActivityForResult(intent1, UPDATE_AUTHENTICATION_CODE);
                            }
                        }).show();
            }
        });
    }

    private void onLoadOnClick() {
        // Wraps the frame layout so LoadSir can swap loading, error, timeout and empty views over
        // it; the reload listener shows loading again and re-requests the first page.
        loadService = LoadSir.getDefault().register(mFrameLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    private void refresh() {
        mPageNumAppList = 1;
        request();
    }

    @Override
    public void getAppColumnList(boolean isRefresh, List<AppInfoEntity> list) {
        loadService.showSuccess();
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewInstance(list);
        } else {
            if (list != null && list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        int listSize = list == null ? 0 : list.size();
        if (isRefresh && listSize < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_free_activity_page);
    }

    @Override
    public void initView() {
        initActionBar();
        // The adapter starts with no data; the first page fills it through getAppColumnList.
        mAdapter = new GameFreeAdapter(null);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        // Only taps on this child view are routed to onItemChildClick, which opens the game's
        // page; a tap elsewhere in the row selects it.
        mAdapter.addChildClickViewIds(com.xytx.alwzs.R.id.img_parent_layout);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new GameExchangeCodePresenter(this, this);
        // Must run before showLoadingView, which calls loadService and would fail if it were still
        // unassigned.
        onLoadOnClick();
        // Shows the loading state and also fires the first-page request.
        showLoadingView();
        onClick();
    }

    @Override
    public void loadMoreEnd() {
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UPDATE_AUTHENTICATION_CODE://实名认证
                    ACache.get(this).put("isAuthentication", String.valueOf(1));
                    ACache.get(this).put("isIdAuthentication", "1");
                    SystemUserCache.putRealNameAuthentication(1);
                    SystemUserCache.putCommonRealNameStatus(1);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Posts NewbiesWelfareEvent on every destroy, including the finish() that follows a
        // successful claim.
        super.onDestroy();
        EventBus.getDefault().post(new NewbiesWelfareEvent());
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == com.xytx.alwzs.R.id.img_parent_layout) {
            Bundle bundle = new Bundle();
            AppInfoEntity entity = (AppInfoEntity) adapter.getData().get(position);
            bundle.putString("appId", String.valueOf(entity.getApp().getId()));
            PageJumpUtil.jumpToPage(this, entity.getApp().getJumpUrl(), bundle);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        for (AppInfoEntity entity : mAdapter.getData()) {
            entity.setFlag(false);
        }
        mAdapter.getData().get(position).setFlag(true);
        mAdapter.notifyDataSetChanged();
        mEntity = mAdapter.getData().get(position);
    }

    @Override
    public void receiveGiftBag(GiftInfoEntity entity) {
        startActivity(new Intent(this, GameExchangeCodeActivity.class)
                .putExtra("appInfo", this.mEntity)
                .putExtra("giftInfo", entity));
        finish();
    }

    public void request() {
        // Asks for one page of up to 100 entries from the column with the fixed dataId; the result
        // arrives through getAppColumnList, loadMoreEnd, loadMoreFail, showNoDataView or
        // showErrorView.
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("dataId", String.valueOf(3194));
        params.put("pageNum", mPageNumAppList);
        params.put("pageSize", 100);
        mPresenter.getAppColumnList(params);
    }

    @Override
    public void showErrorView(String errorMsg) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            loadService.showCallback(TimeoutCallback.class);
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                BMToast.show(this, errorMsg);
            }
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showLoadingView() {
        // Besides showing the spinner, this resets to page 1 and requests, so calling it reloads
        // the list.
        loadService.showCallback(LoadingCallback.class);
        refresh();
    }

    @Override
    public void showNoDataView() {
        LoadSirUtils.initEmptyView(loadService, "暂无数据", com.torvenix.forum.R.drawable.no_data_page);
    }

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.activity_game_free;
    }
}
