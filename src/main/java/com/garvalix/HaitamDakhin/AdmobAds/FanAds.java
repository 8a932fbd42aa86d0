/*
 * Wraps Facebook Audience Network banner and interstitial ads for one context and a pair of
 * placement ids. The constructor initializes the Audience Network SDK. LoadBanner creates a 50
 * dp-high banner, adds it to a given layout and requests an ad. LoadInterstitial requests an
 * interstitial that is shown as soon as it loads. ShowInterstitial shows an ad only when it is
 * loaded and still valid, and Destroy releases whichever ads were created.
 */
package com.garvalix.HaitamDakhin.AdmobAds;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FanAds
{

    private Context context;
    private String bannerId;
    private String interstitialId;

    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    private AdsStatus interstitialStatus;
    private AdsStatus bannerStatus;

    public FanAds(Context context, String bannerId, String interstitialId)
    {
        this.context = context;
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;

        // Runs on every construction, before any ad is loaded.
        AudienceNetworkAds.initialize(context);
    }

    public void Initialize()
    {

    }

    public void LoadBanner(FrameLayout layout)
    {
        // Each call builds a new AdView and adds it to the layout, so a second call leaves two
        // banners there and Destroy reaches only the latest.
        bannerAd = new AdView(context, bannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        layout.addView(bannerAd);

        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is attached through the load config; all its callbacks have empty bodies.
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    public void LoadInterstitial()
    {
        // The listener below reads the interstitialAd field, so it shows whatever ad the field
        // holds when loading finishes.
        interstitialAd = new InterstitialAd(context, interstitialId);

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad)
            {
                // Shows the ad the moment it loads, without waiting for ShowInterstitial.
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    public void ShowInterstitial()
    {
        // A null field means LoadInterstitial was never called; isAdInvalidated stops the show of
        // an ad the SDK has invalidated since it loaded.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }

    }

    public void Destroy()
    {
        // The null checks cover the case where only one of the two ads was ever created.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
