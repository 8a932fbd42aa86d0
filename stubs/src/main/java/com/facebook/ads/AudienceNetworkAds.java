// Stand-in for the Audience Network SDK's entry point (not the real SDK): there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here; the SDK starts its own initialisation.
     */
    public static void initialize(Context context) {
    }
}
