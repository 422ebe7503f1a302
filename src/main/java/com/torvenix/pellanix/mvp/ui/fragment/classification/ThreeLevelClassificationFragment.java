/*
 * Lets the user narrow a game list inside one category by tag, by order chip and by package size,
 * and rebuilds a child list fragment after each change. On first visibility it asks the presenter
 * for the tags under category mId. The callback then chooses a layout: if the entries are
 * third-level, they become a row of chips and the side list is hidden; otherwise they fill the
 * side list and the selected entry's sub-tabs become the chips. The fields filter, dataId,
 * selectPageIndex, selectGameOrderIndex and the size bounds hold the selection, and each change
 * ends in loadMore, which passes them to a new ClassificationCommentFragment.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.mvp.contract.ThreeLevelClassificationContract;
import com.torvenix.pellanix.mvp.presenter.ThreeLevelClassificationPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.GameThreeClassifyAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.PlayOnlineClassifyPop;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 *@describe 分类某一级的详情
 */
public class ThreeLevelClassificationFragment extends BaseStateBarLazyFragment implements ThreeLevelClassificationContract.View, OnItemClickListener {

    /**
     * Bound in initView by findViewById; mConstraintLayout is the area that the load service
     * covers with its loading, empty, error and timeout pages.
     */
    ConstraintLayout mConstraintLayout;
    RecyclerView mRvTypeList;
    LinearLayout mLinearCondition;
    LinearLayout mLinearGameOrder;
    FrameLayout mFrameLayout;
    TextView mTvApkSize;

    /**
     * Created again in initGameSizePop after each successful tag response, and stays null until
     * then.
     */
    private GameThreeClassifyAdapter mAdapter;
    private PlayOnlineClassifyPop mGameSizePop;
    private LoadService loadService;
    private ThreeLevelClassificationContract.Presenter mPresenter;

    /**
     * Package size bounds in bytes sent to the child list; the defaults 0 and Long.MAX_VALUE match
     * position 0 of the size popup, which applies no limit.
     */
    private long packageSizeStart = 0L;
    private long packageSizeEnd = Long.MAX_VALUE;

    /**
     * Starts empty and is replaced by the list the server returns, so indexes into it are only
     * valid after getClassifyByParentId has filled it.
     */
    private List<BmIndicatorChildEntity> mGameClassifyList;
    private List<BmIndicatorChildEntity> mGameOrderList;
    /**
     * Kept when the user switches tag, so the same chip position stays selected if the new tag has
     * enough sub-tabs.
     */
    private int selectGameOrderIndex = 0;//选中的第几个排序方式
    private int selectPageIndex = 0;//选中的第几页
    /**
     * filter and dataId are sent to the child list; dataId becomes an empty string when the chosen
     * tag has no sub-tabs.
     */
    private String filter;
    private String dataId;
    /**
     * Category id sent as "id" in request; it is -1 if the arguments lack "id", and 0 if there are
     * no arguments.
     */
    private int mId;
    private String mTitle;
    private String mTagCode;

