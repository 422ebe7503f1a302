/*
 * Base adapter for single-layout lists built on BaseQuickAdapter, with load-more support mixed in.
 * Subclasses pass a layout id, optional starting data and a Context, which is kept in mContext for
 * their use. The class also holds one optional item-view click listener that a subclass can call
 * with the item, its holder and its position.
 */
package com.torvenix.gamevideo.mvp.view.adapter.base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements LoadMoreModule {

    protected Context mContext;
    protected OnItemViewClickLisnterr mOnItemViewClickLisnterr;

    public void setOnItemViewClickLisnterr(OnItemViewClickLisnterr onItemViewClickLisnterr) {
        mOnItemViewClickLisnterr = onItemViewClickLisnterr;
    }

    /**
     * Callback for a click on a view inside a row. It receives the row's item, its view holder and
     * the adapter position.
     */
    public interface OnItemViewClickLisnterr<T, K> {
        void onClick(T t, K k, int position);
    }



    public MyBaseQuickAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    public MyBaseQuickAdapter(int layoutResId, @Nullable List<T> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }



}
