/*
 * Drives the ad code against the stub SDKs: the Unity banner and interstitial on the song list,
 * the AdMob banner setup and its on/off switch, the int kept in shared preferences, the branch
 * AdsMusicMethod takes, the AdMob error texts, and the Audience Network banner and interstitial
 * lifecycle.
 */
package com.garvalix.HaitamDakhin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.facebook.ads.InterstitialAd;
import com.garvalix.HaitamDakhin.AdmobAds.AdmobAds;
import com.garvalix.HaitamDakhin.AdmobAds.FanAds;
import com.garvalix.HaitamDakhin.AdmobAds.UnityAdsListener;
import com.garvalix.HaitamDakhin.Services.MusicPlayService;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdsTest extends AppHost {
    @Test
    public void unityBannerAndInterstitialAtMostOnceInSixtySeconds() {
        List<String> interstitials = new ArrayList<>();
        // Records every placement whose ad UnityAds starts, so the list's size counts the
        // interstitials shown.
        UnityAds.addListener(new UnityAdsListener() {
            @Override
            public void onUnityAdsStart(String placement) {
                interstitials.add(placement);
            }
        });
        start();
        FrameLayout banner = activity.findViewById(R.id.frameLayout);
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        // Only a load marks a placement ready, so start() must already have loaded the
        // interstitial.
        assertSame(UnityAds.PlacementState.READY, UnityAds.getPlacementState(MyConstants.INTERSTITIALLID));

        row(0).performClick();
        // The first tap shows the interstitial and still asks for the song's service.
        assertEquals(List.of(MyConstants.INTERSTITIALLID), interstitials);
        runStartedService();
        assertTrue(MusicPlayService.player.isPlaying());

        row(1).performClick(); // within 60 s: the music starts without an interstitial
        assertEquals(1, interstitials.size());
        runStartedService();
        // The second tap moves the player to the tapped title even though no ad ran.
        assertEquals(PlayerTest.TITLES[1], screen(R.id.tvTitleSongPlayer));
        assertTrue(MusicPlayService.player.isPlaying());
    }

    @Test
    public void admobBannerOnlyWhenShown() {
        AdView adView = new AdView(app);
        FrameLayout frame = new FrameLayout(app);
        AdmobAds.AdmobBanner(adView, frame);
        assertSame(adView, frame.getChildAt(0));
        assertEquals(MyConstants.BANNER_ID, adView.getAdUnitId());
        assertSame(AdSize.SMART_BANNER, adView.getAdSize());
        assertNotNull(adView.getRequest());

        // SHOW_BANNER is static, so the finally block restores it for the tests that follow.
        MyConstants.SHOW_BANNER = false;
        try {
            FrameLayout hidden = new FrameLayout(app);
            AdmobAds.AdmobBanner(new AdView(app), hidden);
            // With the switch off, the AdView is never added to the frame.
            assertEquals(0, hidden.getChildCount());
        } finally {
            MyConstants.SHOW_BANNER = true;
        }
    }

    @Test
    public void admobSharedPrefKeepsReadsAndClearsTheInt() {
        start();
        // The stored int reads back, and after ClearSharedPref the read falls back to 0.
        AdmobAds.PutSharedPref(activity, 7);
        assertEquals(7, AdmobAds.GetSharedPref(activity));
        AdmobAds.ClearSharedPref(activity);
        assertEquals(0, AdmobAds.GetSharedPref(activity));
    }

    @Test
    public void adsMusicMethodGoesBackWhilePlayingElseStopsTheServiceAndFinishes() {
        start();
        row(0).performClick();
        runStartedService();
        shadowOf(app).getNextStoppedService(); // the tap's own stop of the previous track
        // While the player is playing, the call stops no service.
        AdmobAds.AdsMusicMethod(activity);
        assertNull(shadowOf(app).getNextStoppedService());

        // Once the player is paused, the same call stops MusicPlayService and finishes the
        // activity.
        MusicPlayService.player.pause();
        AdmobAds.AdsMusicMethod(activity);
        assertEquals(MusicPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void admobErrorCodeTextsForZeroToThreeOnly() {
        // Codes 0 to 3 each yield a text naming the code, and 4 yields null.
        for (int code = 0; code <= 3; code++) {
            assertTrue(AdmobAds.AdmobErrorCode(code).contains("Hata Kodu: " + code));
        }
        assertNull(AdmobAds.AdmobErrorCode(4));
    }

    @Test
    public void fanAdsBannerAndInterstitialShownOnlyWhileLoadedAndValid() throws Exception {
        FanAds fanAds = new FanAds(app, "banner", "interstitial");
        FrameLayout frame = new FrameLayout(app);
        fanAds.LoadBanner(frame);
        assertTrue(frame.getChildAt(0) instanceof com.facebook.ads.AdView);

        fanAds.ShowInterstitial(); // nothing loaded yet
        fanAds.LoadInterstitial();
        // The shows are counted on the private field's ad, which is reached by reflection.
        InterstitialAd interstitial = (InterstitialAd) field(FanAds.class, "interstitialAd").get(fanAds);
        assertEquals(1, interstitial.getShownCount()); // shown once loaded
        fanAds.ShowInterstitial();
        assertEquals(2, interstitial.getShownCount());

        // Destroy invalidates the ad, and a later ShowInterstitial is skipped, so the count stays
        // at 2.
        fanAds.Destroy();
        assertTrue(interstitial.isAdInvalidated());
        fanAds.ShowInterstitial();
        assertEquals(2, interstitial.getShownCount());
    }
}
