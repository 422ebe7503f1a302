/*
 * Builds its layout in code: a single-line search field above a container that fills the rest of
 * the screen. Pressing the keyboard's search action with a trimmed, non-blank word replaces the
 * container's content with a SearchAppsFragment for that word. The container's generated id is
 * saved and restored, so that after recreation the fragment manager can put the fragments it
 * restores back into a container with the same id.
 */
package com.pellanix.forum.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.forum.ui.fragment.SearchAppsFragment;

/**
 * Picks an app to put in a post: a search field, and for the word searched the app search's
 * auto-tips, whose pick comes back as app_id and app_name.
 */
public class AddAppActivity extends AppCompatActivity {

    private static final String STATE_CONTAINER_ID = "container_id";
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText key = new EditText(this);
        key.setSingleLine();
        key.setHint("输入游戏名称搜索");
        key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        root.addView(key);
        FrameLayout container = new FrameLayout(this);
        // Reusing the saved id keeps restored fragments attached, because a fresh id would not
        // match the container they were added to.
        containerId = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID) : View.NO_ID;
        if (containerId == View.NO_ID) containerId = View.generateViewId();
        container.setId(containerId);
        // A height of 0 with weight 1 makes the container take all the space below the field.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        key.setOnEditorActionListener((v, actionId, event) -> {
            String word = key.getText().toString().trim();
            if (!TextUtils.isEmpty(word)) {
                getSupportFragmentManager().beginTransaction()
                        .replace(container.getId(), SearchAppsFragment.newInstance(SearchAppsFragment.sAutoTips, word))
                        .commit();
            }
            // Returns true for every action, blank word or not, so the event always counts as
            // handled.
            return true;
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }
}
