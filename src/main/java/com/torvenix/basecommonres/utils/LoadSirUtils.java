/*
 * Configures LoadSir's global states and switches a screen's LoadService between them, then
 * adjusts the view of the state being shown. initLoad registers loading, empty, error and timeout
 * states, with loading as the default. Every public show method passes a state class and display
 * options to show, which switches the state and, on a later UI pass, sets the background, alpha,
 * message, picture and back button on the state's view, found through fixed tags. A state's layout
 * must carry those tags for its parts to be changed.
 */
package com.torvenix.basecommonres.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadLayout;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;

/**
 * Sets up the app's load states (LoadSir) and shows one of them with its own message, picture and
 * background.
 */
public class LoadSirUtils {

    /**
     * These tags are searched with findViewWithTag inside the state view; a part without its tag
     * is left unchanged.
     */
    private static final String TAG_IMAGE = "state_image";
    private static final String TAG_TEXT = "state_text";
    private static final String TAG_BACK = "state_back";

    /** Registers the load states every screen's LoadService has; loading is shown first. */
    public static void initLoad() {
        // commit stores this builder's states as LoadSir's default configuration.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    /** The empty state with its default message. */
    public static void initEmptyView(LoadService loadService, int type) {
        // Null text and image 0 keep the empty layout's own message and picture, shown on a white,
        // opaque background.
        show(loadService, EmptyCallback.class, null, 0, 1f, Color.WHITE, false);
    }

    public static void initEmptyView(LoadService loadService, String text, int imgRes) {
        // Alpha 1 and a white background are the defaults here; text and image replace the
        // layout's own when they are set.
        show(loadService, EmptyCallback.class, text, imgRes, 1f, Color.WHITE, false);
    }

    public static void initEmptyView(LoadService loadService, String text, int imgRes, float alpha, int bgColor) {
        show(loadService, EmptyCallback.class, text, imgRes, alpha, bgColor, false);
    }

    public static void initTimeOutView(LoadService loadService, String text, int imgRes, float alpha, int bgColor) {
        show(loadService, TimeoutCallback.class, text, imgRes, alpha, bgColor, false);
    }

    public static void initNetErrView(LoadService loadService, String text, int imgRes, float alpha, int bgColor) {
        show(loadService, ErrorCallback.class, text, imgRes, alpha, bgColor, false);
    }

    public static void initLoadingView(LoadService loadService, float alpha, int bgColor) {
        show(loadService, LoadingCallback.class, null, 0, alpha, bgColor, false);
    }

    /**
     * A state over a detail page, with a back button when showBack: type 0 empty, 1 load error,
     * 2 no network, 3 the app is off the shelf.
     */
    public static void showBackImageView(Context context, LoadService loadService, int type, boolean showBack) {
        // Only 1, 2 and 3 get their own state; 0 and any other value, such as 5, show the plain
        // empty state.
        switch (type) {
            case 1:
                show(loadService, ErrorCallback.class, null, 0, 1f, Color.WHITE, showBack);
                break;
            case 2:
                show(loadService, TimeoutCallback.class, null, 0, 1f, Color.WHITE, showBack);
                break;
            case 3:
                // The off-shelf case reuses the empty state with a fixed message instead of having
                // a state of its own.
                show(loadService, EmptyCallback.class, "该应用已下架", 0, 1f, Color.WHITE, showBack);
                break;
            default:
                show(loadService, EmptyCallback.class, null, 0, 1f, Color.WHITE, showBack);
                break;
        }
    }

    private static void show(LoadService loadService, Class<? extends Callback> state, String text, int imgRes,
                             float alpha, int bgColor, boolean showBack) {
        // A screen without a LoadService is ignored rather than failing.
        if (loadService == null) {
            return;
        }
        loadService.showCallback(state);
        LoadLayout layout = loadService.getLoadLayout();
        // The changes run on a later pass of the layout's message queue, after the state switch
        // above.
        layout.post(() -> {
            // The code treats the child at index 1 as the state view; with fewer than two children
            // there is nothing to change, and the state keeps its default look.
            if (layout.getChildCount() < 2) {
                return;
            }
            View view = layout.getChildAt(1);
            view.setBackgroundColor(bgColor);
            view.setAlpha(alpha);
            TextView textView = view.findViewWithTag(TAG_TEXT);
            // A null text leaves the layout's message as it is.
            if (textView != null && text != null) {
                textView.setText(text);
            }
            ImageView imageView = view.findViewWithTag(TAG_IMAGE);
            // 0 means no picture; any other value sets the picture and shows it, even if the
            // layout hides it by default.
            if (imageView != null && imgRes != 0) {
                imageView.setImageResource(imgRes);
                imageView.setVisibility(View.VISIBLE);
            }
            View back = view.findViewWithTag(TAG_BACK);
            if (back != null) {
                // GONE rather than INVISIBLE, so a hidden back button takes no space.
                back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            }
        });
    }
}
