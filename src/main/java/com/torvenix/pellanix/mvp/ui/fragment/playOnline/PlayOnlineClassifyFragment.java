/*
 * Shows a browsable catalogue of online games filtered by type, page, order and package size, and
 * hosts the matching list as a child fragment. The presenter fetches an indicator tree with the
 * key "appH5gameClassify". getTabIndicatorList takes the first template's data as the game types,
 * each type's sub-tabs as the pages shown in the RecyclerView, and each page's sub-tabs as the
 * order options. Each selection, whether from the three drop-down pops or a list row, updates the
 * shared fields filter, dataId, packageSizeStart and packageSizeEnd and then calls loadMore.
 * loadMore packs those fields into a Bundle and swaps in a new PlayOnlineCommentFragment.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorTemplates;
import com.torvenix.pellanix.mvp.contract.PlayOnlineListContract;
import com.torvenix.pellanix.mvp.presenter.PlayOnlineListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.GameClassifyListAdapter;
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

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 云玩列表分类
 */
public class PlayOnlineClassifyFragment extends BaseStateBarLazyFragment implements PlayOnlineListContract.View, OnItemClickListener {


    /**
     * View references looked up in initView; mConstraintLayout is also the region LoadSir wraps
     * for its loading, error, empty and timeout states.
     */
    ConstraintLayout mConstraintLayout;
    RelativeLayout mRlScreenTools;
    TextView mTvGameType,mTvGameOrder,mTvApkSize;
    RecyclerView mRvTypeList;
    /**
     * Three levels of one tree: the types, the pages of the selected type, and the order options
     * of the selected page. mGameClassifyList is handed to the adapter with setNewInstance, so
     * changing its flags changes what the list draws.
     */
    private List<BmIndicatorChildEntity> mGameTypeList,mGameClassifyList,mGameOrderList;
    private GameClassifyListAdapter mGameClassifyAdapter;
    /**
     * The order pop is set to null and rebuilt whenever the page changes, because its labels come
     * from the selected page.
     */
    private PlayOnlineClassifyPop mGameTypePop,mGameOrderPop,mGameSizePop;
    private LoadService loadService;
    private PlayOnlineListContract.Presenter mPresenter;
    /**
     * Passed to the child list fragment; dataId is null when the selected page has no order
     * options.
     */
    private String filter,dataId;
    /**
     * Package size range in bytes; 0 to Long.MAX_VALUE is the default "all sizes" choice.
     */
    private long packageSizeStart = 0L;
    private long packageSizeEnd = Long.MAX_VALUE;

    /**
     * Indices into the three levels; selectPageIndex indexes the selected type's sub-tabs, and
     * selectGameOrderIndex indexes that page's sub-tabs.
     */
    private int selectGameTypeIndex = 0 ,selectGameOrderIndex = 0,selectPageIndex = 0;

    public static PlayOnlineClassifyFragment newInstance() {
        return new PlayOnlineClassifyFragment();

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_play_online_classify;
    }

    @Override
    protected void initView(View view) {
        mConstraintLayout = view.findViewById(R.id.constraint_layout);
        mRlScreenTools = view.findViewById(R.id.rl_screen_tools);
        mTvGameType = view.findViewById(R.id.tv_game_type);
        mTvGameOrder = view.findViewById(R.id.tv_game_order);
        mTvApkSize = view.findViewById(R.id.tv_apk_size);
        mRvTypeList = view.findViewById(R.id.rv_type_list);
        mRvTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The load service must wrap the layout before any callback is shown. The lists start
        // empty so onItemClick can loop over them. The presenter is created last;
        // onFragmentFirstVisible and the reload listener rely on it.
        initLoadService();
        initLists();
        initAdapter();
        mPresenter = new PlayOnlineListPresenter(this);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading state stays until the presenter answers through getTabIndicatorList.
        loadService.showCallback(LoadingCallback.class);
        refresh();
    }


    /**
     * Builds a fresh child transaction on each call; loadMore always passes a new instance, so the
     * container's list is rebuilt with the current filters.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //判断此Fragment是否已经添加
        if (!fragment.isAdded()) {
            // An instance not yet attached replaces whatever is in the container, and one already
            // attached goes through replace too. Both use commitAllowingStateLoss, so a commit after
            // state is saved does not throw.
            transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        } else {
            //如果已经添加则替换为此Fragment
            transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }
    }

    private void initLoadService() {
        // Tapping an error, empty or timeout view shows loading again and repeats the same
        // request.
        loadService = LoadSir.getDefault().register(mConstraintLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    private void initLists() {
        mGameTypeList = new ArrayList<>();
        mGameClassifyList = new ArrayList<>();
        mGameOrderList = new ArrayList<>();
    }

    private void initAdapter() {
        // The adapter starts with no data and is filled by setNewInstance once the tree arrives.
        mGameClassifyAdapter = new GameClassifyListAdapter(null);
        mGameClassifyAdapter.setOnItemClickListener(this);
        mRvTypeList.setAdapter(mGameClassifyAdapter);
    }


    /**
     * Builds the type labels in mGameTypeList order, so the index the pop reports is also an index
     * into mGameTypeList. Returns without a pop when checkContext returns true or the list is
     * empty.
     */
    private void initGameTypePop() {

        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }

