/*
 * Abstract fragment base that caches its host Activity and Resources on attach, records the
 * display size in pixels on create, and in onCreateView inflates the subclass's layoutId() layout
 * and binds ButterKnife fields to it. Subclasses supply layoutId() and may override
 * getLayoutParams() to size a status-bar spacer. The fields fill in lifecycle order, so activity,
 * resources, mWidth and mHeight are set before any view code runs.
 */
package com.melvoto.mvp.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.melvoto.R;

public abstract class AtBaseFragment extends Fragment {
    
    protected   View              view;
    protected   LayoutInflater    mInflater;
    protected Resources resources;
    protected Activity activity;
    protected View         stateBarFixer;
    protected int mWidth;
    protected int mHeight;
    
    @Deprecated
    public final View inflate(int resId) {
        return LayoutInflater.from(getActivity()).inflate(resId, null);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        resources = activity.getResources();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the default display's metrics before super.onCreate; widthPixels and heightPixels
        // follow the current orientation, e.g. 1080 by 2340 in portrait.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        view = inflater.inflate(layoutId(), null);
        ButterKnife.bind(this, view);
        // Off unless a subclass returns non-null params; its layout must then hold a
        // status_bar_fix view, which is painted white and given those params.
        if(getLayoutParams() != null) {
            stateBarFixer = view.findViewById(R.id.status_bar_fix);
            stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            stateBarFixer.setLayoutParams(getLayoutParams());
        }
        return view;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
    
    public abstract int layoutId();
    
    public boolean onBackPressed() {
        return false;
    }
    
}
