// Stand-in for the Audience Network SDK's ad error (not the real SDK).
package com.facebook.ads;

public class AdError {
}
