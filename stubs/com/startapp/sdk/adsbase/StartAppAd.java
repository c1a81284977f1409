// Stand-in for the ad SDK's StartAppAd (no registry serves the SDK): the called members only, each just logs.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.sdk.ads.splash.SplashConfig;

public class StartAppAd {
    public static void disableSplash() {
        Log.i(StartAppSDK.TAG, "disableSplash");
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i(StartAppSDK.TAG, "showSplash");
    }

    public static void disableAutoInterstitial() {
        Log.i(StartAppSDK.TAG, "disableAutoInterstitial");
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        Log.i(StartAppSDK.TAG, "setAutoInterstitialPreferences");
    }

    public static void onBackPressed(Context context) {
        Log.i(StartAppSDK.TAG, "onBackPressed");
    }
}
