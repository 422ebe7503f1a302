package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.presenter.BmTransactionPresenter;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.melvoto.mvp.view.activity.MyTrumpetActivity;
import com.melvoto.mvp.view.activity.TransactionRecordActivity;
import com.melvoto.mvp.view.activity.TrumpetRecoveryActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 首页的交易页：上方是我要卖、我的小号、小号回收、交易记录（带未读夺宝数）的入口，下方是商品广场（SmallAccountTransactionListFragment）。
 */
public class BmTransactionFragment extends AtBaseFragment implements BmTransactionContract.View {

    private SmallAccountTransactionListFragment mListFragment;
    private BmTransactionPresenter mPresenter;
    private TextView mUnReadCount;

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_transaction;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.my_sellaccout).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), IWantSellActivity.class)));
        view.findViewById(R.id.my_minaccout).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), MyTrumpetActivity.class)));
        view.findViewById(R.id.trumpet_recovery).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), TrumpetRecoveryActivity.class)));
        view.findViewById(R.id.transaction_record_layout).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), TransactionRecordActivity.class)));
        mUnReadCount = view.findViewById(R.id.tv_tran_record_unReadCount);
        mPresenter = new BmTransactionPresenter(getContext(), this);

        mListFragment = (SmallAccountTransactionListFragment) getChildFragmentManager().findFragmentById(R.id.transaction_index_content);
        if (mListFragment == null) {
            mListFragment = new SmallAccountTransactionListFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.transaction_index_content, mListFragment).commit();
        }
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> onNetWorkData());
        }
    }

    /**
     * 每次回到此页都重新查询未读夺宝数，看过夺宝记录后角标即消失
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUserTreasureUnReadCount(MD5Util.getPublicParams(getContext()));
    }

    @Override
    public void getUserTreasureUnReadCount(int count) {
        mUnReadCount.setText(String.valueOf(count));
        mUnReadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getTransactionList(List<AtHomeBean> data) {
    }

    @Override
    public void initparameter(boolean isSucceed, int platSubsidyNum) {
    }

    /**
     * 网络恢复或需要刷新时重新请求商品列表
     */
    public void onNetWorkData() {
        if (mListFragment != null && mListFragment.isAdded()) {
            mListFragment.refresh();
        }
    }
}
