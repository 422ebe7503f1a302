package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.melvoto.mvp.view.activity.MyTrumpetActivity;
import com.melvoto.mvp.view.activity.TrumpetRecoveryActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页的交易页：上方是我要卖、我的小号、小号回收的入口，下方是商品广场（SmallAccountTransactionListFragment）。
 */
public class BmTransactionFragment extends AtBaseFragment {

    private SmallAccountTransactionListFragment mListFragment;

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
     * 网络恢复或需要刷新时重新请求商品列表
     */
    public void onNetWorkData() {
        if (mListFragment != null && mListFragment.isAdded()) {
            mListFragment.refresh();
        }
    }
}
