/*
 * Keeps one interstitial ad for the whole process, created and loaded on first use. It is shown
 * either on every third eligible call or on demand, and both paths depend on the isAdVisible
 * boolean resource. After each show a new load starts, so a later call can find an ad ready.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syneno.valentineday.valentinedayphotoframe.R;

/**
 * Shared interstitial for the editor, sticker and creation screens.
 */
public class Utils {

    private static InterstitialAd mInterstitialAd;
    /**
     * Counts only calls made while ads are enabled, so the third such call is the first that tries
     * to show.
     */
    private static int callCount = 0;

    public static void showInterstitialIfNeed(Activity activity) {
        if (activity.getResources().getBoolean(R.bool.isAdVisible)) {
            getAd(activity);
            callCount++;
            if (callCount % 3 == 0) {
                // If the ad has not finished loading by call 3, that chance is lost and the next
                // try waits for call 6.
                showLoaded();
            }
        }
    }

    public static void ShowInterestialCompalsary(Activity activity) {
        if (activity.getResources().getBoolean(R.bool.isAdVisible)) {
            getAd(activity);
            showLoaded();
        }
    }

    private static void getAd(Activity activity) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(activity.getApplicationContext());
            mInterstitialAd.setAdUnitId(activity.getString(R.string.INTRESTITIAL_AD_PUB_ID));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    private static void showLoaded() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
