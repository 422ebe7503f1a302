package com.melvoto.mvp.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is whatever a subclass passes to setContentView during onCreateView(Bundle).
 */
public class BaseFragment extends Fragment {
    /** 基础信息:
     * FragmentRootView储存器
     */
    private View               contentView;
    private ViewGroup          container;
    protected LayoutInflater   inflater;
    public Activity mActivity;
    private Context            context;
    
    /**
     * 返回内容视图的子组件
     *
     * @param id
     */
    public View findViewById(int id) {
        // Returns null before the view is created and after onDestroyView.
        if(this.contentView != null) {
            return this.contentView.findViewById(id);
        }
        return null;
    }
    
    public Context getApplicationContext() {
        return this.context;
    }
    
    
    /**
     * 返回内容视图
     *
     */
    public View getContentView() {
        return contentView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the activity; mActivity holds the current host.
        this.context = getActivity().getApplicationContext();
        this.mActivity = getActivity();
    }
    
    /**
     * 被调用时创建片段的视图。 此方法尝试调用 `onCreateView(Bundle savedInstanceState)`. 如果你想改变默认的设置
     * `contentView`, 可以重写 `onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)`, 或 `onCreateView(Bundle savedInstanceState)`
     *
     * @param inflater           布局提取器
     * @param container          此容器的视图将附加该片段的 UI
     * @param savedInstanceState 该片段恢复之前保存的状态
     *
     * @see `onCreateView(Bundle savedInstanceState)` 获得更多信息
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // 尝试调用 "onCreateView(saveInstanceState)"
        this.onCreateView(savedInstanceState);
        // If the hook set no view, Fragment's own default result is returned instead.
        if(contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }
    
    /**
     * 调用时销毁视图层次结构 碎片已经与它断开连接
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed hierarchy be released; setContentView(int)
        // needs inflater and only works again in the next onCreateView.
        contentView = null;
        container = null;
        inflater = null;
    }
    
    /**
     * 当Fragment与其Activity分离时调用
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    /**
     * 被调用时创建片段的视图。 此方法尝试调用 `onCreateView(Bundle savedInstanceState)`.
     * 如果你想改变默认的设置 `contentView`, 可以重写 `onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)`,
     * 或`onCreateView(Bundle savedInstanceState)`
     *
     * @param savedInstanceState 该片段恢复之前保存的状态
     *
     * @see `onCreateView(Bundle savedInstanceState)` 获得更多信息
     * @see `onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)`
     *
     */
    protected void onCreateView(Bundle savedInstanceState) {
    }
    
    /**
     * 设置内容视图, 或者可以使用自己的视图，这可以通过重写这个设置方法 `onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)`
     * 或者 `onCreateView(Bundle savedInstanceState)`
     *
     * @param layoutResID 布局文件id
     */
    public void setContentView(int layoutResID) {
        // Only valid while inflater is set, that is, inside onCreateView. It inflates against
        // container without attaching, and the layout root must be a ViewGroup or the cast throws.
        this.setContentView((ViewGroup) inflater.inflate(layoutResID, container, false));
    }
    
    /**
     * 设置内容视图, 或者可以使用自己的视图，这可以通过重写状态 `onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)`
     * 或者 `onCreateView(Bundle savedInstanceState)`
     *
     */
    public void setContentView(View view) {
        this.contentView = view;
    }
    
}
