/*
 * Lists the current user's saved video drafts from the local greenDAO table, newest first, in a
 * RecyclerView wrapped by LoadSir. initData registers LoadSir before the first query, because
 * getDatas picks the empty, timeout or success page as it loads. After loading, the row count is
 * reported to a GVIssueFragment parent. A tap reopens a draft in VideoReleaseActivity. A long
 * press deletes the draft after confirmation and posts the remaining count as a String event. A
 * ReleaseToMyBus event with status 0 reloads the list from the database.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.ReleaseToMyBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.gamevideo.mvp.view.adapter.DraftsContainRvAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftFragment extends BaseGameVideoFragment {

    DraftsContainRvAdapter draftsContainRvAdapter;
    private LoadService loadService;
    private RecyclerView mRvDrafts;
    private List<VideoUploadBean> mDats;
    private VideoUploadBeanDao mVideoUploadDao;


    private List<VideoUploadBean> getDatas() {
        // Selects rows with SaveDrafts true for the cached user's id, sorted by UploadTimeLong
        // descending. loadService is used below, so this must only run after onLoadOnClick has
        // registered it.
        List<VideoUploadBean> list = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.SaveDrafts.eq(true), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(VideoUploadBeanDao.Properties.UploadTimeLong).list();
        if (list != null) {
            // An empty result is still returned. Only the LoadSir page changes: the timeout page
            // when offline, the empty page when online.
            if (list.size() == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            } else {
                loadService.showSuccess();
            }
        } else {
            // A null query result becomes an empty list, so callers and the adapter never receive
            // null.
            list = new ArrayList<>();
            loadService.showCallback(EmptyCallback.class);
        }
        return list;
    }


    /**
     * Looks up the DAO on first use and reuses it afterwards.
     */
    private VideoUploadBeanDao getGreenDao() {
        if (mVideoUploadDao == null) {
            mVideoUploadDao = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return mVideoUploadDao;
    }

    private void onLoadOnClick() {
        // Wraps the RecyclerView so LoadSir can swap in its state pages. On retry, the query runs
        // again. The adapter is only refreshed when rows came back, since getDatas has already
        // shown the empty or timeout page otherwise.
        loadService = LoadSir.getDefault().register(mRvDrafts, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试时触发的操作
                mDats = getDatas();
                if (!ObjectUtils.isEmpty(mDats)) {
                    draftsContainRvAdapter.setNewData(mDats);
                }
            }
        });
    }

    /**
     * Sends the adapter's current row count to the parent. This only happens when the adapter
     * exists, the fragment is attached to an activity and the parent is a GVIssueFragment.
     */
    public void getCount() {
        if (draftsContainRvAdapter != null) {
            if (getActivity() != null && getParentFragment() instanceof GVIssueFragment) {
                ((GVIssueFragment) getParentFragment()).setDraftsNumber(draftsContainRvAdapter.getData().size());
            }
        }
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_drafts;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView, so release events reach this fragment
        // while its view exists.
        EventBus.getDefault().register(this);
        mRvDrafts = (RecyclerView) bindViewById(R.id.rv_issue_drafts);
    }

    @Override
    protected void initData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRvDrafts.setLayoutManager(mLayoutManager);
        // Has to come before getDatas, which calls loadService.
        onLoadOnClick();
        mDats = getDatas();
        draftsContainRvAdapter = new DraftsContainRvAdapter(mDats);
        mRvDrafts.setAdapter(draftsContainRvAdapter);
        getCount();
        draftsContainRvAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            TCAgent.onEvent(getActivity(), "我的短视频主页", "点击草稿箱内容");
            Intent mIntent = new Intent(getActivity(), VideoReleaseActivity.class);
            mIntent.putExtra("video_path", draftsContainRvAdapter.getItem(position).getCompressPath());
            mIntent.putExtra("video_release", 1);
            startActivity(mIntent);
        });
        draftsContainRvAdapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            // Only the right-hand dialog button deletes. The row is removed from the database and
            // then from the adapter. Next the new size is posted. For example, with 3 drafts,
            // deleting one posts "2".
            BmCommonDialog dialogTwoBtn = BMDialogUtils.getDialogTwoBtn(getContext(), "您确定需要删除此草稿箱", (dialog, which) -> {
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    VideoUploadBean item = draftsContainRvAdapter.getItem(position);
                    getGreenDao().delete(item);
                    draftsContainRvAdapter.remove(position);
                    EventBus.getDefault().post(String.valueOf(draftsContainRvAdapter.getData().size()));
                    return;
                }
            });
            dialogTwoBtn.show();
            // Returning true marks the long press as handled.
            return true;
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRelease(ReleaseToMyBus bean) {
        // Only status 0 reloads the drafts here. The adapter check covers an event arriving before
        // initData has built it.
        if (bean.status == 0) {
            List<VideoUploadBean> datas = getDatas();
            if (draftsContainRvAdapter != null) {
                draftsContainRvAdapter.setNewData(datas);
                getCount();
            }
        }
    }
}
