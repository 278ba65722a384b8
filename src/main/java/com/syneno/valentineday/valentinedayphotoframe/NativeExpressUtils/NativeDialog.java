package com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syneno.valentineday.valentinedayphotoframe.R;

// Shared title/message/OK/Cancel dialog behind the *NativeDialogUtils classes.
class NativeDialog {
    interface Callback {
        void onOk(CheckBox checkBox);
    }

    final Activity activity;

    NativeDialog(Activity activity) {
        this.activity = activity;
    }

    void show(String title, String message, boolean withCheckBox, final Callback callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_native);
        ((TextView) dialog.findViewById(R.id.dialog_native_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_native_message)).setText(message);
        final CheckBox checkBox = dialog.findViewById(R.id.dialog_native_checkbox);
        checkBox.setVisibility(withCheckBox ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.dialog_native_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onOk(checkBox);
            }
        });
        dialog.findViewById(R.id.dialog_native_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    String text(int resId) {
        return activity.getString(resId);
    }
}
