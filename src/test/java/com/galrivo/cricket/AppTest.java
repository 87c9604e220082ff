/*
 * Base for Robolectric tests. Before each test it parses stubs/sample-data.json, lets the test
 * edit it, writes it to a temp file and starts a StubServer on that file. It then sets
 * cricket.server, so Application's interceptor sends every request there. After each test the
 * server stops and the property is cleared. The helpers launch screens, pump the main looper until
 * a condition holds, lay out lists and read text by view id.
 */
package com.galrivo.cricket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivo.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the app against the stub server on the sample data, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        serve(data -> { });
        // Picasso takes its context from PicassoProvider, so the provider is created under the
        // app's authority before any screen asks Picasso for an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.galrivo.cricket.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property sends later requests back to the base URL rather than to a stopped
        // port.
        System.clearProperty("cricket.server");
    }

    /** Serves the sample data as changed by edit. */
    protected void serve(Consumer<JsonObject> edit) throws Exception {
        // A test may call serve again. The running server stops first, so exactly one is ever up.
        if (server != null) {
            server.stop();
        }
        // The file is parsed fresh on each call, so edits do not pile up: serve(data -> { })
        // restores the plain sample data.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/sample-data.json"))).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempFile("cricket", ".json");
        Files.writeString(file, data.toString());
        server = new StubServer(file, 0);
        // The interceptor reads this on every request, so screens that are already running reach
        // the new server on their next fetch.
        System.setProperty("cricket.server", server.origin());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any sleep, so a condition that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives background network threads time to answer. Idling then runs the
            // callbacks they posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the screen through create, start and resume and makes it visible, so
        // onResume has registered any receiver by now.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static Intent next(Activity activity) {
        // Pops the next started Intent from the shadow. It returns null when nothing was started,
        // and each call uses one up.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the list to hold count rows. */
    protected static RecyclerView list(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        // Without a measure and layout pass, a RecyclerView under Robolectric has no view holders.
        // Only positions that fit in 1080×4000 px get one; for any other position,
        // findViewHolderForAdapterPosition returns null and the next access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
