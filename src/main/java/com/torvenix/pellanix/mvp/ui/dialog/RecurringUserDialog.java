/*
 * Shows a full-screen dialog listing the reward items of a BmRecurringUserEntity in a three-column
 * grid, with a button that opens CouponPackageActivity and a close icon. The constructor only
 * stores the context and entity. View lookups and list filling happen when onCreate has set the
 * layout and called initView.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.userinfo.BmRecurringUserEntity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RecurringUserAdapter;
import com.torvenix.pellanix.mvp.ui.view.common.GridSpacingItemDecoration;
import com.torvenix.downframework.base.BamenAbsDialog;
import com.xytx.alwzs.R;

import java.util.concurrent.TimeUnit;

public class RecurringUserDialog extends BamenAbsDialog {

    private Context mContext;
    private RecurringUserAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Must be non-null: initView reads its reward list without checking the entity itself.
     */
    private BmRecurringUserEntity mRecurringUser;
    private Button mBtnGoVoucher;
    private ImageView mIvClose;

    public RecurringUserDialog(Context context, BmRecurringUserEntity recurringUser) {
        super(context);
        this.mContext = context;
        this.mRecurringUser = recurringUser;
    }

    @SuppressLint("CheckResult")
    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnGoVoucher = findViewById(R.id.btn_go_voucher);
        mIvClose = findViewById(com.torvenix.forum.R.id.iv_close);
        // Starts with no data. The reward list is passed in below only when it exists and has at
        // least one item, so a null or empty list leaves the grid empty.
        mAdapter = new RecurringUserAdapter(null);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        if (mRecurringUser.getReward() != null) {
            if (mRecurringUser.getReward().size() > 0) {
                mAdapter.setNewInstance(mRecurringUser.getReward());
            }
        }

        // Throttling keeps only the first tap in each window, so a fast double tap cannot open the
        // coupon screen twice. The dialog is dismissed before the activity starts.
        RxView.clicks(mBtnGoVoucher).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(v -> {
            dismiss();
            mContext.startActivity(new Intent(mContext, CouponPackageActivity.class));
        });

        mIvClose.setOnClickListener(v -> dismiss());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recurring_user);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setCanceledOnTouchOutside(true);
        // Runs after setContentView, because initView's findViewById calls need the inflated
        // layout.
        initView();
    }
}
