/*
 * A CoordinatorLayout scrolling behavior that forwards layout and nested pre-scroll handling to
 * AppBarLayout.ScrollingViewBehavior but reports no dependencies. The static compactRecyclerView
 * helpers attach two things to a RecyclerView. The first is an item decoration that pads the last
 * item by the height of an optional floating bottom view. The second is a scroll listener that
 * expands an optional app bar when scrolling settles at the list end, and shows an optional
 * floating top view only while the list can scroll up. Pass null for any of the three extras to
 * disable its part.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.forum.R;

/**
 * Kept under code shrinking because behaviors named in layout XML are created by reflection
 * through this constructor signature.
 */
@Keep
public class BmScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

    public BmScrollingBehavior() {

    }

    public BmScrollingBehavior(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent,
                               View child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                                   View child, View dependency) {
        // With false, CoordinatorLayout sends this child no dependent-view change callbacks for
        // any sibling.
        return false;
    }


    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent,
                                 final View child, final int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }


    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout,
                                  final View child, final View target, final int dx, final int dy,
                                  final int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    public static void compactRecyclerView(RecyclerView recyclerView) {
        // With all three extras null, the decoration and listener are still attached but change
        // nothing.
        compactRecyclerView(recyclerView, null, null, null);
    }


    /**
     * Adds bottom space below the last item for the floating bottom view, expands the app bar
     * when the list settles at its end and shows the floating top view once the list is scrolled.
     */
    public static void compactRecyclerView(final RecyclerView recyclerView,
                                           final AppBarLayout appBarLayout,
                                           final View floatingBottomView,
                                           final View floatingTopView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                // Only the final position is padded, and it is checked against the layout
                // manager's item count, so a layout manager must be set. With 20 items, position
                // 19 gets the extra bottom space.
                if (position == recyclerView.getLayoutManager().getItemCount() - 1) {
                    if (floatingBottomView != null) {
                        // The left inset from the base call is reused for both left and top. The
                        // bottom becomes the floating view's height plus dp54; before that view is
                        // laid out its height is 0, so only dp54 applies.
                        int space = outRect.left;
                        int dimensionPixelSize = recyclerView.getResources().getDimensionPixelSize(R.dimen.dp54);
                        outRect.set(space, space, outRect.right, floatingBottomView.getHeight() + dimensionPixelSize);
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Stays -1 for layout managers that are not LinearLayoutManager. The check
                    // below then passes only when the list is empty, since -1 >= 0 - 1.
                    int lastItemPosition = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    // For example, with 10 items and item 9 visible, 9 >= 9 holds and the app bar
                    // expands.
                    if (lastItemPosition >= recyclerView.getLayoutManager().getItemCount() - 1) {
                        if (appBarLayout != null) {
                            appBarLayout.setExpanded(true);
                        }
                    }
                }
                // Runs on every scroll-state change, not just idle ones. canScrollVertically(-1)
                // is false only when the list is at its top, which hides the top view.
                if (!recyclerView.canScrollVertically(-1)) {
                    if (floatingTopView != null) {
                        floatingTopView.setVisibility(View.GONE);
                    }
                } else {
                    if (floatingTopView != null) {
                        floatingTopView.setVisibility(View.VISIBLE);
                    }
                }

            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

    }

}
