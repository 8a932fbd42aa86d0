/*
 * Lifecycle states for an ad slot; FanAds declares fields of this type.
 */
package com.garvalix.HaitamDakhin.AdmobAds;

public enum AdsStatus
{
    Vide,
    Loaded,
    Showed,
    Error
}
