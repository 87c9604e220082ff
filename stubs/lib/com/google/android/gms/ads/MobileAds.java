// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Starting the SDK does nothing more here. */
    public static void initialize(Context context) {
    }
}
