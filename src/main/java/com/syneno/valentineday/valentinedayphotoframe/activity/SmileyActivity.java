/*
 * Lets the user pick one sticker from eight image categories and returns the choice to the calling
 * activity. A GridView shows the current category through StickerApdapter, and each category
 * button swaps in a new adapter for another Constant.SMILEY_CATAGORY_n array and clears the
 * selection. Tapping a cell records its position. The done menu item returns the category number
 * and position with RESULT_OK, or shows a toast if nothing is selected. STR_SELECTED_CATAGORY,
 * previousSelectedPosition and isSelecetedSmiley are shared by the click handlers, the adapter and
 * the result.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.ConnectionDetector;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;
import com.syneno.valentineday.valentinedayphotoframe.utils.StaticData;
import com.standlib.imagetasklib.bitmaputils.Toaster;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener{

    Toolbar smileyToolbar;
    GridView gridView;
    ImageView btnCake, btnCartoon, btnComic, btnEmoji, btnFace, btnFlower, btnGlass, btnLove;
    StickerApdapter stickerAdapter;
    /**
     * Category number as a string, "1" to "8", matching the SMILEY_CATAGORY array currently shown
     * in the grid.
     */
    String STR_SELECTED_CATAGORY = "";
    /**
     * Guards the done action; set on a cell tap and cleared on every category switch.
     */
    boolean isSelecetedSmiley = false;
    /**
     * Index of the chosen cell within the current category, or -1 for none; since grid positions
     * start at 0, -1 matches no cell in getView.
     */
    private int previousSelectedPosition = -1;
    NativeExpressAdView native_adsview;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a full-screen window, hiding the status bar, before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);

        init();

        setSupportActionBar(smileyToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("ADD STICKERS");
            smileyToolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            smileyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Starts on category 1 to match the adapter built from SMILEY_CATAGORY_1 just below.
        STR_SELECTED_CATAGORY = "1";

        stickerAdapter = new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_1);
        gridView.setAdapter(stickerAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Example: in category 3, tapping the sixth cell stores position 5, which the done
                // action returns as SELECT_SMILEY_POSITION with CATAGORY_NAME "3".
                isSelecetedSmiley = true;
                previousSelectedPosition = position;
                // Highlights the tapped view at once; getView reapplies the same highlight
                // whenever that position is bound again.
                v.setBackgroundResource(R.drawable.smiley_selector);
                gridView.setItemChecked(position, true);
            }
        });
    }

    private void init() {
        smileyToolbar = findViewById(R.id.smiley_toolbar);
        gridView = findViewById(R.id.gridview_smiley);
        btnCake = findViewById(R.id.btn_cakeSMILEY);
        btnCartoon = findViewById(R.id.btn_cartoonSMILEY);
        btnComic = findViewById(R.id.btn_comicSMILEY);
        btnEmoji = findViewById(R.id.btn_emojiSMILEY);
        btnFace = findViewById(R.id.btn_faceSMILEY);
        btnFlower = findViewById(R.id.btn_flowerSMILEY);
        btnGlass = findViewById(R.id.btn_glassSMILEY);
        btnLove = findViewById(R.id.btn_loveSMILEY);

        btnCake.setOnClickListener(this);
        btnCartoon.setOnClickListener(this);
        btnComic.setOnClickListener(this);
        btnEmoji.setOnClickListener(this);
        btnFace.setOnClickListener(this);
        btnFlower.setOnClickListener(this);
        btnGlass.setOnClickListener(this);
        btnLove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button sets its category number, resets the selection to none and replaces the
        // adapter, so a position picked in one category is never returned with another category's
        // number.
        switch (v.getId()) {
            case R.id.btn_cakeSMILEY:
                STR_SELECTED_CATAGORY = "1";
                previousSelectedPosition = -1;
                isSelecetedSmiley = false;
                gridView.setAdapter(new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_1));
                break;
            case R.id.btn_cartoonSMILEY:
                STR_SELECTED_CATAGORY = "2";
                previousSelectedPosition = -1;
                isSelecetedSmiley = false;
                gridView.setAdapter(new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_2));
                break;
            case R.id.btn_comicSMILEY:
                STR_SELECTED_CATAGORY = "3";
                previousSelectedPosition = -1;
                isSelecetedSmiley = false;
                gridView.setAdapter(new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_3));
                break;
            case R.id.btn_emojiSMILEY:
                STR_SELECTED_CATAGORY = "4";
                previousSelectedPosition = -1;
                isSelecetedSmiley = false;
                gridView.setAdapter(new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_4));
                break;
            case R.id.btn_faceSMILEY:
                STR_SELECTED_CATAGORY = "5";
                previousSelectedPosition = -1;
                isSelecetedSmiley = false;
                gridView.setAdapter(new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_5));
                break;
            case R.id.btn_flowerSMILEY:
                STR_SELECTED_CATAGORY = "6";
                previousSelectedPosition = -1;
                isSelecetedSmiley = false;
                gridView.setAdapter(new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_6));
                break;
            case R.id.btn_glassSMILEY:
                STR_SELECTED_CATAGORY = "7";
                previousSelectedPosition = -1;
                isSelecetedSmiley = false;
                gridView.setAdapter(new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_7));
                break;
            case R.id.btn_loveSMILEY:
                STR_SELECTED_CATAGORY = "8";
                previousSelectedPosition = -1;
                isSelecetedSmiley = false;
                gridView.setAdapter(new StickerApdapter(getApplicationContext(), Constant.SMILEY_CATAGORY_8));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.smiley_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.smiley_done:
                // Utils.ShowInterestialCompalsary is called before the selection check, on every
                // tap of done.
                Utils.ShowInterestialCompalsary(SmileyActivity.this);
                // Both extras are returned only when a cell was tapped in the current category;
                // otherwise the screen stays open and a toast asks for a selection.
                if (isSelecetedSmiley) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("CATAGORY_NAME", STR_SELECTED_CATAGORY);
                    returnIntent.putExtra("SELECT_SMILEY_POSITION",previousSelectedPosition);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    Toaster.make(getApplicationContext(), "Select Atleast 1 Smiley");
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("HardwareIds")
    private String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Grid adapter over an array of drawable resource ids; the row count and each row's image come
     * from that array, and rows are identified only by position.
     */
    public class StickerApdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        Integer[] stickerIds;
        ImageView imgSmiley;

        StickerApdapter(Context c, Integer[] data) {
            mInflater = LayoutInflater.from(c);
            mContext = c;
            stickerIds = data;
        }

        @Override
        public int getCount() {
            return stickerIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Falls back to the system inflater service if the inflater from the constructor is
            // missing.
            if (mInflater == null) {
                mInflater = (LayoutInflater) mContext
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            // Rows are recycled: a new row is inflated only when no convertView is offered.
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.grid_smiley_row, null);

            // A recycled view may still carry another position's highlight, so its background and
            // selected state are reset on every call from previousSelectedPosition.
            if (previousSelectedPosition != position) {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                convertView.setSelected(false);
            } else {
                convertView.setBackgroundResource(R.drawable.smiley_selector);
                convertView.setSelected(true);
            }

            imgSmiley = convertView.findViewById(R.id.img_gridsmiley);
            // Each image is decoded from its resource id at a requested 160 by 160 on every
            // getView call.
            Bitmap bitmap = StaticData.decodeBitmapFromResource(getResources(),stickerIds[position], 160, 160);
            imgSmiley.setImageBitmap(bitmap);

            return convertView;
        }
    }

    /**
     * The ad view is paused before the superclass pause, and only when the field holds a view.
     * onResume and onDestroy use the same check, resuming after the superclass call and destroying
     * before it.
     */
    @Override
    public void onPause() {
        if (native_adsview != null) {
            native_adsview.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (native_adsview != null) {
            native_adsview.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (native_adsview != null) {
            native_adsview.destroy();
        }
        super.onDestroy();
    }
}
