/*
 * Shows a list of photo paths full screen in a ViewPager built in code, one ImageView per page
 * loaded through Glide. newInstance stores the paths and start index in the arguments, and
 * onCreateView builds the pager from them. runExitAnimation fades the pager before the host
 * finishes.
 */
package com.pellanix.basecommonlib.widget.photoSelector.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Pages through photos full screen. */
public class ImagePagerFragment extends Fragment {

    private static final String ARG_PATHS = "PATHS";
    private static final String ARG_CURRENT = "ARG_CURRENT_ITEM";

    private ViewPager viewPager;

    public static ImagePagerFragment newInstance(List<String> paths, int currentItem) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        // A copy goes into the arguments, so later edits to the caller's list don't change the
        // pages.
        args.putStringArrayList(ARG_PATHS, new ArrayList<>(paths));
        args.putInt(ARG_CURRENT, currentItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<String> paths = getArguments() == null ? null : getArguments().getStringArrayList(ARG_PATHS);
        // Missing arguments or paths give an empty pager instead of a crash.
        final List<String> photos = paths == null ? new ArrayList<>() : paths;
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so destroyItem can remove it directly.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = photos.get(position);
                // Paths starting with / load as files; any other string goes to Glide as is, e.g.
                // a content URI or URL.
                Object model = path != null && path.startsWith("/") ? new File(path) : path;
                // Loading through the fragment ties the request to its lifecycle.
                Glide.with(ImagePagerFragment.this).load(model).into(imageView);
                parent.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }
        });
        // Set after the adapter so the index is checked against the page count; ViewPager clamps
        // an index that is out of range.
        viewPager.setCurrentItem(getArguments() == null ? 0 : getArguments().getInt(ARG_CURRENT, 0));
        return viewPager;
    }

    /** Fades the pager out, then runs endAction. */
    public void runExitAnimation(final Runnable endAction) {
        // If the view does not exist yet, the action runs at once so the host still finishes.
        if (viewPager == null) {
            endAction.run();
            return;
        }
        viewPager.animate().alpha(0f).setDuration(200).withEndAction(endAction).start();
    }
}
