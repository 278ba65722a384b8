/*
 * Drives the final screen's three buttons and checks what each leaves behind. Save writes one JPEG
 * into the app folder on external storage, and only after the dialog's OK. Share starts a chooser
 * around an image SEND intent whose stream is an existing file. Wallpaper sets the system
 * wallpaper bitmap. Each test opens FinalActivity through openFinal, and the saved helper counts
 * files in the folder, so the save test needs that folder empty at the start.
 */
package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.syneno.valentineday.valentinedayphotoframe.activity.FinalActivity;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The final screen's Save, Share and Wallpaper, reached from the launcher through the editor. */
public class FinalTest extends AppTest {

    private int saved() {
        // listFiles gives null when the folder does not exist, and that counts as zero, so a
        // cancel that never creates the folder reads as nothing saved.
        File[] files = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName).listFiles();
        return files == null ? 0 : files.length;
    }

    @Test
    public void saveWritesAJpegIntoTheAppFolderOnlyAfterOk() {
        FinalActivity fin = openFinal();
        tap(fin, R.id.btn_save);
        // Cancelling the dialog must write nothing, so the count stays at zero.
        dialogTap(R.id.dialog_native_cancel);
        assertEquals(0, saved());

        tap(fin, R.id.btn_save);
        dialogTap(R.id.dialog_native_ok);
        // The toast marks the end of the save, so the file count and name are checked only once it
        // has appeared.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, saved());
        File jpg = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName).listFiles()[0];
        assertTrue(jpg.getName().endsWith(".jpg") && jpg.length() > 0);
        // The toast embeds the saved file's full path, built by File's toString.
        assertEquals("Saved to " + jpg, ShadowToast.getTextOfLatestToast());
        // inside the frame, outside the heart-masked photo: the white that the editor shows
        assertEquals(Color.WHITE, BitmapFactory.decodeFile(jpg.getPath()).getPixel(40, 40));
    }

    @Test
    public void shareHandsTheSavedPictureToAChooser() {
        FinalActivity fin = openFinal();
        tap(fin, R.id.btn_share);
        // Peeking leaves the intent queued, so getNextStartedActivity on the next line can still
        // take it.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Constant.strShareText, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Share is expected to write the picture first: the stream's path must be a file that
        // already exists.
        assertTrue(new File(stream.getPath()).isFile());
    }

    @Test
    public void wallpaperOkSetsThePictureAsWallpaper() {
        FinalActivity fin = openFinal();
        tap(fin, R.id.btn_setWall);
        dialogTap(R.id.dialog_native_ok);
        WallpaperManager wm = WallpaperManager.getInstance(app());
        // Robolectric's wallpaper shadow keeps the bitmap set for each flag, so FLAG_SYSTEM reads
        // back what the app set.
        waitUntil(() -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // After the bitmap, the test also expects this exact toast text.
        waitUntil(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
    }
}
