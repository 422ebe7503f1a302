package com.torvenix.pellanix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.download.AppTag;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;

/**
 * Small view helpers of the app lists: the keyword and tag labels of an app row, the layout of rows
 * made in code, and closing the soft keyboard.
 */
public class ActivityUtil {

    private static final String DEFAULT_KEYWORD_COLOR = "#F67B29";

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Gives a row made in code the full width of its RecyclerView.
     */
    public static void adaptView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows a keyword in a label: its word trimmed, in its colour (#F67B29 when it has none), framed
     * in the same colour.
     */
    public static void applyKeyword(AppKeywordsEntity keyword, TextView view) {
        String word = keyword.getWord() != null ? keyword.getWord().trim() : "";
        int color = Color.parseColor(TextUtils.isEmpty(keyword.getColor()) ? DEFAULT_KEYWORD_COLOR : keyword.getColor());
        view.setText(word);
        view.setTextColor(color);
        view.setBackground(frame(view.getContext(), color));
    }

    public static TextView createKeywordView(Context context, AppKeywordsEntity keyword) {
        TextView view = label(context);
        applyKeyword(keyword, view);
        return view;
    }

    /**
     * A label with a tag's name, cut to limit characters, in the tag's colour.
     */
    public static TextView createTagView(Context context, int limit, AppTag tag) {
        TextView view = label(context);
        String name = tag.getTagName() == null ? "" : tag.getTagName();
        if (limit > 0 && name.length() > limit) {
            name = name.substring(0, limit);
        }
        int color = Color.parseColor(TextUtils.isEmpty(tag.getTagColor()) ? DEFAULT_KEYWORD_COLOR : tag.getTagColor());
        view.setText(name);
        view.setTextColor(color);
        view.setBackground(frame(context, color));
        return view;
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setSingleLine(true);
        int h = dp(context, 4);
        int v = dp(context, 1);
        view.setPadding(h, v, h, v);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp(context, 4);
        view.setLayoutParams(params);
        return view;
    }

    private static GradientDrawable frame(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(context, 2));
        drawable.setStroke(Math.max(1, dp(context, 0.5f)), color);
        return drawable;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
