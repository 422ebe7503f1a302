// Stand-in for Luban (top.zibin.luban.Luban, an image compressor): Luban.with(context).load(file).get(). Like Luban
// it scales the image down by its sample-size rule, turns it upright by its EXIF orientation and writes it as a JPEG
// of quality 60 into the cache directory "luban_disk_cache", returning the new file.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * get compresses by decoding at computeSize's sample size, turning the bitmap with
 * orientationDegrees and rotate, and writing to cacheFile.
 */
public class Luban {

    private static final String CACHE_DIR = "luban_disk_cache";

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File source;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.source = file;
            return this;
        }

        /**
         * Compresses the loaded image and returns the compressed copy.
         */
        public File get() throws IOException {
            // This stub compresses every image, however small, whereas Luban by default returns an
            // image of 100 KB or less unchanged.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Not an image: " + source);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = computeSize(options.outWidth, options.outHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + source);
            }
            // This stub reads the orientation of any file, whereas Luban reads it only for JPEG
            // sources.
            bitmap = rotate(bitmap, orientationDegrees(source));
            File target = cacheFile();
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private File cacheFile() throws IOException {
            // Luban uses only the external cache directory, whereas this stub falls back to the
            // internal one when there is none.
            File base = context.getExternalCacheDir();
            if (base == null) {
                base = context.getCacheDir();
            }
            File dir = new File(base, CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            return new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        }
    }

    /**
     * Luban's sample size: by the ratio of short to long side and the length of the long side.
     */
    static int computeSize(int srcWidth, int srcHeight) {
        srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
        srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        float scale = (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return Math.max(1, longSide / 1280);
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return Math.max(1, longSide / 1280);
        } else {
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    private static int orientationDegrees(File file) {
        try {
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
