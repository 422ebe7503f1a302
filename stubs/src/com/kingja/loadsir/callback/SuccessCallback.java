// Stand-in for LoadSir 1.3 (com.kingja.loadsir, not served): a load-state holder that shows, over the registered
// content, one of the registered callbacks (loading, empty, error...) or the content itself.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/** The state that shows the registered content itself. */
public class SuccessCallback extends Callback {
    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    public void hide() {
        obtainRootView().setVisibility(View.INVISIBLE);
    }

    public void show() {
        obtainRootView().setVisibility(View.VISIBLE);
    }

    public void showWithCallback(boolean successVisible) {
        obtainRootView().setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
