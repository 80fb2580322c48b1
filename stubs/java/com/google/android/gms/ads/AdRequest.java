// Stand-in for the ads SDK (play-services-ads), which no registry here serves: plain, shows no ad.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Only build() exists here; the real Builder also accepts targeting options such as keywords.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
