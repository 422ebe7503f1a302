/*
 * Shows the titles from the response's haveTitle and notTitle lists in two three-column grids,
 * both filled by one HeadTitlePresenter request. A check in either grid is copied into the other
 * adapter through setSharingCheckMap and reported to the host DressUpActivity through setTouXian.
 * A DressUpEvent with code 0 repeats the request and makes that response replace both grids
 * instead of being appended to them.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.eventbus.DressUpEvent;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.DressUpData;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.ui.DressUpActivity;
import com.pellanix.forum.ui.adapter.TitleAdapter;
import com.pellanix.forum.ui.adapter.TitleNewAdapter;
import com.pellanix.forum.ui.presenter.impl.HeadTitlePresenter;
import com.pellanix.forum.ui.view.HeadTitleView;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.pellanix.mvp.ui.fragment.base.BamenFragment;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TitleFragment extends BamenFragment implements HeadTitleView {
    @BindView(R.id.iv_title_shrink)
    ImageView mIvTitleShrink;
    private TitleAdapter mAdapter;
    private TitleNewAdapter mNewAdapter;
    private HeadTitlePresenter mPresenter;
    @BindView(R.id.recycler_title_own_pendant)
    PageRecyclerView mRecyclerTitleOwn;
    @BindView(R.id.recycler_title_new_pendant)
    PageRecyclerView mRecyclerTitleNew;
    /**
     * Set by informUpdateTitle and cleared by showPersonalities, so only the first response after
     * an update event replaces the grids; every other response is appended.
     */
    private boolean mInformUpdate;
    private DressUpActivity mActivity;

    public TitleFragment() {
    }

    public static TitleFragment newInstance() {
        Bundle args = new Bundle();
        TitleFragment fragment = new TitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives every DressUpEvent posted while the fragment is registered, between onViewCreated
     * and onDestroyView; any code other than 0 is ignored.
     */
    @Subscribe
    public void informUpdateTitle(DressUpEvent dressUpEvent) {
        if (dressUpEvent.getCode() == 0) {
            mInformUpdate = true;
            initData();
        }
    }

    private void initView() {
        GridLayoutDivider gridDividerItemDecoration = new GridLayoutDivider(activity, 2, 0xFFF1F1F1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        mRecyclerTitleOwn.setLayoutManager(gridLayoutManager);
        mRecyclerTitleOwn.removeItemDecoration(gridDividerItemDecoration);
        mRecyclerTitleOwn.addItemDecoration(gridDividerItemDecoration);
        mAdapter = new TitleAdapter(activity, mPresenter);
        mRecyclerTitleOwn.setAdapter(mAdapter);

        // A check in the owned grid is mirrored into the new-title adapter and passed to the
        // activity with third argument 1. The body reads mNewAdapter, which is assigned later in
        // initView, so it relies on checks arriving only after initView returns.
        mAdapter.setOnImageCheckListener(new TitleAdapter.OnTitleNewImageCheckListener() {
            @Override
            public void onImageCheck(Map<Integer, CheckBox> imageCheckMap, ArrayList<TitleInfo> imageCheckList) {
                mNewAdapter.setSharingCheckMap(imageCheckMap, imageCheckList);
                mActivity.setTouXian(imageCheckList, 0, 1);
            }

            @Override
            public void onNewImageCheck(Map<Integer, CheckBox> imageCheckMap) {

            }
        });

        GridLayoutManager gridLayoutManagerNew = new GridLayoutManager(activity, 3);
        mRecyclerTitleNew.setLayoutManager(gridLayoutManagerNew);
        mRecyclerTitleNew.removeItemDecoration(gridDividerItemDecoration);
        mRecyclerTitleNew.addItemDecoration(gridDividerItemDecoration);
        mNewAdapter = new TitleNewAdapter(activity, this);
        mRecyclerTitleNew.setAdapter(mNewAdapter);

        // The reverse direction: a check in the new-title grid is mirrored into the owned adapter
        // together with isBuy, and passed to the activity with third argument 0.
        mNewAdapter.setOnImageCheckListener(new TitleNewAdapter.OnTitleNewImageCheckListener() {
            @Override
            public void onImageCheck(Map<Integer, CheckBox> imageCheckMap, ArrayList<TitleInfo> imageCheckList, boolean isBuy) {
                mAdapter.setSharingCheckMap(imageCheckMap, imageCheckList, isBuy);
                mActivity.setTouXian(imageCheckList, 0, 0);
            }

            @Override
            public void onNewImageCheck(Map<Integer, CheckBox> imageCheckMap) {

            }
        });
    }

    /**
     * Toggles only the owned grid. Any visibility other than GONE, INVISIBLE included, counts as
     * shown and is hidden, and the arrow is turned 180 degrees while collapsed.
     */
    @OnClick(R.id.iv_title_shrink)
    public void onClickIvHeadShrink() {
        int visibility = mRecyclerTitleOwn.getVisibility();
        if (visibility == View.GONE) {
            mRecyclerTitleOwn.setVisibility(View.VISIBLE);
            mIvTitleShrink.setRotation(0);
        } else {
            mRecyclerTitleOwn.setVisibility(View.GONE);
            mIvTitleShrink.setRotation(180);
        }

    }

    /**
     * Pairs with the register in onViewCreated. Without it a recreated view would register the
     * same subscriber twice, which EventBus rejects with an exception.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters here. The presenter must exist before initView gives it to TitleAdapter, and
     * mActivity must be set before any check listener fires. initData comes last because its
     * response fills the adapters that initView creates.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mPresenter = new HeadTitlePresenter(activity, this);
        mActivity = (DressUpActivity) getActivity();
        initView();
        initData();
    }

    private void initData() {
        mPresenter.getPersonalities("0");
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_title;
    }

    /**
     * A null bean or null data is ignored. Normally both lists are appended and the owned
     * adapter's initAdornListInfo runs; after an update event both lists replace the current data
     * and the flag is reset.
     */
    @Override
    public void showPersonalities(DressUpBean dressUpBean) {
        if (dressUpBean != null && dressUpBean.data != null) {

            if (mInformUpdate) {
                mAdapter.updateData(dressUpBean.data.haveTitle);
                mNewAdapter.updateData(dressUpBean.data.notTitle);
                mInformUpdate = false;
            } else {
                mAdapter.appendData(dressUpBean.data.haveTitle);
                mNewAdapter.appendData(dressUpBean.data.notTitle);
                mAdapter.initAdornListInfo();
            }
        }
    }

    @Override
    public void showUserChoicePersonalities(MsgInfo msgBean, String attr) {

    }

    /**
     * When state equals Constant.KEY_SUCCESS_CODE, the chosen titles go to the activity with
     * arguments 1 and 0; otherwise the response's msg is shown in a single toast.
     */
    @Override
    public void showUserChoicePersonalities(MsgInfo msgBean, ArrayList<TitleInfo> titleInfos) {
        if (msgBean.state == (Constant.KEY_SUCCESS_CODE)) {
            mActivity.setTouXian(titleInfos, 1, 0);
        } else {
            BMToast.showSingleToast(getContext(), msgBean.msg);
        }
    }
}
