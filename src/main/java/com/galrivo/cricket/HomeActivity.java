/*
 * Builds the home screen inside the shared frame. It inflates the content into the base container,
 * then adds one button per section from two parallel arrays. Each tap goes through
 * AdsManager.showNext, so a ready interstitial plays before the section opens. The first
 * interstitial load starts only after the buttons exist, so taps made before it lands open their
 * section directly. The menu's share item goes to Application.shareApp.
 */
package com.galrivo.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrivo.AdsManager;
import com.galrivo.cricket.OtherActivities.LivePrediction;
import com.galrivo.cricket.OtherActivities.NewsActivity;
import com.galrivo.cricket.OtherActivities.football.FootballSchedule;
import com.galrivo.cricket.newFeature.EventActivity;
import com.galrivo.cricket.newFeature.OdiWinActivity;
import com.galrivo.cricket.newFeature.T20winActivity;
import com.galrivo.cricket.newFeature.TestWinActivity;

/**
 * The home screen: one entry per section, each opened through AdsManager.showNext.
 */
public class HomeActivity extends HomeBaseActivity {

    /**
     * Index i labels SECTIONS[i], and both arrays hold 13 entries. The loop runs over
     * SECTIONS.length, so an extra class without a name throws ArrayIndexOutOfBoundsException, and
     * an extra name without a class is never shown.
     */
    private static final String[] SECTION_NAMES = {"Schedules", "Teams", "Point Table", "Most Runs",
            "Most Wickets", "Winners History", "Live Prediction", "News", "Football", "Events",
            "ODI Winners", "T20 Winners", "Test Winners"};
    private static final Class<?>[] SECTIONS = {ScheduleActivity.class, TeamActivity.class,
            PointTableActivity.class, MostRunsActivity.class, MostWicketsActivity.class,
            WinnerHistoryActivity.class, LivePrediction.class, NewsActivity.class,
            FootballSchedule.class, EventActivity.class, OdiWinActivity.class,
            T20winActivity.class, TestWinActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the base layout and binds frameLayout.
        // attachToRoot true places the content inside that container.
        LayoutInflater.from(this).inflate(R.layout.content_home, frameLayout, true);
        textView.setText(R.string.app_name);
        // The base class has already set the activity title to empty, so the toolbar shows only
        // title_text.
        setSupportActionBar(toolbar);

        LinearLayout entries = findViewById(R.id.home_entries);
        for (int i = 0; i < SECTIONS.length; i++) {
            Button entry = new Button(this);
            entry.setText(SECTION_NAMES[i]);
            // Built once per button outside the listener, so every tap on a button reuses the same
            // Intent.
            Intent intent = new Intent(this, SECTIONS[i]);
            entry.setOnClickListener(v -> AdsManager.showNext(this, intent));
            entries.addView(entry);
        }
        AdsManager.load(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.items_share) {
            Application.getMyApplicationInstance().shareApp(this);
            return true;
        }
        // Any other item, such as up, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
