// Stand-in for Google's mobile ads SDK, which no registry here serves: what a watched video earns.
package com.google.android.gms.ads.reward;

/**
 * No type or amount, unlike the SDK.
 */
public class RewardItem {
}
