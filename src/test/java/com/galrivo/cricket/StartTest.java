/*
 * Robolectric tests of the app's start. The splash screen is run against the ad config three ways:
 * served as is, altered through serve, or unreachable. In each case it must either open
 * HomeActivity after three seconds, or show a toast and finish after four. The home screen must
 * list thirteen entries, in order, each starting its own screen, and its menu must send a share
 * intent. DataStorage must keep its values across instances. The main looper is advanced by hand
 * with idleFor, so each timing check is a pair of steps, one just before the delay and one just
 * after it.
 */
package com.galrivo.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrivo.cricket.OtherActivities.LivePrediction;
import com.galrivo.cricket.OtherActivities.NewsActivity;
import com.galrivo.cricket.OtherActivities.football.FootballSchedule;
import com.galrivo.cricket.data.DataStorage;
import com.galrivo.cricket.newFeature.EventActivity;
import com.galrivo.cricket.newFeature.OdiWinActivity;
import com.galrivo.cricket.newFeature.T20winActivity;
import com.galrivo.cricket.newFeature.TestWinActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends AppTest {

    private SplashActivity splash() throws InterruptedException {
        // network is static, so a value left by an earlier run would satisfy the wait below at
        // once; clearing it first makes the wait depend on this splash only.
        SplashActivity.network = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The two conditions are the two ways the splash reports back: a known ad network, or a
        // toast. The failure tests below rely on the toast branch to stop waiting.
        waitFor(() -> SplashActivity.network != null || ShadowToast.getTextOfLatestToast() != null);
        return splash;
    }

    private void assertHomeOpensAfterThreeSeconds(SplashActivity splash) {
        // The two idle steps bracket the three-second delay. At 2900 ms nothing has started yet;
        // after 200 ms more, at 3100 ms in total, HomeActivity must have started and the splash
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private void assertClosesAfterFourSeconds(SplashActivity splash, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Same bracketing for the four-second close. At 3900 ms the splash is still open; at 4100
        // ms it is finishing, and no other screen was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void splashStartsTheAdNetworkAndOpensHome() throws Exception {
        assertHomeOpensAfterThreeSeconds(splash());
        // The network value is checked only after the timing, because the wait in splash needed it
        // just to be non-null.
        assertEquals("admob", SplashActivity.network);
    }

    @Test
    public void splashWithAppLovinAlsoOpensHome() throws Exception {
        // The first ads_config entry is switched to AppLovin, so the splash takes that network's
        // start path. Home must still open on the same three-second schedule.
        serve(data -> data.getAsJsonArray("ads_config").get(0).getAsJsonObject().addProperty("network", "AppLovin"));
        assertHomeOpensAfterThreeSeconds(splash());
    }

    @Test
    public void splashClosesTheAppWhenOffline() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the splash must give the same toast as when the request itself
        // fails in the next test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertClosesAfterFourSeconds(splash(), "Check your internet");
    }

    @Test
    public void splashClosesTheAppOnARequestError() throws Exception {
        // Stopping the server before the splash is built makes the connection fail, so the request
        // ends in an error rather than an answer.
        server.stop();
        assertClosesAfterFourSeconds(splash(), "Check your internet");
    }

    @Test
    public void splashClosesTheAppOnAnAnswerWithoutNetwork() throws Exception {
        // The request succeeds here, but the one ads_config entry has no network field. That case
        // must give its own toast, distinct from the connection-problem toast.
        serve(data -> {
            JsonArray config = new JsonArray();
            config.add(new JsonObject());
            data.add("ads_config", config);
        });
        assertClosesAfterFourSeconds(splash(), "Something went wrong");
    }

    @Test
    public void homeOpensEverySectionAndSharesTheApp() {
        // names and screens are parallel arrays: entry i must read names[i] and start screens[i],
        // in this order.
        String[] names = {"Schedules", "Teams", "Point Table", "Most Runs", "Most Wickets",
                "Winners History", "Live Prediction", "News", "Football", "Events", "ODI Winners",
                "T20 Winners", "Test Winners"};
        Class<?>[] screens = {ScheduleActivity.class, TeamActivity.class, PointTableActivity.class,
                MostRunsActivity.class, MostWicketsActivity.class, WinnerHistoryActivity.class,
                LivePrediction.class, NewsActivity.class, FootballSchedule.class, EventActivity.class,
                OdiWinActivity.class, T20winActivity.class, TestWinActivity.class};
        HomeActivity home = launch(HomeActivity.class);
        LinearLayout entries = home.findViewById(R.id.home_entries);
        // Checking the count first makes an extra or missing entry fail here, rather than as a
        // cast or index error in the loop.
        assertEquals(names.length, entries.getChildCount());
        for (int i = 0; i < names.length; i++) {
            Button entry = (Button) entries.getChildAt(i);
            assertEquals(names[i], entry.getText().toString());
            entry.performClick();
            // Checking right after each click pairs every started screen with the entry that
            // started it.
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }

        shadowOf(home).clickMenuItem(R.id.items_share);
        Intent share = next(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked: it must finish with the app's own package
        // id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galrivo.cricket"));
    }

    @Test
    public void dataStorageKeepsTheRegistrationAndToken() {
        DataStorage storage = new DataStorage(RuntimeEnvironment.getApplication());
        assertFalse(storage.isDeviceRegistered());
        assertNull(storage.getregisteredDeviceToken());
        storage.setDeviceRegistered(true);
        storage.setRegisteredDeviceToken("token-1");
        // A second instance on the same application reads what the first one wrote. This shows the
        // values are kept outside the object, not only in its fields.
        DataStorage again = new DataStorage(RuntimeEnvironment.getApplication());
        assertTrue(again.isDeviceRegistered());
        assertEquals("token-1", again.getregisteredDeviceToken());
    }
}
