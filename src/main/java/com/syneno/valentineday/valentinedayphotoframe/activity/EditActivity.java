/*
 * Runs the photo-frame editor. A background task loads the frame bitmaps and the image passed as
 * "FINAL_URI", masks that image into a shape and places it over the current frame bitmap, then
 * builds the frame, shape and filter pickers. The user can add up to three photos (permission,
 * gallery pick, then crop), re-mask or filter the tapped photo, add text and stickers, and pick
 * frames, some locked behind a rewarded video or a rating prompt. StaticData.arrShapeCount holds
 * one ShapeGetSet per placed photo, keyed by view id, and prefShapePosition and isSelected decide
 * which record the pickers change. Confirming renders both layers into
 * StaticData.SAVE_BITMAP_IMAGE and opens FinalActivity.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.lyrebirdstudio.lyrebirdlibrary.LibUtility;
import com.lyrebirdstudio.lyrebirdlibrary.MyRecyclerViewAdapter;
import com.syneno.valentineday.valentinedayphotoframe.DcDataUtils.IMGUtils;
import com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils.ConfirmationNativeDialogUtils;
import com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils.UnlockFrameNativeDialogUtils;
import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.ShapeUtils.ShapeGetSet;
import com.syneno.valentineday.valentinedayphotoframe.ShapeUtils.ShapeView;
import com.syneno.valentineday.valentinedayphotoframe.StickUtils.ClipArt;
import com.syneno.valentineday.valentinedayphotoframe.StickUtils.StickerTextView;
import com.syneno.valentineday.valentinedayphotoframe.StickUtils.StickerView;
import com.syneno.valentineday.valentinedayphotoframe.utils.BitmapImageCompression;
import com.syneno.valentineday.valentinedayphotoframe.utils.ConnectionDetector;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;
import com.syneno.valentineday.valentinedayphotoframe.utils.PrefUtils;
import com.syneno.valentineday.valentinedayphotoframe.utils.StaticBitmapUtils;
import com.syneno.valentineday.valentinedayphotoframe.utils.StaticData;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.Toaster;

import java.io.IOException;
import java.util.ArrayList;

import javax.crypto.NoSuchPaddingException;

/**
 * One onClick routes every navigation and back button by view id. The two native dialog helpers
 * call back into this activity, and the rewarded ad reports its events here too.
 */
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener, ConfirmationNativeDialogUtils.OnConfirmNativeDialogClick,
        UnlockFrameNativeDialogUtils.OnUnlockNativeDialogClick, RewardedVideoAdListener {

    /**
     * Used by loadRewardedVideoAd, both for the first load and for the reload after each show
     * attempt.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Obtained in onCreate and shown only from the frame picker. onRewarded raises the unlock
     * threshold and restarts the activity.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set to the rate-us title only when a frame beyond the first locked one is tapped.
     * onUnlockOkNativeDialogClick compares against it, so while it is still empty the unlock
     * dialog's OK does nothing.
     */
    String strConfirmDlgTitle = "";

    RelativeLayout relativeEdit, relativeStickerView;
    FrameLayout relative_editFrame;
    ImageView btnBackShape, btnBackFrame, btnBackEffect;
    ImageView imageCurrentFrame;
    LinearLayout btnAddPhotoNAVMENU, btnShapeNAVMENU, btnFrameNAVMENU, btnEffectNAVMENU, btnStickerNAVMENU, btnTextNAVMENU, btnConfirmNAVMENU;
    LinearLayout layoutShapeOpacity, layoutShape, layoutFrame, layoutEffect, layoutNavMenu;


    RecyclerView recyclerViewFrame, recyclerViewShape, recyclerViewEffect;
    GalleryShapeAdapter galleryShapeAdapter;
    GalleryFrameAdapter galleryFrameAdapter;
    ArrayList<Bitmap> arrBitmapBgList;
    ConfirmationNativeDialogUtils confirmationNativeDialogUtils;
    UnlockFrameNativeDialogUtils unlockFrameNativeDialogUtils;
    ConnectionDetector connectionDetector;


    /**
     * The frame index shown first, and the index into Constant.arrShape used as the mask for every
     * newly added photo.
     */
    int defaultFramePosition = 0, defaultShapePosition = 2;
    Uri strImageMainUri;
    /**
     * Shape ids are pre-incremented, so the first photo gets id 1. Sticker and text ids are
     * post-incremented, so each starts at 0. Shape ids are what ShapeGetSet.getImageID is matched
     * against.
     */
    int countShapeID = 0, countStickerID = 0, countTextID = 0;


    /**
     * Holds the view id of the last tapped shape, not a list index. It becomes -1 after a
     * background tap, which makes the shape and filter pickers do nothing.
     */
    int prefShapePosition = 0; // Saved Default Position
    /**
     * Mask index of the last tapped shape; reset to 0 when a photo is added and in onDestroy.
     */
    int currentSelectedMaskingPosition = 0;
    /**
     * Index of the last tapped frame thumbnail, recorded even when that frame is locked and not
     * applied.
     */
    int currentFrameBgPosition = 0;
    /**
     * Once any of these is true, isCheckDisableSelected hides the editing controls on all shapes,
     * stickers and text.
     */
    boolean isShapeAdded = false, isSmileyAdded = false, chkaddText = false;
    /**
     * Unfiltered bitmap of the last added or tapped photo; every filter tap starts from a fresh
     * copy of it.
     */
    Bitmap bitmapSelectedSourceEffect;
    Bitmap bitmapFilterMaskingResult;
    ShapeView shapeView;
    StickerTextView stickerTextView;
    ClipArt clipArt;
    /**
     * Working fields written by SHAPE_MASKING_PROCESSING. The method returns the field itself, so
     * each caller must take the result before the next call overwrites it.
     */
    Bitmap resultMaskingProcessBitmap;
    Bitmap scaledMaskBitmap;
    /**
     * True only after a shape is tapped. Background, text and sticker taps set it false, and it
     * gates the shape and effect panels and both pickers.
     */
    boolean isSelected = false;
    SeekBar seekBarShapeOpacity;
    MyRecyclerViewAdapter filterAdapter;
    /**
     * Mutable ARGB_8888 copy that the filter library draws into in place.
     */
    Bitmap filterSelectedSourceEffect;
    int selectedFilterIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout pass already uses
        // the full window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);

        connectionDetector = new ConnectionDetector(this);

        confirmationNativeDialogUtils = new ConfirmationNativeDialogUtils(this);
        unlockFrameNativeDialogUtils = new UnlockFrameNativeDialogUtils(this);


        // Views must be bound before the loading task starts, because its onPostExecute uses the
        // recyclers, panels and frame view.
        initial();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();


        // If the extra is missing or the task cannot start, the exception is only logged and the
        // editor opens empty.
        try {
            Intent iGet = getIntent();
            if (iGet != null) {
                String _strGetImageUri = iGet.getStringExtra("FINAL_URI");
                strImageMainUri = Uri.parse(_strGetImageUri);
                new FirstTimeImageLoadingTask(strImageMainUri).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Set after the task is started, but onPostExecute is posted to the main thread and so
        // runs after onCreate returns; every recycler therefore has its manager before its
        // adapter.
        recyclerViewShape.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFrame.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewEffect.setLayoutManager(layoutManager);


    }

    /**
     * Skips the request when an ad is already loaded, so a ready ad is not replaced.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());
        }
    }

    /**
     * Binds every view. It registers this activity as click listener on the navigation buttons,
     * the three back buttons, the navigation and shape and frame panels, and the shape canvas.
     */
    private void initial() {

        imageCurrentFrame = findViewById(R.id.imageFrame);
        relativeEdit = findViewById(R.id.relative_edit);
        relative_editFrame = findViewById(R.id.relative_editFrame);
        relativeStickerView = findViewById(R.id.relative_stickerview);

        recyclerViewFrame = findViewById(R.id.recyclerViewFrame);
        recyclerViewShape = findViewById(R.id.recyclerViewShape);
        recyclerViewEffect = findViewById(R.id.recyclerViewEffect);

        layoutNavMenu = findViewById(R.id.layout_navigation_menu);
        layoutShape = findViewById(R.id.layout_shape);
        layoutFrame = findViewById(R.id.layout_frame);
        layoutEffect = findViewById(R.id.layout_effect);
        layoutShapeOpacity = findViewById(R.id.layout_opacity_shape);

        btnAddPhotoNAVMENU = findViewById(R.id.btn_addNAVMENU);
        btnShapeNAVMENU = findViewById(R.id.btn_shapeNAVMENU);
        btnFrameNAVMENU = findViewById(R.id.btn_frameNAVMENU);
        btnEffectNAVMENU = findViewById(R.id.btn_effectNAVMENU);
        btnStickerNAVMENU = findViewById(R.id.btn_stickerNAVMENU);
        btnTextNAVMENU = findViewById(R.id.btn_textNAVMENU);
        btnConfirmNAVMENU = findViewById(R.id.btn_confirmNAVMENU);

        btnBackShape = findViewById(R.id.btn_back_shape);
        btnBackFrame = findViewById(R.id.btn_back_frame);
        btnBackEffect = findViewById(R.id.btn_back_effect);

        seekBarShapeOpacity = findViewById(R.id.seekbar_opacity_shape);

        btnAddPhotoNAVMENU.setOnClickListener(this);
        btnShapeNAVMENU.setOnClickListener(this);
        btnFrameNAVMENU.setOnClickListener(this);
        btnEffectNAVMENU.setOnClickListener(this);
        btnStickerNAVMENU.setOnClickListener(this);
        btnTextNAVMENU.setOnClickListener(this);
        btnConfirmNAVMENU.setOnClickListener(this);

        btnBackShape.setOnClickListener(this);
        btnBackFrame.setOnClickListener(this);
        btnBackEffect.setOnClickListener(this);

        layoutNavMenu.setOnClickListener(this);
        layoutShape.setOnClickListener(this);
        layoutFrame.setOnClickListener(this);
        relativeEdit.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // A tap on empty canvas hides the opacity bar. The menu returns only when neither the
            // shape nor the frame panel is open. Setting -1 clears the target, so the pickers
            // ignore taps until a shape is tapped again.
            case R.id.relative_edit:
                layoutShapeOpacity.setVisibility(View.GONE);
                if (layoutShape.getVisibility() != View.VISIBLE
                        && layoutFrame.getVisibility() != View.VISIBLE) {
                    layoutNavMenu.setVisibility(View.VISIBLE);
                } else {
                    layoutNavMenu.setVisibility(View.GONE);
                }
                isSelected = false;
                isCheckDisableSelected();
                setPrefShapePosition(-1);
                break;

            case R.id.relative_stickerview:
                disableallSticker();
                break;

            case R.id.btn_back_effect:
                recyclerViewEffect.scrollToPosition(0);
                layoutEffect.setVisibility(View.GONE);
                layoutNavMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_frame:
                // The frame list scrolls back to position 1, while the shape and effect lists
                // scroll back to 0.
                recyclerViewFrame.scrollToPosition(1);
                layoutFrame.setVisibility(View.GONE);
                layoutNavMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_addNAVMENU:
                // Clears the selection so the photo being added is not treated as the target.
                isSelected = false;
                currentSelectedMaskingPosition = 0;
                // The count includes the first photo from the loading task, so at three records a
                // toast is shown and no picker opens.
                if (StaticData.arrShapeCount.size() == 3) {
                    Toaster.make(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                } else {
                    startGalleryCheck();
                }
                break;


            // The shape panel opens only when at least one shape exists and one has been tapped;
            // the effect button below uses the same two checks.
            case R.id.btn_shapeNAVMENU:
                if (relativeEdit.getChildCount() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else if (!isSelected) {
                    Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    layoutNavMenu.setVisibility(View.GONE);
                    layoutShape.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_frameNAVMENU:
                layoutNavMenu.setVisibility(View.GONE);
                layoutFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_effectNAVMENU:
                if (relativeEdit.getChildCount() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Add More 2 Shape", Toast.LENGTH_SHORT).show();
                } else if (!isSelected) {
                    Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    layoutNavMenu.setVisibility(View.GONE);
                    layoutEffect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_stickerNAVMENU:
                // Request code 3 is for stickers, 2 for text and 1 for the gallery, matching the
                // branches in onActivityResult.
                Intent iChooseSmiley = new Intent(getApplicationContext(), SmileyActivity.class);
                startActivityForResult(iChooseSmiley, 3);
                break;

            case R.id.btn_textNAVMENU:
                // All handles are hidden before the text editor opens.
                disableall();
                disableallSticker();
                disableallText();
                Intent iChooseText = new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(iChooseText, 2);
                break;
            case R.id.btn_confirmNAVMENU:
                try {
                    // The dialog's OK answer arrives in onConfirmOkNativeDialogClick.
                    confirmationNativeDialogUtils.setConfirmNativeDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_back_shape:
                recyclerViewShape.scrollToPosition(0);
                layoutShape.setVisibility(View.GONE);
                layoutNavMenu.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onConfirmOkNativeDialogClick() {
        try {
            disableall();
            disableallText();
            disableallSticker();
            StaticData.SAVE_BITMAP_IMAGE = StaticData.loadBitmapFromView(relative_editFrame, relativeStickerView);
            Intent iNext = new Intent(EditActivity.this, FinalActivity.class);
            startActivity(iNext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************
     * Set DC UTILS Bg List
     ************************************/

    private void setDCUtilsData() {
        try {
            arrBitmapBgList = new ArrayList<>();
            if (arrBitmapBgList.size() == 0) {
                arrBitmapBgList = IMGUtils.IMGDataFrame(getApplicationContext());
            }
        } catch (IOException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty list changes nothing. Any exception, such as an index past the end, shows the
     * generic error toast instead.
     */
    private void setImageFrame(int position) {
        try {
            if (arrBitmapBgList.size() != 0) {
                imageCurrentFrame.setImageBitmap(arrBitmapBgList.get(position));
            }
        } catch (Exception e) {
            Toaster.make(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /********************************
     * Add New Shape Dynamically
     ************************************/
    private void addNewShape(Bitmap bitmapEditSelection) {
        disableall();
        try {

            //============Disable editing on existing shapes
            if (relativeEdit.getChildCount() != 0) {
                disableall();
            }
            //========================================

            bitmapSelectedSourceEffect = bitmapEditSelection;
            // Every new photo starts with mask index 2. Example: a 800x600 photo is masked with
            // Constant.arrShape[2] stretched to 800x600.
            Bitmap bitmapMainMasking = SHAPE_MASKING_PROCESSING(defaultShapePosition, bitmapEditSelection);
            shapeView = new ShapeView(getApplicationContext(), bitmapMainMasking, seekBarShapeOpacity, layoutShapeOpacity, layoutNavMenu, layoutShape, layoutFrame, layoutEffect);
            relativeEdit.addView(shapeView);

            // The counter only grows here, so ids 1, 2, 3 go to the first three photos in order.
            countShapeID++;
            shapeView.setId(countShapeID);

            final ShapeGetSet shapeGetSet = new ShapeGetSet();
            shapeGetSet.setImage(shapeView.getImageView());
            shapeGetSet.setImageID(countShapeID);
            shapeGetSet.setOriginalBitmap(bitmapEditSelection); // Set Original Selection Bitmap
            shapeGetSet.setMaskBitmap(bitmapMainMasking);
            shapeGetSet.setMaskingShapePosition(defaultShapePosition);
            // The effect bitmap starts as the unfiltered original; the filter callback later
            // replaces it.
            shapeGetSet.setEffectBitmap(bitmapSelectedSourceEffect);

            // Shared static list, cleared in onDestroy. Its size is what the three-photo limit
            // checks.
            StaticData.arrShapeCount.add(shapeGetSet);
            isShapeAdded = true;
            isCheckDisableSelected();


            // Tapping a photo makes it the target. Its view id goes into prefShapePosition, and
            // its original bitmap and mask index are loaded for the filter and shape pickers.
            shapeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSelected = true;
                    isCheckDisableSelected();
                    if (layoutShapeOpacity.getVisibility() == View.VISIBLE) {
                        layoutShapeOpacity.setVisibility(View.GONE);
                        layoutNavMenu.setVisibility(View.VISIBLE);
                    }
                    // Linear scan of at most three records. Example: tapping the second photo (id
                    // 2) stores 2, and the pickers then look for imageID 2.
                    for (int i = 0; i < StaticData.arrShapeCount.size(); i++) {
                        if (StaticData.arrShapeCount.get(i).getImageID() == v.getId()) {
                            setPrefShapePosition(v.getId());
                            ShapeGetSet clickShapeGetSet = StaticData.arrShapeCount.get(i);
                            bitmapSelectedSourceEffect = clickShapeGetSet.getOriginalBitmap();
                            currentSelectedMaskingPosition = clickShapeGetSet.getMaskingShapePosition();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /*********************************
     * End Dynamic Add New Shape
     *************************************/

    /**
     * Main Shape Gallery Adpater
     **/
    public class GalleryShapeAdapter extends RecyclerView.Adapter<GalleryShapeAdapter.GalleryViewHolder> {
        private Context context;
        /**
         * Only sizes the list. Thumbnails come from Constant.arrShape_thumb by the same index, so
         * that array must be at least as long.
         */
        private Integer[] imagesGallery;

        public GalleryShapeAdapter(Context context, Integer[] imagesGallery) {
            this.context = context;
            this.imagesGallery = imagesGallery;
        }

        // create new views (invoked by the layout manager)
        @Override
        public GalleryShapeAdapter.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_shape_row, parent, false);
            return new GalleryViewHolder(view);
        }

        // replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final GalleryViewHolder holder, final int position) {

            Glide.with(context)
                    .load(Constant.arrShape_thumb[position])
                    .crossFade()
                    .into(holder.imageView);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Utils.showInterstitialIfNeed(EditActivity.this);
                        // The view id of the tapped photo, or -1 after a background tap.
                        int shapePosition = getPrefShapePosition();
                        if (relativeEdit.getChildCount() == 0) {
                            Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                        } else if (!isSelected) {
                            Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                        } else {
                            if (shapePosition == -1) {
                                //DO NOTHING ON CLICK
                            } else {
                                for (int i = 0; i < StaticData.arrShapeCount.size(); i++) {
                                    if (StaticData.arrShapeCount.get(i).getImageID() == shapePosition) {
                                        ShapeGetSet shapeGetSet = StaticData.arrShapeCount.get(i);
                                        // The thumbnail position becomes the record's mask index.
                                        // The record's effect bitmap, which is filtered if a
                                        // filter was applied, is then masked again, so a filter
                                        // survives a shape change. Example: tapping the third
                                        // thumbnail stores mask index 2.
                                        StaticData.arrShapeCount.get(i).setMaskingShapePosition(holder.getAdapterPosition());
                                        Bitmap bitmap = SHAPE_MASKING_PROCESSING(shapeGetSet.getMaskingShapePosition(), shapeGetSet.getEffectBitmap());
                                        ImageView image = shapeGetSet.getImage();
                                        image.setBackground(null);
                                        Drawable d = new BitmapDrawable(getResources(), bitmap);
                                        image.setBackground(d);
                                        // Seekbar progress is used directly as the drawable alpha,
                                        // which Drawable reads in the range 0–255.
                                        image.getBackground().setAlpha(seekBarShapeOpacity.getProgress());

                                        // Dropping the field references leaves the new background
                                        // drawable as the only holder of the masked bitmap.
                                        if (resultMaskingProcessBitmap != null) {
                                            resultMaskingProcessBitmap = null;
                                            scaledMaskBitmap = null;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        // inner class to hold a reference to each item of RecyclerView
        class GalleryViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            GalleryViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.gallery_shape_imageview);
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return imagesGallery.length;
        }

    }

    /**
     * Main Gallery Adpater
     **/
    public class GalleryFrameAdapter extends RecyclerView.Adapter<GalleryFrameAdapter.GalleryViewHolder> {
        Context context;
        ArrayList<Bitmap> imagesGallery;

        public GalleryFrameAdapter(Context context) {
            this.context = context;
            // Takes the activity's list reference at construction, so it must be built after
            // setDCUtilsData has filled it.
            imagesGallery = arrBitmapBgList;
        }

        // create new views (invoked by the layout manager)
        @Override
        public GalleryFrameAdapter.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_frame_row, parent, false);
            return new GalleryViewHolder(view);
        }

        // replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(GalleryViewHolder holder, final int position) {
            // The rating flag is read on every bind, so frames unlock on the next bind after it is
            // saved.
            final boolean isRateUs = PrefUtils.getPref(getApplicationContext(), "rateus_status", false);

            Bitmap bitmap = imagesGallery.get(position);
            // A 250x100 thumbnail is made on every bind. The aspect ratio is ignored and filtering
            // is off, so scaling uses nearest-neighbour.
            Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, 250, 100, false);
            holder.imageView.setImageBitmap(thumbnail);


            holder.layoutRateUs.setVisibility(View.GONE);
            // Threshold from the "rewaredads" pref, defaulting to 15. With 15, positions 0–14 are
            // free, 15 asks for a video and 16 and up ask for a rating. Once rateus_status is
            // true, every frame is free.
            final int pos = PrefUtils.getIntPref(getApplicationContext(),"rewaredads",15);
            if (position >= pos && !isRateUs) {
                holder.layoutRateUs.setVisibility(View.VISIBLE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showInterstitialIfNeed(EditActivity.this);
                    currentFrameBgPosition = position;
                    if(position < pos)
                    {
                        setImageFrame(position);
                    }else if(position >= pos)
                    {

                        if (isRateUs) {

                            setImageFrame(position);

                        } else {

                            // Only the first locked frame can be unlocked by a rewarded video
                            if (position == pos){
                                showRewardedVideo();
                            } else if (position > pos) {
                                // Marks why the unlock dialog is open, so its OK leads to the
                                // rating flow.
                                strConfirmDlgTitle = Constant.strRateUsTitle;
                                unlockFrameNativeDialogUtils.setUnlockNativeDialog();
                            }
                        }
                    } else {
                        setImageFrame(position);
                    }


                }
            });

        }

        /**
         * Shows the ad only if one is ready; otherwise the tap does nothing visible. A load is
         * then requested, which is skipped if an ad is still loaded.
         */
        private void showRewardedVideo() {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            loadRewardedVideoAd();
        }

        // inner class to hold a reference to each item of RecyclerView
        public class GalleryViewHolder extends RecyclerView.ViewHolder {
            /**
             * The overlay that marks a frame as locked; it is hidden before each bind and shown
             * again only for locked positions.
             */
            LinearLayout layoutRateUs;
            ImageView imageView;

            public GalleryViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.gallery_frame_imageview);
                layoutRateUs = itemView.findViewById(R.id.layout_rateframe);
            }
        }


        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return imagesGallery.size();
        }

    }

    /*********************************
     * Apply Filter ON Image
     *************************************/

    public void setImageFilterFragment() {
        try {
            if (bitmapSelectedSourceEffect != null) {
                if (filterSelectedSourceEffect == null) {
                    // A mutable copy is needed because the filter draws into its pixels.
                    filterSelectedSourceEffect = bitmapSelectedSourceEffect.copy(Bitmap.Config.ARGB_8888, true);
                }
                // The library's paints are set up lazily, once per process.
                if (EffectFragment.sepiaPaint == null)
                    EffectFragment.initPaints();
                filterAdapter = new MyRecyclerViewAdapter(LibUtility.filterResThumb,new MyRecyclerViewAdapter.RecyclerAdapterIndexChangedListener() {
                    @Override
                    public void onIndexChanged(int position) {
                        Utils.showInterstitialIfNeed(EditActivity.this);
                        int shapePosition = getPrefShapePosition();
                        if (relativeEdit.getChildCount() == 0) {
                            Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                        } else if (!isSelected) {
                            Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                        } else {
                            if (shapePosition == -1) {
                                // Do Noting!
                            } else {
                                for (int i = 0; i < StaticData.arrShapeCount.size(); i++) {
                                    if (StaticData.arrShapeCount.get(i).getImageID() == shapePosition) {
                                        ShapeGetSet shapeGetSet = StaticData.arrShapeCount.get(i);
                                        // Each tap copies afresh from the last tapped photo's
                                        // original, so filters replace each other instead of
                                        // stacking.
                                        if (filterSelectedSourceEffect != null) {
                                            filterSelectedSourceEffect = bitmapSelectedSourceEffect.copy(Bitmap.Config.ARGB_8888, true);
                                        }
                                        // Only indexes 0 to 33 are passed to setFilter. A higher
                                        // index leaves the copy unfiltered, which resets the photo
                                        // to its original.
                                        if (position <= 33)
                                            EffectFragment.setFilter(position, filterSelectedSourceEffect);
                                        // The filtered bitmap is stored so that a later shape
                                        // change masks the filtered image.
                                        StaticData.arrShapeCount.get(i).setEffectBitmap(filterSelectedSourceEffect);
                                        bitmapFilterMaskingResult = SHAPE_MASKING_PROCESSING(shapeGetSet.getMaskingShapePosition(), shapeGetSet.getEffectBitmap());
                                        Drawable effectDrawable = new BitmapDrawable(getResources(), bitmapFilterMaskingResult);
                                        ImageView image = shapeGetSet.getImage();
                                        image.setBackground(null);
                                        image.setBackground(effectDrawable);
                                        image.getBackground().setAlpha(seekBarShapeOpacity.getProgress());
                                        image.invalidate();
                                        if (bitmapFilterMaskingResult != null) {
                                            bitmapFilterMaskingResult = null;
                                            resultMaskingProcessBitmap = null;
                                            scaledMaskBitmap = null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, R.color.colorWhite,R.color.colorWhite,100,false
                );
                // Records the index the library reports as selected.
                filterAdapter.setSelectedIndexChangedListener(new MyRecyclerViewAdapter.SelectedIndexChangedListener() {
                    @Override
                    public void selectedIndexChanged(int index) {
                        selectedFilterIndex = index;
                    }
                });
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /*********************************
     * APPLY SHAPE MASKING AND SEND RETURN RESULT BITMAP
     *************************************/

    private Bitmap SHAPE_MASKING_PROCESSING(int intImagePos, Bitmap originalBitmap) {
        if (originalBitmap != null) {
            try {
                int intWidth = originalBitmap.getWidth();
                int intHeight = originalBitmap.getHeight();
                resultMaskingProcessBitmap = Bitmap.createBitmap(intWidth, intHeight, Bitmap.Config.ARGB_8888);
                // The mask resource is decoded and stretched to the source size on every call, so
                // the mask's aspect ratio follows the photo.
                scaledMaskBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.arrShape[intImagePos]), intWidth, intHeight, true);
                Canvas mCanvas = new Canvas(resultMaskingProcessBitmap);
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                mCanvas.drawBitmap(originalBitmap, 0, 0, null);
                mCanvas.drawBitmap(scaledMaskBitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            }
        }
        // Returns the field, not a local, so the next call replaces what the caller received
        // unless the caller kept its own reference.
        return resultMaskingProcessBitmap;
    }


    /*********************************
     * Start Activity For Gallery Intent
     *************************************/
    private void startGallery() {
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.make(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Shows a blocking progress dialog. It loads the frames and decodes the compressed image off
     * the main thread, then builds the first shape and the pickers on the main thread.
     */
    private class FirstTimeImageLoadingTask extends AsyncTask<Object, Void, Bitmap> {
        ProgressDialog progressDialog;
        private Uri newUri;

        public FirstTimeImageLoadingTask(Uri _loadUri) {
            newUri = _loadUri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please wait while loading image...");
            progressDialog.show();
            // Not cancelable, so the user cannot leave the dialog while the bitmaps load.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            Bitmap getFirstImageLoadBitmap = null;
            try {
                // Fills arrBitmapBgList from the background thread; onPostExecute reads it
                // afterwards.
                setDCUtilsData();
                // compressImage takes the URI's path and returns the path of the compressed file,
                // which is parsed back into a URI for decoding.
                String strPath = BitmapImageCompression.compressImage(getApplicationContext(), newUri.getPath());
                getFirstImageLoadBitmap = StaticBitmapUtils.decodeFileFromUriToBitmap(Uri.parse(strPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return getFirstImageLoadBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap resultFirstBitmap) {

            // A null bitmap shows the error toast, and no shape, frame or picker is set up.
            if (resultFirstBitmap != null) {
                setImageFrame(defaultFramePosition);
                addNewShape(resultFirstBitmap);


                // Pickers get adapters only when their lists are non-empty.
                if (arrBitmapBgList.size() != 0) {
                    galleryFrameAdapter = new GalleryFrameAdapter(EditActivity.this);
                    recyclerViewFrame.setAdapter(galleryFrameAdapter);
                }
                // Set shape thumbnails
                if (Constant.arrShape.length > 0) {
                    galleryShapeAdapter = new GalleryShapeAdapter(getApplicationContext(), Constant.arrShape);
                    recyclerViewShape.setAdapter(galleryShapeAdapter);
                }

                // Must run after addNewShape above, since the filter adapter copies the bitmap
                // that call stores.
                setImageFilterFragment();
                recyclerViewEffect.setAdapter(filterAdapter);

            } else {
                Toaster.make(getApplicationContext(), R.string.error_went_wrong);
            }
            // The dialog is dismissed on both success and failure.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * Returns a view id, or -1 after a background tap, not an index into arrShapeCount.
     */
    public int getPrefShapePosition() {
        return prefShapePosition;
    }

    public void setPrefShapePosition(int prefShapePosition) {
        this.prefShapePosition = prefShapePosition;
    }

    /**
     * Disable All SHAPE EDITING
     **/
    public void disableall() {
        for (int i = 0; i < relativeEdit.getChildCount(); i++) {
            if (relativeEdit.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) relativeEdit.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * On Activity Result: gallery, text, sticker and crop results
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                try {
                    // The cropped result comes back later under
                    // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    sendImageUri(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String _strText = data.getStringExtra("TEXT");
                // Missing extras fall back to colour 0, index 0 and disabled pattern and shader.
                int _intTextColor = data.getIntExtra("TEXT_COLOR", 0);
                int _intTypefacePos = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                int _intPatternPos = data.getIntExtra("TEXT_PATTERN_POS", 0);
                boolean _isEnabledPattern = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                int _intShaderPos = data.getIntExtra("TEXT_SHADER_POS", 0);
                boolean _isShaderEnabled = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                setNewText(_strText, _intTextColor, _intTypefacePos, _intPatternPos, _isEnabledPattern, _intShaderPos, _isShaderEnabled);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                String _strSelectedCatagoryName = data.getStringExtra("CATAGORY_NAME");
                int _intSmileySelectedPosition = data.getIntExtra("SELECT_SMILEY_POSITION", 0);
                selectSmileyCatagoryChoose(_strSelectedCatagoryName, _intSmileySelectedPosition);
            }
        }

        // Crop screen request code
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked, because the error branch also needs
            // it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                try {
                    Uri getMoreShapeImageUri = result.getUri();
                    // Compressed and decoded the same way as the first image, then added with the
                    // default mask.
                    String strPath = BitmapImageCompression.compressImage(getApplicationContext(), getMoreShapeImageUri.getPath());
                    Bitmap bmp = StaticBitmapUtils.decodeFileFromUriToBitmap(Uri.parse(strPath));
                    // Add the cropped bitmap as a new shape
                    addNewShape(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Category names "1" to "8" pick the matching sticker array. An unknown name leaves the id
     * null, and unboxing it for getDrawable throws, as does an out-of-range position; both are
     * caught and no sticker is added.
     */
    private void selectSmileyCatagoryChoose(String selectedCatagoryName, int intSmileySelectedPosition) {
        try {
            Integer arraySmileyID = null;

            if (selectedCatagoryName.equalsIgnoreCase("1")) {
                arraySmileyID = Constant.SMILEY_CATAGORY_1[intSmileySelectedPosition];
            } else if (selectedCatagoryName.equalsIgnoreCase("2")) {
                arraySmileyID = Constant.SMILEY_CATAGORY_2[intSmileySelectedPosition];
            } else if (selectedCatagoryName.equalsIgnoreCase("3")) {
                arraySmileyID = Constant.SMILEY_CATAGORY_3[intSmileySelectedPosition];
            } else if (selectedCatagoryName.equalsIgnoreCase("4")) {
                arraySmileyID = Constant.SMILEY_CATAGORY_4[intSmileySelectedPosition];
            } else if (selectedCatagoryName.equalsIgnoreCase("5")) {
                arraySmileyID = Constant.SMILEY_CATAGORY_5[intSmileySelectedPosition];
            } else if (selectedCatagoryName.equalsIgnoreCase("6")) {
                arraySmileyID = Constant.SMILEY_CATAGORY_6[intSmileySelectedPosition];
            } else if (selectedCatagoryName.equalsIgnoreCase("7")) {
                arraySmileyID = Constant.SMILEY_CATAGORY_7[intSmileySelectedPosition];
            } else if (selectedCatagoryName.equalsIgnoreCase("8")) {
                arraySmileyID = Constant.SMILEY_CATAGORY_8[intSmileySelectedPosition];
            }

            Drawable myIcon = ContextCompat.getDrawable(getApplicationContext(), arraySmileyID);
            setNewSmiley(myIcon);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the controls on each StickerView child of the sticker layer.
     */
    public void disableallText() {
        try {
            for (int i = 0; i < relativeStickerView.getChildCount(); i++) {
                if (relativeStickerView.getChildAt(i) instanceof StickerView) {
                    ((StickerView) relativeStickerView.getChildAt(i)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a styled text view, sized 400x250 px and centred in the sticker layer. The typeface
     * is read from the assets "style/" folder using the name at the given index; an index out of
     * range throws and nothing is added.
     */
    private void setNewText(String _strText, int _intTextColor, int _intTypefacePos, int _intPatternPos, boolean _isEnabledPattern, int _intShaderPos, boolean _isShaderEnabled) {
        try {
            stickerTextView = new StickerTextView(this, seekBarShapeOpacity, layoutShapeOpacity, layoutNavMenu, layoutShape, layoutFrame, layoutEffect);
            stickerTextView.settext(_strText);
            stickerTextView.settextcolor(_intTextColor);
            stickerTextView.settypeface(Typeface.createFromAsset(getAssets(), "style/" + StaticData.arrTextTypeface[_intTypefacePos]));

            stickerTextView.setshader(_intPatternPos, _isEnabledPattern);
            stickerTextView.setColorCombinationShaderAddText(_intShaderPos, _isShaderEnabled);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            relativeStickerView.addView(stickerTextView, params);

            // Text ids start at 0 and are post-incremented.
            stickerTextView.setId(countTextID++);
            chkaddText = true;
            // New text leaves no photo selected, so the shape and effect panels stay closed until
            // a photo is tapped.
            isSelected = false;
            isCheckDisableSelected();
            stickerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSelected = false;
                    if (layoutShapeOpacity.getVisibility() == View.VISIBLE) {
                        layoutShapeOpacity.setVisibility(View.GONE);
                        layoutNavMenu.setVisibility(View.VISIBLE);
                    }
                    isCheckDisableSelected();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the crop screen with guidelines and multi-touch. Its result arrives in
     * onActivityResult under the library's request code.
     */
    public void sendImageUri(Uri getImageUri) {
        CropImage.activity(getImageUri).
                setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(EditActivity.this);
    }

    /**
     * On Permission Checked
     **/

    @Override
    public void startGalleryCheck() {
        // Asks for read and write storage with code 200; when granted, onPermissionsGranted opens
        // the picker.
        requestAppPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                200);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only code 200 is handled; a denial does nothing, so the picker never opens.
        switch (requestCode) {
            case 200:
                //When Gallery Permission Granted Start Gallery
                startGallery();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    /**
     * Does not call super, so Back alone never leaves. A leave-or-stay dialog is posted 10 ms
     * later on the main thread.
     */
    @Override
    public void onBackPressed() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(EditActivity.this);
                dialog.setContentView(R.layout.customeditbackpressdailog);
                dialog.setTitle(R.string.app_name);

                // The dialogbtnno button leaves for MainActivity and closes the editor, while
                // dialogbtnyes only closes the dialog and stays in the editor.
                TextView dialogButtonNo = dialog.findViewById(R.id.dialogbtnno);
                dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(EditActivity.this, MainActivity.class);
                        startActivity(i);
                        finish();
                        dialog.dismiss();
                    }
                });
                TextView dialogButtonYes = dialog.findViewById(R.id.dialogbtnyes);
                dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }, 10);

    }

    @Override
    public void onUnlockOkNativeDialogClick() {
        // Acts only with a connection and only when the dialog was opened for a locked frame;
        // otherwise OK does nothing.
        if (connectionDetector.isConnectingToInternet()) {
            if (strConfirmDlgTitle.equalsIgnoreCase(Constant.strRateUsTitle)) {
                dlgRateUsProcess();
            }
        }
    }

    /**
     * Tries the store app link first and falls back to the web page when no app handles it. Both
     * paths set rateus_status, which unlocks every frame on the next bind.
     */
    private void dlgRateUsProcess() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.syneno.valentineday.valentinedayphotoframe")));
            PrefUtils.setPref(getApplicationContext(), "rateus_status", true);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.syneno.valentineday.valentinedayphotoframe")));
            PrefUtils.setPref(getApplicationContext(), "rateus_status", true);
        }
    }

    /**
     * The pref gets Constant.intRateUsLIMIT before the increment. Example: with 16 stored, the
     * pref becomes 16 and the field 17. The activity restarts from the same intent so the frame
     * list rebinds. onDestroy clears the shape list, and the new instance starts from the
     * FINAL_URI image alone.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        Toast.makeText(this,"You have Unlocked a Frame", Toast.LENGTH_SHORT).show();

        PrefUtils.setIntPref(getApplicationContext(),"rewaredads", Constant.intRateUsLIMIT++);
        finish();
        startActivity(getIntent());
    }

    /**
     * The remaining ad events are empty; a failed load is retried only at the next
     * showRewardedVideo.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }
    /**
     * Builds a new frame adapter for the field; the recycler keeps the adapter attached in
     * onPostExecute. After a rating, the frame list is scrolled back to the start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            galleryFrameAdapter = new GalleryFrameAdapter(EditActivity.this);
            boolean isRateUs = PrefUtils.getPref(getApplicationContext(), "rateus_status", false);

            if (isRateUs) {
                recyclerViewFrame.scrollToPosition(0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the sticker to the sticker layer without explicit layout params, unlike text. Its id is
     * post-incremented from 0, and the new sticker leaves no photo selected.
     */
    private void setNewSmiley(Drawable myIcon) {
        try {
            clipArt = new ClipArt(this, myIcon, seekBarShapeOpacity, layoutNavMenu, layoutShapeOpacity, layoutShape, layoutFrame, layoutEffect);
            relativeStickerView.addView(clipArt);
            isSelected = false;
            isSmileyAdded = true;
            clipArt.setId(countStickerID++);
            isCheckDisableSelected();
            clipArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showInterstitialIfNeed(EditActivity.this);
                    isSelected = false;
                    if (layoutShapeOpacity.getVisibility() == View.VISIBLE) {
                        layoutShapeOpacity.setVisibility(View.GONE);
                        layoutNavMenu.setVisibility(View.VISIBLE);

                    }
                    isCheckDisableSelected();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until at least one photo, text or sticker has been added; after that it hides
     * controls on all three kinds.
     */
    private void isCheckDisableSelected() {
        if (chkaddText || isShapeAdded || isSmileyAdded) {
            disableall();
            disableallSticker();
            disableallText();
        }
    }

    /**
     * Disable All Element Setting
     **/
    public void disableallSticker() {
        for (int i = 0; i < relativeStickerView.getChildCount(); i++) {
            if (relativeStickerView.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) relativeStickerView.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Clearing the static list makes the next editor count toward the three-photo limit from zero.
     * The block runs only when a photo was placed, and that in turn means the frame list was
     * loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (StaticData.arrShapeCount.size() != 0) {
            StaticData.arrShapeCount.clear();
            arrBitmapBgList.clear();
            bitmapSelectedSourceEffect = null;
            filterSelectedSourceEffect = null;
            isSelected = false;
            currentSelectedMaskingPosition = 0;
        }
    }



}
