// Stand-in for the ad SDK's SplashConfig (no registry serves the SDK): the called members only.
package com.startapp.sdk.ads.splash;

public class SplashConfig {
    public enum Theme { OCEAN }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }
}
