package com.syneno.valentineday.valentinedayphotoframe.StickUtils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** Base of the text items placed on the sticker layer. */
public abstract class StickerView extends EditItemView {

    protected StickerView(Context context, View content, SeekBar seekBar, LinearLayout layoutOpacity,
                          LinearLayout... panelsToHide) {
        super(context, content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, seekBar, layoutOpacity, panelsToHide);
    }

    public void setControlItemsHidden() {
        setHandlesVisible(false);
    }
}
