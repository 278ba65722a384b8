/*
 * Decodes the file at the Uri's path component, returning null if it cannot be decoded.
 */
package com.syneno.valentineday.valentinedayphotoframe.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class StaticBitmapUtils {

    public static Bitmap decodeFileFromUriToBitmap(Uri uri) {
        return BitmapFactory.decodeFile(uri.getPath());
    }
}
