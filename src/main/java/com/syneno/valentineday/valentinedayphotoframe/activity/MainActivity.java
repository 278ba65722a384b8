/*
 * Runs the home screen, with camera, gallery, creations and settings buttons, two banner ads, an
 * interstitial and a horizontal list of promoted apps taken from SplashActivity. Camera and
 * gallery first request permissions (codes 100 and 200), then start a capture or a picker for
 * result codes 0 or 1. onActivityResult sends the chosen image to the CropImage crop screen. The
 * cropped uri comes back here and is passed to EditActivity as the "FINAL_URI" string extra.
 * imageUri is shared between startCamera and onActivityResult, and it survives recreation through
 * the saved instance state.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.syneno.valentineday.valentinedayphotoframe.DcDataUtils.DCDatabaseData;
import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.ConnectionDetector;
import com.syneno.valentineday.valentinedayphotoframe.utils.StaticData;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.UriToUrl;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@SuppressWarnings("all")
public class MainActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    private Uri imageUri;
    private Context context;
    /**
     * Key of the first-install flag, stored in preferences named after the package and read by
     * checkNewInstall.
     */
    private static String INSTALL_PREF = "install_pref";
    private LinearLayoutManager gridLayoutManager;
    String FACEBOOK_APP_URL = "";
    RecyclerView mainmoreappslistrecview;
    /**
     * Created in requestFullScreenAd, reloaded after every close, and shown on back press when
     * loaded.
     */
    InterstitialAd mInterstitialAd;
    InterAdAppAdapter interAdAppAdapter;
    ArrayList<InterAdModel> interAdModelArrayList;
    ImageView btnCamera,btnGallery,btnMyCreation,btnSettings;
    ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // If the activity is recreated while the camera is open, this restored uri is what
        // onActivityResult needs to crop the photo or delete the row.
        if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri");
        // Must run before any back press, since onBackPressed calls isLoaded on mInterstitialAd
        // without a null check.
        requestFullScreenAd();
        requestForBannerAd1();
        requestForBannerAd();
        // The adapter reads the list SplashActivity built without copying it, so it has to be
        // filled before this screen opens.
        interAdModelArrayList = SplashActivity.interAdModelArrayList;
        mainmoreappslistrecview = findViewById(R.id.mainmoreappslistrecview);
        interAdAppAdapter = new InterAdAppAdapter(this, interAdModelArrayList);
        gridLayoutManager = new LinearLayoutManager(this);
        // Promoted apps scroll horizontally in a single line.
        mainmoreappslistrecview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mainmoreappslistrecview.setItemAnimator(new DefaultItemAnimator());
        mainmoreappslistrecview.setAdapter(interAdAppAdapter);
        intial();
        cd = new ConnectionDetector(this);
        try {
            // The value is copied into StaticData.TEMP_FACEBOOKURl for other screens. If one of
            // the listed crypto or encoding exceptions is thrown, both fields keep their earlier
            // values.
            FACEBOOK_APP_URL = DCDatabaseData.DCGetFacebookAPIKEY();
            StaticData.TEMP_FACEBOOKURl = FACEBOOK_APP_URL;
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidParameterSpecException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void requestForBannerAd() {
        // Both banner methods initialize MobileAds with the same R.string.BANNER_TYPE value, then
        // load a fresh request into adView0 or adView1.
        MobileAds.initialize(this, getResources().getString(R.string.BANNER_TYPE));
        AdView mAdView = findViewById(R.id.adView0);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void requestForBannerAd1() {
        MobileAds.initialize(this, getResources().getString(R.string.BANNER_TYPE));
        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /* Call for Initialization ....*/
    private void intial() {
        btnCamera = findViewById(R.id.btn_cameraCS);
        btnGallery = findViewById(R.id.btn_galleryCS);
        btnMyCreation = findViewById(R.id.btn_mycreationCS);
        btnSettings = findViewById(R.id.btn_settingsCS);
        btnCamera.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        btnMyCreation.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The interstitial appears only if it has finished loading. ExitActivity is started in
        // either case, then the default back handling runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        Intent i = new Intent(this, ExitActivity.class);
        startActivity(i);
        super.onBackPressed();
    }

    public void onClick(View v) {
        // Creations and settings open at once; camera and gallery wait for their permission
        // results.
        switch (v.getId()) {
            case R.id.btn_cameraCS:
                startCameraCheck();
                break;
            case R.id.btn_mycreationCS:
                Intent intentGalleryWorkActivity = new Intent(getApplicationContext(), CreationActivity.class);
                startActivity(intentGalleryWorkActivity);
                break;
            case R.id.btn_galleryCS:
                startGalleryCheck();
                break;
            case R.id.btn_settingsCS:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // The codes match startCameraCheck (100) and startGalleryCheck (200). Denial is ignored.
        switch (requestCode) {
            case 100:
                startCamera();
                break;
            case 200:
                startGallery();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    /* Call for Get data from Camera....... */
    private void startCamera() {
        try {
            // The check is on PackageManager.FEATURE_CAMERA; without it only a toast is shown.
            if (isDeviceSupportCamera()) {
                // The camera writes into a MediaStore row created beforehand. Its uri is kept in a
                // field, saved with the instance state, so onActivityResult can crop it or delete it.
                imageUri = getOutputMediaFile();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 0);
            } else {
                Toast.makeText(MainActivity.this, "Sorry! Your device doesn't support Camera.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri getOutputMediaFile() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Camera Image");
        // Inserts a new row into the external images collection with title "Image"; the camera
        // then writes its full-size picture into that row through EXTRA_OUTPUT.
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private boolean isDeviceSupportCamera() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

/* Call for Get data from Gallery....... */
    private void startGallery() {
        try {
            // Picker restricted to images; the chosen item's uri comes back in data.getData()
            // under request code 1.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  /* Call for Send data after Crop....... */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 needs no data Intent, because the photo is already in imageUri. On success the
        // photo is cropped; on cancel or failure the row inserted before capture is passed to
        // UriToUrl.deleteUri.
        if (requestCode == 0) {
            try {
                    if (resultCode == RESULT_OK) {
                        passCropImageUri(imageUri);
                    } else {
                        UriToUrl.deleteUri(getApplicationContext(), imageUri);
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gallery results are handled only on RESULT_OK, because on cancel data may be null.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                passCropImageUri(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 203: crop activity request code, 204: crop error result code
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // For any result other than OK or the crop error code, such as a cancel, nothing
            // happens.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    Uri getCropImageUri = result.getUri();
                    sendFinalCropUriImage(getCropImageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        }
    }
    private void passCropImageUri(Uri imageUri) {
        // Crop with guidelines and multitouch, started against this activity so its result returns
        // to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
    }
    private void sendFinalCropUriImage(Uri getCropImageUri) {
        Intent iEdit = new Intent(getApplicationContext(), EditActivity.class);
        // The uri goes as a string, so EditActivity has to parse it back.
        iEdit.putExtra("FINAL_URI", getCropImageUri.toString());
        startActivity(iEdit);
    }


    public void startCameraCheck() {
        // The camera path also asks for storage access, because its output goes into a MediaStore
        // row.
        requestAppPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
    }


    public void startGalleryCheck() {
        requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Returns the flag's earlier value and sets it to true. On a fresh install the first call
     * returns false and every later call returns true.
     */
    private boolean checkNewInstall() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        boolean install_pref = sharedPreferences.getBoolean(INSTALL_PREF, false);

        if (!install_pref)
            sharedPreferences.edit().putBoolean(INSTALL_PREF, true).apply();

        return install_pref;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a pending camera uri is not lost.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void callWhenAdNotVisible() {

    }

    public void requestFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();
        // Reloading on close means a later back press can find a ready ad; the first load has
        // already started in requestNewInterstitial above.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice("").build();
        mInterstitialAd.loadAd(adRequest);
    }

}
