/*
 * Lets the user pick a post and returns that post's id and name to the caller as the activity
 * result. When the query is empty it shows a paged list of the current user's published posts, and
 * otherwise it shows paged search results. ReplyAddPostPresenter fetches both lists and reports
 * back through the ReplyAddPostView callbacks in this class. Paging is offset-based: mPageNum is
 * reset to 0 by each new search and advances by PAGE_SIZE on load-more. The adapter's empty view
 * is swapped between loading, no-data and error pages while the list itself is cleared.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.pellanix.forum.ui.adapter.AddPostsAdapter;
import com.pellanix.forum.ui.presenter.impl.ReplyAddPostPresenter;
import com.pellanix.forum.ui.view.ReplyAddPostView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.forum.R;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/app/ReplyAddPostActivity")
public class ReplyAddPostActivity extends BaseAppCompatActivity implements OnItemClickListener, ReplyAddPostView {

    private EditText mEtInput;
    private ImageButton mIvSearchClear;
    private ImageButton mIbBack;
    private TextView mTvSearch;
    private RecyclerView mRecyclerView;

    private AddPostsAdapter postsAdapter;
    /**
     * Trimmed query from the last submitted search, or null when that input was blank; load-more
     * and retry use it to choose between the published list and search.
     */
    private String mSearchStr;
    private ReplyAddPostPresenter mPresenter;

    private static final int PAGE_SIZE = 10;
    /**
     * A row offset sent as page_start, not a page index: successive pages request 0, 10, 20 and so
     * on.
     */
    private int mPageNum = 0;
    /**
     * Set by loadMoreFail and cleared by every data, no-data or end callback; while true, the next
     * load-more keeps the same offset and so re-requests the page that failed.
     */
    private boolean isLoadMoreFail;


    /**
     * Example: after the page at offset 0 loads, this requests offset 10; if that fails, the next
     * call requests 10 again instead of 20.
     */
    private void loadMorePublish(){
        if (!isLoadMoreFail){
            mPageNum += PAGE_SIZE;
        }
        if (postsAdapter != null) {
            postsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestPublish();
    }

    private void loadMoreSearch(String str){
        if (!isLoadMoreFail){
            mPageNum += PAGE_SIZE;
        }
        if (postsAdapter != null) {
            postsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestSearch(str);
    }

    private void requestPublish(){
        Map<String, String> paramsMap = RequestHelperUtils.getRequestMap(this);
        paramsMap.put("page_max", String.valueOf(PAGE_SIZE));
        paramsMap.put("page_start", String.valueOf(mPageNum));
        paramsMap.put("list_state", "2");//已发布的列表
        paramsMap.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        mPresenter.getPublishPostList(paramsMap);
    }

    /**
     * Unlike requestPublish, this sends no user_id or list_state, only the paging values and the
     * query.
     */
    private void requestSearch(String str){
        Map<String, String> paramsMap = RequestHelperUtils.getRequestMap(this);
        paramsMap.put("page_max", String.valueOf(PAGE_SIZE));
        paramsMap.put("page_start", String.valueOf(mPageNum));
        paramsMap.put("query_content", str);
        mPresenter.searchPostList(paramsMap);
    }

    /**
     * Starts a fresh query from offset 0; an empty or null str falls back to the published list.
     */
    private void search(String str) {
        mPageNum = 0;

        if (postsAdapter != null) {
            postsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }

        // showLoadingView goes through setEmptyView, which clears the current rows and enables
        // load-more again.
        showLoadingView();

        if (TextUtils.isEmpty(str)) {
            requestPublish();
        } else {
            requestSearch(str);
        }

        // Hides the soft keyboard using the decor view's window token, so it works whichever view
        // holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Clears the adapter's backing list in place and notifies the adapter, so the placeholder view
     * is shown in place of stale rows.
     */
    private void setEmptyView(View setEmptyView){
        if (postsAdapter != null){
            postsAdapter.getData().clear();
            postsAdapter.notifyDataSetChanged();
            postsAdapter.setEmptyView(setEmptyView);
            postsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_search_post);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reply_add_post;
    }

    @Override
    protected void initViewsAndEvents() {
        mIbBack = findViewById(R.id.id_ib_include_viewSearch_back);
        mEtInput = findViewById(R.id.id_ib_include_viewSearch_inputKey);
        mIvSearchClear = findViewById(R.id.id_ib_include_viewSearch_clear);
        mTvSearch = findViewById(R.id.id_ib_include_viewSearch_search);
        mRecyclerView = findViewById(R.id.rlv_search);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with no data; rows arrive through showMyPublishData or
        // showSearchPostData.
        postsAdapter = new AddPostsAdapter(null);
        mRecyclerView.setAdapter(postsAdapter);
        postsAdapter.setOnItemClickListener(this);
        // The source is chosen from mSearchStr, the last submitted query, not from whatever is
        // currently typed in the box.
        postsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (TextUtils.isEmpty(mSearchStr)){
                loadMorePublish();
            } else {
                loadMoreSearch(mSearchStr);
            }
        });
        postsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        if (mEtInput != null) {
            mEtInput.setHint("搜索帖子");
        }
        mPresenter = new ReplyAddPostPresenter(this);
        // Must run after the views are found and mPresenter exists, because the handlers it
        // installs use both.
        onClick();

        // The first load passes null, so it shows the user's published posts.
        search(null);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose
                .autoDisposable(AndroidLifecycleScopeProvider.from(this , Lifecycle.Event.ON_DESTROY));
    }

    @SuppressLint("CheckResult")
    public void onClick() {
        //搜索内容
        RxTextView.textChanges(mEtInput).debounce(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            // The debounced text stream only toggles the clear button; typing never starts a
            // search by itself.
            if (!TextUtils.isEmpty(charSequence)) {
                mIvSearchClear.setVisibility(View.VISIBLE);
            } else {
                mIvSearchClear.setVisibility(View.GONE);
            }
        });

        //清除
        RxView.clicks(mIvSearchClear).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // Clearing the text leaves mSearchStr and the shown results unchanged until the next
            // search is submitted.
            mEtInput.setText("");
            mIvSearchClear.setVisibility(View.GONE);
        });

        //返回
        RxView.clicks(mIbBack).observeOn(AndroidSchedulers.mainThread()).subscribe(o  -> finish());

        //搜索
        RxView.clicks(mTvSearch).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // Whitespace-only input counts as empty and becomes null, so the published list is
            // requested.
            if (TextUtils.isEmpty(mEtInput.getText().toString().trim())){
                mSearchStr = null;
            }else{
                mSearchStr = mEtInput.getText().toString().trim();
            }
            search(mSearchStr);
        });

        //点击软件盘中的搜索
        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            // 0 equals EditorInfo.IME_ACTION_UNSPECIFIED, so an unspecified editor action also
            // submits; returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                if (TextUtils.isEmpty(mEtInput.getText().toString().trim())){
                    mSearchStr = null;
                }else{
                    mSearchStr = mEtInput.getText().toString().trim();
                }
                search(mSearchStr);
                return true;
            }
            return false;
        });

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Position indexes the adapter's data list directly, which holds the rows currently shown.
        Intent intent = new Intent();
        intent.putExtra("post_id", postsAdapter.getData().get(position).getPost_id());
        intent.putExtra("post_name", postsAdapter.getData().get(position).getPost_name());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showErrorView(String msg) {
        if (mRecyclerView != null){
            View defaultPageView;
            // A message containing this length-validation text gets a toast and the no-data page,
            // with no retry handler attached.
            if (!TextUtils.isEmpty(msg) && msg.contains("搜索内容不能小于2个字符或者大于15个字符")){
                BMToast.showSingleToast(this, msg);
                defaultPageView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            }else{
                // When offline, the network-error page is shown without a toast; otherwise the
                // server message is toasted and the load-failure page is shown.
                if (!BmNetWorkUtils.isConnected()){
                    defaultPageView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                }else{
                    BMToast.show(this, msg);
                    defaultPageView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                }
                final View finalView = defaultPageView;
                // Both the network-error and load-failure layouts must contain this id, because
                // reTry is used without a null check.
                TextView reTry = finalView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                // Retrying re-runs the last submitted query from offset 0 rather than repeating
                // only the failed page.
                reTry.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(mSearchStr)){
                        search(null);
                    }else{
                        search(mSearchStr);
                    }
                });
            }

            setEmptyView(defaultPageView);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null){
            View defaultPageView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(defaultPageView);
        }
    }

    @Override
    public void showMyPublishData(boolean isRefresh, List<ReplyAddPostBean> list) {
        // On refresh the data is replaced; otherwise non-empty results are appended, and list must
        // be non-null on that path because size() is called before the null guard below.
        isLoadMoreFail = false;
        if (null == postsAdapter) {
            return;
        }
        if (isRefresh) {
            postsAdapter.setNewData(list);
        }else if (list.size() > 0) {
            postsAdapter.addData(list);
        }
        int size = list != null ? list.size() : 0;
        // Example: a refresh returning 7 rows is shorter than 10 and ends paging with the end
        // footer hidden; a refresh returning 10 completes the load, so scrolling requests offset
        // 10 next.
        if (isRefresh && size < PAGE_SIZE) {
            postsAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            postsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showNoDataView() {
        // Clears the failure flag so a later load-more advances the offset normally.
        isLoadMoreFail = false;
        if (mRecyclerView != null){
            View defaultPageView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            TextView tvHintView = defaultPageView.findViewById(R.id.id_tv_emptyView_hint);
            if (tvHintView != null){
                // Replaces the layout's default hint text with a message saying there are no posts
                // to choose from.
                tvHintView.setText("暂无可选择帖子");
            }
            setEmptyView(defaultPageView);
        }
    }

    @Override
    public void showSearchPostData(boolean isRefresh, List<ReplyAddPostBean> list) {
        // Uses the same replace-or-append and end-of-paging rules as showMyPublishData, here
        // applied to search results.
        isLoadMoreFail = false;
        if (null == postsAdapter) {
            return;
        }
        if (isRefresh) {
            postsAdapter.setNewData(list);
        }else if (list.size() > 0) {
            postsAdapter.addData(list);
        }
        int size = list != null ? list.size() : 0;
        // Only a short refresh ends paging here; a short non-refresh page calls loadMoreComplete,
        // and the end of the list is reported separately through loadMoreEnd.
        if (isRefresh && size < PAGE_SIZE) {
            postsAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            postsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure before updating the adapter, so the next load-more re-requests the
        // current offset.
        isLoadMoreFail = true;
        if (postsAdapter != null){
            postsAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (postsAdapter != null){
            // Called without the gone flag, so the end footer stays visible after the last page.
            postsAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
