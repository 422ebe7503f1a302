package com.torvenix.pellanix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.download.AppTag;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;

import java.io.ByteArrayOutputStream;

/**
 * View helpers: app icons to and from bytes (a shared app's icon is kept as PNG bytes), the pressed
 * look of list rows, and the small coloured tag labels of app lists and details.
 */
public class ViewUtil {

    /** The drawable drawn into a bitmap, as PNG bytes; null for no drawable. */
    public static byte[] Drawable2Bytes(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** PNG (or other image) bytes back to a drawable; null for none. */
    public static Drawable Bytes2Drawable(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }

    /** Dims the view while a finger is down on it; the touch goes on to its click listener. */
    public static void setOnTouchEvent_DOWN(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /** A keyword label: the word in its colour, framed in the same colour. */
    public static TextView generateKeyWord(Context context, AppKeywordsEntity keyword) {
        int color = parse(keyword.getColor(), 0xff0089ff);
        TextView textView = label(context, keyword.getWord(), color, Color.TRANSPARENT);
        return textView;
    }

    /** Styles a new tag view of the app lists: white text on a blue fill. */
    public static void tagItem(int tagStrId, TagsEntity tag, TextView textView) {
        textView.setText(tag.getName() != null ? tag.getName().trim() : "");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(10);
        float density = textView.getResources().getDisplayMetrics().density;
        textView.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * density);
        background.setStroke(2, Color.parseColor("#0089FF"));
        background.setColor(Color.parseColor("#0089FF"));
        textView.setBackground(background);
    }

    /** A tag label of the detail page in the tag's colour, at most a third of the row wide. */
    public static TextView tagItem(Context context, int gridViewWidth, AppTag tag) {
        TextView textView = label(context, tag.getTagName(), parse(tag.getTagColor(), 0xff0089ff), Color.TRANSPARENT);
        if (gridViewWidth > 0) {
            textView.setMaxWidth(gridViewWidth / 3);
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private static TextView label(Context context, String text, int color, int fill) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(text == null ? "" : text.trim());
        textView.setTextSize(10);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * density);
        background.setStroke(Math.max(1, (int) density), color);
        background.setColor(fill);
        textView.setBackground(background);
        android.view.ViewGroup.MarginLayoutParams lp = new android.view.ViewGroup.MarginLayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = (int) (4 * density);
        textView.setLayoutParams(lp);
        return textView;
    }

    private static int parse(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