    /**
     * The keys "title", "id" and "tagCode" must match the ones initView reads back.
     */
    public static ThreeLevelClassificationFragment newInstance(String title,int id,String tagCode){
        ThreeLevelClassificationFragment fragment = new ThreeLevelClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putInt("id",id);
        bundle.putString("tagCode", tagCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_three_level_classification;
    }

    @Override
    protected void initView(View rootView) {
        if(getArguments()!=null){
            mId = getArguments().getInt("id",-1);
            mTagCode = getArguments().getString("tagCode");
            mTitle = getArguments().getString("title");
        }

        mConstraintLayout = rootView.findViewById(R.id.constraint_layout);
        mRvTypeList = rootView.findViewById(R.id.rv_type_list);
        mLinearCondition = rootView.findViewById(R.id.linear_condition);
        mLinearGameOrder = rootView.findViewById(R.id.linear_game_order);
        mFrameLayout = rootView.findViewById(R.id.fragment_container);
        mTvApkSize = rootView.findViewById(R.id.tv_apk_size);
        mRvTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must follow the findViewById calls, because the load service registers
        // mConstraintLayout.
        initLoadService();
        initLists();
        initAdapter();
        // request calls mPresenter, so it must not run before initView has created the presenter.
        mPresenter = new ThreeLevelClassificationPresenter(this);

    }

    private void initAdapter() {
        // Starts with no data; getClassifyByParentId fills it through setNewInstance.
        mAdapter = new GameThreeClassifyAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mRvTypeList.setAdapter(mAdapter);
    }

    private void initLists() {
        mGameClassifyList = new ArrayList<>();
        mGameOrderList = new ArrayList<>();
    }

    private void initLoadService() {
        // Tapping an empty, error or timeout page shows loading again and repeats the whole tag
        // request.
        loadService = LoadSir.getDefault().register(mConstraintLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }



    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load happens only when the fragment first becomes visible, not at creation.
        loadService.showCallback(LoadingCallback.class);
        request();

    }

    /**
     * The third parameter is the clicked position and hides the field of the same name, which is
     * why the field is set through this. It clears every flag, marks the clicked tag and redraws
     * the chips. It keeps the current order index when it fits. Example: index 2 and a new tag
     * with 2 sub-tabs gives 2 > 2 false, so the index resets to 0.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int selectPageIndex) {
        for (BmIndicatorChildEntity item : mGameClassifyList) {
            item.setFlag(false);
        }
        this.selectPageIndex = selectPageIndex;
        mGameClassifyList.get(selectPageIndex).setFlag(true);
        mAdapter.notifyDataSetChanged();
        filter = mAdapter.getData().get(selectPageIndex).getFilter();
        if (ObjectUtils.isNotEmpty(mAdapter.getData().get(selectPageIndex).getSubTab())) {
            for (BmIndicatorChildEntity item : mAdapter.getData().get(selectPageIndex).getSubTab()) {
                item.setFlag(false);
            }
            if (mAdapter.getData().get(selectPageIndex).getSubTab().size() > selectGameOrderIndex) {
                mAdapter.getData().get(selectPageIndex).getSubTab().get(selectGameOrderIndex).setFlag(true);
            } else {
                selectGameOrderIndex = 0;
                mAdapter.getData().get(selectPageIndex).getSubTab().get(0).setFlag(true);
            }
            addLinearType(mAdapter.getData().get(selectPageIndex).getSubTab());
        } else {
            // With no sub-tabs, dataId is cleared and the chip row emptied, so the child list is
            // filtered by filter alone.
            dataId = "";
            mLinearGameOrder.removeAllViews();
        }
        loadMore();
    }

    /**
     * 获取数据
     * */
    public void request() {
        // The request is the shared public parameters from MD5Util plus the category id under
        // "id".
        Map<String, Object> map = MD5Util.getPublicParams(getContext());
        map.put("id",mId);
        mPresenter.getClassifyByParentId(map);
    }

    /**
     * 获取某一大类下的标签列表成功返回
     * @param gameClassify
     */
    @Override
    public void getClassifyByParentId(List<BmIndicatorChildEntity> gameClassify) {
        // Skips the response if the load service was never registered.
        if (loadService == null) {
            return;
        }
        // Treated as success only for a non-null list whose size differs from
        // AtConstants.COMMON_ZERO.
        if (gameClassify != null && gameClassify.size() != AtConstants.COMMON_ZERO) {
            loadService.showSuccess();
            initGameSizePop();
            mGameClassifyList = gameClassify;
            // The level of the first entry chooses the layout. At level AtConstants.COMMON_THREE
            // the entries are the chips themselves, so the side list is hidden and filter comes
            // from the first entry.
            if (mGameClassifyList.get(0).getLevel() == AtConstants.COMMON_THREE) {
                mRvTypeList.setVisibility(View.GONE);
                filter = mGameClassifyList.get(0).getFilter();
                // The stored order index is flagged only when it is inside this list; otherwise no
                // chip is flagged and addLinearType falls back to the first entry's dataId.
                if (mGameClassifyList.size() > selectGameOrderIndex) {
                    mGameClassifyList.get(selectGameOrderIndex).setFlag(true);
                }
                addLinearType(mGameClassifyList);

            } else {
                mRvTypeList.setVisibility(View.VISIBLE);

                // Preselects the first entry whose code equals the tagCode argument. Without a
                // match, selectPageIndex keeps its value, which is 0 on first load.
                if(!TextUtils.isEmpty(mTagCode)){
                    for (int i = 0; i < mGameClassifyList.size(); i++) {
                        if(TextUtils.equals(mTagCode,mGameClassifyList.get(i).getCode())){
                            selectPageIndex = i;
                            break;
                        }
                    }
                }

                mGameClassifyList.get(selectPageIndex).setFlag(true);
                mAdapter.setNewInstance(mGameClassifyList);
                // If the selected entry has no sub-tabs, no chips are built and filter and dataId
                // keep their earlier values.
                if (ObjectUtils.isNotEmpty(mGameClassifyList.get(selectPageIndex).getSubTab())) {
                    mGameOrderList = mGameClassifyList.get(selectPageIndex).getSubTab();
                    filter = mGameClassifyList.get(selectPageIndex).getFilter();
                    if (mGameOrderList.size() > selectGameOrderIndex) {
                        mGameOrderList.get(selectGameOrderIndex).setFlag(true);
                    }
                    addLinearType(mGameOrderList);
                }
            }
            // Both layouts end by loading the child list with the state just set.
            loadMore();

        } else {
            // Failure pages: with network, an empty list shows the empty page and a null list
            // shows the error page; without network, the timeout page is shown.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (gameClassify != null && gameClassify.size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        }


    }
    /**
     * 获取一级分类下的所有标签成功返回
     * @param gameClassify
     */
    @Override
    public void getTabByCode(List<TagListEntity> gameClassify) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Closes the size popup when the fragment is hidden, so it does not stay over another
        // page.
        if (!isVisibleToUser) {
            if (mGameSizePop != null && mGameSizePop.isShowing()) {
                mGameSizePop.dismiss();
            }
        }
    }


    private void initGameSizePop() {
        // Returns without building the popup when BmGlideUtils.checkContext reports true for the
        // context.
        if (BmGlideUtils.checkContext(getContext())) return;
        // The label order must match the switch below, where each position maps to a byte range.
        List<String> mGameSizeList = Arrays.asList(new String[]{"全部大小", "20M以下", "20-50M", "50-100M", "100-500M", "500M以上"});
        mGameSizePop = new PlayOnlineClassifyPop(getContext(), (position, mPullDownItemActivity) -> {
            mTvApkSize.setText(mPullDownItemActivity);
            // Each bound is a multiple of 1024*1024. Example: position 2 sets 20971520 to
            // 52428800. Neighbouring ranges share their end values.
            switch (position) {
                case 0:
                    packageSizeStart = 0L;
                    packageSizeEnd = Long.MAX_VALUE;
                    break;
                case 1:
                    packageSizeStart = 0L;
                    packageSizeEnd = 20971520L;//20*1024*1024 = 20971520
                    break;
                case 2:
                    packageSizeStart = 20971520L;
                    packageSizeEnd = 52428800L;//50*1024*1024 = 52428800
                    break;
                case 3:
                    packageSizeStart = 52428800L;
                    packageSizeEnd = 104857600L;//100*1024*1024 = 104857600
                    break;
                case 4:
                    packageSizeStart = 104857600L;
                    packageSizeEnd = 524288000L;//500*1024*1024 = 524288000L
                    break;
                case 5:
                    packageSizeStart = 524288000L;
                    packageSizeEnd = Long.MAX_VALUE;
                    break;
                default:
                    break;
            }
            // Reloads the list with the new size bounds and the current tag and chip.
            loadMore();
        }, mGameSizeList);

        // Translucent dark backdrop for the popup.
        ColorDrawable dw = new ColorDrawable(0x97000000);
        mGameSizePop.setBackgroundDrawable(dw);
        mGameSizePop.setAnimationStyle(R.style.pop_animation);
        // Turns the arrow back down however the popup closes, including taps outside it.
        mGameSizePop.setOnDismissListener(() -> setRightDrawable(mTvApkSize, false));
        mTvApkSize.setText(mGameSizeList.get(0));
        // Each tap toggles the popup; the null check covers taps made before a successful tag
        // response.
        mTvApkSize.setOnClickListener(view -> {
            if (mGameSizePop == null) {
                return;
            }
            if (mGameSizePop.isShowing()) {
                mGameSizePop.dismiss();
            } else {
                mGameSizePop.showAsDropDown(mLinearCondition, mFrameLayout.getHeight());
                setRightDrawable(mTvApkSize, true);
            }
        });
    }

    /**
     * Shows an up arrow while the popup is open and a down arrow when it is closed.
     */
    private void setRightDrawable(TextView view, boolean isSelectPop) {
        if(BmGlideUtils.checkContext(getActivity()))return;
        Drawable drawable;
        if (isSelectPop) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.task_date_top_arrow);
        } else {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.task_date_bottom_arrow);
        }
        // setCompoundDrawables draws with the bounds it is given, so a 12 by 6 dp size is set here
        // first.
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(getActivity(), 12), AutoSizeUtils.dp2px(getActivity(), 6));
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Builds a new child fragment each time instead of paging the current one, so every filter
     * change restarts the list from the current state.
     */
    private void loadMore() {
        Bundle bundle = new Bundle();
        bundle.putString("title",mTitle);
        bundle.putString("filter", filter);
        bundle.putString("dataId", dataId);
        bundle.putLong("packageSizeStart", packageSizeStart);
        bundle.putLong("packageSizeEnd", packageSizeEnd);
        switchFragment(ClassificationCommentFragment.newInstance(bundle));
    }

    private void switchFragment(Fragment fragment) {
        // Skipped when the fragment is detached or checkContext reports true, so a late response
        // does not touch a dead child manager.
        if(!isAdded() || BmGlideUtils.checkContext(getActivity())){
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            // Both branches replace the container. commitAllowingStateLoss lets the switch run
            // even after state has been saved, and the change may be lost on restore.
            transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * 添加游戏分类
     */
    public void addLinearType(List<BmIndicatorChildEntity> data) {
        if(BmGlideUtils.checkContext(getContext()))return;
        mLinearGameOrder.removeAllViews();
        dataId = String.valueOf(data.get(0).getDataId());
        for (int i = 0; i < data.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4dp gap to the right of each chip.
            layoutParams.setMargins(0, 0, this.getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp4), 0);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_classify_type, null);
            TextView orderTypeSub = (TextView) view;
            orderTypeSub.setText(data.get(i).getName());
            orderTypeSub.setLayoutParams(layoutParams);
            if (data.get(i).isFlag()) {
                orderTypeSub.setTextColor(getContext().getResources().getColor(R.color.main_color));
                orderTypeSub.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_e0f0ff_r10));
                dataId = String.valueOf(data.get(i).getDataId());
            } else {
                orderTypeSub.setTextColor(getContext().getResources().getColor(R.color.color_909090));
                orderTypeSub.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f9fb_r10));
            }
            mLinearGameOrder.addView(orderTypeSub);
            // The index stored in the tag is read back by the click listener as the new order
            // index.
            mLinearGameOrder.getChildAt(i).setTag(i);
            BmIndicatorChildEntity entity=data.get(i);
            // A chip click updates the order index and dataId, rereads filter from the selected
            // tag, restyles every chip and reloads. Entity flags are left unchanged, so later
            // rebuilds depend on selectGameOrderIndex.
            orderTypeSub.setOnClickListener(view1 -> {
                selectGameOrderIndex = (int) view1.getTag();
                dataId = String.valueOf(entity.getDataId());
                filter = mGameClassifyList.get(selectPageIndex).getFilter();
                int childCount = mLinearGameOrder.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    TextView gameOrder = (TextView) mLinearGameOrder.getChildAt(j);
                    // Compares by identity with this chip's own inflated view to find which one
                    // was tapped.
                    if(view == gameOrder){
                        gameOrder.setTextColor(getContext().getResources().getColor(R.color.main_color));
                        gameOrder.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_e0f0ff_r10));
                    }else {
                        gameOrder.setTextColor(getContext().getResources().getColor(R.color.color_909090));
                        gameOrder.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f9fb_r10));
                    }
                }
                loadMore();
            });
        }
    }

}
