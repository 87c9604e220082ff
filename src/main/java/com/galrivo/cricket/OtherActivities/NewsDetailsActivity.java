/*
 * Shows one news item from the string extras that NewsActivity sends, then posts that item's id
 * and a raised counter to the counter endpoint. If the extras are missing, the screen shows a
 * toast and leaves at once. Either outcome of the counter request hides the loading overlay. The
 * share and feedback buttons open a share sheet or this package's store page, and back and up
 * navigation both go through AdsManager.
 */
package com.galrivo.cricket.OtherActivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.galrivo.AdsManager;
import com.galrivo.cricket.R;
import com.galrivo.cricket.utils.GlideClient;
import com.safedk.android.utils.Logger;

import org.json.JSONArray;

public class NewsDetailsActivity extends AppCompatActivity {
    private String id, title, details, date, counter, image;
    private TextView titlev, detailsv, datev, counterv;
    ImageView imagev;
    RelativeLayout relativeLayout_details;
    private TextView share, feedback;


    /**
     * Counter value sent to the server: the counter extra parsed as an int, plus likeValue.
     */
    private int finalized_like;
    private int finalizedCount;
    /**
     * Each opening of the detail screen adds 2 to the counter it was opened with, so 10 becomes
     * 12.
     */
    private static final int likeValue = 2;


    @Override
    public boolean onSupportNavigateUp() {
        AdsManager.showONLY(this);
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        relativeLayout_details = findViewById(R.id.relativeLayout_details);
        // The overlay stays up until the counter request completes; the early-exit path below
        // hides it itself.
        relativeLayout_details.setVisibility(View.VISIBLE);


        Toolbar toolbar = findViewById(R.id.toolbar_news);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(" ");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Bundle bundle = getIntent().getExtras();

        // Without extras the screen leaves through onBackPressed, which is routed to the ad
        // manager, and nothing more is done.
        if (bundle != null) {

            // Every value is read as a string, including id, which NewsActivity converts with
            // String.valueOf before sending.
            id = bundle.getString("id");
            title = bundle.getString("title");
            details = bundle.getString("details");
            date = bundle.getString("date");
            counter = bundle.getString("counter");
            image = bundle.getString("picture");

            titlev = findViewById(R.id.title_news);
            detailsv = findViewById(R.id.details_news);
            counterv = findViewById(R.id.counter_news);
            imagev = findViewById(R.id.image_news);
            datev = findViewById(R.id.date_news);

            // The leading space before date and counter matches the formatting of the list screen.
            titlev.setText(title);
            datev.setText(" " + date);
            counterv.setText(" " + counter);
            detailsv.setText(details);

            GlideClient.Load(this, image, imagev);
        } else {
            relativeLayout_details.setVisibility(View.GONE);
            Toast.makeText(this, "We're Sorry! Please try again later", Toast.LENGTH_SHORT).show();
            onBackPressed();
            // Returning here keeps the counter request and the click listeners below from running
            // with null fields.
            return;
        }


        // counter must be decimal integer text, or parseInt throws NumberFormatException. The
        // posted count is the value shown plus likeValue, not a value read fresh from the server:
        // counter "10" sends count "12".
        finalized_like = Integer.parseInt(counter);
        finalized_like = finalized_like + likeValue;

        // The response body is ignored; both callbacks only hide the overlay, so a failed update
        // shows no message.
        AndroidNetworking.post(Sources.iplnewsCounter)
                .addBodyParameter("id", id)
                .addBodyParameter("count", String.valueOf(finalized_like))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        relativeLayout_details.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        relativeLayout_details.setVisibility(View.GONE);
                    }
                });


        feedback = findViewById(R.id.feedback_news);
        share = findViewById(R.id.share_news);

        AdsManager.showBanner(this, "details");


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out best Fantasy Cricket Prediction app Match Prediction - MDCC at: " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivitySafely(NewsDetailsActivity.this,sendIntent);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The catch only handles an ActivityNotFoundException thrown out of
                // startActivitySafely; in that case, when no app handles market: links, the same
                // page is opened over http instead.
                try {
                    startActivitySafely(NewsDetailsActivity.this,new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivitySafely(NewsDetailsActivity.this,new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


    }

    // Logs the call and starts the intent, skipping a null intent
    private static void startActivitySafely(NewsDetailsActivity activity, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/galrivo/cricket/OtherActivities/NewsDetailsActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen depends entirely on AdsManager.showBack.
        AdsManager.showBack(this);
    }
}
