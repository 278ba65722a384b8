/*
 * Tests the My Creation flow from the launcher. Each test writes a number of small JPEG files into
 * the app's picture folder on emulated external storage, then reaches the home screen offline and
 * taps My Creation. It then checks either the grid or the full-screen viewer. openSecond always
 * opens the second of two pictures, so the viewer checks start at position 1 of 2.
 */
package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.syneno.valentineday.valentinedayphotoframe.activity.CreationActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.CreationViewActivity;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** My Creation lists the saved pictures; the viewer pages, shares and deletes them. */
public class CreationTest extends AppTest {

    /**
     * Built from the same folder name the app uses, under the external storage root.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName);

    /** Home -> My Creation, with `count` saved pictures in the app folder. */
    private CreationActivity openCreations(int count) throws Exception {
        // Marks external storage as mounted before the folder is created and read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "saved" + i + ".jpg"))) {
                // The image content does not matter; only the number of files does.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        tap(launch(), R.id.btn_mycreationCS);
        return next(CreationActivity.class);
    }

    private CreationViewActivity openSecond() throws Exception {
        GridView grid = openCreations(2).findViewById(R.id.grid_creationCR);
        // Lets the grid lay out, so child views exist to count and to pass to the item click.
        idle();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, grid.getChildCount());
        // Taps index 1, the second picture, with id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        return next(CreationViewActivity.class);
    }

    private String counter(CreationViewActivity view) {
        return ((TextView) view.findViewById(R.id.lbl_count)).getText().toString();
    }

    @Test
    public void myCreationShowsTheSavedPicturesAndOpensTheTappedOne() throws Exception {
        CreationViewActivity view = openSecond();
        Intent opened = view.getIntent();
        assertEquals(1, opened.getIntExtra("position", -1));
        assertEquals(2, opened.getStringArrayExtra("filepath").length);
        assertEquals(2, opened.getIntExtra("size", 0));
        // The counter is one-based: position 1 of size 2 shows 2/2.
        assertEquals("2/2", counter(view));
    }

    @Test
    public void emptyFolderShowsNoCreationsYet() throws Exception {
        CreationActivity creations = openCreations(0);
        TextView none = creations.findViewById(R.id.txt_nocreationCR);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No creations yet", none.getText().toString());
    }

    @Test
    public void viewerSharesAndDeletesTheCurrentPicture() throws Exception {
        CreationViewActivity view = openSecond();
        ViewPager pager = view.findViewById(R.id.viewpager);
        // The file the test expects the viewer to show at position 1.
        String current = folder.listFiles()[1].getAbsolutePath();
        tap(view, R.id.btn_sharefullgallery);
        // The started intent carries the actual send intent in EXTRA_INTENT, the way a chooser
        // does.
        Intent send = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file://" + current), send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(view, R.id.btn_deletefullgallery);
        // The delete dialog offers a don't-ask checkbox. The end of this test checks that ticking
        // it lets the next delete run without a dialog.
        CheckBox dontAsk = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_native_checkbox);
        assertEquals(View.VISIBLE, dontAsk.getVisibility());
        dontAsk.setChecked(true);
        dialogTap(R.id.dialog_native_ok);
        // With one picture left, the pager shrinks to one page, the counter reads 1/1, and the
        // file is gone from disk.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("1/1", counter(view));
        assertFalse(new File(current).exists());

        // Clears the recorded dialog, so a null below proves the next delete showed no dialog.
        ShadowDialog.reset();
        tap(view, R.id.btn_deletefullgallery);
        assertNull(ShadowDialog.getLatestDialog());
        // Deleting the last remaining picture finishes the viewer.
        assertTrue(view.isFinishing());
    }
}
