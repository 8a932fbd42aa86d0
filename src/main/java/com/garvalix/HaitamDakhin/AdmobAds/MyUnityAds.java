/*
 * Wraps Unity Ads banner and interstitial placements for one context, which must be an Activity
 * for banners and shows. Initialize registers a listener and starts the SDK, and once
 * initialization completes it loads the interstitial placement. ShowInterstitial plays the ad when
 * the placement is ready and otherwise starts MusicPlayService at once. After a shown ad ends or
 * fails, the show listener starts the service, so playback follows the ad in every case.
 */
package com.garvalix.HaitamDakhin.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.garvalix.HaitamDakhin.Services.MusicPlayService;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class MyUnityAds {
    private String unityGameID;
    /**
     * Passed to UnityAds.initialize; false requests live ads.
     */
    private Boolean testMode = false;
    private Context context;
    private String interstitialId;
    private String bannerId;
    private BannerView bannerAd;

    public MyUnityAds(Context context, String unityGameID, String bannerId, String interstitialId)
    {
        this.context = context;
        this.interstitialId = interstitialId;
        this.bannerId = bannerId;
        this.unityGameID = unityGameID;
    }

    public void Initialize()
    {
        UnityAds.addListener(new UnityAdsListener());
        UnityAds.initialize(context, unityGameID, testMode, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                // Loading here keeps LoadInterstitial from running before the SDK is ready, when
                // its isInitialized check would skip the request.
                LoadInterstitial();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

            }
        });
    }

    public void LoadBanner(FrameLayout layout)
    {
        UnityBannerListener listener = new UnityBannerListener();
        // The cast throws ClassCastException unless the context is an Activity; the banner size is
        // 320 by 50.
        bannerAd = new BannerView((Activity) context, bannerId, new UnityBannerSize(320, 50));
        bannerAd.setListener(listener);
        bannerAd.load();

        // WRAP_CONTENT with center gravity keeps the 320x50 banner centered in the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layout.addView(bannerAd, params);
    }

    public void LoadInterstitial()
    {
        MyUnityLoadListener listener = new MyUnityLoadListener();
        // When the SDK is not yet initialized, the load request is skipped without any callback.
        if (UnityAds.isInitialized()) {
            UnityAds.load(interstitialId, listener);
        }
    }

    public void ShowInterstitial()
    {
        // Any placement state other than READY skips the ad and starts the service immediately.
        if (UnityAds.getPlacementState(interstitialId) == UnityAds.PlacementState.READY)
        {
            MyUnityAdsShowListener listener = new MyUnityAdsShowListener(this);
            UnityAds.show((Activity) context, interstitialId, listener);
        }
        else {
            StartService();
        }
    }

    /**
     * Same version split as AdsController.StartService: startForegroundService from Android O,
     * plain startService before it.
     */
    public void StartService()
    {
        Intent intentService = new Intent(context, MusicPlayService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            ContextCompat.startForegroundService(context, intentService);
        }
        else {
            context.startService(intentService);
        }
    }

    public void Destroy()
    {

    }
}
