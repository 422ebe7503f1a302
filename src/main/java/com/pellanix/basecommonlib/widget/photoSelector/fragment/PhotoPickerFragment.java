/*
 * Loads the image rows of the shared image store into the photos list once in onCreate, newest
 * first and optionally without GIFs, and hands that list to a PhotoGridAdapter whose cells are
 * sized to the screen width. Paths passed in as origin are marked selected in the adapter. When
 * the host is a PhotoPickerActivity, a photo tap opens an ImagePagerFragment over the loaded
 * paths. The camera cell starts a capture into an app-private file, and a successful capture is
 * put first in the list and selected. onCreateView only wraps the adapter built in onCreate in a
 * grid, so onCreate must run first.
 */
package com.pellanix.basecommonlib.widget.photoSelector.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.widget.photoSelector.PhotoPickerActivity;
import com.pellanix.basecommonlib.widget.photoSelector.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Grid of the device's images (newest first) to choose from; can take a new photo. */
public class PhotoPickerFragment extends Fragment {

    /**
     * Request code matched in onActivityResult to tell the capture result apart from others.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * The adapter is built over this list; loadPhotos and the capture result change it, and the
     * grid shows those changes after a notify.
     */
    private final List<Photo> photos = new ArrayList<>();
    private PhotoGridAdapter photoGridAdapter;
    /**
     * File the camera is asked to write to; set in takePhoto and checked when the capture result
     * comes back.
     */
    private File cameraFile;

    /**
     * The argument keys here must match the ones read in onCreate and onCreateView; originalPhotos
     * may be null, and then nothing is preselected.
     */
    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable,
                                                  int column, int maxCount, ArrayList<String> originalPhotos) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle args = new Bundle();
        args.putBoolean("camera", showCamera);
        args.putBoolean("gif", showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnable);
        args.putInt("column", column);
        args.putInt("count", maxCount);
        args.putStringArrayList("origin", originalPhotos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty bundle so the defaults below apply: 3 columns, camera cell shown,
        // GIFs left out, preview on.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Math.max keeps a 0 or negative column count from dividing by zero; e.g. a
        // 1080-pixel-wide screen with 3 columns gives 360-pixel cells.
        int column = Math.max(1, args.getInt("column", 3));
        int cellSize = getResources().getDisplayMetrics().widthPixels / column;
        photoGridAdapter = new PhotoGridAdapter(photos, args.getBoolean("camera", true), cellSize);
        // The image query runs on the calling thread before any view exists, so no notify is
        // needed yet.
        loadPhotos(args.getBoolean("gif", false));
        ArrayList<String> origin = args.getStringArrayList("origin");
        if (origin != null) {
            // Matching is by exact path string through List.contains, so each loaded photo costs
            // one scan of origin.
            for (Photo photo : photos) {
                if (origin.contains(photo.getPath())) photoGridAdapter.select(photo);
            }
        }
        if (args.getBoolean("PREVIEW_ENABLED", true)) {
            photoGridAdapter.setOnPhotoClickListener(index -> {
                // The pager gets every loaded path in list order, together with the tapped index.
                ArrayList<String> paths = new ArrayList<>();
                for (Photo photo : photos) paths.add(photo.getPath());
                if (getActivity() instanceof PhotoPickerActivity) {
                    ((PhotoPickerActivity) getActivity()).addImagePagerFragment(ImagePagerFragment.newInstance(paths, index));
                }
            });
        }
        photoGridAdapter.setOnCameraClickListener(this::takePhoto);
    }

    private void loadPhotos(boolean showGif) {
        photos.clear();
        // Without GIFs the query keeps rows whose MIME type is not image/gif; with GIFs there is
        // no filter at all.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty.
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                // Column 1 is DATA and column 0 is _ID, in the order of the projection above; rows
                // with no path are skipped.
                String path = cursor.getString(1);
                if (path != null) photos.add(new Photo(cursor.getInt(0), path));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        // App-specific pictures folder on external storage; it is null when that storage is
        // unavailable, and then no capture is started.
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) return;
        dir.mkdirs();
        // The time-stamped name gives each capture a new file.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus .FileProvider, which must match a provider
        // declared for this app; the content URI lets the camera app reach the file.
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".FileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The capture starts only when some activity handles it; otherwise nothing happens, though
        // cameraFile stays set.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The existence check ignores a result where the camera reported success but wrote no
        // file.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // The capture gets -1 as its id, unlike the rows read in loadPhotos.
            Photo photo = new Photo(-1, cameraFile.getAbsolutePath());
            photos.add(0, photo);
            photoGridAdapter.select(photo);
            // A full refresh, because inserting at 0 shifts every position.
            photoGridAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Same column rule as onCreate, so the grid's span matches the cell size computed there.
        int column = getArguments() == null ? 3 : Math.max(1, getArguments().getInt("column", 3));
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), column));
        recyclerView.setAdapter(photoGridAdapter);
        return recyclerView;
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }
}
