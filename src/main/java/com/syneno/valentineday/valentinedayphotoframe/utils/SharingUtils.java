/*
 * Shares Constant.strShareText as plain text with one chosen app. Each of the four public methods
 * passes a fixed package name and a display name to shareWith. When no activity in that package
 * handles the send, a short toast says the app is not installed.
 */
package com.syneno.valentineday.valentinedayphotoframe.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

public class SharingUtils {

    public static void shareLinkWithFaceBook(Activity activity) {
        shareWith(activity, "com.facebook.katana", "Facebook");
    }

    public static void shareLinkWithTwitter(Activity activity) {
        shareWith(activity, "com.twitter.android", "Twitter");
    }

    public static void shareLinkWithWhatsapp(Activity activity) {
        shareWith(activity, "com.whatsapp", "WhatsApp");
    }

    public static void shareLinkWithHike(Activity activity) {
        shareWith(activity, "com.bsb.hike", "Hike");
    }

    private static void shareWith(Activity activity, String pkg, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Constant.strShareText);
        intent.setPackage(pkg);
        try {
            // Checking resolveActivity first sends the missing-app case into the same catch as a
            // failing startActivity, so both end in the toast.
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new ActivityNotFoundException();
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
