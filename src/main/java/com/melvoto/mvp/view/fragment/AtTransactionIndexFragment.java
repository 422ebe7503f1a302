/*
 * Abstract fragment base that makes subclasses supply request, refresh and current-page methods.
 */
package com.melvoto.mvp.view.fragment;

import com.melvoto.mvp.view.fragment.base.AtBaseFragment;

/**
 * 事务记录item
 */
public abstract class AtTransactionIndexFragment extends AtBaseFragment {

    protected abstract void request();

    protected abstract void refresh();

    protected abstract int getPage();
}
