/*
 * Shows the user's collected apps of one type, read from the local database, in a list with
 * refresh and load-more turned off. onViewCreated reads the type argument, sets up the list and
 * adapter, then calls loadCollection. loadCollection queries the collected rows of that type,
 * converts each into an AppListInfo and hands the reused appList to the adapter. Edit-mode changes
 * arrive as bus events, while the public select and delete methods pass straight to the adapter.
 * App add, change and remove callbacks are forwarded to the adapter so its rows can follow
 * download state.
 */
package com.torvenix.pellanix.mvp.ui.fragment.tops;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.pellanix.basecommonlib.download.AppListInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.NumberUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.events.CollectionEditHideEvent;
import com.torvenix.pellanix.data.events.CollectionEditStateEvent;
import com.torvenix.pellanix.data.model.CollectedEntity;
import com.torvenix.pellanix.db.CollectedEntityDao;
import com.torvenix.pellanix.db.DbManager;
import com.torvenix.pellanix.mvp.contract.CollectionContract;
import com.torvenix.pellanix.mvp.ui.adapter.BmCollectionRecyclerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 应用收藏
 *
 */
public class CollectionFragment extends BaseObserverFragment implements CollectionContract.CollectionView {

    /**
     * Filled by the generated view binding and null before binding and after unbind, which isEmpty
     * and isEditMode check for.
     */
    @BindView(R.id.collection_list_recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    @BindView(R.id.collection_list_progressbar)
    CommonProgressBar mProgressBar;

    /**
     * 收藏应用数据库操作对象
     */
    private CollectedEntityDao collectedEntityDao;

    /**
     * 收藏列表适配器
     */
    private BmCollectionRecyclerAdapter collectionAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * 收藏类型
     */
    private int collectionType;

    /**
     * 收藏列表
     */
    private List<AppListInfo> appList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collectedEntityDao = DbManager.getInstance().getDaoSession().getCollectedEntityDao();
        // The arguments bundle must be present; a missing "type" key yields 0, which then selects
        // the rows whose type is 0.
        collectionType = getArguments().getInt("type");

        /**设置空视图*/
        View emptyView = View.inflate(activity, R.layout.bm_empty_collection_view, null);
        // Match-parent params let the empty view fill the list area when there are no collected
        // apps.
        emptyView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(emptyView);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The progress bar is shown before the query and hidden by loadCollection once the adapter
        // has its data.
        mProgressBar.show();
        collectionAdapter = new BmCollectionRecyclerAdapter(activity);
        mRecyclerView.setAdapter(collectionAdapter);
        // Load-more and pull-to-refresh are both off because loadCollection reads the whole
        // collection in one query.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshing(false);
        loadCollection();
    }


    /**
     * 加载数据，展示收藏的应用集合
     */
    public void loadCollection() {

        // Reads every collected row whose Type equals collectionType, in one unpaged query.
        List<CollectedEntity> list = collectedEntityDao.queryBuilder()
                .where(CollectedEntityDao.Properties.Type.eq(collectionType))
                .list();

        // appList is reused across calls, so clearing it first keeps repeated loads from
        // duplicating rows.
        appList.clear();
        for (CollectedEntity entity : list) {
            appList.add(toAppListInfo(entity));
        }

        collectionAdapter.setData(appList);
        mProgressBar.hide();

        // When no rows match, a hide event tagged with collectionType is posted; for example, type
        // 2 with zero rows posts (true, 2).
        if (appList != null && appList.size() == 0) {
            // 收藏列表为空时发送隐藏编辑事件
            EventBus.getDefault().post(new CollectionEditHideEvent(true, collectionType));
        }
    }

    /**
     * 转换为实体类对象
     * entity
     */
    public AppListInfo toAppListInfo(CollectedEntity entity) {
        AppListInfo appListInfo = new AppListInfo();

        // The app id goes through its string form into NumberUtils.toInt, with 0 as the second
        // argument.
        appListInfo.setId(NumberUtils.toInt(String.valueOf(entity.getAppid()), 0));
        appListInfo.setName(entity.getAppname());
        appListInfo.setIcon(entity.getIcon());
        // The stored download address, content length and brief become the download URL, size name
        // and summary.
        appListInfo.setDownloadUrl(entity.getDownadress());
        appListInfo.setSizeName(entity.getContentlength());
        appListInfo.setPackageName(entity.getApppackagename());
        appListInfo.setSummary(entity.getBreif());
        appListInfo.setDownloadCount(entity.getDownloadCount());

        return appListInfo;
    }

    /**
     * 编辑状态改变事件
     */
    @Subscribe
    public void onEditStateChecked(CollectionEditStateEvent event) {
        if (event != null) {
            // Null events are ignored; otherwise the adapter's edit mode follows the event's flag.
            collectionAdapter.setEditMode(event.isEdit());
        }
    }

    @Override
    public int onAppAdded(Object object) {

        final AppInfo appInfo = (AppInfo) object;
        // Only apps whose id AppCache contains are forwarded; the method always returns 0.
        if (AppCache.isContainId(appInfo.getAppid())) {
            collectionAdapter.notifyAppAdded(appInfo);
        }
        return 0;
    }

    @Override
    public void onAppChanged(Object object) {

        final AppInfo appInfo = (AppInfo) object;
        if (AppCache.isContainId(appInfo.getAppid())) {
            collectionAdapter.notifyAppChanged(appInfo);
        }
    }

    /**
     * 移除应用
     *
     * @param object
     */
    @Override
    public void onAppRemoved(Object object) {

        final AppInfo appInfo = (AppInfo) object;
        // Removal is forwarded without the AppCache check that add and change use.
        collectionAdapter.notifyAppRemoved(appInfo);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResultReceived(DataObject data) {

    }


    /**
     * 全选
     */
    public void selectAll() {
        collectionAdapter.selectAll();
    }

    /**
     * 反选
     */
    public void unselectAll() {
        collectionAdapter.unselectAll();
    }

    /**
     * 删除
     */
    public void deleteSelected() {

        collectionAdapter.deleteSelected();
    }

    public boolean isEmpty() {
        // When the views are not bound, this returns false instead of reading the adapter.
        if (mRecyclerView == null) {
            return false;
        }
        return mRecyclerView.getAdapter().getItemCount() == 0;
    }

    /**
     * 是否处于编辑模式
     *
     * @return isEditMode
     */
    public boolean isEditMode() {
        if (mRecyclerView == null) {
            return false;
        }
        // The cast holds because onViewCreated installs a BmCollectionRecyclerAdapter as the
        // list's adapter.
        return ((BmCollectionRecyclerAdapter) mRecyclerView.getAdapter()).isEditMode();
    }


    @Override
    public void onAppInfosReceived(List<AppInfoEntity> appInfoEntityList) {

    }


    @Override
    public int layoutId() {
        return R.layout.bm_fragment_collection_list;
    }

}
