/*
 * Gives BamenActivity subclasses the same page reporting as ModifierActivity: every pause and
 * resume sends getClassName to TCAgent. getClassName is declared abstract again here, so each
 * subclass must name itself. defer returns VUiKit's deferred manager, and getContext and
 * getActivity return this activity.
 */
package com.fennonor.home;

import android.app.Activity;
import android.content.Context;

import com.bamen.interfaces.VUiKit;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.tendcloud.tenddata.TCAgent;

import org.jdeferred.android.AndroidDeferredManager;

public abstract class VActivity extends BamenActivity {

    protected AndroidDeferredManager defer() {
        return VUiKit.defer();
    }

    @Override
    public abstract String getClassName();

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

}
