/*
 * Shows a paged list of reply items (MyReplyItem) inside a host activity that owns a shared app
 * bar and swipe-refresh layout. On view creation a PersonalPresenter is built and asked for the
 * first page. When BaseLoadMoreAdapter wants more, its load callback stores the page index and
 * callback and asks the presenter again. The presenter answers through showMyReply or
 * showOfferEmpty, which fill the adapter and report back through the stored callback, while isLoad
 * gates further requests. App bar offset toggles pull-to-refresh, and resume, pause and
 * visibility-hint changes report page start and end to MobclickAgent.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalOfferAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as a listener on the activity's app bar; the same instance
 * is registered in init and removed in onDestroyView.
 */
public class PersonalOfferFrament extends Fragment implements PersonalView, AppBarLayout.OnOffsetChangedListener{
    private View mOfferView;
    @BindView(R.id.rv_personal_offer)
    RecyclerView mRv_personal_offer;
    private Unbinder unbinder;
    private Handler mHandler = new Handler();
    private PersonalPresenter mPresenter;
    private PersonalOfferAdapter mRecycleAdapter;
    /**
     * Wrapper that the RecyclerView actually uses; it holds mRecycleAdapter and drives paging
     * through the load callback set in init.
     */
    private BaseLoadMoreAdapter<MyReplyItem> mAdapter;
    private int mPageindex = 0;//请求数据的页码数
    private int requestNumb = 1;//请求数据的次数
    private ArrayList<MyReplyItem> mOffer_Date;
    private ArrayList<MyReplyItem> mOffer_Date_new;
    /**
     * Callback from the most recent load request; showMyReply and showOfferEmpty report success,
     * empty or failure through it.
     */
    private BaseLoadMoreAdapter.ILoadCallback mILoadCallback;
    private LinearLayoutManager mLinearLayoutManager;
    private List<MyReplyItem> mDataSet;
    private AppBarLayout mAppBarLayout;
    private VpSwipeRefreshLayout mRefres;
    /**
     * Set true when a page of replies arrives and false after an empty or no-more result; while it
     * is false the load callback sends no request, so load-more waits until a page has arrived.
     */
    public boolean isLoad = false;
    /**
     * Compared with the card text passed to showOfferEmpty to tell an empty list from the end of
     * the list.
     */
    private  String empty= "评论数目为空";
    private  String noMore= "没有更多啦";
    /**
     * Page name reported to MobclickAgent at page start and end.
     */
    private final String mSimpleName = PersonalOfferFrament.class.getSimpleName();;

