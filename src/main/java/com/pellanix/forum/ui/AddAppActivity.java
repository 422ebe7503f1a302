package com.pellanix.forum.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.forum.ui.fragment.SearchAppsFragment;

/**
 * Picks an app to put in a post: hosts the app search, whose pick comes back as app_id and
 * app_name.
 */
public class AddAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), SearchAppsFragment.newInstance(0, ""))
                    .commit();
        }
    }
}
