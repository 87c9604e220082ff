// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequest {

    private AdRequest() {
    }

    /** Every load reports no fill, on the main thread. */
    public void noFill(Consumer<LoadAdError> onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onFailure.accept(new LoadAdError(3, "No fill.")));
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
