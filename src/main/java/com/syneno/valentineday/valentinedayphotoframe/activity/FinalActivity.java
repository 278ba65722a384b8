/*
 * Shows the composed image kept in StaticData.SAVE_BITMAP_IMAGE full screen and offers save, share
 * and set-as-wallpaper actions on it. Each action takes a snapshot of the rel_img layout through
 * StaticData.finalLoadBitmapFromView and hands that bitmap to the single ImageSet instance with a
 * mode string. The save path passes "1", share passes "2" and wallpaper passes "3". Save and
 * wallpaper first open a confirmation dialog whose OK callback comes back to this activity. Save
 * then also requests storage permissions through RuntimePermissionsActivity and only runs once
 * onPermissionsGranted receives request code 200, while share runs straight from the click.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils.SaveNativeDialogUtils;
import com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils.WallpaperNativeDialogUtils;
import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.ConnectionDetector;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;
import com.syneno.valentineday.valentinedayphotoframe.utils.StaticData;
import com.standlib.imagetasklib.utils.ImageSet;

@SuppressWarnings("ALL")
public class FinalActivity extends RuntimePermissionsActivity implements View.OnClickListener,
        SaveNativeDialogUtils.OnSaveNativeDialogClick ,
        WallpaperNativeDialogUtils.OnWallpaperNativeDialogClick{


    ConnectionDetector cd;
    ImageView img_Next;
    RelativeLayout rel_img;
    LinearLayout imgBtnSave,imgBtnShare,imgBtnSetWall;
    SaveNativeDialogUtils saveNativeDialogUtils;
    WallpaperNativeDialogUtils wallpaperNativeDialogUtils;
    ConnectionDetector connectionDetector;
    ImageSet imageSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature and fullscreen flag are set before setContentView, because window
        // features must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        initial();
        saveNativeDialogUtils = new SaveNativeDialogUtils(this);
        wallpaperNativeDialogUtils = new WallpaperNativeDialogUtils(this);
        connectionDetector = new ConnectionDetector(FinalActivity.this);
        // Built with the app folder name and share text from Constant; the save, share and
        // wallpaper actions all go through this one instance.
        imageSet = new ImageSet(FinalActivity.this, Constant.appFolderName, Constant.strShareText);
        try{
            setImage();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only code 200, issued by startImageSaveCheck, is handled. The snapshot is taken at grant
        // time, so it reflects rel_img as it is currently drawn.
        switch (requestCode) {
            case 200:
                imageSet.imageSetTask(StaticData.finalLoadBitmapFromView(rel_img),"1");
                break;
        }
    }

    /**
     * Denial is ignored, so a refused save just does nothing and no message is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    private void initial(){

        rel_img = findViewById(R.id.rel_img);
        imgBtnSave = findViewById(R.id.btn_save);
        imgBtnShare = findViewById(R.id.btn_share);
        imgBtnSetWall = findViewById(R.id.btn_setWall);
        img_Next = findViewById(R.id.img_next);
        imgBtnSave.setOnClickListener(this);
        imgBtnShare.setOnClickListener(this);
        imgBtnSetWall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Share needs neither a dialog nor a permission and runs imageSetTask at once. Save and
        // wallpaper only open their dialogs here, and their work happens in the dialog callbacks.
        switch (v.getId()){
            case R.id.btn_save:
                saveNativeDialogUtils.setSaveNativeDialog();
                break;
            case R.id.btn_share:
                imageSet.imageSetTask(StaticData.finalLoadBitmapFromView(rel_img),"2");
                break;
            case R.id.btn_setWall:
                wallpaperNativeDialogUtils.setWallpaperNativeDialog();
                break;
        }
    }

    /*Call this method for save image ....**/
    @Override
    public void onSaveOkNativeDialogClick() {
        // Confirming only starts the permission request; the actual save waits for
        // onPermissionsGranted with code 200.
        startImageSaveCheck();
    }

    /** Method for set image......  **/
    private void setImage(){
        try {
            // SAVE_BITMAP_IMAGE is a shared static filled by another screen; when it is null,
            // img_Next keeps whatever the layout gives it.
            if (StaticData.SAVE_BITMAP_IMAGE != null) {
                img_Next.setImageBitmap(StaticData.SAVE_BITMAP_IMAGE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

/** Method for GET DEVICE ID ....**/
    @SuppressLint("HardwareIds")
    private String getAndroidId() {
        // Reads the per-device ANDROID_ID string from the system secure settings.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void startImageSaveCheck() {
        // Code 200 links this request to the save branch of onPermissionsGranted; read and write
        // storage are asked for together.
        requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onWallpaperOkNativeDialogClick() {
        try {
            // The wallpaper path runs without a permission request; any exception from the
            // snapshot or the task is printed and swallowed.
            imageSet.imageSetTask(StaticData.finalLoadBitmapFromView(rel_img),"3");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
