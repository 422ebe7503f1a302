/*
 * Backs a RecyclerView grid of Photo cells built in code, each an image with a corner badge. With
 * showCamera on, an extra first cell of view type 0 runs the camera listener and shifts photo
 * indexes by one. A tap on the badge asks OnItemCheckListener, which may veto, then toggles the
 * photo in selectedPhotos and rebinds every cell. A tap elsewhere on a cell reports the photo's
 * index. getSelectedPhotos, select and getSelectedPhotoPaths read and change the shared selection.
 */
package com.pellanix.basecommonlib.widget.photoSelector.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellanix.basecommonlib.widget.photoSelector.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's photos with a tick per chosen one; with the camera on, the first cell takes
 * a new photo.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {

    public interface OnItemCheckListener {
        /** isCheck: the photo is chosen now; false rejects the change. */
        boolean onItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
    }

    public interface OnPhotoClickListener {
        void onClick(int photoIndex);
    }

    /**
     * Kept by reference; after changing the list elsewhere, call a notify method so the counts and
     * cells match.
     */
    private final List<Photo> photos;
    /**
     * Kept in the order of selection; Photo equality is by path, so contains and remove match any
     * photo with the same path.
     */
    private final List<Photo> selectedPhotos = new ArrayList<>();
    private final boolean showCamera;
    private final int cellSize;
    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;
    private Runnable onCameraClickListener;

    public PhotoGridAdapter(List<Photo> photos, boolean showCamera, int cellSize) {
        this.photos = photos;
        this.showCamera = showCamera;
        this.cellSize = cellSize;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.onItemCheckListener = listener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.onPhotoClickListener = listener;
    }

    public void setOnCameraClickListener(Runnable listener) {
        this.onCameraClickListener = listener;
    }

    /** The chosen photos; changes to this list change the choice. */
    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Paths come out in the order the photos were chosen.
     */
    public ArrayList<String> getSelectedPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : selectedPhotos) paths.add(photo.getPath());
        return paths;
    }

    public void select(Photo photo) {
        // A photo that is already chosen is ignored, so two calls keep one entry; no cell is
        // refreshed.
        if (!selectedPhotos.contains(photo)) selectedPhotos.add(photo);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // E.g. 20 photos with the camera on give 21 cells.
        return photos.size() + (showCamera ? 1 : 0);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
        // The 2px padding leaves a gap between neighbouring images.
        cell.setPadding(2, 2, 2, 2);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.parseColor("#F4F4F4"));
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(parent.getContext());
        mark.setGravity(Gravity.CENTER);
        mark.setTextColor(Color.WHITE);
        // The badge is a quarter of the cell on each side, e.g. 60px in a 240px cell, pinned to
        // the top end.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellSize / 4, cellSize / 4, Gravity.TOP | Gravity.END);
        cell.addView(mark, lp);
        return new Holder(cell, image, mark);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == 0) {
            holder.image.setImageResource(android.R.drawable.ic_menu_camera);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.mark.setVisibility(android.view.View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (onCameraClickListener != null) onCameraClickListener.run();
            });
            return;
        }
        // With the camera cell at position 0, adapter position 1 maps to photos index 0.
        final int index = showCamera ? position - 1 : position;
        final Photo photo = photos.get(index);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.image).load(new File(photo.getPath())).into(holder.image);
        boolean checked = selectedPhotos.contains(photo);
        holder.mark.setVisibility(android.view.View.VISIBLE);
        // A tick on blue marks a chosen photo; empty text on a dark background marks an unchosen
        // one.
        holder.mark.setText(checked ? "\u2713" : "");
        holder.mark.setBackgroundColor(checked ? Color.parseColor("#5CB4FF") : Color.parseColor("#66000000"));
        holder.mark.setOnClickListener(v -> {
            // The state is read at click time rather than bind time; selectedItemCount is the size
            // before the change.
            boolean isCheck = selectedPhotos.contains(photo);
            boolean allow = onItemCheckListener == null
                    || onItemCheckListener.onItemCheck(index, photo, isCheck, selectedPhotos.size());
            if (allow) {
                if (selectedPhotos.contains(photo)) {
                    selectedPhotos.remove(photo);
                } else {
                    selectedPhotos.add(photo);
                }
                // Rebinding every cell refreshes all badges after the change.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // index is the position in photos, not the adapter position.
            if (onPhotoClickListener != null) onPhotoClickListener.onClick(index);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView mark;

        Holder(FrameLayout cell, ImageView image, TextView mark) {
            super(cell);
            this.image = image;
            this.mark = mark;
        }
    }
}
