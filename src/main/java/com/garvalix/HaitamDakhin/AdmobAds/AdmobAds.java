/*
 * Static helpers around Google Mobile Ads and leaving an activity. AdmobBanner fills a given
 * AdView with the banner unit id from MyConstants and loads it when SHOW_BANNER is set. An integer
 * is stored, read and cleared in a private preferences file named after the package plus
 * sharedAdmob.xml, and each method reopens that file by the same name. AdsMusicMethod chooses how
 * an activity leaves based on whether MusicPlayService's player exists and is playing.
 * AdmobErrorCode turns a numeric load error code into a Turkish message.
 */
package com.garvalix.HaitamDakhin.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.garvalix.HaitamDakhin.MyConstants;
import com.garvalix.HaitamDakhin.Services.MusicPlayService;

public class AdmobAds {

    /**
     * Preference key for the integer written by PutSharedPref and read by GetSharedPref.
     */
    public static final String KEY_INT ="KEY_ADMOB";
    public static final String KEY_RATE ="KEY_RATE";
    public static final String KEY_RATE_CTRL ="KEY_RATE_CTRL";
    public static InterstitialAd interstitialAd;
    public static int index = 0;

    public AdmobAds() {
        // empty constructor
    }

    public static void AdmobBanner(final AdView adView, FrameLayout ad_view_frame){
        if (MyConstants.SHOW_BANNER){
            adView.setAdUnitId(MyConstants.BANNER_ID);
            // SMART_BANNER lets the ad width follow the screen width.
            adView.setAdSize(AdSize.SMART_BANNER);
            ad_view_frame.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // The listener is attached after loadAd is called; each override only calls the base
            // method.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });

        }
    }
    public static  void AdmobInterstitialRequest(Activity activity) {
        if (MyConstants.SHOW_INTERSTITIAL){
        }
    }
    public static void ShowInterstitialAds(final Activity activity){
    }

    public static void PutSharedPref(Activity activity, int value){
        // The file name is the package name with sharedAdmob.xml appended; GetSharedPref and
        // ClearSharedPref build the same name to reach the same data.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_INT, value);
        // commit writes synchronously, so the caller waits until the value is stored.
        editor.commit();
    }
    public static int GetSharedPref(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored yet or after ClearSharedPref.
        return sharedPreferences.getInt(KEY_INT, 0);
    }
    public static void ClearSharedPref(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in this file, not just KEY_INT.
        editor.clear();
        editor.commit();
    }
    /**
     * Three outcomes: a playing player makes the activity act as if Back was pressed and leaves
     * the service running, an existing but idle player stops the service and finishes, and no
     * player just finishes.
     */
    public static void AdsMusicMethod(Activity activity){
        if (MusicPlayService.player != null){
            if (MusicPlayService.player.isPlaying()){
                activity.onBackPressed();
            }
            else {
                activity.stopService(new Intent(activity, MusicPlayService.class));
                activity.finish();
            }
        }
        else {
            activity.finish();
        }
    }
    /**
     * Maps codes 0 to 3 to messages; any other code, for example 4, matches no case and returns
     * null, so callers must handle null.
     */
    public static String AdmobErrorCode(int input){
        String result = null;
        switch (input){
            case 0:
                result = "Reklam birimleriniz yeni olduğu için reklam gösterilemiyor. \n Hata Kodu: 0 - ERROR_CODE_INTERNAL_ERROR";
                break;
            case 1:
                result = "Reklam birimlerinizi hatalı girdiniz için reklam gösterilemiyor. \n Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST";
                break;
            case 2:
                result = "Ağ bağlantısı olmadığı için reklam gösterilemiyor. \n Hata Kodu: 2 - ERROR_CODE_NETWORK_ERROR";
                break;
            case 3:
                result = "Admob şuanda size reklam veremiyor. \n Hata Kodu: 3 - ERROR_CODE_NO_FILL";
                break;
        }
        return result;
    }
}
