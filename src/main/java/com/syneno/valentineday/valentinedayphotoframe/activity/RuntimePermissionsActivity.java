/*
 * Lets a subclass ask for a set of runtime permissions and learn the outcome through
 * onPermissionsGranted or onPermissionsDenied, each given the request code. If every permission is
 * already held, the answer comes at once from requestAppPermissions. Otherwise it arrives later
 * through onRequestPermissionsResult.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Base for screens that ask runtime permissions and get the answer through two callbacks.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public void requestAppPermissions(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // A single missing permission is enough to request the whole array again, already
                // granted entries included.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the platform returns when a request is cancelled, counts as
        // a denial. Otherwise any one entry that is not granted denies the request, so [GRANTED,
        // DENIED] ends in onPermissionsDenied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionsDenied(requestCode);
        }
    }

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDenied(int requestCode);

    public void startGalleryCheck() {
    }
}
