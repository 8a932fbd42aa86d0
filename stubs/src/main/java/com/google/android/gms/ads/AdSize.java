// Stand-in for the Google Mobile Ads SDK's banner sizes (not the real SDK).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
