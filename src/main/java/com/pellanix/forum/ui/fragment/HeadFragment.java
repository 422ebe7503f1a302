/*
 * Shows the dress-up screen's head frames in two three-column grids, owned ones in
 * mRecyclerHeadOwn and the rest in mRecyclerHeadNew, both filled from one presenter request,
 * getPersonalities("1"). onViewCreated builds the presenter and takes the host DressUpActivity
 * before initData wires the grids, and results come back through showPersonalities. When a frame
 * is checked in either grid, that adapter's checkbox map goes to the other adapter and the frame's
 * path goes to the activity. A DressUpEvent with code 1 sets mInformUpdate, so the next result
 * replaces both lists instead of appending to them.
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
import com.pellanix.forum.ui.adapter.HeadAdapter;
import com.pellanix.forum.ui.adapter.HeadNewAdapter;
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

/**
 * 描述：论坛头挂
 */

public class HeadFragment extends BamenFragment implements HeadTitleView {


    @BindView(R.id.recycler_head_own_pendant)
    PageRecyclerView mRecyclerHeadOwn;

    @BindView(R.id.recycler_head_new_pendant)
    PageRecyclerView mRecyclerHeadNew;

    @BindView(R.id.iv_head_shrink)
    ImageView mIvHeadShrink;

    private HeadTitlePresenter mPresenter;
    private HeadAdapter mAdapter;
    private HeadNewAdapter mNewAdapter;
    private DressUpActivity mActivity;

    /**
     * Set only by informUpdateHead and cleared once a non-null result has been applied, so it
     * makes exactly the next usable result a full replacement.
     */
    private boolean mInformUpdate;

    private void initData(){
        getDataList();
        // One decoration object is shared by both grids, each of which gets the same spacing.
        GridLayoutDivider itemDecoration = new GridLayoutDivider(activity, 2, -921103);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        mRecyclerHeadOwn.setLayoutManager(layoutManager);
        mRecyclerHeadOwn.removeItemDecoration(itemDecoration);
        mRecyclerHeadOwn.addItemDecoration(itemDecoration);
        mAdapter = new HeadAdapter(activity, mPresenter);
        mRecyclerHeadOwn.setAdapter(mAdapter);
        // Checking a frame in the owned grid passes its checkbox map, when non-null, to the
        // not-owned adapter. It then sends the path to the activity with 0 as the second argument.
        mAdapter.setOnImageCheckListener(new HeadAdapter.OnHeadImageCheckListener() {
            @Override
            public void onImageCheck(Map<Integer, CheckBox> map, String path) {
                if (map != null){
                    mNewAdapter.setSharingCheckMap(map);
                }
                mActivity.setPersonalPhoto(path,0);
            }

            @Override
            public void onNewImageCheck(Map<Integer, CheckBox> map) {
                mNewAdapter.setNewSharingCheckMap(map);
            }
        });

        // A fresh GridLayoutManager is needed here because RecyclerView refuses a layout manager
        // that is already attached to another RecyclerView.
        layoutManager = new GridLayoutManager(activity, 3);
        mRecyclerHeadNew.setLayoutManager(layoutManager);
        mRecyclerHeadNew.removeItemDecoration(itemDecoration);
        mRecyclerHeadNew.addItemDecoration(itemDecoration);
        // Unlike HeadAdapter, this adapter is given the fragment itself as its HeadTitleView
        // rather than the presenter.
        mNewAdapter = new HeadNewAdapter(activity, this);
        mRecyclerHeadNew.setAdapter(mNewAdapter);
        // Mirror of the owned-grid listener: maps flow the other way, into mAdapter, and the path
        // still goes to the activity with 0.
        mNewAdapter.setOnImageCheckListener(new HeadNewAdapter.OnHeadNewImageCheckListener() {
            @Override
            public void onImageCheck(Map<Integer, CheckBox> map, String path) {
                if (map != null){
                    mAdapter.setSharingCheckMap(map);
                }
                mActivity.setPersonalPhoto(path,0);
            }
            @Override
            public void onNewImageCheck(Map<Integer, CheckBox> map) {
                mAdapter.setNewSharingCheckMap(map);
            }
        });
    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static HeadFragment newInstance() {

        Bundle args = new Bundle();

        HeadFragment fragment = new HeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this);
        // The presenter must exist before initData, because initData starts by calling
        // getDataList, which uses it.
        mPresenter = new HeadTitlePresenter(activity, this);
        // The host must be a DressUpActivity, or this cast throws ClassCastException.
        mActivity = (DressUpActivity) getActivity();
        initData();
    }


    /**
     * Only code 1 triggers a reload; other codes are ignored. The flag is set before the request
     * so that its result replaces the lists.
     */
    @Subscribe
    public void informUpdateHead(DressUpEvent event){
        if (event.getCode() == 1){
            mInformUpdate = true;
            getDataList();
        }
    }

    private void getDataList() {
        mPresenter.getPersonalities("1");
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_head;
    }

    @Override
    public void showPersonalities(DressUpBean dressUpBean) {
        // A null bean or null data changes nothing and leaves mInformUpdate as it was, so a
        // pending replace still applies to the next usable result.
        if (dressUpBean != null && dressUpBean.data != null){
            if (mInformUpdate){
                mAdapter.updateData(dressUpBean.data.haveHeadFrame);
                mNewAdapter.updateData(dressUpBean.data.notHeadFrame);
                mInformUpdate = false;
            }else{
                mAdapter.appendData(dressUpBean.data.haveHeadFrame);
                mNewAdapter.appendData(dressUpBean.data.notHeadFrame);
            }
        }
    }

    @Override
    public void showUserChoicePersonalities(MsgInfo msgInfo,String path) {
        // On the success code, the chosen path goes to the activity with 1 as the second argument.
        // Any other state shows the server's msg as a toast.
        if (msgInfo.state == Constant.KEY_SUCCESS_CODE){
            mActivity.setPersonalPhoto(path,1);
        } else {
            BMToast.showSingleToast(getContext(), msgInfo.msg);

        }
    }

    @Override
    public void showUserChoicePersonalities(MsgInfo msgInfo, ArrayList<TitleInfo> titleInfoArrayList) {

    }

    /**
     * Only the owned grid collapses; the not-owned grid stays visible. The arrow is rotated 180
     * degrees while collapsed and 0 while expanded.
     */
    @OnClick(R.id.iv_head_shrink)
    public void onClickIvHeadShrink() {
        if (mRecyclerHeadOwn.getVisibility() == View.GONE){
            mRecyclerHeadOwn.setVisibility(View.VISIBLE);
            mIvHeadShrink.setRotation(0);
        }else {
            mRecyclerHeadOwn.setVisibility(View.GONE);
            mIvHeadShrink.setRotation(180);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
