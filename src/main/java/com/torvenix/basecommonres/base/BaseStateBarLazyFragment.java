/*
 * Lazy-loading fragment base that tracks whether the fragment is really on screen. It combines
 * `setUserVisibleHint`, from pager-style hosts, with `onHiddenChanged`, from show/hide
 * transactions. `onFragmentFirstVisible` runs once per instance and `onFragmentVisibleChange` runs
 * on every change. A fragment counts as shown only while its parent is visible, and changes are
 * passed down to child fragments of this type. The inflated root view is kept and reused across
 * view recreation, and an optional status-bar placeholder can be sized by subclasses.
 */
package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvenix.basecommonres.R;

import java.util.Iterator;
import java.util.List;

/**
 * 懒加载 Fragment：分发可见状态，并可设置状态栏占位
 */
public abstract class BaseStateBarLazyFragment extends Fragment {
    /**
     * Last visibility requested for this fragment; it is stored even when the parent is invisible.
     */
    private boolean isFragmentVisible;
    private boolean isReuseView;//重用rootView
    /**
     * Stays true until the first visible dispatch, which then runs the one-time callback.
     */
    private boolean isFirstVisible;
    /**
     * Kept after onDestroyView, which lets `onCreateView` hand back the same view.
     */
    private View rootView;
    protected View stateBarFixer;//状态栏占位View
    private static final String TAG = "StateBarLazyFragment";

    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childManager = this.getChildFragmentManager();
        List<Fragment> fragments = childManager.getFragments();
        if (!fragments.isEmpty()) {
            Iterator<Fragment> iterator = fragments.iterator();

            while(iterator.hasNext()) {
                Fragment child = iterator.next();
                // Only children that are themselves shown and hinted visible are told, so a child
                // on a tab that is not selected is left unchanged.
                if (child instanceof BaseStateBarLazyFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseStateBarLazyFragment)child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    private void dispatchUserVisibleHint(boolean visible) {
        this.isFragmentVisible = visible;
        // Hiding always runs the callbacks, but showing is dropped while the parent is invisible;
        // the child is shown later when the parent's own dispatch reaches it.
        if (!visible || !this.isParentInvisible()) {
            // The one-time callback runs before `onFragmentVisibleChange(true)`, and the flag is
            // cleared after it returns.
            if (this.isFirstVisible && visible) {
                this.onFragmentFirstVisible();
                this.isFirstVisible = false;
            }

            if (visible) {
                this.onFragmentVisibleChange(true);
                this.dispatchChildVisibleState(true);
            } else {
                this.onFragmentVisibleChange(false);
                this.dispatchChildVisibleState(false);
            }
        }
    }

    private void initParam() {
        this.isFirstVisible = true;
        this.isFragmentVisible = false;
        this.rootView = null;
        this.isReuseView = true;
    }

    private boolean isParentInvisible() {
        Fragment parentFragment = this.getParentFragment();
        boolean invisible = false;
        if (parentFragment != null) {
            if (parentFragment instanceof BaseStateBarLazyFragment) {
                // XOR with true is plain negation, so a lazy parent is invisible when its own flag
                // is false.
                invisible = true ^ ((BaseStateBarLazyFragment)parentFragment).isFragmentVisible();
            } else {
                // Non-lazy parents fall back to their hidden state and visible hint.
                invisible = parentFragment.isHidden() || !parentFragment.getUserVisibleHint();
            }
        }
        return invisible;
    }

    protected boolean isFragmentVisible() {
        return this.isFragmentVisible;
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the state once per instance; view reuse is on by default.
        this.initParam();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.i(TAG, this.getClass().getSimpleName() + " : onCreateView");
        // A new view is inflated only the first time or when reuse has been turned off.
        if (this.rootView == null || !this.isReuseView) {
            this.rootView = inflater.inflate(this.layoutId(), container, false);
        }

        // The placeholder is set up only when a subclass returns non-null params and the layout
        // has a view with the `status_bar_fix` id.
        if (this.getLayoutParams()!=null){
            stateBarFixer = this.rootView.findViewById(R.id.status_bar_fix);
            if(stateBarFixer != null){
                stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                stateBarFixer.setLayoutParams(getLayoutParams());
            }
        }
        return this.rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, this.getClass().getSimpleName() + " : onDestroy");
    }

    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, this.getClass().getSimpleName() + " : onDestroyView");
    }

    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Hidden changes before the first view exists are ignored; `onViewCreated` performs the
        // first dispatch instead.
        if (this.rootView == null) {
        } else {
            Log.i(TAG, this.getClass().getSimpleName() + " onHiddenChanged " + isHidden);
            this.dispatchUserVisibleHint(!isHidden);
        }
    }

    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Log.i(TAG, this.getClass().getSimpleName() + " : onViewCreated");
        // The first view is kept even if later passes supply another.
        if (this.rootView == null) {
            this.rootView = rootView;
        }
        // `initView` runs on every view creation, even when the root view is reused, so subclasses
        // bind views each time.
        this.initView(rootView);
        // Dispatching here covers hosts that never call `setUserVisibleHint`, since the default
        // hint is visible.
        if (!this.isHidden() && this.getUserVisibleHint()) {
            this.dispatchUserVisibleHint(true);
        }

    }

    protected abstract void initView(View rootView);

    protected abstract int layoutId();

    /**
     * Passing false makes the next `onCreateView` inflate a fresh layout.
     */
    protected void setReuseView(boolean isReuseView) {
        this.isReuseView = isReuseView;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, this.getClass().getSimpleName() + " setUserVisibleHint " + isVisibleToUser);
        // Hints arriving before the view exists are only recorded by the superclass.
        if (this.rootView == null) {
        } else {
            this.dispatchUserVisibleHint(isVisibleToUser);
        }
    }
}
