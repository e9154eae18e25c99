// Stand-in for the AppBrain SDK (ad services are not rebuilt here): no ad network is reached;
// each interstitial call writes one log line and shows nothing.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public final class AppBrain {
    private static final Ads ADS = new Ads();

    private AppBrain() {
    }

    public static Ads getAds() {
        return ADS;
    }

    public static final class Ads {
        public void showInterstitial(Context context) {
            Log.i("AppBrain", "showInterstitial");
        }

        public void maybeShowInterstitial(Context context) {
            Log.i("AppBrain", "maybeShowInterstitial");
        }
    }
}
