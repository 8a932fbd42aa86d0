// Stand-in for the Google Mobile Ads SDK's interstitial (not the real SDK): only the type is used.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
