// Stand-in for the Audience Network SDK's banner sizes (not the real SDK).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
