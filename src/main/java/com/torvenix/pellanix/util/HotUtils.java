/*
 * Styles a TextView by heat value: it picks one of three icon and colour pairs and sets the icon
 * as the left drawable and the colour as the text colour.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xytx.alwzs.R;

public class HotUtils {
    public static void setIconAndColorByHeatValue(Context context, int heatValue, TextView textView){
        Drawable drawable ;
        int color;
        // Example: 95 takes the top pair, 70 to 89 the middle pair, and anything below 70,
        // negatives included, the lowest.
        if (heatValue>=90){
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_file_temperature);
            color = ContextCompat.getColor(context, R.color.color_ff3b30);
        }else if (heatValue>=70){
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90);
            color = ContextCompat.getColor(context, com.torvenix.forum.R.color.color_F67B29);
        }else{
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70);
            color = ContextCompat.getColor(context, R.color.color_FFC700);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // minimum size; a null drawable clears the left icon.
        if (drawable != null) {
            drawable.setBounds(0 , 0 , drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(drawable,null,null,null);
        textView.setTextColor(color);
    }
}
