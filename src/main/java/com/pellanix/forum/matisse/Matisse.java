/*
 * Starts the system content chooser for images and turns its result into file path strings. from()
 * keeps the caller weakly. choose() makes a SelectionCreator whose maxSelectable decides whether
 * several images may be picked. forResult() sends the intent through the fragment when one is set,
 * and otherwise through the activity. After onActivityResult, obtainPathResult reads a path list,
 * a ClipData or a single uri, in that order.
 */
package com.pellanix.forum.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.pellanix.forum.matisse.engine.ImageEngine;
import com.pellanix.forum.matisse.internal.entity.CaptureStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Image picker entry: {@code Matisse.from(activity).choose(MimeType.ofImage(), true)...forResult(code)}
 * opens the system's image chooser (several images when more than one may be chosen), and
 * {@link #obtainPathResult(Intent)} reads the chosen files' paths from the result.
 */
public final class Matisse {
    /** Paths put by a chooser that answers with paths directly. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /**
     * Weak references, so a pending builder doesn't keep a finished activity or fragment alive;
     * once they are cleared, forResult does nothing.
     */
    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        // A fragment not yet attached gives a null activity here, and forResult then returns
        // without starting anything.
        return new Matisse(fragment.getActivity(), fragment);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        // A null intent yields an empty list, so the method never returns null.
        if (data == null) {
            return paths;
        }
        ArrayList<String> direct = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        // When this extra is present, its list is returned as the result, and the clip data and
        // data uri are not read.
        if (direct != null) {
            return direct;
        }
        ClipData clip = data.getClipData();
        // ClipData is checked first because a multi-pick result lists every item there, while a
        // single pick may come only as getData(). For example, three picked images give three clip
        // items and three entries.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPath(paths, data.getData());
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) return;
        // A file uri already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        // Other uris go through the content resolver for the MediaStore DATA column, using the
        // application context from BaseApplication.
        Context context = com.pellanix.basecommonlib.BaseApplication.getContext();
        String path = null;
        if (context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // No row, a null cursor or any exception leaves path null, and try-with-resources
                // closes the cursor either way.
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (Exception ignored) {
            }
        }
        // Without a resolved path the uri string is added instead, so the list can mix file paths
        // with uri strings; each non-null uri adds exactly one entry.
        paths.add(path != null ? path : uri.toString());
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mContext.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }

    /**
     * The picker's options; forResult starts it.
     */
    public static final class SelectionCreator {
        private final Matisse matisse;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
            this.matisse = matisse;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator gridExpectedSize(int size) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(ImageEngine imageEngine) {
            return this;
        }

        public void forResult(int requestCode) {
            Activity activity = matisse.getActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            List<String> types = new ArrayList<>();
            for (MimeType type : mimeTypes) {
                types.add(type.toString());
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            // Multi-pick is asked for only when more than one image is allowed: maxSelectable 9
            // sends true, and the default 1 sends false.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            Fragment fragment = matisse.getFragment();
            // Started through the fragment so that the result reaches the fragment's
            // onActivityResult; if no fragment was set or it has been collected, the activity
            // starts it.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
