/*
 * Fills a flow layout with rounded text chips, one per tag, built by addChip. Each setData method
 * first drops the old chips, then wires the new ones: the comment list makes only the chip with id
 * -1 clickable, opening the tag editor for the video, while the hot, user and own lists send a tap
 * to the presenter's videoTag with the tag's id. Own tags also send a long press to deleteTag.
 * Sizes pass through dp, so they scale with screen density.
 */
package com.torvenix.gamevideo.weiget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.torvenix.gamevideo.bean.CommonlyTags;
import com.torvenix.gamevideo.bean.GVCommentTag;
import com.torvenix.gamevideo.bean.HotTags;
import com.torvenix.gamevideo.bean.UserTags;
import com.torvenix.gamevideo.mvp.contract.GVCommentTagContract;
import com.torvenix.gamevideo.mvp.view.activity.GVTagEditActivity;

import java.util.List;

/**
 * The tags of a video as chips in rows. Under a video's comments a tap on "+" (id -1) opens the tag editor; in
 * the editor a tap on a hot, square or own tag puts it on the video, and a long press on an own tag deletes it.
 */
public class LabelViewGroup extends GVFlowLineNewLinLayout {

    public LabelViewGroup(Context context) {
        super(context);
    }

    public LabelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataByTag(List<GVCommentTag> tags, String videoId) {
        // Each call replaces the chips rather than adding to them; an empty list leaves the group
        // empty.
        removeAllViews();
        for (GVCommentTag tag : tags) {
            TextView chip = addChip(tag.getContent());
            // Only the chip with id -1 gets a click; every other tag chip is just shown.
            if (tag.getId() == -1) {
                chip.setOnClickListener(v -> openEditor(videoId));
            }
        }
    }

    public void setDataByHot(List<HotTags> tags, GVCommentTagContract.Persenter persenter, String videoId) {
        removeAllViews();
        for (HotTags tag : tags) {
            // tag is captured per chip, so each chip sends its own id.
            addChip(tag.getContent()).setOnClickListener(v -> persenter.videoTag(videoId, String.valueOf(tag.getId()), "1"));
        }
    }

    public void setDataByUser(List<UserTags> tags, GVCommentTagContract.Persenter persenter, String videoId) {
        removeAllViews();
        for (UserTags tag : tags) {
            addChip(tag.getContent()).setOnClickListener(v -> persenter.videoTag(videoId, String.valueOf(tag.getId()), "1"));
        }
    }

    /**
     * changed tells that the list was edited here (a tag deleted) rather than loaded.
     */
    public void setDataBySelf(boolean changed, List<CommonlyTags> tags, GVCommentTagContract.Persenter persenter, String videoId) {
        removeAllViews();
        for (CommonlyTags tag : tags) {
            TextView chip = addChip(tag.getContent());
            chip.setOnClickListener(v -> persenter.videoTag(videoId, String.valueOf(tag.getId()), "1"));
            // Returning true marks the long press as handled, so the click does not also fire.
            chip.setOnLongClickListener(v -> {
                persenter.deleteTag(tag, videoId);
                return true;
            });
        }
        if (changed) {
            // changed asks for one more layout pass, as the presenter passes true after a
            // deletion.
            requestLayout();
        }
    }

    private void openEditor(String videoId) {
        Intent intent = new Intent(getContext(), GVTagEditActivity.class);
        intent.putExtra("video_id", videoId);
        // A non-Activity context cannot start an activity without NEW_TASK, so the flag is added
        // only then.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    private TextView addChip(String text) {
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chip.setTextColor(Color.parseColor("#333333"));
        int h = dp(10);
        int v = dp(4);
        chip.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(12));
        background.setColor(Color.parseColor("#F4F4F4"));
        chip.setBackground(background);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Right and bottom gaps of 8 dp keep neighbouring chips and rows apart.
        lp.setMargins(0, 0, dp(8), dp(8));
        addView(chip, lp);
        return chip;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
