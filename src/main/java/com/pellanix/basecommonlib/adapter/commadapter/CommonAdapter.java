/*
 * Narrows MultiItemTypeAdapter to a single layout by registering one delegate that accepts every
 * item and passes binding on to the subclass's convert.
 */
package com.pellanix.basecommonlib.adapter.commadapter;

import android.content.Context;

import java.util.List;

/** Adapter whose items all use one layout, bound by {@link #convert}. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected final int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because this delegate accepts every item, it is index 0 for all rows, and any
                // delegate added later is never chosen.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
