package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's ads SDK, which no registry here serves. Ads are not rebuilt: initialize
 * does nothing, so the app runs without them.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
