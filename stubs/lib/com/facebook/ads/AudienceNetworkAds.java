// Stand-in for the Meta Audience Network SDK, which is not served here: starting it does nothing more.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
