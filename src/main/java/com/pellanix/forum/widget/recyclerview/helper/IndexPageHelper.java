/*
 * Pages with Integer keys, counting up from the current key. Page one and page two are the keys 1
 * and 2.
 */
package com.pellanix.forum.widget.recyclerview.helper;

import java.util.List;

public class IndexPageHelper<T, H> extends PageHelper<Integer, T, H> {
    @Override
    protected boolean isFirstPage(Integer pageKey, Integer firstPageKey) {
        // The first key comes from the caller, so it need not be 1.
        return pageKey.equals(firstPageKey);
    }

    @Override
    protected boolean isPageOne(Integer pageKey) {
        return pageKey.equals(1);
    }

    @Override
    protected boolean isSecondPage(Integer pageKey) {
        return pageKey.equals(2);
    }

    @Override
    protected Integer getNextPageKey(Integer pageKey, List<T> dataList) {
        // The loaded list is not checked, so the key 3 always yields 4.
        return pageKey + 1;
    }
}
