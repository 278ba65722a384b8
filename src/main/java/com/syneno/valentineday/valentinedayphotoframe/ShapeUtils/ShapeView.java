package com.syneno.valentineday.valentinedayphotoframe.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.syneno.valentineday.valentinedayphotoframe.StickUtils.EditItemView;

/** A masked photo item; the masked bitmap is the background of its ImageView. */
public class ShapeView extends EditItemView {
    private static final int BOX = 250;

    public ShapeView(Context context, Bitmap masked, SeekBar seekBar, LinearLayout layoutShapeOpacity,
                     LinearLayout layoutNavMenu, LinearLayout layoutShape, LinearLayout layoutFrame,
                     LinearLayout layoutEffect) {
        super(context, imageOf(context, masked), fit(masked.getWidth(), masked), fit(masked.getHeight(), masked),
                seekBar, layoutShapeOpacity, layoutNavMenu, layoutShape, layoutFrame, layoutEffect);
    }

    private static ImageView imageOf(Context context, Bitmap masked) {
        ImageView image = new ImageView(context);
        image.setBackground(new BitmapDrawable(context.getResources(), masked));
        return image;
    }

    private static int fit(int side, Bitmap b) {
        return Math.max(1, Math.round(side * (float) BOX / Math.max(b.getWidth(), b.getHeight())));
    }

    public ImageView getImageView() {
        return (ImageView) content;
    }

    @Override
    protected int getItemAlpha() {
        return getImageView().getBackground().getAlpha();
    }

    @Override
    protected void setItemAlpha(int alpha) {
        getImageView().getBackground().setAlpha(alpha);
    }

    public void disableAll() {
        setHandlesVisible(false);
    }
}
