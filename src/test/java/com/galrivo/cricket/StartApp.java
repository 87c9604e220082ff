package com.galrivo.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrivo.stub.StubServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;

/**
 * The start, not a test: runs the app in Robolectric, its host, against the stub server, as a
 * phone would, and prints where it got to. Run it with `mvn -q test -Dtest=StartApp`; give
 * -Dcricket.data=FILE to serve another data file.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(Path.of(System.getProperty("cricket.data", "stubs/sample-data.json")), 0);
        System.setProperty("cricket.server", server.origin());
        // What a device would do: create the manifest's provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.galrivo.cricket.com.squareup.picasso");

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        while (SplashActivity.network == null && !splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Ad network: " + SplashActivity.network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("The splash screen closed the app: " + ShadowToast.getTextOfLatestToast());
        } else {
            Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            System.out.println("Reached: " + home.getClass().getSimpleName() + ", with these entries:");
            LinearLayout entries = home.findViewById(R.id.home_entries);
            for (int i = 0; i < entries.getChildCount(); i++) {
                System.out.println("  " + ((Button) entries.getChildAt(i)).getText());
            }
        }
        server.stop();
    }
}
