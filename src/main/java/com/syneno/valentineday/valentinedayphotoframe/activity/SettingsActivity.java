/*
 * Shows a settings screen with rate, more-apps, privacy and share actions, plus a list of other
 * apps fetched from a remote endpoint. onCreate wires the views through init, prepares an
 * interstitial ad when the isAdVisible flag is on, and starts LoadAllApps only when
 * ConnectionDetector reports a connection. LoadAllApps fills the shared APPList in the background.
 * On a non-null response it hands that list to AppAdpt on the RecyclerView. Tapping a row asks for
 * confirmation and then opens that package's store page, and leaving through the toolbar arrow or
 * the back key tries to show the interstitial first.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syneno.valentineday.valentinedayphotoframe.AdsServiceUtils.AdsDataGetSet;
import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.ConnectionDetector;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;
import com.syneno.valentineday.valentinedayphotoframe.utils.SharingUtils;
import com.syneno.valentineday.valentinedayphotoframe.utils.UtilityClass;
import com.syneno.valentineday.valentinedayphotoframe.webservice.JSONParser;
import com.squareup.picasso.Picasso;
import com.standlib.imagetasklib.bitmaputils.Toaster;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar settingToolbar;
    Activity mActivity;
    TextView btnRateNow, btnMoreApps, btnPrivacyPolicy;
    ImageView btnShareFacebook, btnShareWhatsapp, btnShareTwitter,btnShareInstagram;
    LinearLayout layoutRecommendApps, layoutProgressApps;
    ConnectionDetector cd;
    /**
     * Scratch values for the app entry being parsed in LoadAllApps; each loop pass overwrites them
     * before they are copied into a fresh map.
     */
    String app_img, app_name, app_packages;
    /**
     * Rows for the recommended-app list, each map keyed by TAG_APPIMG, TAG_APPNAME and TAG_PKG.
     * LoadAllApps appends to it and AppAdpt reads the same list object, so it must exist before
     * the task starts.
     */
    ArrayList<HashMap<String, String>> APPList;
    RecyclerView recyclerView;
    /**
     * JSON field names read from each app object, reused unchanged as the map keys for each row.
     */
    private static final String TAG_APPNAME = "app_name";
    private static final String TAG_APPIMG = "app_img";
    private static final String TAG_PKG = "app_packages";
    private static final String TAG_SUCCESS = "success";
    private static String INSTALL_PREF = "install_pref";
    /**
     * Package id used to build this app's store links in the rate action.
     */
    private static final String APP_PNAME = "com.syneno.valentineday.valentinedayphotoframe";

    private final JSONParser jsonParser = new JSONParser();
    private InterstitialAd mInterstitialAd;
    ArrayList<AdsDataGetSet> arrAdData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // init runs before cd is assigned below; the click listeners it installs read cd only when
        // tapped, which happens after onCreate has finished.
        init();
        setAdsMobData();
        cd = new ConnectionDetector(SettingsActivity.this);

        mActivity = SettingsActivity.this;
        // Created before LoadAllApps is executed because doInBackground adds rows to it.
        APPList = new ArrayList<HashMap<String, String>>();

        // Without a connection no request is made, and the RecyclerView never gets an adapter.
        if (cd.isConnectingToInternet()) {
            new LoadAllApps().execute();
        }

        setSupportActionBar(settingToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
            settingToolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            settingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad is shown only if already loaded; finish runs either way, so the
                    // screen closes even when no ad appears.
                    showInterstitial();
                    finish();
                }
            });
        }
    }

    /**
     * Looks up every view from activity_settings and routes the rate, more-apps and share buttons
     * to this activity's onClick; the privacy button gets its own listener.
     */
    private void init() {
        settingToolbar = findViewById(R.id.setting_toolbar);

        btnRateNow = findViewById(R.id.btn_ratenowST);
        btnMoreApps = findViewById(R.id.btn_moreappsST);
        btnPrivacyPolicy = findViewById(R.id.btn_privacyST);

        btnShareFacebook = findViewById(R.id.btn_facebookST);
        btnShareTwitter = findViewById(R.id.btn_twitterST);
        btnShareWhatsapp = findViewById(R.id.btn_whatsappST);
        btnShareInstagram = findViewById(R.id.btn_instagramST);
        layoutRecommendApps = findViewById(R.id.layout_recommendedappST);
        layoutProgressApps = findViewById(R.id.layout_progress_recommendedappST);
        recyclerView = findViewById(R.id.recycler_app);

        btnRateNow.setOnClickListener(this);
        btnMoreApps.setOnClickListener(this);
        btnShareFacebook.setOnClickListener(this);
        btnShareTwitter.setOnClickListener(this);
        btnShareWhatsapp.setOnClickListener(this);
        btnShareInstagram.setOnClickListener(this);

        btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline nothing happens; online, the privacy_url string is opened with an
                // ACTION_VIEW intent.
                if (cd.isConnectingToInternet()) {
                    String link = getString(R.string.privacy_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds an interstitial ad and starts loading it only when the isAdVisible resource flag is
     * true; any exception during setup is printed and the screen carries on. The listener
     * callbacks are empty, so load success or failure is not acted on here.
     */
    private void setAdsMobData() {
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();

                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
                mInterstitialAd.loadAd(adRequest);

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the interstitial only when ads are enabled and it has finished loading; an ad still
     * loading is skipped rather than waited for.
     */
    private void showInterstitial() {
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every action first checks the connection and silently does nothing when offline.
        switch (v.getId()) {
            case R.id.btn_ratenowST:
                if (cd.isConnectingToInternet()) {
                    try {
                        // Tries the market: scheme first; if no activity handles it, the
                        // ActivityNotFoundException switches to the https store page for the same
                        // package.
                        SettingsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                    } catch (ActivityNotFoundException anfe) {
                        SettingsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PNAME)));
                    }
                }
                break;
            case R.id.btn_moreappsST:
                if (cd.isConnectingToInternet()) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.MORE_APP_LINK)));
                    } catch (Exception e) {
                        // Any failure starting the more-apps link becomes a generic error toast
                        // instead of a crash.
                        Toaster.make(getApplicationContext(), R.string.error_went_wrong);
                    }
                }
                break;
            case R.id.btn_facebookST:
                if (cd.isConnectingToInternet()) {
                    // Each share button passes this activity to a SharingUtils helper, which
                    // builds the share itself.
                    SharingUtils.shareLinkWithFaceBook(mActivity);
                }
                break;
            case R.id.btn_twitterST:
                if (cd.isConnectingToInternet()) {
                    SharingUtils.shareLinkWithTwitter(mActivity);
                }
                break;
            case R.id.btn_whatsappST:
                if (cd.isConnectingToInternet()) {
                    SharingUtils.shareLinkWithWhatsapp(mActivity);
                }
                break;
            case R.id.btn_instagramST:
                if (cd.isConnectingToInternet()) {
                    SharingUtils.shareLinkWithHike(mActivity);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the interstitial is then offered and
        // finish is called again.
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    /**
     * Posts to the apps endpoint off the main thread and collects every returned app except this
     * one into APPList. The return value tells onPostExecute whether to build the list: the parsed
     * response is returned when success is 1, when it is not 1, and when parsing fails partway;
     * null comes back only when no JSON arrived or the request threw.
     */
    private class LoadAllApps extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... args) {
            try {
                String url = "http://apps.example/InterAds/photoframe.php";
                HashMap<String, String> params = new HashMap<String, String>();

                // Sent with an empty parameter map, so the endpoint receives no form fields.
                JSONObject json = jsonParser.makeHttpRequest(url, "POST", params);

                // check log cat for response
                if (json != null) {
                    Log.d("JSON result", json.toString());

                    // json success tag
                    try {
                        int success = json.getInt(TAG_SUCCESS);
                        String message = json.getString("message");

                        // Example: success 1 with an apps array of three entries, one of them
                        // carrying this app's package, yields two rows in APPList.
                        if (success == 1) {
                            Log.d("Success!", message);

                            // Getting Array of App
                            JSONArray AppObj = json.getJSONArray("apps");

                            // looping through All AppObj
                            for (int i = 0; i < AppObj.length(); i++) {
                                JSONObject c = AppObj.getJSONObject(i);

                                app_img = c.getString(TAG_APPIMG);
                                app_name = c.getString(TAG_APPNAME);
                                app_packages = c.getString(TAG_PKG);

                                Log.d("app_img::", app_img);
                                Log.d("app_name::", app_name);
                                Log.d("app_packages::", app_packages);

                                // Skips this app's own entry so it is never listed as a
                                // recommendation for itself.
                                if (!app_packages.equals("com.syneno.valentineday.valentinedayphotoframe")) {
                                    Log.e("app_packages::", app_packages + " Not Match com.syneno.valentineday.valentinedayphotoframe");
                                    // creating new HashMap
                                    HashMap<String, String> map = new HashMap<String, String>();

                                    // adding each child node to HashMap key => value
                                    map.put(TAG_APPIMG, app_img);
                                    map.put(TAG_APPNAME, app_name);
                                    map.put(TAG_PKG, app_packages);

                                    // adding HashList to ArrayList
                                    APPList.add(map);
                                }
                            }
                            return json;
                        } else {
                            Log.d(" Response",  message);
                            return json;
                        }
                    } catch (JSONException e) {
                        // Entries added before the bad field stay in APPList and the response is
                        // still returned, so a partial list is shown.
                        e.printStackTrace();
                        return json;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread; for any non-null result an adapter is set, even if APPList
         * ended up empty.
         */
        protected void onPostExecute(JSONObject json) {
            if(json!=null){
                AppAdpt appAdpt = new AppAdpt(getApplicationContext(), APPList);
                // reverseLayout is true, so the first entry of APPList is laid out at the bottom
                // and later entries stack above it.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, true));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(appAdpt);
            }
        }

    }


    /**
     * Adapter over the shared map list: each row shows the app name and icon, and tapping the card
     * opens a confirmation dialog for that position. It keeps the application context passed from
     * onPostExecute.
     */
    public class AppAdpt extends RecyclerView.Adapter<AppAdpt.MyViewHolder> {

        Context context;
        String appPkg, appimg, appname;
        HashMap<String, String> display, click;
        ArrayList<HashMap<String, String>> App;
        UtilityClass utilityClass;

        public AppAdpt(Context context, ArrayList<HashMap<String, String>> App_list) {
            this.context = context;
            App = App_list;
            utilityClass = new UtilityClass(this.context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout parameters on the root element of
            // setting_app_adpt are not applied.
            View view = inflater.inflate(R.layout.setting_app_adpt, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Reads the row map by position; display and the name, image and package fields are
            // overwritten on every bind.
            display = App.get(position);

            holder.appName.setText(display.get(TAG_APPNAME));

            appimg = display.get(TAG_APPIMG);
            appPkg = display.get(TAG_PKG);
            appname = display.get(TAG_APPNAME);

            // The icon URL loads asynchronously with a camera placeholder, scaled to fit within
            // 150 by 150 pixels without cropping.
            Picasso.with(context).load(appimg).placeholder(R.drawable.ic_camera).noFade().resize(150, 150).centerInside().into(holder.appimg);

            holder.cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    appopen(position);
                }
            });

        }

        /**
         * Builds the dialog on the activity rather than the stored context, since an alert dialog
         * needs an activity window. Yes looks the entry up again by position and opens a chooser
         * for its market: details link; No only dismisses.
         */
        private void appopen(final int position) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SettingsActivity.this);

            // Setting Dialog Title
            alertDialog.setTitle("Open App");

            // Setting Dialog Message

            alertDialog.setMessage("Are you sure want to open this app");

            // Setting Positive "Yes" Button

            alertDialog.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            click = App.get(position);
                            Intent new_intent = Intent.createChooser(
                                    new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + click.get(TAG_PKG))), "Share via");
                            // The adapter's context is the application context, and starting an
                            // activity from a non-activity context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            new_intent
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(new_intent);
                        }

                    });

            // Setting Negative "NO" Button

            alertDialog.setNegativeButton("No", null).show();

        }

        @Override
        public int getItemCount() {
            return App.size();
        }

        /**
         * Caches the icon, name and card views of one row so binding reuses them instead of
         * searching the layout each time.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView appimg;
            public TextView appName;
            public CardView cardView;

            public MyViewHolder(View view) {
                super(view);
                appimg = view.findViewById(R.id.appimg);
                appName = view.findViewById(R.id.appname);
                cardView = view.findViewById(R.id.App);
            }
        }
    }


}
