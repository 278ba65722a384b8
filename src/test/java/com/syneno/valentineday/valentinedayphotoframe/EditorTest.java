/*
 * Tests the photo editor end to end. Every test starts from openEditor in the test base, which
 * launches offline, grants camera and storage permissions, and picks a red 200x160 picture through
 * the gallery and crop screens. It then waits until one photo is placed. The tests drive views by
 * ID with clicks, synthetic touches and forced RecyclerView layout. They relay results from
 * screens opened for a result by hand, and check pixels, drawables, visibility, preferences and
 * toasts.
 */
package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syneno.valentineday.valentinedayphotoframe.ShapeUtils.ShapeView;
import com.syneno.valentineday.valentinedayphotoframe.StickUtils.ClipArt;
import com.syneno.valentineday.valentinedayphotoframe.StickUtils.StickerTextView;
import com.syneno.valentineday.valentinedayphotoframe.activity.AddtextActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.EditActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.MainActivity;
import com.syneno.valentineday.valentinedayphotoframe.activity.SmileyActivity;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;
import com.syneno.valentineday.valentinedayphotoframe.utils.PrefUtils;
import com.syneno.valentineday.valentinedayphotoframe.utils.StaticData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editor's features, each reached from the launcher through a gallery pick and the crop screen. */
public class EditorTest extends AppTest {

