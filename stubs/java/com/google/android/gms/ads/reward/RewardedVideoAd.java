// Stand-in for Google Mobile Ads: no network, a rewarded video loads at once and shows as watched.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener videoAdListener) {
        listener = videoAdListener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        handler.post(() -> listener.onRewardedVideoAdLoaded());
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike Google Mobile Ads, nothing plays: one post fires opened, started, rewarded, then
     * closed.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        });
    }
}
