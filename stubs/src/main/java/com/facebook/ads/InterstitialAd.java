// Stand-in for the Audience Network SDK's interstitial (not the real SDK): it shows nothing,
// but counts its shows and tells its listener, as the SDK would.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean invalidated;
    private int shown;

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    /**
     * Loads and succeeds at once, unlike the asynchronous SDK.
     */
    public void loadAd(AdLoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public boolean show() {
        shown++;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public int getShownCount() {
        return shown;
    }

    public void destroy() {
        invalidated = true;
    }
}
