/*
 * Reads an image file's size, then decodes it downsampled so its longer side is at most about 1024
 * pixels. It writes the result as a quality-90 JPEG in the app cache and returns that file's path.
 */
package com.syneno.valentineday.valentinedayphotoframe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapImageCompression {

    private static final int MAX_SIDE = 1024;

    public static String compressImage(Context context, String filePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles the factor until the longer side fits. For 3000x2000 the longer side goes 3000,
        // 1500, 750, so inSampleSize is 4. An unreadable file reports -1 sizes, the loop does not
        // run, and the decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + filePath);
        }
        // Combining millisecond time with nanoTime keeps two calls in the same millisecond from
        // sharing a file name.
        File out = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } finally {
            fos.close();
        }
        return out.getAbsolutePath();
    }
}
