/*
 * Shared constants: ad placement and game ids, ad toggles, the audio file extension and the artist
 * name shown on every song row.
 */
package com.garvalix.HaitamDakhin;

public class MyConstants {
    //AdmobConstants
    public static final String BANNERID = "Banner";
    public static final String INTERSTITIALLID = "Interstitial";
    public static final String UNITYGAMEID = "YOUR_UNITY_GAME_ID";
    /**
     * Mutable static flags, so ad display can be switched at runtime; AdmobBanner checks
     * SHOW_BANNER and AdmobInterstitialRequest checks SHOW_INTERSTITIAL.
     */
    public static Boolean SHOW_BANNER = true;
    public static Boolean SHOW_INTERSTITIAL = true;
    public static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111"; // test için google reklamı
    public static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"; // test için google reklamı

    public static final String FILE_TYPE = ".mp3";
    public static  String songArtist = "هيثم الدخين";
    public static final int KEY_EXIT = 2;
    public static final int KEY_SONG_ADAPTER = 3;
}
