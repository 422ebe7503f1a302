/*
 * Holds the picked photo paths in selectedPhotos and shows them through a PhotoAdapter in a grid
 * that init or initW sets up; neither the adapter nor the grid layout exists until one of them is
 * called. Item clicks are posted to the default EventBus and then passed to any callback set
 * through setPhotoCallBack. Path lists reported by the adapter go only to that callback. The host
 * must forward its onActivityResult here so that a returned result replaces the adapter's
 * contents.
 */
package com.pellanix.basecommonlib.widget.photoSelector.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.widget.photoSelector.PhotoPickUtils;
import com.pellanix.basecommonlib.widget.photoSelector.event.PhotoPosition;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos: action 1 lets the user add (through the picker) and delete photos,
 * action 2 only shows and deletes them. A deletion is posted as a {@link PhotoPosition} event.
 */
public class MultiPickResultView extends FrameLayout {

    private RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;
    /**
     * Passed to each new PhotoAdapter; setUp clears and refills this one list instead of replacing
     * it.
     */
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Read when a click arrives, so it may be set before or after init.
     */
    private PhotoAdapter.PhotoAdapterCallBack photoCallBack;
    private int maxCount;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiPickResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        // Turned off so the grid does not take part in nested scrolling with a parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Wrap-content height lets the view grow with the number of rows.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 4 photos a row. */
    public void init(Activity context, int action, ArrayList<String> photos, int maxCount) {
        setUp(context, action, photos, maxCount, 4);
    }

    /** 3 wider photos a row. */
    public void initW(Activity context, int action, ArrayList<String> photos, int maxCount) {
        setUp(context, action, photos, maxCount, 3);
    }

    private void setUp(Activity context, int action, ArrayList<String> photos, int maxCount, int columns) {
        this.maxCount = maxCount;
        // Cleared first so a second init does not duplicate paths; a null photos list leaves it
        // empty.
        selectedPhotos.clear();
        if (photos != null) selectedPhotos.addAll(photos);
        // Each call builds a new adapter, and the grid's adapter is replaced with it below.
        photoAdapter = new PhotoAdapter(context, selectedPhotos);
        photoAdapter.setAction(action);
        photoAdapter.setPhotoAdapterCallBack(new PhotoAdapter.PhotoAdapterCallBack() {
            @Override
            public void setClickPhotoItem(int position) {
                // The event is posted for every click, before the outer callback runs.
                EventBus.getDefault().post(new PhotoPosition(position));
                if (photoCallBack != null) photoCallBack.setClickPhotoItem(position);
            }

            @Override
            public void setSelcetPhotots(ArrayList<String> buildpath) {
                if (photoCallBack != null) photoCallBack.setSelcetPhotots(buildpath);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        recyclerView.setAdapter(photoAdapter);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setPhotoCallBack(PhotoAdapter.PhotoAdapterCallBack callBack) {
        this.photoCallBack = callBack;
    }

    public PhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    public ArrayList<String> getPhotos() {
        return selectedPhotos;
    }

    public void showPics(List<String> paths) {
        // A null list becomes an empty one, and any other list is copied before it reaches the
        // adapter; before init this does nothing.
        if (photoAdapter != null) photoAdapter.refresh(paths == null ? new ArrayList<>() : new ArrayList<>(paths));
    }

    /** Takes the picker's or the preview's result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, or a call before init, leaves the grid as it is.
        ArrayList<String> result = PhotoPickUtils.getResult(requestCode, resultCode, data);
        if (result != null && photoAdapter != null) {
            photoAdapter.refresh(result);
        }
    }
}
