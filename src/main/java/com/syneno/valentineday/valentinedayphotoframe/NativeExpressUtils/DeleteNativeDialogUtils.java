package com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils;

import android.app.Activity;
import android.widget.CheckBox;

import com.syneno.valentineday.valentinedayphotoframe.R;

public class DeleteNativeDialogUtils extends NativeDialog {
    public interface OnDeleteNativeDialogClick {
        void onDeleteOkNativeDialogClick(CheckBox checkBox);
    }

    private final OnDeleteNativeDialogClick listener;

    public DeleteNativeDialogUtils(Activity activity) {
        super(activity);
        listener = (OnDeleteNativeDialogClick) activity;
    }

    public void setDeleteNativeDialog() {
        show(text(R.string.dialog_delete_title), text(R.string.dialog_delete_message), true, new Callback() {
            @Override
            public void onOk(CheckBox checkBox) {
                listener.onDeleteOkNativeDialogClick(checkBox);
            }
        });
    }
}
