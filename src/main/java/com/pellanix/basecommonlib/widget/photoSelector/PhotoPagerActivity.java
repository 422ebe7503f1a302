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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        if (photos == null) photos = new ArrayList<>();
        int current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        pagerFragment = ImagePagerFragment.newInstance(photos, current);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), pagerFragment).commit();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, intent);
        pagerFragment.runExitAnimation(this::finish);
    }
}
