/*
 * Builds a compound view of an image beside or above a single-line label, entirely in code, from
 * the tap_img styleable attributes. The three-argument constructor reads the orientation, image
 * size, drawable, label text, spacing, text size and colors. It adds the ImageView first and then
 * the TextView, so the image always leads. setSelect moves both children together between drawable
 * level 0 and 1 and between the unselected and selected text state, so a level-aware drawable and
 * a color state list can both show the selection. The other setters pass straight through to the
 * children.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zhangkongapp.joke.pellanix.R;

public class BmImageView extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    /**
     * Holds the last value given to setStandOriention. 0 means horizontal and 1 means vertical;
     * any other value is stored but leaves the layout's orientation and gravity unchanged.
     */
    private int type = 0;

    public BmImageView(Context context) {
        this(context, null);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Reads the level from getDrawable(), so the image must already hold a drawable. Each state is
     * checked before it is set, which skips calls that would change nothing.
     */
    public void setSelect(boolean isSelect) {
        if (isSelect) {
            if (imageView.getDrawable().getLevel() != 1) {
                imageView.setImageLevel(1);
            }
            if (!textView.isSelected()) {
                textView.setSelected(true);
            }
        } else {
            if (imageView.getDrawable().getLevel() != 0) {
                imageView.setImageLevel(0);
            }
            textView.setSelected(false);
        }
    }

    public void setStandOriention(int orientation) {
        type = orientation;
        switch (type) {
            case 0:
                setOrientation(LinearLayout.HORIZONTAL);
                setGravity(Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setOrientation(LinearLayout.VERTICAL);
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(@NonNull int color) {
        textView.setTextColor(color);
    }

    public BmImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context
                .obtainStyledAttributes(attrs, R.styleable.tap_img);
        // The constructor reads tap_img attributes by index. Index 2 is the orientation and
        // defaults to 0, horizontal; the image width (index 7) and height (index 0) each default
        // to 100 px.
        int orient = array.getInt(2, 0);
        setStandOriention(orient);
        int img_width = array.getDimensionPixelSize(7, 100);
        int img_height = array.getDimensionPixelSize(0, 100);
        // This is null when the attribute is absent, and the ImageView then shows nothing.
        Drawable draw = array.getDrawable(3);
        imageView = new ImageView(context);
        setImage(draw);
        addView(imageView, new LayoutParams(img_width, img_height));

        textView = new TextView(context);
        textView.setSingleLine();
        textView.setIncludeFontPadding(false);
        CharSequence text = array.getString(6);
        // The same spacing becomes the label's left margin in horizontal mode and its top margin
        // in vertical mode. In both cases it sits between the image and the text.
        int padding = array.getDimensionPixelSize(1, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        switch (orient) {
            case 0:
                params.leftMargin = padding;
                break;
            case 1:
                params.topMargin = padding;
                break;
            // The plain color from index 4 is applied only for orientations other than 0 or 1. The
            // color-state-list check below can still replace it.
            default:
                textView.setTextColor(array.getColor(4, 0));
                break;
        }
        addView(textView, params);
        setText(text);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in pixels and defaults to 12 px.
        textView.setTextSize(0, array.getDimensionPixelSize(5, 12));
        // A color state list from index 4 replaces any plain color, which lets the selected flag
        // set by setSelect change the label's color.
        if (array.getColorStateList(4) != null) {
            textView.setTextColor(array.getColorStateList(4));
        }
        // Recycled only after the final read from the array.
        array.recycle();
    }

}
