package com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils;

import android.app.Activity;
import android.widget.CheckBox;

import com.syneno.valentineday.valentinedayphotoframe.R;

public class WallpaperNativeDialogUtils extends NativeDialog {
    public interface OnWallpaperNativeDialogClick {
        void onWallpaperOkNativeDialogClick();
    }

    private final OnWallpaperNativeDialogClick listener;

    public WallpaperNativeDialogUtils(Activity activity) {
        super(activity);
        listener = (OnWallpaperNativeDialogClick) activity;
    }

    public void setWallpaperNativeDialog() {
        show(text(R.string.dialog_wallpaper_title), text(R.string.dialog_wallpaper_message), false, new Callback() {
            @Override
            public void onOk(CheckBox checkBox) {
                listener.onWallpaperOkNativeDialogClick();
            }
        });
    }
}
