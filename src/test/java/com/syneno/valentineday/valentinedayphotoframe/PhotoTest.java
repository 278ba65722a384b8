/*
 * Exercises three routes to a picture, each ending at the crop screen: the camera, the gallery
 * picker and the editor's add button. Camera tests grant camera and storage permissions, turn on
 * the camera feature and follow the MediaStore row that the capture intent names. The gallery test
 * answers the storage request by hand, and the editor test adds photos up to the limit. Results go
 * back through answer and crop, and each outcome is read from the next started activity or the
 * latest toast.
 */
package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import com.syneno.valentineday.valentinedayphotoframe.ShapeUtils.ShapeView;
import com.syneno.valentineday.valentinedayphotoframe.activity.EditActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/** Photos from the camera and the gallery, through the crop screen. */
public class PhotoTest extends AppTest {

    /**
     * Both storage permissions; askGallery passes them back with one result for each.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Home with all permissions and a camera; taps Camera and returns the shot's MediaStore row. */
    private Uri cameraShot(MainActivity main) {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, STORAGE[0], STORAGE[1]);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        tap(main, R.id.btn_cameraCS);
        Intent capture = shadowOf(app()).peekNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // EXTRA_OUTPUT is the content row meant for the shot. The tests either feed it a picture
        // or expect it to be deleted.
        return capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    @Test
    public void cameraShotIsCroppedAndOpensTheEditor() {
        MainActivity main = launch();
        Uri row = cameraShot(main);
        // Recreating the activity before the result arrives means the shot's Uri must survive the
        // recreation for the editor to open.
        main = (MainActivity) controller.recreate().get();
        File shot = new File(picture(Color.GREEN).getPath());
        // The shadow resolver has no data behind the row, so reads of it are pointed at a green
        // picture file. A missing file turns into a test failure instead of a silent null stream.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(row, () -> {
            try {
                return new FileInputStream(shot);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        answer(main, Activity.RESULT_OK, null);
        crop(main);
        Intent edit = shadowOf(app()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // FINAL_URI travels as a string and must name a non-empty file, the cropped output.
        assertTrue(new File(Uri.parse(edit.getStringExtra("FINAL_URI")).getPath()).length() > 0);
    }

    @Test
    public void cancelledShotDeletesTheInsertedRow() {
        MainActivity main = launch();
        Uri row = cameraShot(main);
        answer(main, Activity.RESULT_CANCELED, null);
        // A cancelled capture must remove the row it inserted and start nothing else.
        assertTrue(shadowOf(app().getContentResolver()).getDeletedUris().contains(row));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Taps Gallery, checks the storage request 200 and answers it with the given result. */
    private void askGallery(MainActivity main, int result) {
        tap(main, R.id.btn_galleryCS);
        // 200 is the request code the gallery tap uses for storage, and the callback below must be
        // answered with the same code.
        assertEquals(200, shadowOf(main).getLastRequestedPermission().requestCode);
        // Discards whatever the tap queued, so the next check sees only what the permission answer
        // starts.
        shadowOf(app()).getNextStartedActivity();
        // The answer is fed straight to the callback with one result for both permissions; the
        // granted set in the shadow application is left as it was.
        main.onRequestPermissionsResult(200, STORAGE, new int[]{result, result});
    }

    @Test
    public void galleryAsksStoragePermissionAndOpensThePickerOnlyWhenGranted() {
        MainActivity main = launch();
        askGallery(main, PackageManager.PERMISSION_DENIED);
        // A denied answer must start no picker.
        assertNull(shadowOf(app()).getNextStartedActivity());
        askGallery(main, PackageManager.PERMISSION_GRANTED);
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void unreadablePickEndsInACropErrorToast() {
        MainActivity main = launch();
        // With storage granted up front, the tap goes straight to the picker. The picked cache
        // file never exists, so cropping fails with the error toast and the editor is never
        // started.
        shadowOf(app()).grantPermissions(STORAGE);
        tap(main, R.id.btn_galleryCS);
        answer(main, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app().getCacheDir(), "gone.jpg"))));
        crop(main);
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void addPlacesUpToThreePhotos() {
        EditActivity edit = openEditor();
        RelativeLayout photos = edit.findViewById(R.id.relative_edit);
        // The editor opens with one photo, so the loop adds the second and third and checks that
        // each new one lands as the last child, a ShapeView.
        for (int n = 2; n <= 3; n++) {
            tap(edit, R.id.btn_addNAVMENU);
            answer(edit, Activity.RESULT_OK, new Intent().setData(picture(Color.BLUE)));
            crop(edit);
            assertEquals(n, photos.getChildCount());
            assertTrue(photos.getChildAt(n - 1) instanceof ShapeView);
        }
        // A fourth add is refused with a toast and opens no picker.
        tap(edit, R.id.btn_addNAVMENU);
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
