/*
 * Supplies a navigator with its title count, one title view per index and one indicator. It also
 * keeps a list of observers that notifyDataSetChanged tells when that data changes.
 */
package com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * CommonNavigator适配器: gives the titles and the indicator of a CommonNavigator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Holds the registered observers; each call to notifyDataSetChanged reaches every observer
     * registered at that moment.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
