/*
 * Banner listener whose load callback does nothing when a banner arrives.
 */
package com.garvalix.HaitamDakhin.AdmobAds;

import com.unity3d.services.banners.BannerView;

public class UnityBannerListener implements BannerView.IListener {
    @Override
    public void onBannerLoaded(BannerView bannerView) {
    }
}
