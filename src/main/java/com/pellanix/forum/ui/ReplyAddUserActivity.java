/*
 * Lets the user pick up to five other users to mention in a reply, either from the users they
 * follow or from a keyword search, and hands the picks back to the caller. With an empty query the
 * list pages through followed users by item offset; with a query it pages through search results
 * by page number. Both go through the presenter, which calls back into the view methods here to
 * fill, extend or empty the adapter. Ticking a row's checkbox adds an avatar to a bottom bar and
 * an entry to a map keyed by the numeric user id, while count tracks how many users are picked.
 * The done button turns the map into a list, posts it on EventBus, sets it as the activity result
 * under "users" and finishes.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AddUserBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.pellanix.forum.ui.adapter.AITUsersAdapter;
import com.pellanix.forum.ui.presenter.impl.ReplyAddUserPresenter;
import com.pellanix.forum.ui.view.ReplyAddUserView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.forum.R;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.UIUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Reachable through ARouter at this path. The activity also acts as the adapter's child-click
 * listener and as the presenter's view.
 */
@Route(path = "/app/ReplyAddUserActivity")
public class ReplyAddUserActivity extends BaseAppCompatActivity implements OnItemChildClickListener, ReplyAddUserView {

    /**
     * Sent as page_max for search requests and used to decide whether a first page already holds
     * everything. The followed-users request sends the same value as the literal "10".
     */
    private static final int PAGE_SIZE = 10;

    private ImageButton mIbBack;
    private EditText mEtInput;
    private ImageButton mIvSearchClear;
    private TextView mTvSearch;
    private RecyclerView mRecyclerView;
    private LinearLayout linearAddUser;
    private LinearLayout linearUserIcon;
    private Button btnSelectCount;
    private ReplyAddUserPresenter mPresenter;

    private AITUsersAdapter usersAdapter;

    private String mSearchStr;
    /**
     * Item offset into the followed-users list, stepping 0, 10, 20 and so on.
     */
    private int mPageNum = 0;
    /**
     * One-based page number for search results.
     */
    private int mPageSearchNum = 1;
    /**
     * Set when a load-more request fails, so the next load-more asks for the same page again
     * instead of skipping it. For example, if offset 10 fails, the retry still sends 10, not 20.
     */
    private boolean isLoadMoreFail;
    /**
     * Number of picked users, kept in step with the avatars and userList by addView and
     * removeView, and capped at 5.
     */
    private int count;
    /**
     * Picked users keyed by int user id. The same key is the view id of each avatar in
     * linearUserIcon, so removeView can find both by one value.
     */
    private Map<Integer, AddUserBean> userList;

