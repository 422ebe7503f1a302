/*
 * Hosts an ImagePagerFragment in a container built in code, to preview the photo paths from
 * PhotoPreview's extras starting at the given item. On back it sets RESULT_OK with the same list
 * under KEY_SELECTED_PHOTOS and finishes only after the fragment's fade-out.
 */
package com.pellanix.basecommonlib.widget.photoSelector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.widget.photoSelector.fragment.ImagePagerFragment;

import java.util.ArrayList;

/** Full-screen preview of photos; back hands the list back as the result. */
public class PhotoPagerActivity extends AppCompatActivity {

    private ImagePagerFragment pagerFragment;
    private ArrayList<String> photos;
    private static final String STATE_CONTAINER_ID = "container_id";
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container id is kept across recreation so findFragmentById finds the fragment the
        // FragmentManager restored into it, instead of adding a second pager.
        containerId = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID) : View.NO_ID;
        if (containerId == View.NO_ID) containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        // A missing extra gives an empty list, so the pager shows no pages and back returns an
        // empty result.
        if (photos == null) photos = new ArrayList<>();
        int current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        pagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(containerId);
        if (pagerFragment == null) {
            pagerFragment = ImagePagerFragment.newInstance(photos, current);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), pagerFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, intent);
        // Finishing is the animation's end action, so the activity stays on screen until the pager
        // has faded.
        pagerFragment.runExitAnimation(this::finish);
    }
}
