// Stand-in for Google Mobile Ads: the reward handed on after a rewarded video.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
