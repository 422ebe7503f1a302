/*
 * Lazy-loading base fragment that tracks whether it is really visible to the user. It calls
 * onFragmentFirstVisible() once and onFragmentVisibleChange() on each dispatch. Visibility comes
 * in from onViewCreated, setUserVisibleHint and onHiddenChanged, and all three go through
 * dispatchUserVisibleHint. That method checks the parent fragment and pushes the new state down to
 * nested BaseLazyFragment children. By default the inflated root view is kept and handed back when
 * the view is recreated. The fragment also owns an optional non-cancelable progress dialog.
 */
package com.torvenix.basecommonres.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;

import java.util.List;

public abstract class BaseLazyFragment extends Fragment {

    private static final String TAG = BaseLazyFragment.class.getSimpleName();

    /**
     * Stays true until a visible dispatch actually reaches the callbacks; initParam sets it back
     * to true on each onCreate.
     */
    private boolean isFirstVisible;
    /**
     * Holds the last value passed to dispatchUserVisibleHint, even when the parent's invisibility
     * stopped the callbacks.
     */
    private boolean isFragmentVisible;
    private boolean isReuseView;
    protected Dialog mProgressDialog;
    /**
     * Not cleared in onDestroyView, which lets onCreateView return the same view again.
     */
    private View rootView;

    protected abstract void initView(final View view);

    protected abstract int layoutId();

    /**
     * 设置是否使用 view 的复用，默认开启
     *
     * @param isReuse 是否复用
     */
    protected void setReuseView(final boolean isReuse) {
        // initParam sets this to true in onCreate, so a call made before onCreate is overwritten.
        isReuseView = isReuse;
    }

    /**
     * Fragment 数据懒加载
     * 第一次可见
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * Fragment的可见改变 这个 fragment 是否对用户可见
     *
     * @param isVisible true  不可见 -> 可见
     *                  false 可见  -> 不可见
     */
    protected void onFragmentVisibleChange(final boolean isVisible) {

    }

    /**
     * Fragment 是否可见
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 分发可见事件
     *
     * @param isVisible 是否可见
     */
    private void dispatchChildVisibleState(final boolean isVisible) {
        // A child is told only if it is a BaseLazyFragment, is not hidden and has a true user
        // visible hint; other children keep their own state.
        final FragmentManager childFragmentManager = getChildFragmentManager();
        final List<Fragment> fragments = childFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (final Fragment child : fragments) {
                if (child instanceof BaseLazyFragment
                        && !child.isHidden()
                        && child.getUserVisibleHint()) {
                    ((BaseLazyFragment) child).dispatchUserVisibleHint(isVisible);
                }
            }
        }
    }

    /**
     * 更新可见状态，父 Fragment 不可见时不分发可见事件
     */
    private void dispatchUserVisibleHint(final boolean isVisible) {
        // 为了兼容嵌套的Fragment，所以采用父Fragment是否可见来判断，而不是getUserVisibleHint。
        isFragmentVisible = isVisible;
        // Example: a child turns visible while its BaseLazyFragment parent is invisible. Its flag
        // becomes true, but no callback runs. When the parent later turns visible,
        // dispatchChildVisibleState(true) enters here again, the parent check passes, and
        // onFragmentFirstVisible fires at that point.
        if (isVisible && isParentInvisible()) {
            return;
        }
        // The first-visible hook runs before onFragmentVisibleChange(true), so lazy loading comes
        // before the change callback.
        if (isFirstVisible && isVisible) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // The new value is not compared with the previous state, so a repeated true or false
        // dispatch calls onFragmentVisibleChange again.
        if (isVisible) {
            onFragmentVisibleChange(true);
            dispatchChildVisibleState(true);
        } else {
            onFragmentVisibleChange(false);
            dispatchChildVisibleState(false);
        }
    }

    private void initParam() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * 父 Fragment 是否不可见
     */
    private boolean isParentInvisible() {
        // A fragment with no parent counts as visible. A parent that is not a BaseLazyFragment is
        // judged by its hidden flag and its user visible hint.
        final Fragment fragment = getParentFragment();
        if (fragment instanceof BaseLazyFragment) {
            return !((BaseLazyFragment) fragment).isFragmentVisible();
        } else if (fragment != null) {
            return fragment.isHidden() || !fragment.getUserVisibleHint();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.i(TAG, getClass().getSimpleName() + " : onCreateView");
        // With reuse on, a view kept from an earlier onCreateView is returned as is, without
        // inflating layoutId() again.
        if (rootView == null || !isReuseView) {
            rootView = inflater.inflate(layoutId(), container, false);

        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, getClass().getSimpleName() + " : onDestroy");
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, getClass().getSimpleName() + " : onDestroyView");
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // A change that arrives before the first view exists is dropped; onViewCreated later reads
        // isHidden() and the hint itself.
        if (rootView == null) {
            return;
        }
        Log.i("BaseLazyFragment", getClass().getSimpleName() + " onHiddenChanged " + hidden);
        dispatchUserVisibleHint(!hidden);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, getClass().getSimpleName() + " : onViewCreated");
        if (rootView == null) {
            rootView = view;
        }
        // initView runs on every view creation, including when a reused root view is handed back.
        initView(view);
        if (!isHidden() && getUserVisibleHint()) {//如果界面可见
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("BaseLazyFragment", getClass().getSimpleName() + " setUserVisibleHint " + isVisibleToUser);
        if (rootView == null) {
            return;
        }
        dispatchUserVisibleHint(isVisibleToUser);
    }

    protected void showProgressDialog(String content) {
        if (mProgressDialog == null) {
            // The content text is used only when the dialog is created. While a dialog is held, a
            // later call with different text shows the old dialog. dismissProgressDialog clears
            // it, so the next call builds a new one.
            mProgressDialog = BMDialogUtils.createProgressDialog(getContext(), content).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }


    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

}
