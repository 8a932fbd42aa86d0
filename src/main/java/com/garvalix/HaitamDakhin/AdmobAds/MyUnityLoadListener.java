/*
 * Load callbacks for Unity interstitial requests; success and failure are both received and take
 * no action.
 */
package com.garvalix.HaitamDakhin.AdmobAds;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class MyUnityLoadListener implements IUnityAdsLoadListener {
    @Override
    public void onUnityAdsAdLoaded(String s) {
    }

    @Override
    public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {

    }
}
