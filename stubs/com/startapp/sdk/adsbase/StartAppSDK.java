// Stand-in for the ad SDK's StartAppSDK (no registry serves the SDK): the called members only, each just logs.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    static final String TAG = "AdSdkStandIn";

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i(TAG, "init " + appId + " returnAds=" + returnAds);
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i(TAG, "setUserConsent " + consentType + " " + enabled);
    }
}
