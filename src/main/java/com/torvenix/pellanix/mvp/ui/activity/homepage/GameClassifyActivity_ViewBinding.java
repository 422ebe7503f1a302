/*
 * Butter Knife binding for GameClassifyActivity. The constructor looks up the container, action
 * bar and scroll view by id in the given root, which is the window's decor view by default, and
 * stores them in the activity's fields. unbind clears those fields.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class GameClassifyActivity_ViewBinding implements Unbinder {

    private GameClassifyActivity target;


    @UiThread
    public GameClassifyActivity_ViewBinding(GameClassifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameClassifyActivity_ViewBinding(GameClassifyActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, and names the field in the
        // message.
        target.container = Utils.findRequiredViewAsType(source, R.id.ll_game_classify_container, "field 'container'", LinearLayout.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameClassifyActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.container = null;
        target.actionBar = null;
        target.nestedScrollView = null;
    }
}
