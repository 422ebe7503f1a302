/*
 * Hosts the photo picker: onCreate reads options from the launching Intent, puts a
 * PhotoPickerFragment in R.id.container, and wires the action bar's done button and the grid
 * adapter's check listener. The check listener compares the running count with maxCount and
 * updates the done title. The done button returns the chosen paths under SELECTED_PHOTOS with
 * RESULT_OK. A preview ImagePagerFragment can be pushed over the grid with addImagePagerFragment,
 * and a back press animates it out before popping it.
 */
package com.pellanix.basecommonlib.widget.photoSelector;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.entity.Photo;
import com.pellanix.basecommonlib.widget.photoSelector.fragment.ImagePagerFragment;
import com.pellanix.basecommonlib.widget.photoSelector.fragment.PhotoPickerFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends AppCompatActivity {
    private BamenActionBar actionBar;
    private PhotoPickerFragment pickerFragment;
    private ImagePagerFragment imagePagerFragment;

    private int maxCount = PhotoPicker.DEFAULT_MAX_COUNT;
    private boolean showGif = false;

    /**
     * Adds the pager to the back stack so that popping it brings back the grid. The field is kept
     * so onBackPressed can check whether the pager is showing.
     */
    public void addImagePagerFragment(ImagePagerFragment imagePagerFragment) {
        this.imagePagerFragment = imagePagerFragment;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, this.imagePagerFragment)
                .addToBackStack(null)
                .commit();
    }

    public boolean isShowGif() {
        return showGif;
    }

    @Override
    public void onBackPressed() {
        if (imagePagerFragment != null && imagePagerFragment.isVisible()) {
            // The pop waits until the exit animation calls back.
            imagePagerFragment.runExitAnimation(new Runnable() {
                public void run() {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatUtils.setColor(this, Color.WHITE, 0);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        final boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnable = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        setShowGif(showGif);
        setContentView(R.layout.__picker_activity_photo_picker);
        actionBar = findViewById(R.id.actionBar);
        actionBar.setMiddleTitle(getString(R.string.__picker_title), R.color.joke_color_black_000000);
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> onBackPressed());
        actionBar.setRightTitle(getString(R.string.__picker_done), R.color.color_505050);
        maxCount = getIntent().getIntExtra("MAX_COUNT", PhotoPicker.DEFAULT_MAX_COUNT);
        int column = getIntent().getIntExtra("column", 3);
        ArrayList<String> originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // On recreation the fragment manager restores the fragment under this tag, so a new one is
        // built only when none exists, which avoids a second grid.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment.newInstance(showCamera, showGif, previewEnable, column, maxCount, originalPhotos);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, pickerFragment, "tag")
                    .commit();
            // Runs the commit at once so the fragment is attached before getPhotoGridAdapter is
            // used below.
            getSupportFragmentManager().executePendingTransactions();
        }
        actionBar.getRightTitle().setOnClickListener(v -> {
            ArrayList<String> imagePaths = new ArrayList<>();

            // Original paths containing either marker substring are carried into the result
            // whatever the grid selection is, and they come before the adapter's selected paths.
            for (int i =0; originalPhotos != null && i<originalPhotos.size(); i++){
                if(originalPhotos.get(i).contains("share-app")||originalPhotos.get(i).contains("account-transaction")){
                    imagePaths.add(originalPhotos.get(i));
                }
            }

            imagePaths.addAll(pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths());
            // An empty list shows a toast and keeps the activity open.
            if (imagePaths.size() > 0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("SELECTED_PHOTOS", imagePaths);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "还没有选择图片", Toast.LENGTH_SHORT).show();
            }
        });
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener((position, photo, isCheck, selectedItemCount) -> {
            // Example: isCheck true with selectedItemCount 3 gives total 2, and isCheck false with
            // 3 gives 4. The boolean returned goes back to the adapter's callback, and false is
            // returned only when total exceeds maxCount.
            int total = isCheck ? selectedItemCount - 1 : selectedItemCount + 1;
            // prevent from over maxCount
            if (maxCount <= 1) {
                List<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                if (!photos.contains(photo)) {
                    photos.clear();
                    pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
                }
                return true;
            }
            Log.i("photoSelect", "total = " + total + "\nmaxCount=" + maxCount);
            if (total > maxCount) {
                Toast.makeText(getActivity(), getString(R.string.__picker_over_max_count_tips, maxCount),
                        Toast.LENGTH_LONG).show();
                return false;
            }
            // Title is formatted from the new total and maxCount.
            actionBar.setRightTitle(getString(R.string.__picker_done_with_count, total, maxCount), R.color.color_505050);
            return true;
        });
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    public PhotoPickerActivity getActivity() {
        return this;
    }
}
