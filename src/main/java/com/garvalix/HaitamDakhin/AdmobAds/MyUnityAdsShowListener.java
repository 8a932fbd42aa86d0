/*
 * Show callbacks for one MyUnityAds instance: a failed show starts the music service, and a
 * finished show loads the next interstitial and then starts the service.
 */
package com.garvalix.HaitamDakhin.AdmobAds;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class MyUnityAdsShowListener implements IUnityAdsShowListener {

    private MyUnityAds  myUnityAds;

    public MyUnityAdsShowListener(MyUnityAds myUnityAds)
    {
        this.myUnityAds = myUnityAds;
    }

    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
        myUnityAds.StartService();
    }

    @Override
    public void onUnityAdsShowStart(String s) {

    }

    @Override
    public void onUnityAdsShowClick(String s) {

    }

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // Reloading here puts a fresh ad in place for the next ShowInterstitial.
        myUnityAds.LoadInterstitial();
        myUnityAds.StartService();
    }
}
