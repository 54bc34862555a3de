// Stand-in for the Google Mobile Ads SDK: no ad network here.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount, which the SDK's RewardItem provides.
 */
public class RewardItem {
}
