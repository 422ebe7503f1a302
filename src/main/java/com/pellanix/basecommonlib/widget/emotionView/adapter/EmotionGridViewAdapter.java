/*
 * Feeds one GridView page of emotion icons. Each position holds a name that EmotionUtils resolves
 * to a drawable, and one extra position after the names shows the system delete icon. Cells are
 * square ImageViews of itemWidth, and the view the grid offers is reused when it is an ImageView.
 */
package com.pellanix.basecommonlib.widget.emotionView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellanix.basecommonlib.utils.EmotionUtils;

import java.util.List;

/** One page of the emotion keyboard: the emotions, then a delete key in the last cell. */
public class EmotionGridViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> emotionNames;
    private final int itemWidth;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // One more than the names for the trailing delete key, so even an empty page shows that
        // key.
        return emotionNames.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The delete slot has no name, so it yields null.
        return position < emotionNames.size() ? emotionNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view may still carry an earlier icon, padding and size, so everything is
        // reset below.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Padding is one eighth of the cell, e.g. 12 px on a 96 px cell, which leaves a 72 px icon
        // area.
        int padding = itemWidth / 8;
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        if (position == getCount() - 1) {
            imageView.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            int resId = EmotionUtils.getImgByName(context, emotionNames.get(position));
            // A zero id means no drawable matched the name; clearing the image keeps a recycled
            // view from showing the previous icon.
            if (resId != 0) {
                imageView.setImageResource(resId);
            } else {
                imageView.setImageDrawable(null);
            }
        }
        return imageView;
    }
}
