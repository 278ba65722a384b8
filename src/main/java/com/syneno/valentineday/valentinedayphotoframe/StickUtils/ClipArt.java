package com.syneno.valentineday.valentinedayphotoframe.StickUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** A sticker item showing one drawable. */
public class ClipArt extends EditItemView {

    public ClipArt(Context context, Drawable drawable, SeekBar seekBar, LinearLayout layoutNavMenu,
                   LinearLayout layoutShapeOpacity, LinearLayout layoutShape, LinearLayout layoutFrame,
                   LinearLayout layoutEffect) {
        super(context, imageOf(context, drawable), 150, 150, seekBar, layoutShapeOpacity,
                layoutNavMenu, layoutShape, layoutFrame, layoutEffect);
    }

    private static ImageView imageOf(Context context, Drawable drawable) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(drawable);
        return image;
    }

    public void disableAll() {
        setHandlesVisible(false);
    }
}
