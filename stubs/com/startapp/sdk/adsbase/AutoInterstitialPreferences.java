// Stand-in for the ad SDK's AutoInterstitialPreferences (no registry serves the SDK): the called member only.
package com.startapp.sdk.adsbase;

public class AutoInterstitialPreferences {
    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        return this;
    }
}
