package com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils;

import android.app.Activity;
import android.widget.CheckBox;

import com.syneno.valentineday.valentinedayphotoframe.R;

public class SaveNativeDialogUtils extends NativeDialog {
    public interface OnSaveNativeDialogClick {
        void onSaveOkNativeDialogClick();
    }

    private final OnSaveNativeDialogClick listener;

    public SaveNativeDialogUtils(Activity activity) {
        super(activity);
        listener = (OnSaveNativeDialogClick) activity;
    }

    public void setSaveNativeDialog() {
        show(text(R.string.dialog_save_title), text(R.string.dialog_save_message), false, new Callback() {
            @Override
            public void onOk(CheckBox checkBox) {
                listener.onSaveOkNativeDialogClick();
            }
        });
    }
}
