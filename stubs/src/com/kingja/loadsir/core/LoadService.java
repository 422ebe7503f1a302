// Stand-in for LoadSir 1.3 (com.kingja.loadsir, not served): a load-state holder that shows, over the registered
// content, one of the registered callbacks (loading, empty, error...) or the content itself.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

/**
 * In LoadSir, LoadService<T> is built with a Convertor that maps a T to a callback for
 * showWithConvertor. This stub has no convertor, so T is not used.
 */
public class LoadService<T> {
    private final LoadLayout loadLayout;

    LoadService(View target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        Context context = target.getContext();
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = 0;
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            index = parent.indexOfChild(target);
            parent.removeView(target);
        }
        loadLayout = new LoadLayout(context, onReloadListener);
        loadLayout.setupSuccessLayout(new SuccessCallback(target, context, onReloadListener));
        if (parent != null) {
            // The holder takes the content's place (and its layout params) in the parent.
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        List<Callback> callbacks = builder.getCallbacks();
        for (Callback callback : callbacks) {
            loadLayout.setupCallback(callback);
        }
        Class<? extends Callback> defaultCallback = builder.getDefaultCallback();
        if (defaultCallback != null) {
            loadLayout.showCallback(defaultCallback);
        } else {
            loadLayout.showCallback(SuccessCallback.class);
        }
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }
}
