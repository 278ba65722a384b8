// Stand-in for an image task library: deletes a media row through the ContentResolver.
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.net.Uri;

public class UriToUrl {
    public static void deleteUri(Context context, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
