/*
 * Base activity that reports each pause and resume to TCAgent under getClassName, which subclasses
 * must supply. defer returns VUiKit's deferred manager, and getContext and getActivity both return
 * this activity.
 */
package com.fennonor.home;

import android.app.Activity;
import android.content.Context;

import com.bamen.interfaces.VUiKit;
import com.tendcloud.tenddata.TCAgent;

import org.jdeferred.android.AndroidDeferredManager;

public abstract class ModifierActivity extends Activity {

    protected AndroidDeferredManager defer() {
        return VUiKit.defer();
    }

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
