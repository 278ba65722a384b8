/*
 * Mutable statics shared between screens: the list of placed shapes, the composed picture for the
 * final screen, and font file names. It also has helpers that render views into bitmaps and decode
 * resources with downsampling.
 */
package com.syneno.valentineday.valentinedayphotoframe.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.syneno.valentineday.valentinedayphotoframe.ShapeUtils.ShapeGetSet;

import java.util.ArrayList;

public class StaticData {

    public static String TEMP_FACEBOOKURl = "";
    /**
     * Static, so it outlives activities; the test base clears it after each test. The editor tests
     * wait for it to reach size 1 once a photo is placed.
     */
    public static ArrayList<ShapeGetSet> arrShapeCount = new ArrayList<>();
    public static Bitmap SAVE_BITMAP_IMAGE;
    public static String[] arrTextTypeface = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf", "DejaVuSans-Bold.ttf"};

    public static Bitmap loadBitmapFromView(View frameArea, View stickerLayer) {
        // Both views must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(frameArea.getWidth(), frameArea.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frameArea.draw(canvas);
        // getLeft and getTop are relative to each view's parent, so this shift lines the layers up
        // only when both views share a parent. For example, a frame at top 20 and a sticker layer
        // at top 50 shift the stickers down by 30.
        canvas.translate(stickerLayer.getLeft() - frameArea.getLeft(), stickerLayer.getTop() - frameArea.getTop());
        stickerLayer.draw(canvas);
        return bitmap;
    }

    public static Bitmap finalLoadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap decodeBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        // Doubles the factor while both halved sides still reach the request. A 1000x800 resource
        // asked for at 200x200 goes to 2, then to 4 (250x200), and stops before 8 (125 wide).
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
