/*
 * Launch screen that asks a remote endpoint which ad network to use, starts that network's SDK and
 * then opens HomeActivity. The reply is a JSON array, and the network value of its first object
 * selects AdMob, or AppLovin with Audience Network and MAX mediation; for any value that parses,
 * HomeActivity opens after 3 seconds. With no connection, a failed request or an unreadable reply,
 * a toast is shown and the task is closed after 4 seconds. Every delayed action goes through
 * mWaitHandler, whose queue onDestroy empties.
 */
package com.galrivo.cricket;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.galrivo.AdsManager;
import com.galrivo.cricket.adapters.Connection;

import org.json.JSONArray;
import org.json.JSONException;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created on the thread that builds the activity, the main thread, so the delayed navigation
     * and close actions run on the UI thread.
     */
    private Handler mWaitHandler = new Handler();
    /**
     * Holds the network name from the server reply and stays null until that reply parses; being
     * static, other classes can read it as SplashActivity.network.
     */
    public static String network;
    public static String banner_ID="YOUR_ADMOB_BANNER_ID";
    public static String banner_ID_details="YOUR_ADMOB_BANNER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the splash window extend under the system bars; it is
            // only set on KitKat and later.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The request is only sent when a connection is reported, otherwise the
        // close-after-4-seconds path runs.
        if (Connection.isConnected(SplashActivity.this)) {
            AndroidNetworking.post("https://ads.example/adsManagerCricketPro.php")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // getJSONObject(0) and getString throw JSONException for an empty
                                // array or a missing key, which sends control to the catch block
                                // below.
                                network = response.getJSONObject(0).getString("network");
                                // equalsIgnoreCase means AdMob or ADMOB also match; a value
                                // matching neither branch starts no SDK but still moves on to
                                // HomeActivity.
                                if (network.equalsIgnoreCase("admob")) {
                                    MobileAds.initialize(SplashActivity.this);
                                }
                                if (network.equalsIgnoreCase("applovin")) {
                                    AudienceNetworkAds.initialize(SplashActivity.this);
                                    AppLovinSdk.getInstance(SplashActivity.this).setMediationProvider("max");
                                    // AdsManager.load runs only after AppLovin reports that its
                                    // SDK is initialized.
                                    AppLovinSdk.initializeSdk(SplashActivity.this, new AppLovinSdk.SdkInitializationListener() {
                                        @Override
                                        public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                                            AdsManager.load(SplashActivity.this);
                                            // AppLovin SDK is initialized, start loading ads
                                        }
                                    });
                                }

                                // Scheduled without waiting for either SDK to finish, and finish
                                // removes the splash so Back from HomeActivity does not return to
                                // it.
                                mWaitHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                                        finish();
                                    }
                                }, 3000);

                            } catch (JSONException e) {

                                e.printStackTrace();

                                // finishAffinity closes this activity together with any activity
                                // below it in the same task.
                                mWaitHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishAffinity();
                                    }
                                }, 4000);

                                Toast.makeText(SplashActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onError(ANError anError) {
                            // A failed request, for example a timeout or an error status, takes
                            // the same toast-and-close path as a bad reply.
                            mWaitHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishAffinity();
                                }
                            }, 4000);
                            Toast.makeText(SplashActivity.this, "Check your internet", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {

            // Offline at launch: the app closes after 4 seconds without sending any request.
            mWaitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishAffinity();
                }
            }, 4000);
            Toast.makeText(this, "Check your internet", Toast.LENGTH_LONG).show();
        }

    }


    private void goToNext() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable, so leaving within the 3 or 4 second delay
        // cancels the queued navigation or close.
        mWaitHandler.removeCallbacksAndMessages(null);
    }

}
