// Stand-in for the Unity Ads SDK (not the real SDK): it serves no ads. initialize marks it
// initialised, load makes a placement ready, show uses a ready placement up.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
    public enum PlacementState { READY, NOT_READY }
    public enum UnityAdsInitializationError {}
    public enum UnityAdsLoadError {}
    public enum UnityAdsShowError {}
    public enum UnityAdsShowCompletionState { COMPLETED }
    public enum UnityAdsError {}
    public enum FinishState { COMPLETED }

    private static boolean initialized;
    private static final Set<String> ready = new HashSet<>();
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = true;
        listener.onInitializationComplete();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Marks the placement ready and reports it loaded at once, fetching nothing, while the real
     * SDK loads over the network and calls back later.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        ready.add(placementId);
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static PlacementState getPlacementState(String placementId) {
        return ready.contains(placementId) ? PlacementState.READY : PlacementState.NOT_READY;
    }

    /**
     * Displays nothing and fires start and finish callbacks at once, unlike the real SDK, which
     * opens an ad screen.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        ready.remove(placementId);
        for (IUnityAdsListener l : new ArrayList<>(listeners)) {
            l.onUnityAdsStart(placementId);
        }
        listener.onUnityAdsShowStart(placementId);
        for (IUnityAdsListener l : new ArrayList<>(listeners)) {
            l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
