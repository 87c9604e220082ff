/*
 * Keeps at most one loaded interstitial in a static field that every screen shares. load fills
 * that field when the load callback fires, and show empties it before displaying the ad. After the
 * ad is dismissed, the pending step runs and a fresh load starts. After a failure to show, the
 * step runs but no reload starts. Banner and native ads are built fresh on each call and join the
 * activity's content view only once they have loaded.
 */
package com.galrivo;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrivo.cricket.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Banner, native and interstitial ads. A navigation handed to showNext or showBack waits for the
 * interstitial when one is ready, and happens at once when none is.
 */
public class AdsManager {

    private static final String INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String NATIVE_ID = "YOUR_ADMOB_NATIVE_ID";

    /**
     * Null until a load succeeds, again after any failed load, and again from the moment show
     * takes the ad.
     */
    private static InterstitialAd interstitialAd;

    /**
     * The field changes only when the callback fires, so a show call made right after load still
     * finds null and runs its step at once.
     */
    public static void load(Activity activity) {
        InterstitialAd.load(activity, INTERSTITIAL_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clears the field even when an earlier load had already left an ad there.
                        interstitialAd = null;
                    }
                });
    }

    public static void showNext(Activity activity, Intent intent) {
        show(activity, () -> activity.startActivity(intent));
    }

    public static void showBack(Activity activity) {
        show(activity, activity::finish);
    }

    /**
     * Still uses up the ready ad, so the next showNext or showBack goes straight through until a
     * reload lands.
     */
    public static void showONLY(Activity activity) {
        show(activity, () -> { });
    }

    private static void show(Activity activity, Runnable then) {
        // The field is copied into a local and cleared before show. A second call while the ad is
        // up therefore finds null and navigates at once, instead of showing the same ad again.
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            then.run();
            return;
        }
        interstitialAd = null;
        // The callback is set before show so that both dismissal and a failure to show reach the
        // pending step.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                then.run();
                // Only a dismissal reloads. After a failure to show, the field stays null until
                // some caller runs load again.
                load(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                then.run();
            }
        });
        ad.show(activity);
    }

    public static void showBanner(Activity activity, String screen) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // Only the exact screen value "details" picks banner_ID_details. Any other value, null
        // included, picks banner_ID.
        adView.setAdUnitId("details".equals(screen) ? SplashActivity.banner_ID_details : SplashActivity.banner_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is attached only on load, so a request with no fill adds nothing to
                // the screen.
                addToScreen(activity, adView, Gravity.BOTTOM);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showNativeAd(Activity activity) {
        new AdLoader.Builder(activity, NATIVE_ID)
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(activity);
                    adView.setNativeAd(nativeAd);
                    addToScreen(activity, adView, Gravity.TOP);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private static void addToScreen(Activity activity, View adView, int gravity) {
        // android.R.id.content is a FrameLayout, so the FrameLayout gravity applies. BOTTOM
        // combined with CENTER_HORIZONTAL places the banner at the bottom centre.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
    }
}
