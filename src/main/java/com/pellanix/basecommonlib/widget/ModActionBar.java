/*
 * Builds the whole bar in code. The head picture is pinned to the start. A horizontal group pinned
 * to the end holds the examine text, a red unread badge and the more button. Everything is centred
 * vertically. Callers attach click listeners through the setters and drive the badge with
 * setUnreadCount or the show and hide methods. The head and more views are also handed out for
 * callers that need them directly.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.R;

/**
 * Title bar of the MOD (sandbox) page: the user's head on the left, an archive-examine entry with
 * an unread mark and a "more" button on the right.
 */
public class ModActionBar extends RelativeLayout {

    private final ImageView headIcon;
    private final TextView examine;
    private final TextView unreadPoint;
    private final ImageView modMore;

    public ModActionBar(Context context) {
        this(context, null);
    }

    public ModActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 12dp serves both as the side padding and as the gap before the more button. 32dp sizes
        // both icons.
        int pad = (int) (12 * density);
        int icon = (int) (32 * density);
        setPadding(pad, 0, pad, 0);

        headIcon = new ImageView(context);
        headIcon.setId(View.generateViewId());
        headIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams headLp = new LayoutParams(icon, icon);
        headLp.addRule(ALIGN_PARENT_START);
        headLp.addRule(CENTER_VERTICAL);
        addView(headIcon, headLp);

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(ALIGN_PARENT_END);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        examine = new TextView(context);
        examine.setText("审核");
        examine.setTextColor(Color.parseColor("#333333"));
        right.addView(examine);

        unreadPoint = new TextView(context);
        unreadPoint.setTextColor(Color.WHITE);
        unreadPoint.setTextSize(10);
        unreadPoint.setGravity(Gravity.CENTER);
        // The badge is a red oval behind its text. The 8dp minimum keeps it a visible dot when the
        // text is empty, and it widens for longer text such as 99+.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF3B30"));
        unreadPoint.setBackground(dot);
        unreadPoint.setMinWidth((int) (8 * density));
        unreadPoint.setMinHeight((int) (8 * density));
        // The badge starts hidden and appears only through setUnreadCount with a positive count or
        // through showUnreadPoint.
        unreadPoint.setVisibility(GONE);
        right.addView(unreadPoint);

        modMore = new ImageView(context);
        modMore.setImageResource(android.R.drawable.ic_menu_more);
        LinearLayout.LayoutParams moreLp = new LinearLayout.LayoutParams(icon, icon);
        moreLp.leftMargin = pad;
        right.addView(modMore, moreLp);

        // Runs the no-address path, so the head shows the signed-out picture before any real
        // address is set.
        setHead(null);
    }

    public ImageView getHeadIcon() {
        return headIcon;
    }

    public View getModMoreView() {
        return modMore;
    }

    /** The user's head picture; none shows the signed-out head. */
    public void setHead(String url) {
        // Null and empty both fall back to the bundled signed-out drawable, set directly on the
        // view. Any other address is loaded as a circle through the image loader.
        if (url == null || url.isEmpty()) {
            headIcon.setImageResource(R.drawable.weidenglu_touxiang);
        } else {
            BmImageLoader.displayCircleImage(getContext(), url, headIcon);
        }
    }

    public void setHeadListener(OnClickListener listener) {
        headIcon.setOnClickListener(listener);
    }

    public void setExamineListener(OnClickListener listener) {
        examine.setOnClickListener(listener);
    }

    public void setModMoreListener(OnClickListener listener) {
        modMore.setOnClickListener(listener);
    }

    /** Shows the count of unread examine results; 0 or less hides it. */
    public void setUnreadCount(int count) {
        if (count > 0) {
            // Counts above 99 collapse to 99+. For example, 150 shows 99+ and 42 shows 42.
            unreadPoint.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadPoint.setVisibility(VISIBLE);
        } else {
            // The text is cleared so a later showUnreadPoint shows a bare dot rather than an old
            // number.
            unreadPoint.setText("");
            unreadPoint.setVisibility(GONE);
        }
    }

    /**
     * Shows the badge with whatever text it holds. Before any positive count, or after
     * setUnreadCount(0), that is an empty dot.
     */
    public void showUnreadPoint() {
        unreadPoint.setVisibility(VISIBLE);
    }

    public void hideUnreadPoint() {
        unreadPoint.setVisibility(GONE);
    }
}
