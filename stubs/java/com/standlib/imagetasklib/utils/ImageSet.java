// Stand-in for an image task library: saves, shares or sets a bitmap as wallpaper off the main thread.
package com.standlib.imagetasklib.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.standlib.imagetasklib.bitmaputils.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSet {
    private final Activity activity;
    private final String folderName;
    private final String shareText;

    public ImageSet(Activity activity, String folderName, String shareText) {
        this.activity = activity;
        this.folderName = folderName;
        this.shareText = shareText;
    }

    // action "1" saves, "2" saves and shares, "3" sets the wallpaper.
    public void imageSetTask(final Bitmap bitmap, final String action) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    if ("3".equals(action)) {
                        WallpaperManager.getInstance(activity).setBitmap(bitmap);
                        return null;
                    }
                    return write(bitmap);
                } catch (IOException e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof IOException) {
                    Toaster.make(activity, "Failed: " + ((IOException) result).getMessage());
                } else if ("3".equals(action)) {
                    Toaster.make(activity, "Wallpaper set");
                } else if ("2".equals(action)) {
                    share((File) result);
                } else {
                    Toaster.make(activity, "Saved to " + result);
                }
            }
        }.execute();
    }

    private File write(Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folderName);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private void share(File file) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(send, "Share via"));
    }
}
