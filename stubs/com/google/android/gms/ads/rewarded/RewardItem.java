// Stand-in for Google Mobile Ads: a reward (type and amount).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
