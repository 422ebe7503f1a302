/*
 * Base fragment that caches the host activity, its resources and the full screen size, then
 * inflates the subclass layout named by layoutId(). When a subclass returns layout parameters from
 * getLayoutParams(), the view with id status_bar_fix inside that layout is given the main color as
 * background and those parameters as its size. Otherwise that view is left as inflated.
 */
package com.torvenix.basecommonres.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvenix.basecommonres.R;

public abstract class BamenFragment extends Fragment {

    protected int mWidth;
    protected int mHeight;
    protected View view;
    protected Activity activity;
    protected Resources resources;
    protected Dialog progressDialog;
    protected LayoutInflater mInflater;
    public abstract int layoutId();
    protected View stateBarFixer;


    public boolean onBackPressed() {
        return false;
    }

    /**
     * 替代inflate()方法。
     *
     * @param resource 布局资源id
     * @return view
     */
    @Deprecated
    public final View inflate(int resource) {
        // Inflated with a null parent, so layout_ attributes on the resource's root view are not
        // applied.
        return LayoutInflater.from(getActivity()).inflate(resource, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity and resources are set at attach time, before onCreate, so subclasses can use
        // them from onCreate onward.
        this.activity = getActivity();
        this.resources = activity.getResources();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The display size in pixels is read before super.onCreate, from the window of the
        // activity the fragment is already attached to.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // A null parent here means the root view's layout_ attributes from XML are ignored.
        view = mInflater.inflate(layoutId(), null);
        // A null result skips the status bar handling entirely, and a layout without
        // status_bar_fix is also left untouched.
        if(null!=getLayoutParams()){
            //修复状态栏颜色
            stateBarFixer= view.findViewById(R.id.status_bar_fix);
            if (stateBarFixer != null) {
                stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.main_color));
                stateBarFixer.setLayoutParams(getLayoutParams());
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
