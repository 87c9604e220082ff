/*
 * Covers the prediction, news, football, event and winners screens against the stub data. The
 * checks are row contents, the intents that card taps start, the news counters the detail screens
 * write back to the server, and a rewarded ad closed before its reward. Empty lists must hide
 * their overlay, and link cards must open their pages. Unlike the cricket screens, these lists
 * finish with a toast when offline or when the answer fails or cannot be read.
 */
package com.galrivo.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrivo.cricket.OtherActivities.LivePrediction;
import com.galrivo.cricket.OtherActivities.LivePredictionDetailsActivity;
import com.galrivo.cricket.OtherActivities.LivePredictionExtendedActivity;
import com.galrivo.cricket.OtherActivities.NewsActivity;
import com.galrivo.cricket.OtherActivities.NewsDetailsActivity;
import com.galrivo.cricket.OtherActivities.football.FootballPredictionExtended;
import com.galrivo.cricket.OtherActivities.football.FootballPredictionsDetails;
import com.galrivo.cricket.OtherActivities.football.FootballSchedule;
import com.galrivo.cricket.newFeature.EventActivity;
import com.galrivo.cricket.newFeature.OdiWinActivity;
import com.galrivo.cricket.newFeature.T20winActivity;
import com.galrivo.cricket.newFeature.TestWinActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PredictionsAndNewsTest extends AppTest {

    /**
     * The toast expected when a list's fetch fails or its answer cannot be read.
     */
    private static final String UPGRADES = "We are making some system upgrades, please try again later";

    /** Taps the card of the row and returns the screen it opened. */
    private static Intent tap(Activity activity, int position, int cardId) throws InterruptedException {
        // Every list here uses the same id. row lays the list out so that the holder exists before
        // the tap.
        RecyclerView list = activity.findViewById(R.id.recycler_part_categories);
        row(list, position).findViewById(cardId).performClick();
        return next(activity);
    }

    /** The Counter of the news item with the id, as the server now holds it. */
    private String newsCounter(int id) throws Exception {
        // Asks the stub server directly with a new OkHttpClient. It carries no interceptor, so the
        // URL is built from server.origin() and the empty form body matches the POST the screens
        // send. The result is the live Counter after a screen has posted.
        Request request = new Request.Builder().url(server.origin() + "/matchprediction/iplnews.php")
                .post(new FormBody.Builder().build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            for (JsonElement item : JsonParser.parseString(response.body().string()).getAsJsonArray()) {
                if (item.getAsJsonObject().get("ID").getAsInt() == id) {
                    return item.getAsJsonObject().get("Counter").getAsString();
                }
            }
        }
        // Null when the server holds no item with that ID.
        return null;
    }

    private static void assertSharesAndRates(Activity details) {
        details.findViewById(R.id.share_news).performClick();
        Intent share = next(details);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galrivo.cricket"));
        details.findViewById(R.id.feedback_news).performClick();
        // Feedback opens the store page for the package through a market: URI.
        assertEquals("market://details?id=com.galrivo.cricket", next(details).getDataString());
    }

    @Test
    public void livePredictionListsMatchesAndOpensTheirPredictions() throws Exception {
        LivePrediction live = launch(LivePrediction.class);
        // Two matches come back, and the loading overlay hides once they arrive.
        RecyclerView list = list(live, R.id.recycler_part_categories, 2);
        assertEquals(View.GONE, live.findViewById(R.id.relativeLayout_categories).getVisibility());
        // The banner's request reports no fill, so nothing is added beside the layout.
        assertEquals(1, ((ViewGroup) live.findViewById(android.R.id.content)).getChildCount());
        View first = row(list, 0);
        assertEquals("Match 1: CSK vs MI", text(first, R.id.match_number_schedule));
        assertEquals("Chennai", text(first, R.id.team1_schedule));
        assertEquals("Chepauk, Chennai", text(first, R.id.stadium_schedule));
        Intent predictions = tap(live, 0, R.id.cardViewAnimation);
        assertEquals(LivePredictionExtendedActivity.class.getName(), predictions.getComponent().getClassName());
        // The match's code travels as a string extra, match_code.
        assertEquals("501", predictions.getStringExtra("match_code"));
    }

    @Test
    public void predictionsOfAMatchOpenTheirDetailsWithIdAndCounter() throws Exception {
        // Adds news item 7 with Counter 5, so the test can see the details screen change that
        // record on the server.
        serve(data -> {
            JsonObject news = new JsonObject();
            news.addProperty("ID", 7);
            news.addProperty("Counter", "5");
            data.getAsJsonArray("news").add(news);
        });
        LivePredictionExtendedActivity predictions = launch(LivePredictionExtendedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivePredictionExtendedActivity.class).putExtra("match_code", "501"));
        View first = row(list(predictions, R.id.recycler_part_categories, 2), 0);
        assertEquals("Toss and match winner", text(first, R.id.category_news));
        // Counters are shown with a leading space.
        assertEquals(" 35", text(first, R.id.counter_news));

        Intent dreamTeam = tap(predictions, 1, R.id.card_news);
        assertEquals(LivePredictionDetailsActivity.class.getName(), dreamTeam.getComponent().getClassName());
        // Row 1, the dream-team entry, passes its ID as an int extra.
        assertEquals(8, dreamTeam.getIntExtra("ID", 0));

        LivePredictionDetailsActivity details = launch(LivePredictionDetailsActivity.class,
                tap(predictions, 0, R.id.card_news));
        assertEquals("Toss and match winner", text(details.getWindow().getDecorView(), R.id.category_news));
        assertEquals(" 35", text(details.getWindow().getDecorView(), R.id.counter_news));
        // This prediction shows image1 and hides image2.
        assertEquals(View.VISIBLE, details.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.image2).getVisibility());
        View overlay = details.findViewById(R.id.relativeLayout_details);
        // The overlay hides once the counter post has ended, so the server already holds the new
        // value when it is read below.
        waitFor(() -> overlay.getVisibility() == View.GONE);
        // Opening row 0's details changes the Counter of news item 7 away from 5.
        assertTrue(!"5".equals(newsCounter(7)));

        assertSharesAndRates(details);
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void aDreamTeamAdClosedBeforeItsRewardStillOpensTheDetails() throws Exception {
        LivePredictionExtendedActivity predictions = launch(LivePredictionExtendedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivePredictionExtendedActivity.class).putExtra("match_code", "501"));
        View dreamTeam = row(list(predictions, R.id.recycler_part_categories, 2), 1);
        // Pending main-looper work runs before the field is replaced, so the injected ad is the
        // one in place at the tap.
        shadowOf(Looper.getMainLooper()).idle();
        Field ad = LivePredictionExtendedActivity.class.getDeclaredField("mRewardedAd");
        ad.setAccessible(true);
        // This RewardedAd never calls the reward listener; show only reports a dismissal.
        ad.set(predictions, new RewardedAd() {
            private FullScreenContentCallback callback;

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                callback.onAdDismissedFullScreenContent();
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        });
        dreamTeam.findViewById(R.id.card_news).performClick();
        // Even without a reward, dismissal still opens the details with ID 8.
        assertEquals(8, next(predictions).getIntExtra("ID", 0));
    }

    @Test
    public void emptyListsHideTheirLoadingOverlay() throws Exception {
        serve(data -> {
            // All four tables come back empty, so each screen gets a list with no rows.
            for (String table : new String[] {"live_matches", "live_predictions", "football_matches", "football_predictions"}) {
                data.add(table, new JsonArray());
            }
        });
        Class<?>[] screens = {LivePrediction.class, LivePredictionExtendedActivity.class,
                FootballSchedule.class, FootballPredictionExtended.class};
        for (Class<?> screen : screens) {
            // Every screen gets match_code 501, and screens that do not read it ignore it.
            Activity activity = launch((Class<Activity>) screen,
                    new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("match_code", "501"));
            View overlay = activity.findViewById(R.id.relativeLayout_categories);
            waitFor(() -> overlay.getVisibility() == View.GONE);
        }
    }

    @Test
    public void newsListsItemsAndTheDetailsPostTheCounterPlusTwo() throws Exception {
        NewsActivity news = launch(NewsActivity.class);
        View first = row(list(news, R.id.recycler_part_categories, 2), 0);
        assertEquals("Chennai open with a win", text(first, R.id.title_news));
        // Item 1 shows its Counter of 10.
        assertEquals(" 10", text(first, R.id.counter_news));
        Intent open = tap(news, 0, R.id.card_news);
        assertEquals("1", open.getStringExtra("id"));

        NewsDetailsActivity details = launch(NewsDetailsActivity.class, open);
        assertEquals("Chennai open with a win", text(details.getWindow().getDecorView(), R.id.title_news));
        assertEquals(" 10", text(details.getWindow().getDecorView(), R.id.counter_news));
        View overlay = details.findViewById(R.id.relativeLayout_details);
        waitFor(() -> overlay.getVisibility() == View.GONE);
        // The details screen posts Counter plus two, so 10 becomes 12 on the server.
        assertEquals("12", newsCounter(1));

        assertSharesAndRates(details);
        // Up goes to the news list, which the manifest names as the parent.
        assertTrue(details.onSupportNavigateUp());
    }

    @Test
    public void footballGoesFromScheduleToPredictionsToDetails() throws Exception {
        FootballSchedule schedule = launch(FootballSchedule.class);
        list(schedule, R.id.recycler_part_categories, 1);
        Intent predictions = tap(schedule, 0, R.id.cardViewAnimation);
        // The football match passes its code the same way, here 901.
        assertEquals("901", predictions.getStringExtra("match_code"));

        FootballPredictionExtended extended = launch(FootballPredictionExtended.class, predictions);
        list(extended, R.id.recycler_part_categories, 1);
        FootballPredictionsDetails details = launch(FootballPredictionsDetails.class, tap(extended, 0, R.id.card_news));
        assertEquals("Match winner", text(details.getWindow().getDecorView(), R.id.category_news));
        assertEquals(" 21", text(details.getWindow().getDecorView(), R.id.counter_news));
        details.onBackPressed();
        // Back finishes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void eventsAndWinnersListTheirRows() throws Exception {
        // For events, the year, winner and runner views hold the event name, its year and its team
        // count.
        View event = row(list(launch(EventActivity.class), R.id.rc_odiwin, 2), 0);
        assertEquals("Indian Premier League", text(event, R.id.year));
        assertEquals("2024", text(event, R.id.winner));
        assertEquals(" 10 teams", text(event, R.id.runner));

        Class<?>[] screens = {OdiWinActivity.class, T20winActivity.class, TestWinActivity.class};
        // The expected first-row winner for each of the three screens, in the same order as
        // screens.
        String[] winners = {"Australia", "India", "Australia"};
        for (int i = 0; i < screens.length; i++) {
            View first = row(list((Activity) launch((Class<Activity>) screens[i]), R.id.rc_odiwin, 2), 0);
            assertEquals(winners[i], text(first, R.id.winner));
        }
    }

    @Test
    public void linkCardsOpenTheirPagesInACustomTab() throws Exception {
        LivePrediction live = launch(LivePrediction.class);
        live.findViewById(R.id.cardmatch).performClick();
        // Each link card starts a view intent whose data is its page address.
        assertEquals("https://quiz.example/", next(live).getDataString());

        NewsActivity news = launch(NewsActivity.class);
        news.findViewById(R.id.cardnew).performClick();
        assertEquals("https://games.example/", next(news).getDataString());
    }

    @Test
    public void listsCloseWithANoticeWhenOffline() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the screen shows the notice and finishes during launch, before
        // any fetch, so no waiting is needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LivePrediction offline = launch(LivePrediction.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void listsCloseWithANoticeOnAnErrorOrABadAnswer() throws Exception {
        // Removing Title from the first news item makes the answer unreadable to the list, which
        // closes with the upgrades notice.
        serve(data -> data.getAsJsonArray("news").get(0).getAsJsonObject().remove("Title"));
        NewsActivity news = launch(NewsActivity.class);
        waitFor(news::isFinishing);
        assertEquals(UPGRADES, ShadowToast.getTextOfLatestToast());

        // With the server down, the events fetch fails and closes the screen with the same notice.
        server.stop();
        EventActivity events = launch(EventActivity.class);
        waitFor(events::isFinishing);
        assertEquals(UPGRADES, ShadowToast.getTextOfLatestToast());

        // Launched with no extras, the news details screen finishes at once with its own notice.
        NewsDetailsActivity details = launch(NewsDetailsActivity.class);
        assertTrue(details.isFinishing());
        assertEquals("We're Sorry! Please try again later", ShadowToast.getTextOfLatestToast());
    }
}
