package com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils;

import android.app.Activity;
import android.widget.CheckBox;

import com.syneno.valentineday.valentinedayphotoframe.R;

public class ConfirmationNativeDialogUtils extends NativeDialog {
    public interface OnConfirmNativeDialogClick {
        void onConfirmOkNativeDialogClick();
    }

    private final OnConfirmNativeDialogClick listener;

    public ConfirmationNativeDialogUtils(Activity activity) {
        super(activity);
        listener = (OnConfirmNativeDialogClick) activity;
    }

    public void setConfirmNativeDialog() {
        show(text(R.string.dialog_confirm_title), text(R.string.dialog_confirm_message), false, new Callback() {
            @Override
            public void onOk(CheckBox checkBox) {
                listener.onConfirmOkNativeDialogClick();
            }
        });
    }
}
