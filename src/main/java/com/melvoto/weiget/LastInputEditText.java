/*
 * An EditText that swaps in the app's cursor drawable and keeps a collapsed caret pinned to the
 * end of its text, so typing always appends; selected ranges are left alone.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.melvoto.R;

import java.lang.reflect.Field;

public class LastInputEditText extends EditText {

    public LastInputEditText(Context context) {
        super(context);
        init();
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sets TextView's private mCursorDrawableRes field by reflection. If the field can't be found
     * or set, the stack trace is printed and the default cursor stays.
     */
    private void init(){
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, R.drawable.color_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }
}
