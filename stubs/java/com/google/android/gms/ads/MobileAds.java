// Stand-in for the ads SDK (play-services-ads), which no registry here serves: plain, shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, while the real initialize starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