    /**
     * The cast to ViewGroup comes from findViewById's generic return type, so a view of another
     * type fails with ClassCastException here.
     */
    private ViewGroup layer(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * The tests rely on the placed photo being the first child of the edit area and being a
     * ShapeView.
     */
    private ShapeView photo(EditActivity edit) {
        return (ShapeView) layer(edit, R.id.relative_edit).getChildAt(0);
    }

    private Bitmap photoBitmap(EditActivity edit) {
        // Reads the photo from the background of the shape's image view, which must be a
        // BitmapDrawable.
        return ((BitmapDrawable) photo(edit).getImageView().getBackground()).getBitmap();
    }

    /** A finger on the view: down at its centre, moved by (dx, dy), up. */
    private void touch(View v, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // All three events share one down time and are 10 ms apart, forming a single gesture.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** Scrolls a list to the row and taps it. */
    private void tapRow(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // RecyclerView binds holders only for rows that are laid out. Measuring and laying out at
        // a fixed 480x200 after scrolling makes the row's holder exist; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * The corner pixel (2, 2) of the placed photo is transparent. The frame list holds 18 entries
     * and the effect list holds 35.
     */
    @Test
    public void editorOpensWithThePhotoMaskedFrameZeroAndTheLists() {
        EditActivity edit = openEditor();
        assertEquals(1, layer(edit, R.id.relative_edit).getChildCount());
        assertEquals(Color.TRANSPARENT, photoBitmap(edit).getPixel(2, 2));
        assertNotNull(((ImageView) edit.findViewById(R.id.imageFrame)).getDrawable());
        assertEquals(18, ((RecyclerView) edit.findViewById(R.id.recyclerViewFrame)).getAdapter().getItemCount());
        assertEquals(35, ((RecyclerView) edit.findViewById(R.id.recyclerViewEffect)).getAdapter().getItemCount());
    }

    /**
     * Tests three tiers of the frame list. Row 14 applies at once. Row 15 stores rewaredads as 16
     * and restarts the editor, after which row 15 applies. Row 17 changes nothing until the Rate
     * Us dialog is accepted.
     */
    @Test
    public void framesAreFreeThenUnlockedByRewardedVideoThenByRatingTheApp() {
        EditActivity edit = openEditor();
        ImageView frame = edit.findViewById(R.id.imageFrame);
        tap(edit, R.id.btn_frameNAVMENU);
        Drawable first = frame.getDrawable();
        tapRow(edit, R.id.recyclerViewFrame, 14);
        assertNotSame(first, frame.getDrawable());

        tapRow(edit, R.id.recyclerViewFrame, 15);
        // The value is read with a default of 15, so 16 shows the tap stored a new value.
        assertEquals(16, PrefUtils.getIntPref(app(), "rewaredads", 15));
        assertTrue(edit.isFinishing());
        // The restarted editor is a new activity, so the test waits for its photo to be placed
        // again before using it.
        EditActivity again = next(EditActivity.class);
        waitUntil(() -> layer(again, R.id.relative_edit).getChildCount() == 1);
        tap(again, R.id.btn_frameNAVMENU);
        Drawable before = ((ImageView) again.findViewById(R.id.imageFrame)).getDrawable();
        tapRow(again, R.id.recyclerViewFrame, 15);
        assertNotSame(before, ((ImageView) again.findViewById(R.id.imageFrame)).getDrawable());

        before = ((ImageView) again.findViewById(R.id.imageFrame)).getDrawable();
        tapRow(again, R.id.recyclerViewFrame, 17);
        assertSame(before, ((ImageView) again.findViewById(R.id.imageFrame)).getDrawable());
        setOnline(true);
        assertEquals(Constant.strRateUsTitle, ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_native_title)).getText().toString());
        dialogTap(R.id.dialog_native_ok);
        // OK starts an intent whose data contains the app's package name, and it sets
        // rateus_status to true.
        assertTrue(shadowOf(app()).getNextStartedActivity().getData().toString().contains(app().getPackageName()));
        assertTrue(PrefUtils.getPref(app(), "rateus_status", false));
        // The retry follows a pause and resume of the restarted editor, which controller drives
        // because next() opened it last.
        controller.pause().resume();
        idle();
        tapRow(again, R.id.recyclerViewFrame, 17);
        assertNotSame(before, ((ImageView) again.findViewById(R.id.imageFrame)).getDrawable());
    }

    /**
     * The point at mid-width, 15 percent down, starts transparent. It must turn opaque once shape
     * 0 is chosen for the selected photo.
     */
    @Test
    public void aTappedPhotoTakesTheChosenShape() {
        EditActivity edit = openEditor();
        Bitmap heart = photoBitmap(edit);
        int x = heart.getWidth() / 2, y = heart.getHeight() * 15 / 100;
        assertEquals(0, Color.alpha(heart.getPixel(x, y)));
        tap(edit, R.id.btn_shapeNAVMENU);
        // With no photo selected, the shape button only shows a toast. The touch below selects the
        // photo, and the second tap opens the shape panel.
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        touch(photo(edit), 0, 0);
        tap(edit, R.id.btn_shapeNAVMENU);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_shape).getVisibility());
        tapRow(edit, R.id.recyclerViewShape, 0);
        assertEquals(0, StaticData.arrShapeCount.get(0).getMaskingShapePosition());
        assertEquals(255, Color.alpha(photoBitmap(edit).getPixel(x, y)));
    }

    /**
     * Filter row 0 greys the photo, so the centre pixel has equal red, green and blue. The last
     * row, 34 of 35, brings back the red source picture, checked as red above 200 and green below
     * 50.
     */
    @Test
    public void aFilterChangesThePhotoAndTheLastEntryClearsIt() {
        EditActivity edit = openEditor();
        touch(photo(edit), 0, 0);
        tap(edit, R.id.btn_effectNAVMENU);
        Bitmap photo = photoBitmap(edit);
        int x = photo.getWidth() / 2, y = photo.getHeight() / 2;
        tapRow(edit, R.id.recyclerViewEffect, 0);
        int grey = photoBitmap(edit).getPixel(x, y);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        tapRow(edit, R.id.recyclerViewEffect, 34);
        assertTrue(Color.red(photoBitmap(edit).getPixel(x, y)) > 200);
        assertTrue(Color.green(photoBitmap(edit).getPixel(x, y)) < 50);
    }

    @Test
    public void aPickedStickerLandsOnTheStickerLayer() {
        EditActivity edit = openEditor();
        tap(edit, R.id.btn_stickerNAVMENU);
        // peek leaves the intent queued for next() to consume, while keeping the request so it can
        // be answered later.
        Intent request = shadowOf(app()).peekNextStartedActivity();
        SmileyActivity smiley = next(SmileyActivity.class);
        shadowOf(smiley).clickMenuItem(R.id.smiley_done);
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        assertFalse(smiley.isFinishing());
        tap(smiley, R.id.btn_cartoonSMILEY);
        GridView grid = smiley.findViewById(R.id.gridview_smiley);
        // performItemClick needs an item view, so one is built from the adapter for index 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        shadowOf(smiley).clickMenuItem(R.id.smiley_done);
        assertTrue(smiley.isFinishing());
        // The picker's result code and intent are handed to the editor by hand, answering the
        // request peeked above.
        shadowOf(edit).receiveResult(request, shadowOf(smiley).getResultCode(), shadowOf(smiley).getResultIntent());
        idle();
        ViewGroup stickers = layer(edit, R.id.relative_stickerview);
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof ClipArt);
    }

    /**
     * Done with an empty field only shows a toast. With "Love" typed and the swatch at index 2
     * chosen, the drawn sticker must have more than 20 strongly red, opaque pixels.
     */
    @Test
    public void typedTextIsDrawnInItsColourOnTheStickerLayer() {
        EditActivity edit = openEditor();
        tap(edit, R.id.btn_textNAVMENU);
        Intent request = shadowOf(app()).peekNextStartedActivity();
        AddtextActivity text = next(AddtextActivity.class);
        tap(text, R.id.btn_doneAT);
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.edt_textAT)).setText("Love");
        layer(text, R.id.layout_colorsAT).getChildAt(2).performClick();
        tap(text, R.id.btn_doneAT);
        shadowOf(edit).receiveResult(request, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        idle();
        StickerTextView item = (StickerTextView) layer(edit, R.id.relative_stickerview).getChildAt(0);
        // Draws the sticker into a bitmap of its own size so its pixels can be counted.
        Bitmap drawn = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(drawn));
        int red = 0;
        for (int px : pixels(drawn)) {
            if (Color.red(px) > 200 && Color.green(px) < 60 && Color.alpha(px) > 200) red++;
        }
        assertTrue(red > 20);
    }

    private int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Offset 0 and a stride equal to the width pack the rows back to back.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    /**
     * Dragging moves the photo by 60 px, within 1 px, and dragging child 2 scales it above 1.1.
     * Clicking child 1 opens the opacity panel and hides the navigation menu. Tapping the edit
     * area closes the panel and hides child 1 again.
     */
    @Test
    public void itemsMoveResizeAndTakeTheOpacityOfTheSeekbar() {
        EditActivity edit = openEditor();
        ShapeView item = photo(edit);
        float x = item.getX();
        touch(item, 60, 0);
        assertEquals(x + 60, item.getX(), 1);
        touch(item.getChildAt(2), 40, 40);
        assertTrue(item.getScaleX() > 1.1f);
        item.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_opacity_shape).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.layout_navigation_menu).getVisibility());
        ((SeekBar) edit.findViewById(R.id.seekbar_opacity_shape)).setProgress(100);
        // Seekbar progress maps straight to the background's alpha, so progress 100 gives alpha
        // 100.
        assertEquals(100, item.getImageView().getBackground().getAlpha());
        tap(edit, R.id.relative_edit);
        assertEquals(View.GONE, edit.findViewById(R.id.layout_opacity_shape).getVisibility());
        assertEquals(View.GONE, item.getChildAt(1).getVisibility());
    }

    /**
     * The first Back shows a dialog, and "yes" dismisses it while keeping the editor. A second
     * Back followed by "no" goes to the home screen and finishes the editor.
     */
    @Test
    public void backAsksToStayOrGoHome() {
        EditActivity edit = openEditor();
        edit.onBackPressed();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(dialogTap(R.id.dialogbtnyes).isShowing());
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        // The dismissed dialog is still recorded as the latest, so the wait checks isShowing
        // rather than null.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        dialogTap(R.id.dialogbtnno);
        next(MainActivity.class);
        assertTrue(edit.isFinishing());
    }

    /**
     * After Done and OK, SAVE_BITMAP_IMAGE has the frame area's width and a centre pixel that is
     * not transparent.
     */
    @Test
    public void confirmThenOkOpensTheFinalScreenWithThePicture() {
        EditActivity edit = openEditor();
        // The area is read before leaving the editor, so the width is compared against the view
        // the picture was rendered from.
        View area = edit.findViewById(R.id.relative_editFrame);
        openFinalFrom(edit);
        assertEquals(area.getWidth(), StaticData.SAVE_BITMAP_IMAGE.getWidth());
        assertNotEquals(0, Color.alpha(StaticData.SAVE_BITMAP_IMAGE.getPixel(area.getWidth() / 2, area.getHeight() / 2)));
    }
}
