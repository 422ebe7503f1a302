// Stand-in for the virtual-app engine's drawable helper (com.torvenix.shahe.helper.utils.DrawableUtils): turns app
// icons between bytes, bitmaps, drawables and image files.
package com.torvenix.shahe.helper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileOutputStream;
import java.io.IOException;

public class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * The image in the bytes as a drawable; null when there are none or they are no image.
     */
    public static Drawable byteToDrawable(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }

    public static Drawable BitmapToDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Draws the drawable at its own size and writes it to the path in the format; false when there is nothing to
     * write or the file cannot be written.
     */
    public static boolean drawableToFile(Drawable drawable, String path, Bitmap.CompressFormat format) {
        if (drawable == null) {
            return false;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
