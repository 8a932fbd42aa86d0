/*
 * Process-wide singleton that runs ads through MyUnityAds and spaces interstitials out in time.
 * GetInstance builds the controller on the first call with the given context and creates the Unity
 * wrapper. LoadAds starts Unity initialization, and ShowBanner and ShowInterst delegate to the
 * wrapper. When an interstitial is requested too soon after the last one, the music service is
 * started instead.
 */
package com.garvalix.HaitamDakhin.AdmobAds;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.garvalix.HaitamDakhin.MyConstants;
import com.garvalix.HaitamDakhin.Services.MusicPlayService;

import java.util.Calendar;

public class AdsController {

    private boolean initialised = false;
    /**
     * Seconds since the epoch of the last interstitial attempt; it starts at 0, so the first call
     * always passes the check.
     */
    private long timeLast;
    // minimum number of seconds between two interstitials
    private long timeBetwen = 60;
    private Context context;

    private static AdsController instance;

    private AdsController(Context context)
    {
        this.context = context;
    }

    public static AdsController GetInstance(Context context)
    {
        // Later calls ignore their context argument and reuse the first one.
        if (instance == null)
        {
            instance = new AdsController(context);
            instance.InitializeAds();
        }

        return instance;
    }

    private MyUnityAds unityAds;
    private FanAds fanAds;
    private AdmobAds admobAds;

    public void InitializeAds()
    {
        if (!initialised)
        {
            unityAds = new MyUnityAds(context, MyConstants.UNITYGAMEID, MyConstants.BANNERID, MyConstants.INTERSTITIALLID);
            initialised = true;
        }
    }

    public void LoadAds()
    {
        unityAds.Initialize();
    }

    public void ShowBanner(FrameLayout layout)
    {
        unityAds.LoadBanner(layout);
    }

    public void ShowInterst()
    {
        // Example: last attempt at 1000 s and now 1030 s gives 30 < 60, so the service starts and
        // no ad shows; at 1060 s the ad is tried and timeLast becomes 1060.
        long now = Calendar.getInstance().getTime().getTime()/1000;

        if (now - timeLast < timeBetwen)
        {
            StartService();
            return;
        }
        timeLast = now;

        unityAds.ShowInterstitial();
    }

    public void StartService()
    {
        Intent intentService = new Intent(context, MusicPlayService.class);

        // From Android O, a service started from the background must go through
        // startForegroundService and then call startForeground soon after.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intentService);
        }
        else {
            context.startService(intentService);
        }
    }
}