    private void init(){
        // Needs mOfferView and the ButterKnife-bound mRv_personal_offer, so init runs only after
        // onCreateView has inflated and bound the view.
        mLinearLayoutManager = new LinearLayoutManager(mOfferView.getContext());
        mRv_personal_offer.setLayoutManager(mLinearLayoutManager);
        mRv_personal_offer.setHasFixedSize(true);// 适配器内容变化不影响RecyclerView的尺寸
        ((SimpleItemAnimator) mRv_personal_offer.getItemAnimator()).setSupportsChangeAnimations(false);//关闭默认动画
        // Registers on the activity's app bar; onDestroyView removes it again, otherwise each
        // recreated view would add another listener to the shared bar.
        mAppBarLayout.addOnOffsetChangedListener(this);
        //只需要传入实际的适配器和空数据时显示的文本
        mRecycleAdapter  = new PersonalOfferAdapter(getContext());
        mAdapter = new BaseLoadMoreAdapter<>(mRecycleAdapter, "");
        // BaseLoadMoreAdapter calls this when it wants another page; index and callback go into
        // fields because the presenter answers later through showMyReply or showOfferEmpty, which
        // read them.
        mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void load(final int pageIndex, final int pageSize, final BaseLoadMoreAdapter.ILoadCallback callback) {
                mILoadCallback = callback;
                mPageindex = pageIndex;
                // Posting moves the isLoad check and the request to a later turn of the main
                // looper instead of running them inside the adapter's call.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                       // Skips the request before any reply page has arrived or after an empty or
                       // no-more result.
                       if (isLoad) {
                           mPresenter.userCenterMyReply(mPageindex, pageSize);
                       }
                    }
                });
            }
        });
        mRv_personal_offer.setAdapter(mAdapter);
        // Runs last because it reads the data set of the adapter created just above.
        initEvent();
    }

    private void initDate() {
        // Every view creation builds the presenter and requests index 0 with size 10.
        mPresenter = new PersonalPresenter(getActivity(), this);
        mPresenter.userCenterMyReply(0, 10);
        requestNumb++;
        // Comes after the presenter is built because the load callback set up in init calls
        // mPresenter.
        init();
    }

    private void initEvent() {
        // The click handler reads this captured list, so it sees the items the adapter holds
        // through this reference.
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((view, position) -> {
            Intent intent =new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            // Opens TopicActivity for the clicked reply, passing its post_id under the key
            // topicId.
            bundle.putString("topicId", mDataSet.get(position).post_id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }

    /**
     * Called by the presenter when no replies come back; a card matching neither known message
     * only clears isLoad.
     */
    @Override
    public void showOfferEmpty(String card) {
        isLoad = false;
        // For the empty message the adapter's data is cleared before reporting onEmpty and
        // redrawing the wrapper.
        if (card.equals(empty)) {
            //给适配器绑定一个空数据
            mRecycleAdapter.getDataSet().clear();//先执行清空操作
            mILoadCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        }else if (card.equals(noMore)) {
            mILoadCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-enables loading and fills the list: an index from 0 to 9 replaces the data via
     * updateData, 10 and above appends, so pageIndex 3 replaces the list while pageIndex 12 adds
     * reply.data after the existing items.
     */
    @Override
    public void showMyReply(MyReply reply) {
        isLoad = true;
        if (mPageindex >= 0 && mPageindex < 10)
        {
            mOffer_Date = reply.data;
            mRecycleAdapter.updateData(mOffer_Date);
            mILoadCallback.onSuccess();//告诉适配器访问数据成功
        }else
        {
            mOffer_Date_new = reply.data;
            mRecycleAdapter.appendData(mOffer_Date_new);
            mILoadCallback.onSuccess();//告诉适配器访问数据成功
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void userCenter(ForumPersonalInfo data) {

    }

    @Override
    public void showMsgInfo(MsgInfo data) {

    }

    @Override
    public void showVideoBrowseSuccess(String message) {

    }

    @Override
    public void showVideoBrowseFailed(String message) {

    }

    @Override
    public void postSuccess() {

    }

    @Override
    public void showPostEmpty(String card) {

    }


    @Override
    public void showCollectEmpty(String card) {

    }

    @Override
    public void LookTopicInfo(TopicListInfo data) {

    }

    @Override
    public void ShowTopicInfo(TopicListInfo data) {

    }

    /**
     * Exposes the wrapper adapter to the host; it is null until onCreateView has run init.
     */
    public BaseLoadMoreAdapter getBaseLoadMoreAdapter() {
        return this.mAdapter;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mOfferView  = inflater.inflate(R.layout.dz_personal_fragment_offer, container, false);
        // Both views are looked up in the host activity, not in this fragment's view, so the host
        // layout must contain sf_personal_refresh and al_personal_bar for init and onOffsetChanged
        // to work.
        mRefres = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
        // Binds mRv_personal_offer before initDate, which needs it.
        unbinder = ButterKnife.bind(this, mOfferView);
        initDate();
        return  mOfferView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView: the presenter is detached, the app bar listener removed and the
        // bindings cleared, so a recreated view starts with fresh ones.
        mPresenter.detach();
        mAppBarLayout.removeOnOffsetChangedListener(this);
        unbinder.unbind();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is enabled only when the app bar offset is 0, that is, fully expanded;
        // any other offset disables it.
        mRefres.setEnabled(i == 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page events fire here only if the fragment is also user-visible, and from
        // setUserVisibleHint only if it is resumed, so each start and end pair covers the time the
        // page is both resumed and visible.
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }
    }

    /**
     * Starts or ends the MobclickAgent page named by mSimpleName depending on isVisibleToUser.
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInSetter) {
        if (isVisibleToUser) {
            if (mSimpleName != null) {
                MobclickAgent.onPageStart(mSimpleName);
            }
        } else {
            if (mSimpleName != null) {
                MobclickAgent.onPageEnd(mSimpleName);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }
}
