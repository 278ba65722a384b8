package com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils;

import android.app.Activity;
import android.widget.CheckBox;

import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;

public class UnlockFrameNativeDialogUtils extends NativeDialog {
    public interface OnUnlockNativeDialogClick {
        void onUnlockOkNativeDialogClick();
    }

    private final OnUnlockNativeDialogClick listener;

    public UnlockFrameNativeDialogUtils(Activity activity) {
        super(activity);
        listener = (OnUnlockNativeDialogClick) activity;
    }

    public void setUnlockNativeDialog() {
        show(Constant.strRateUsTitle, text(R.string.dialog_unlock_message), false, new Callback() {
            @Override
            public void onOk(CheckBox checkBox) {
                listener.onUnlockOkNativeDialogClick();
            }
        });
    }
}
