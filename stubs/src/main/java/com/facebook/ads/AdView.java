// Stand-in for the Audience Network SDK's banner (not the real SDK): an empty view whose load
// tells the config's listener that it loaded.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public AdLoadConfig<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    /**
     * Reports loaded at once; the SDK loads asynchronously.
     */
    public void loadAd(AdLoadConfig<AdListener> config) {
        config.listener.onAdLoaded(this);
    }

    public void destroy() {
    }
}
