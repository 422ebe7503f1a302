/*
 * Shows one page-loaded list of apps with vouchers and lets the user claim a voucher from a row.
 * The list id comes from the fragment arguments, and requestData asks AppColumnListPresenter for
 * each page. getAppColumnList hands each page to the base class's loadSuccess. A claim from the
 * adapter goes to ZeroYuanTagPresenter together with the row and voucher positions, and
 * receiveVouchers gets those positions back so the claimed row can be patched in place without
 * reloading the page.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppVoucherEntity;
import com.torvenix.pellanix.mvp.contract.AppColumnListContract;
import com.torvenix.pellanix.mvp.contract.ZeroYuanTagContract;
import com.torvenix.pellanix.mvp.presenter.AppColumnListPresenter;
import com.torvenix.pellanix.mvp.presenter.ZeroYuanTagPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.ZeroYuanTagAdapter;
import com.torvenix.basecommonres.base.BasePageLoadFragment;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZeroYuanTagFragment extends BasePageLoadFragment<AppInfoEntity> implements AppColumnListContract.View, ZeroYuanTagContract.View {
    private static final String DATA_ID = "data_id";
    /**
     * List id read from the arguments in initView; it stays 0 when no arguments were set, and it
     * is sent as dataId on every page request.
     */
    private int mDataId;
    /**
     * Created lazily on the first requestData call rather than in initView.
     */
    private AppColumnListContract.Presenter mPresenter;
    /**
     * Created in initView; the voucher listener ignores claims while it is still null.
     */
    private ZeroYuanTagContract.Presenter mTagPresenter;

    public ZeroYuanTagFragment() {
    }

    /**
     * Keeps the list id in the argument bundle so it survives fragment re-creation; initView reads
     * it back under the same key.
     */
    public static ZeroYuanTagFragment newInstance(int id) {
        ZeroYuanTagFragment fragment = new ZeroYuanTagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATA_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_zero_yuan_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        if (getArguments() != null) {
            mDataId = getArguments().getInt(DATA_ID, 0);
        }
        mTagPresenter = new ZeroYuanTagPresenter(this);

    }

    @Override
    protected BaseQuickAdapter<AppInfoEntity, BaseViewHolder> getAdapter() {
        ZeroYuanTagAdapter adapter = new ZeroYuanTagAdapter(null);
        // Each claim sends the public params plus both positions and the voucher id, then logs an
        // analytics event named after the app of that row; the positions index the adapter data
        // and that row's voucher list.
        adapter.setOnVoucherReceiveListener((adapterPosition, voucherPosition, voucherItem) -> {
            if (mTagPresenter != null) {
                Map<String, Object> map = MD5Util.getPublicParams(ZeroYuanTagFragment.this.getContext());
                map.put("adapterPosition", adapterPosition);
                map.put("voucherPosition", voucherPosition);
                map.put("id", voucherItem.getId());
                mTagPresenter.receiveVouchers(voucherItem, map);

                // 统计领取代金券事件
                AppInfoEntity appInfoEntity = mAdapter.getItem(adapterPosition);
                if (ObjectUtils.isNotEmpty(appInfoEntity)) {
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("领取畅玩-领取代金券", appInfoEntity.getApp().getName());
                    TCAgent.onEvent(getActivity(), "领取畅玩-领取代金券", appInfoEntity.getApp().getName(), map2);
                }

            }
        });
        return adapter;
    }

    @Override
    protected void requestData() {
        if (mPresenter == null) {
            mPresenter = new AppColumnListPresenter(getContext(), this);
        }
        Map<String, Object> map = MD5Util.getPublicParams(getContext());
        map.put("dataId", mDataId);
        // Paging values go as strings while dataId goes as an int; the page number comes from the
        // base class and the page size is fixed at 10.
        map.put("pageNum", String.valueOf(mPageNum));
        map.put("pageSize", String.valueOf(10));
        mPresenter.getAppColumnList(map);
    }

    @Override
    public void getAppColumnList(boolean isSuccessful, List<AppInfoEntity> appInfoEntities) {
        // Passes the flag and the page items straight to the base class's page handling.
        loadSuccess(isSuccessful, appInfoEntities);
    }

    @Override
    public void receiveVouchers(int adapterPosition, int voucherPosition, AppVoucherEntity voucherItem, boolean isSuccess, String msg) {
        if (isSuccess) {
            // The entity's voucher is marked received first, so the data keeps the new state even
            // when the row view is not found below; the size check skips voucher positions that
            // are out of range.
            AppInfoEntity appInfoEntity = mAdapter.getItem(adapterPosition);
            if (appInfoEntity != null && appInfoEntity.getVouchers() != null
                    && voucherPosition < appInfoEntity.getVouchers().size()) {
                appInfoEntity.getVouchers().get(voucherPosition).setReceiveStatus(1);
            }
            // 更新领取状态
            LinearLayout llCouponContainer = (LinearLayout) mAdapter.getViewByPosition(adapterPosition, R.id.ll_coupon_container);
            if (llCouponContainer != null && voucherPosition < llCouponContainer.getChildCount()) {
                View itemView = llCouponContainer.getChildAt(voucherPosition);
                itemView.setBackground(getResources().getDrawable(R.drawable.bg_zero_yuan_coupon_gray));
                TextView btnCouponReceive = (TextView) itemView.findViewById(R.id.btn_coupon_receive);
                if (btnCouponReceive != null) {
                    btnCouponReceive.setText("已领");
                    btnCouponReceive.setTextColor(getResources().getColor(R.color.color_909090));
                }
                if (voucherItem != null) {
                    // Remaining share after this claim, in whole percent: remainNum minus one,
                    // over totalNum, cut to two decimals, at least 0.01, times 100. For example,
                    // remainNum 50 and totalNum 100 give 49/100 = 0.49, so 49%; remainNum 2 and
                    // totalNum 1000 give 0.001, cut to 0.00 and raised to 0.01, so 1%. With
                    // remainNum 1 or less, or totalNum 0, it stays 0.
                    int percent = 0;
                    if (voucherItem.getRemainNum() > 1 && voucherItem.getTotalNum() != 0) {
                        BigDecimal b1 = BigDecimal.valueOf(voucherItem.getRemainNum());
                        BigDecimal b2 = BigDecimal.valueOf(1);
                        BigDecimal mMax = BigDecimal.valueOf(Math.max(b1.subtract(b2).divide(BigDecimal.valueOf(voucherItem.getTotalNum()), 2, BigDecimal.ROUND_DOWN).doubleValue(), 0.01));
                        BigDecimal mMulti = BigDecimal.valueOf(100);
                        percent = mMax.multiply(mMulti).intValue();
                    }
                    TextView tvCouponPercent = (TextView) itemView.findViewById(R.id.tv_coupon_percent);
                    ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
                    if (tvCouponPercent != null) {
                        tvCouponPercent.setText(percent + "%");
                    }
                    if (progressBar != null) {
                        progressBar.setProgress(percent);
                    }
                }
            }
        } else {
            // A failed claim only shows a toast, using the server message when there is one and a
            // default text otherwise; the row is left unchanged.
            if (!TextUtils.isEmpty(msg)) {
                BMToast.show(getContext(), msg);
            } else {
                BMToast.show(getContext(), "领取失败");
            }
        }
    }
}