    /**
     * Refilled from userList when done is pressed. It is created as an ArrayList, which lets the
     * cast at done pass it as a parcelable list.
     */
    private List<AddUserBean> userInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reply_add_user;
    }


    @Override
    protected void initViewsAndEvents() {
        mIbBack = findViewById(R.id.id_ib_include_viewSearch_back);
        mEtInput = findViewById(R.id.id_ib_include_viewSearch_inputKey);
        mIvSearchClear = findViewById(R.id.id_ib_include_viewSearch_clear);
        mTvSearch = findViewById(R.id.id_ib_include_viewSearch_search);
        mRecyclerView = findViewById(R.id.rlv_search);
        linearAddUser = findViewById(R.id.linear_add_user);
        linearUserIcon = findViewById(R.id.linear_user_icon);
        btnSelectCount = findViewById(R.id.btn_select_count);

        userList = new HashMap<>();
        userInfo = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with no rows, and only checkBox clicks reach onItemChildClick.
        usersAdapter = new AITUsersAdapter(null);
        usersAdapter.addChildClickViewIds(R.id.checkBox);
        mRecyclerView.setAdapter(usersAdapter);

        usersAdapter.setOnItemChildClickListener(this);
        //设置加载更多模式
        usersAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // An empty mSearchStr means the followed-users list is showing, so the next page comes
            // from that source.
            if (TextUtils.isEmpty(mSearchStr)) {
                loadMoreAttention();
            } else {
                loadMoreSearch(mSearchStr);
            }
        });
        usersAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        if (mEtInput != null) {
            mEtInput.setHint("搜索用户");
        }
        mPresenter = new ReplyAddUserPresenter(this);
        onClick();

        // The first load has no query, so it shows followed users.
        search(null);
    }

    //加载更多
    private void loadMoreAttention() {
        // The offset advances by one page only if the last load-more succeeded; after a failure
        // the same offset is requested again.
        if (!isLoadMoreFail) {
            mPageNum += PAGE_SIZE;
        }
        if (usersAdapter != null) {
            usersAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestAttention();
    }

    //加载更多
    private void loadMoreSearch(String searchStr) {
        // Same retry rule as loadMoreAttention, but search pages count up by one from 1.
        if (!isLoadMoreFail) {
            mPageSearchNum++;
        }
        if (usersAdapter != null) {
            usersAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestSearch(searchStr);
    }

    @SuppressLint("CheckResult")
    public void onClick() {
        // Debounced by 500 ms and only toggles the clear button. Typing alone never starts a
        // search.
        RxTextView.textChanges(mEtInput)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        mIvSearchClear.setVisibility(View.VISIBLE);
                    } else {
                        mIvSearchClear.setVisibility(View.GONE);
                    }
                });


        RxView.clicks(mIvSearchClear)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // 清空我搜索的记录
                    mEtInput.setText("");
                    // Clearing the text does not reload the list; the current results stay until
                    // the next search.
                    mIvSearchClear.setVisibility(View.GONE);

                });

        RxView.clicks(mIbBack)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> finish());

        RxView.clicks(mTvSearch)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The search button and the keyboard search action run the same steps. If
                    // nothing is picked, count is reset, stray avatars are dropped and the bar is
                    // hidden. The bottom margin is cleared here and restored by the show methods
                    // once results arrive and count > 0.
                    if (userList != null && userList.size() > 0) {
                        linearAddUser.setVisibility(View.VISIBLE);
                    } else {
                        count = 0;
                        linearUserIcon.removeAllViews();
                        linearAddUser.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    mRecyclerView.setLayoutParams(params);
                    // A blank or whitespace-only query becomes null, which switches back to
                    // followed users.
                    if (TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
                        mSearchStr = null;
                    } else {
                        mSearchStr = mEtInput.getText().toString().trim();
                    }
                    search(mSearchStr);
                });

        RxView.clicks(btnSelectCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Rebuilt from the map values, so the order follows HashMap iteration, not the
                    // order in which users were ticked.
                    userInfo.clear();
                    for (int i :
                            userList.keySet()) {
                        AddUserBean val = userList.get(i);
                        userInfo.add(val);
                    }
                    // The same list is both posted on EventBus and returned as the activity result
                    // under "users".
                    EventBus.getDefault().post(userInfo);
                    Intent intent = new Intent();
                    ArrayList<AddUserBean> data = (ArrayList) userInfo;
                    intent.putParcelableArrayListExtra("users", data);
                    setResult(RESULT_OK, intent);
                    finish();
                });

        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL also covers Enter from a hardware keyboard. Returning true consumes the
            // event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (userList != null && userList.size() > 0) {
                    linearAddUser.setVisibility(View.VISIBLE);
                } else {
                    count = 0;
                    linearUserIcon.removeAllViews();
                    linearAddUser.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mRecyclerView.setLayoutParams(params);
                if (TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
                    mSearchStr = null;
                } else {
                    mSearchStr = mEtInput.getText().toString().trim();
                }
                search(mSearchStr);
                return true;
            }
            return false;
        });
    }

    //搜索
    private void search(String searchStr) {
        // Resets both counters so a new query starts at offset 0 or page 1. Load-more is disabled
        // so scrolling cannot fire a second request while the first page loads.
        mPageNum = 0;
        mPageSearchNum = 1;
        if (usersAdapter != null) {
            usersAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        // The loading view goes through setEmptyView, which also clears the current rows.
        showLoadingView();
        if (TextUtils.isEmpty(searchStr)) {
            requestAttention();
        } else {
            requestSearch(searchStr);
        }
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //请求我关注的数据
    private void requestAttention() {
        // State "1", with page_start as the item offset mPageNum and user_id taken from the cached
        // logged-in user.
        Map<String, String> requestMap = GVHttpUtils.getPublicParams(this);
        requestMap.put("state", "1");
        requestMap.put("page_start", String.valueOf(mPageNum));
        requestMap.put("page_max", "10");
        requestMap.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        mPresenter.getAttentionBeanList(requestMap);
    }

    //请求搜索数据
    private void requestSearch(String searchStr) {
        // The base parameters come from a different helper than in requestAttention, and
        // page_start here is a page number, not an offset.
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(this);
        requestMap.put("page_max", String.valueOf(PAGE_SIZE));
        requestMap.put("page_start", String.valueOf(mPageSearchNum));
        requestMap.put("search_content", searchStr);
        mPresenter.searchUserList(requestMap);
    }

    /**
     * Clears the adapter rows before showing the given placeholder, then re-enables load-more.
     */
    private void setEmptyView(View emptyView) {
        if (null != usersAdapter) {
            usersAdapter.getData().clear();
            usersAdapter.notifyDataSetChanged();
            usersAdapter.setEmptyView(emptyView);
            usersAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showMyAttentionData(boolean isClean, List<ReplyAddUserBean> currentList) {
        // Cleared so that the next load-more advances to a new page.
        isLoadMoreFail = false;
        if (null == usersAdapter) {
            return;
        }
        // isClean marks a first page, which replaces the rows. Later pages are appended, and empty
        // ones are skipped.
        if (isClean) {
            usersAdapter.setNewData(currentList);
        } else {
            if (currentList.size() > 0) {
                usersAdapter.addData(currentList);
            }
        }
        int size = currentList == null ? 0 : currentList.size();
        // A first page shorter than PAGE_SIZE, say 7 rows, ends paging without a "no more" footer.
        // Any other page, including a full first page of 10, just completes and allows another
        // load.
        if (isClean && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            usersAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            usersAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Restores the dp_56 bottom margin cleared by the search handler, so the bar of picked
        // avatars does not cover the last rows.
        if (count > 0 && null != mRecyclerView) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(R.dimen.dp_56));
            mRecyclerView.setLayoutParams(params);
        }
    }

    /**
     * Same handling as showMyAttentionData, applied to search results.
     */
    @Override
    public void showSearchUserData(boolean isClean, List<ReplyAddUserBean> currentList) {
        isLoadMoreFail = false;
        if (null == usersAdapter) {
            return;
        }
        if (isClean) {
            usersAdapter.setNewData(currentList);
        } else {
            if (currentList.size() > 0) {
                usersAdapter.addData(currentList);
            }
        }
        int size = currentList == null ? 0 : currentList.size();
        if (isClean && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            usersAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            usersAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (count > 0 && null != mRecyclerView) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(R.dimen.dp_56));
            mRecyclerView.setLayoutParams(params);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        if (null != mRecyclerView) {
            // Inflated against the list's parent without attaching, so its layout params resolve.
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            TextView textView = emptyView.findViewById(R.id.id_tv_emptyView_hint);
            if (null != textView) {
                textView.setText("暂无可@用户");
            }
            setEmptyView(emptyView);
        }
    }

    @Override
    public void loadMoreEnd() {
        // A successful final page, so the failure flag is cleared before paging is marked as
        // ended.
        isLoadMoreFail = false;
        if (null != usersAdapter) {
            usersAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Makes the next load-more repeat the same page.
        isLoadMoreFail = true;
        if (null != usersAdapter) {
            usersAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showErrorView(String errorText) {
        if (null == mRecyclerView) {
            return;
        }
        View errorView = null;
        // A server message about search length is matched by substring. It gets a single toast and
        // the no-data page, with no retry button.
        if (!TextUtils.isEmpty(errorText) && errorText.contains("搜索内容不能小于2个字符或者大于15个字符")) {
            BMToast.showSingleToast(this, errorText);
            errorView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        } else {
            // For other errors, a connected device gets a toast and the load-failure page, and an
            // offline one gets the network-error page. Both pages have the retry view.
            if (BmNetWorkUtils.isConnected()) {
                BMToast.show(ReplyAddUserActivity.this, errorText);
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            }
            TextView btnError = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry reruns search for the current query, which resets paging to the first page.
            btnError.setOnClickListener(v -> {
                if (TextUtils.isEmpty(mSearchStr)) {
                    search(null);
                } else {
                    search(mSearchStr);
                }

            });
        }
        setEmptyView(errorView);
    }

    @Override
    public void showLoadingView() {
        if (null == mRecyclerView) {
            return;
        }
        View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(emptyView);
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_search_user_page);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed at ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.checkBox) {
            // The checkbox has already toggled by the time this runs, so isChecked is its new
            // state.
            ReplyAddUserBean userBean = usersAdapter.getData().get(position);
            CheckBox checkBox = (CheckBox) view;
            boolean isChecked = checkBox.isChecked();
            // 最多选择5个用户，取消选择始终生效
            if (count < 5 || !isChecked) {
                userBean.setCheck(isChecked);
            } else {
                checkBox.setChecked(false);
            }
            String userId = userBean.getUser_id();
            if (isChecked) { // 选中
                if (!TextUtils.isEmpty(userId)) {
                    // The string id, converted to an int, becomes the key for both the map and the
                    // avatar view.
                    addView(CommonUtils.getStringToInt(userId, 0), userBean.getUser_head_url(), userBean.getUser_nick());
                }
            } else {
                if (!TextUtils.isEmpty(userId)) {
                    removeView(CommonUtils.getStringToInt(userId, 0));
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    public void addView(int tag, String headUrl, String userName) {

        // Ignores a sixth pick and a repeat of an already-picked id. For example, a first pick of
        // id 123 makes count 1, sets the label to 完成(1/5), shows the bar and adds a 40 dp circular
        // avatar with view id 123. It also gives the list its dp_56 bottom margin, because this is
        // the first pick.
        if (count < 5 && !userList.containsKey(tag)) {
            count++;
            linearAddUser.setVisibility(View.VISIBLE);
            btnSelectCount.setText("完成(" + count + "/5)");
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(UIUtil.dip2px(this, 40), UIUtil.dip2px(this, 40)));
            imageView.setId(tag);
            linearUserIcon.addView(imageView);
            BmImageLoader.displayCircleImage(this, headUrl, imageView);
            if (count == 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                params.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(R.dimen.dp_56));
                mRecyclerView.setLayoutParams(params);
            }
            // The stored bean holds only the id string and nickname, which is all that done
            // returns.
            AddUserBean userBean = new AddUserBean(String.valueOf(tag), userName);
            userList.put(tag, userBean);
        }
    }

    @SuppressLint("SetTextI18n")
    public void removeView(int tag) {
        // Example: removing the only pick takes count from 1 to 0, hides the bar, clears the
        // bottom margin and sets the label to 完成(0/5).
        count--;
        if (count == 0) {
            linearAddUser.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            mRecyclerView.setLayoutParams(params);
        }
        btnSelectCount.setText("完成(" + count + "/5)");
        // The avatar is found by the view id that addView gave it.
        ImageView imageView = linearUserIcon.findViewById(tag);
        linearUserIcon.removeView(imageView);
        userList.remove(tag);
    }
}