        if (ObjectUtils.isEmpty(mGameTypeList)) {
            return;
        }
        List<String> typeList = new ArrayList<>();
        for (BmIndicatorChildEntity entity : mGameTypeList) {
            typeList.add(entity.getName());
        }

        // Choosing a type resets the page and order selections to 0, since the old indices belong
        // to the previous type's sub-tabs.
        mGameTypePop = new PlayOnlineClassifyPop(getContext(), (index, typeString) -> {
            selectGameTypeIndex = index;
            //重置二级、三级选择
            selectPageIndex = 0;
            selectGameOrderIndex = 0;

            mTvGameType.setText(typeString);
            mGameClassifyList = mGameTypeList.get(selectGameTypeIndex).getSubTab();
            // A type with no pages empties the list and drops the order pop, and returns before
            // loadMore, so the child list is not replaced.
            if (ObjectUtils.isEmpty(mGameClassifyList)) {
                mGameClassifyList = new ArrayList<>();
                mGameClassifyAdapter.setNewInstance(mGameClassifyList);
                mGameOrderPop = null;
                return;
            }
            // Flags are cleared first because the entity objects may still carry a flag from an
            // earlier visit to this type.
            for(BmIndicatorChildEntity entity : mGameClassifyList){
                entity.setFlag(false);
            }
            // A type without sub-tabs has already cleared the page list and returned above.
            mGameClassifyList.get(0).setFlag(true);
            mGameClassifyAdapter.setNewInstance(mGameClassifyList);

            //更新排序列表
            mGameOrderList = mGameTypeList.get(selectGameTypeIndex).getSubTab().get(selectPageIndex).getSubTab();
            // Nulled before initGameOrder so that if the new page has no orders, the pop stays
            // null and the order label's click handler does nothing.
            mGameOrderPop = null;
            initGameOrder();
            //刷新数据
            BmIndicatorChildEntity entity = mGameTypeList.get(selectGameTypeIndex).getSubTab().get(selectPageIndex);
            filter = entity.getFilter();
            // Defaults to the first order option, for example the first sub-tab's dataId as a
            // string, or null when the page has none.
            dataId = ObjectUtils.isEmpty(mGameOrderList) ? null : String.valueOf(mGameOrderList.get(0).getDataId());
            loadMore();
        }, typeList);
        // Semi-transparent black backdrop behind the drop-down.
        ColorDrawable colorDrawable = new ColorDrawable(0x97000000);
        mGameTypePop.setBackgroundDrawable(colorDrawable);
        //设置动画
        mGameTypePop.setAnimationStyle(R.style.pop_animation);
        //隐藏后回调
        mGameTypePop.setOnDismissListener(() -> setRightDrawable(mTvGameType, false));
        //默认设置选中index
        mTvGameType.setText(mGameTypeList.get(0).getName());
        // Toggles this pop and closes the others before opening it, so only one drop-down is open
        // at a time.
        mTvGameType.setOnClickListener(v -> {
            if (mGameTypePop == null) {
                return;
            }
            if (mGameTypePop.isShowing()) {
                mGameTypePop.dismiss();
            } else {
                if (mGameOrderPop != null) {
                    mGameOrderPop.dismiss();
                }
                mGameSizePop.dismiss();
                mGameTypePop.showAsDropDown(mRlScreenTools, mRvTypeList.getHeight());
                setRightDrawable(mTvGameType, true);
            }
        });


    }

    /**
     * Rebuilds the order pop from mGameOrderList; returns without touching mGameOrderPop when the
     * list is empty, so callers null it beforehand.
     */
    private void initGameOrder() {
        if (ObjectUtils.isEmpty(mGameOrderList)) {
            return;
        }
        List<String> orderList = new ArrayList<>();
        for (BmIndicatorChildEntity entity : mGameOrderList) {
            orderList.add(entity.getName());
        }

        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }

        // The reported index is used with the current type and page indices to read the page
        // entity again, and the chosen order's dataId comes from that entity's sub-tabs. Both
        // lists share the same order because orderList was built from that page's sub-tabs.
        mGameOrderPop =  new PlayOnlineClassifyPop(getContext(), (index, gameOrderString) -> {
            selectGameOrderIndex = index;
            mTvGameOrder.setText(gameOrderString);
            //刷新数据
            BmIndicatorChildEntity entity = mGameTypeList.get(selectGameTypeIndex).getSubTab().get(selectPageIndex);
            filter = entity.getFilter();
            dataId = String.valueOf(entity.getSubTab().get(selectGameOrderIndex).getDataId());
            loadMore();
        }, orderList);
        ColorDrawable colorDrawable = new ColorDrawable(0x97000000);
        mGameOrderPop.setBackgroundDrawable(colorDrawable);
        //设置动画
        mGameOrderPop.setAnimationStyle(R.style.pop_animation);
        //隐藏后回调
        mGameOrderPop.setOnDismissListener(() -> setRightDrawable(mTvGameOrder, false));
        //默认设置选中index
        mTvGameOrder.setText(mGameOrderList.get(0).getName());
        // Setting a new listener replaces the one from any earlier build, so the label always
        // toggles the latest mGameOrderPop.
        mTvGameOrder.setOnClickListener(v -> {
            if (mGameOrderPop == null) {
                return;
            }
            if (mGameOrderPop.isShowing()) {
                mGameOrderPop.dismiss();
            } else {
                mGameTypePop.dismiss();
                mGameSizePop.dismiss();
                mGameOrderPop.showAsDropDown(mRlScreenTools, mRvTypeList.getHeight());
                setRightDrawable(mTvGameOrder, true);
            }
        });
    }

    /**
     * Six fixed labels whose pop index selects a byte range; no server data is needed, so this pop
     * can exist even before a type is chosen.
     */
    private void initGameSizePop(){
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }

        List<String> sizeList = Arrays.asList("全部大小","20M以下","20-50M","50-100M","100-500M","500M以上");
        mGameSizePop = new PlayOnlineClassifyPop(getContext(), (index, gameSizeString) -> {

            mTvApkSize.setText(gameSizeString);
            // For example, index 2 gives 20*1024*1024 = 20,971,520 to 52,428,800 bytes.
            // Neighbouring ranges share their boundary value, and index 5 runs up to
            // Long.MAX_VALUE.
            switch (index) {
                case 0:
                    packageSizeStart = 0L;
                    packageSizeEnd = Long.MAX_VALUE;
                    break;

                case 1:
                    packageSizeStart = 0;
                    packageSizeEnd = 20 * 1024 * 1024L;
                    break;
                case 2:
                    packageSizeStart = 20 * 1024 * 1024L;
                    packageSizeEnd = 50 * 1024 * 1024L;
                    break;
                case 3:
                    packageSizeStart = 50 * 1024 * 1024L;
                    packageSizeEnd = 100 * 1024 * 1024L;
                    break;
                case 4:
                    packageSizeStart = 100 * 1024 * 1024L;
                    packageSizeEnd = 500 * 1024 * 1024L;
                    break;

                case 5:
                    packageSizeStart = 500 * 1024 * 1024L;
                    packageSizeEnd = Long.MAX_VALUE;
                    break;
                default:
                    break;
            }

            //刷新数据
            loadMore();

        }, sizeList);
        ColorDrawable colorDrawable = new ColorDrawable(0x97000000);
        mGameSizePop.setBackgroundDrawable(colorDrawable);
        //设置动画
        mGameSizePop.setAnimationStyle(R.style.pop_animation);
        //隐藏后回调
        mGameSizePop.setOnDismissListener(() -> setRightDrawable(mTvApkSize, false));
        //默认设置选中index
        mTvApkSize.setText(sizeList.get(0));
        mTvApkSize.setOnClickListener(v -> {
            if (mGameSizePop == null) {
                return;
            }
            if (mGameSizePop.isShowing()) {
                mGameSizePop.dismiss();
            } else {
                if (mGameOrderPop != null) {
                    mGameOrderPop.dismiss();
                }
                if (mGameTypePop != null) {
                    mGameTypePop.dismiss();
                }
                mGameSizePop.showAsDropDown(mRlScreenTools, mRvTypeList.getHeight());
                setRightDrawable(mTvApkSize, true);
            }
        });


    }

    /**
     * Shows an up arrow while a pop is open and a down arrow once it is dismissed.
     */
    private void setRightDrawable(TextView textView, boolean selected) {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        Drawable rightDrawable;
        if (selected) {
            rightDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.task_date_top_arrow);
        } else {
            rightDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.task_date_bottom_arrow);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to 12×6
        // dp first.
        rightDrawable.setBounds(0, 0, AutoSizeUtils.dp2px(getActivity(),12), AutoSizeUtils.dp2px(getActivity(),6));
        textView.setCompoundDrawables(null, null, rightDrawable, null);
    }

    @Override
    public void getTabIndicatorList(BmIndicatorEntity entity) {
        // Guards a callback that arrives before initView has registered the load service.
        if (loadService == null) {
            return;
        }
        // The size pop is built before the type and order pops because their click handlers
        // dismiss mGameSizePop directly.
        if (entity != null && !ObjectUtils.isEmpty(entity.getTemplates())) {
            loadService.showSuccess();
            //设置游戏大小
            initGameSizePop();

            //Tab列表
            List<BmIndicatorTemplates> tabList = entity.getTemplates();
            //取第一个模板的数据作为游戏类型
            if (ObjectUtils.isNotEmpty(tabList.get(0).getData())) {
                // Only the first template is used; its data supplies the game types.
                mGameTypeList = tabList.get(0).getData();
                initGameTypePop();
                // Everything defaults to index 0 at each level. filter and dataId are set only
                // when the matching sub-tabs exist; otherwise they keep their earlier values.
                if(ObjectUtils.isNotEmpty(mGameTypeList.get(0).getSubTab())){
                    mGameClassifyList = mGameTypeList.get(0).getSubTab();
                    //设置筛选条件
                    filter = mGameClassifyList.get(0).getFilter();
                    //设置默认选择
                    mGameClassifyList.get(0).setFlag(true);
                    mGameClassifyAdapter.setNewInstance(mGameClassifyList);

                    if(ObjectUtils.isNotEmpty(mGameClassifyList.get(0).getSubTab())){

                        mGameOrderList =  mGameClassifyList.get(0).getSubTab();
                        //默认选中数据id
                        dataId = String.valueOf(mGameOrderList.get(0).getDataId());
                        initGameOrder();
                    }

                }

                // Runs whenever the type list is non-empty, even when the first type has no pages.
                loadMore();
            }

        } else {
            // With a network, a templates list that is present but empty shows the empty state; a
            // null entity or null templates shows the error state. Without a network, the timeout
            // state is shown.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if(entity != null && entity.getTemplates() != null && entity.getTemplates().size() == 0){
                    loadService.showCallback(EmptyCallback.class);
                }else{
                    loadService.showCallback(ErrorCallback.class);
                }

            } else {
                loadService.showCallback(TimeoutCallback.class);
            }

        }
    }

    /**
     * Each call passes the current filter, dataId and size range under fixed keys that the child
     * fragment reads.
     */
    private void loadMore(){
        Bundle bundle = new Bundle();
        bundle.putString("filter", filter);
        bundle.putString("dataId", dataId);
        bundle.putLong("packageSizeStart",packageSizeStart);
        bundle.putLong("packageSizeEnd", packageSizeEnd);
        //刷新更新列表
        switchFragment(PlayOnlineCommentFragment.newInstance(bundle));

    }


    /**
     * The fixed key selects which indicator tree the presenter fetches; the answer comes back
     * through getTabIndicatorList.
     */
    private void refresh() {
        mPresenter.getTabIndicatorList("appH5gameClassify");
    }

    /**
     * The row index is also an index into the selected type's sub-tabs, because the adapter holds
     * that same list.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int index) {
        for(BmIndicatorChildEntity entity : mGameClassifyList){
            entity.setFlag(false);
        }
        selectPageIndex = index;
        mGameClassifyList.get(index).setFlag(true);
        // A full refresh is needed because both the old and the new row changed their flag.
        adapter.notifyDataSetChanged();

        //刷新数据
        BmIndicatorChildEntity entity = mGameTypeList.get(selectGameTypeIndex).getSubTab().get(selectPageIndex);
        filter = entity.getFilter();
        // Switching page resets the order selection and rebuilds the order pop from the new page's
        // sub-tabs before loadMore runs.
        selectGameOrderIndex = 0;
        mGameOrderList = entity.getSubTab();
        mGameOrderPop = null;
        initGameOrder();
        dataId = ObjectUtils.isEmpty(mGameOrderList) ? null : String.valueOf(mGameOrderList.get(0).getDataId());
        loadMore();
    }

    /**
     * When the fragment is hidden, for example when a pager moves away from it, any open drop-down
     * is closed so it does not stay over another page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if(mGameTypePop != null && mGameTypePop.isShowing()){
                mGameTypePop.dismiss();
            }

            if(mGameOrderPop != null && mGameOrderPop.isShowing()){
                mGameOrderPop.dismiss();
            }
            if(mGameSizePop != null && mGameSizePop.isShowing()){
                mGameSizePop.dismiss();
            }
        }

    }
}
