/*
 * Exit screen: shows the list from SplashActivity.interAdModelArrayList in a three-column grid and
 * offers rate, exit and back-to-main buttons. An interstitial ad is loaded on create and reloaded
 * each time it closes, and exiting shows it first when it is loaded. Pressing back shows the
 * loaded ad and, after it closes, posts a dialog with continue, exit and rate choices through a
 * Handler with a 10 ms delay; with no ad loaded, the dialog is posted directly.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.ConnectionDetector;

import java.util.ArrayList;

public class ExitActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    ConnectionDetector cd;
    ImageView btnRate, btnyes, btnno;

    ArrayList<InterAdModel> interAdModelArrayList;

    InterAdAppAdapter interAdAppAdapter;


    private RecyclerView trandingAppRecyclerView, newAppRecyclerView;

    private GridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        cd = new ConnectionDetector(this);

        // Uses the list held in SplashActivity's static field, so the grid shows whatever that
        // list holds at this moment.
        interAdModelArrayList = SplashActivity.interAdModelArrayList;

        trandingAppRecyclerView = findViewById(R.id.rectrenapps);
        interAdAppAdapter = new InterAdAppAdapter(ExitActivity.this, interAdModelArrayList);

        gridLayoutManager = new GridLayoutManager(this, 3);
        trandingAppRecyclerView.setLayoutManager(gridLayoutManager);
        trandingAppRecyclerView.setItemAnimator(new DefaultItemAnimator());
        trandingAppRecyclerView.setAdapter(interAdAppAdapter);

        btnRate = findViewById(R.id.btnrate);
        btnyes = findViewById(R.id.btnyes);
        btnno = findViewById(R.id.btnno);

        requestFullScreenAd();

        // No returns to MainActivity and finishes this screen.
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ExitActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        // Yes shows the ad when one is loaded and then calls finishAffinity in the same click;
        // with no ad loaded, it only calls finishAffinity.
        btnyes.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                finishAffinity();
            }
        });
        // Opens this app's Play Store page, built from getPackageName(), through a chooser started
        // as a new task.
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent new_intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())),
                        "Share via");
                new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(new_intent);
            }
        });
    }

    /**
     * Creates a fresh InterstitialAd with the unit id from resources and loads it; its listener
     * loads the next ad after each close. Each call replaces mInterstitialAd, so a listener set on
     * an older object no longer affects the current one.
     */
    public void requestFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.INTRESTITIAL_AD_PUB_ID));
        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    /**
     * Builds a request with the listed test-device entries and loads it into the current
     * mInterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")

                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // This handler is shared by the posted runnable and by the dialog's rate button, which
        // clears its queue.
        final Handler handler = new Handler();


        // With an ad loaded, the dialog waits until the ad is closed. This listener replaces the
        // one set in requestFullScreenAd, so on close it sets that one up again with the next ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    requestFullScreenAd();

                    // The dialog is posted to run 10 ms after the ad closes, not shown directly
                    // inside the callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            final Dialog dialog = new Dialog(ExitActivity.this);
                            dialog.setContentView(R.layout.custom);
                            dialog.setTitle(R.string.app_name);

                            TextView dialogButtonContinue = dialog.findViewById(R.id.dialogButtoncontinue);
                            dialogButtonContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Continue starts MainActivity and dismisses the dialog, but
                                    // does not finish this activity.
                                    Intent i = new Intent(ExitActivity.this, MainActivity.class);
                                    startActivity(i);
                                    dialog.dismiss();
                                }
                            });

                            TextView dialogButtonCancel = dialog.findViewById(R.id.dialogbtncancel);
                            dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                @Override
                                public void onClick(View v) {
                                    // Cancel calls finishAffinity to close this activity and the
                                    // activities below it in the task with the same affinity, then
                                    // dismisses the dialog.
                                    finishAffinity();
                                    dialog.dismiss();
                                }
                            });

                            TextView dialogButtonRate = dialog.findViewById(R.id.dialogbtnok);
                            dialogButtonRate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears anything still queued on the shared handler, then
                                    // opens the Play Store chooser as a new task and dismisses the
                                    // dialog.
                                    handler.removeCallbacksAndMessages(null);

                                    Intent new_intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())),
                                            "Share via");
                                    new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    handler.removeCallbacksAndMessages(null);

                                    startActivity(new_intent);
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();

                        }
                    }, 10);
                }
            });


        } else {
            // With no ad loaded, the same dialog with the same three buttons is posted after 10
            // ms, and the ad listener is left unchanged.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    final Dialog dialog = new Dialog(ExitActivity.this);
                    dialog.setContentView(R.layout.custom);
                    dialog.setTitle(R.string.app_name);

                    TextView dialogButtonContinue = dialog.findViewById(R.id.dialogButtoncontinue);
                    dialogButtonContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent i = new Intent(ExitActivity.this, MainActivity.class);
                            startActivity(i);
                            dialog.dismiss();
                        }
                    });

                    TextView dialogButtonCancel = dialog.findViewById(R.id.dialogbtncancel);
                    dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishAffinity();
                            dialog.dismiss();
                        }
                    });

                    TextView dialogButtonRate = dialog.findViewById(R.id.dialogbtnok);
                    dialogButtonRate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.removeCallbacksAndMessages(null);

                            Intent new_intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())),
                                    "Share via");
                            new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            handler.removeCallbacksAndMessages(null);

                            startActivity(new_intent);
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }, 10);

        }

    }
}
