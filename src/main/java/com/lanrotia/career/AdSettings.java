/*
 * Holds one package-visible constant: the interstitial ad unit id string.
 */
package com.lanrotia.career;

/**
 * Ad settings. The unit id is a placeholder: the ad stand-in never loads an ad.
 */
class AdSettings {
    static final String interstitialUnitId = "interstitial-placeholder";
}
