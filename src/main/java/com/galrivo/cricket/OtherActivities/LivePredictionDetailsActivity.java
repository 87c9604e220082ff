/*
 * Displays one prediction article whose text and image URLs arrive as intent extras, then reports
 * the view to a counter endpoint. onCreate fills the views from the extras, loads the logo with
 * GlideClient and up to three prediction images with Picasso. When no extras exist, it shows a
 * toast and calls onBackPressed instead. The counter POST runs in either case and hides the
 * loading overlay when it answers or fails. The share and feedback buttons start intents through
 * startActivitySafely, and both back paths go through AdsManager.showBack.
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
import com.squareup.picasso.Picasso;

import org.json.JSONArray;

public class LivePredictionDetailsActivity extends AppCompatActivity {

    private TextView feedback, share;
    private String id;
    private String category;
    private String matchtitle;
    private String image;
    private String date;
    private String details;
    private TextView categoryv, detailsv, datev, counterv;
    private ImageView imagev;
    private int finalized_like;
    private int finalizedCount;
    private static final int likeValue = 2;
    RelativeLayout relativeLayout_details;
    private String preview;
    private String counter;
    private TextView previewv;
    private String imagePredictions,imagePredictions2,imagePredictions3;

    ImageView imagePredicv,imagePredicv2,imagePredicv3;
    TextView image1,image2,image3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_prediction_details);

        relativeLayout_details = findViewById(R.id.relativeLayout_details);
        // The loading overlay stays visible until the counter request completes.
        relativeLayout_details.setVisibility(View.VISIBLE);

        Toolbar toolbar = findViewById(R.id.toolbar_news);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        AdsManager.showNativeAd(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {

            // getInt returns 0 when "ID" is absent, so id becomes the string "0" rather than null.
            id = String.valueOf(b.getInt("ID"));
            category = b.getString("prediction_title");
            matchtitle=b.getString("match_title");
            preview=b.getString("preview");
            details = b.getString("details");
            imagePredictions = b.getString("prediction_image");
            imagePredictions2 = b.getString("prediction_image2");
            imagePredictions3 = b.getString("prediction_image3");
            image = b.getString("logo");
            date = b.getString("date");
            counter = b.getString("count");
            // These views are looked up only inside this branch, so they stay null when the extras
            // are missing.
            previewv=findViewById(R.id.preview_news);
            detailsv = findViewById(R.id.details_news);
            imagev =  findViewById(R.id.image_news);
            datev =  findViewById(R.id.date_news);
            counterv = findViewById(R.id.counter_news);
            imagePredicv = findViewById(R.id.picture_news);
            imagePredicv2 = findViewById(R.id.picture_news2);
            imagePredicv3 = findViewById(R.id.picture_news3);

            image1=findViewById(R.id.image1);
            image2=findViewById(R.id.image2);
            image3=findViewById(R.id.image3);
            categoryv =  findViewById(R.id.category_news);
            categoryv.setText(category);
            previewv.setText(preview);
            // A leading space is prepended, so a missing date or count shows as " null".
            datev.setText(" " + date);
            counterv.setText(" " + counter);
            detailsv.setText(details);


            // Each image is loaded only when its URL is non-empty, and its label view is made
            // visible with it. A missing extra gives null, and isEmpty on null throws: if
            // prediction_image2 is absent, image 1 loads, the second check throws and image 3 is
            // never tried.
            try {
                if (!image.isEmpty()) {
                    GlideClient.Load(this,image,imagev);
                }
                if (!imagePredictions.isEmpty()) {
                    image1.setVisibility(View.VISIBLE);
                    Picasso.get().load(imagePredictions).into(imagePredicv);
                }
                if (!imagePredictions2.isEmpty()) {
                    image2.setVisibility(View.VISIBLE);
                    Picasso.get().load(imagePredictions2).into(imagePredicv2);
                }
                if (!imagePredictions3.isEmpty()) {
                    image3.setVisibility(View.VISIBLE);
                    Picasso.get().load(imagePredictions3).into(imagePredicv3);
                }
            } catch (NullPointerException e) {
                // The NullPointerException is only logged; views that were already filled keep
                // their content.
                e.printStackTrace();
            }

        } else {
            relativeLayout_details.setVisibility(View.GONE);
            Toast.makeText(this, "We're Sorry! Please try again later", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

        // Sends the article id and the finalized_like value as form fields. The response body is
        // not read, and both outcomes only hide the overlay. This request also runs when the
        // extras were missing.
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


        feedback =  findViewById(R.id.feedback_news);
        share =  findViewById(R.id.share_news);

        // Shares a plain-text message containing a store link built from this app's package name.
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Hey check out best Fantasy Cricket Prediction app Match Prediction - MDCC at: https://play.google.com/store/apps/details?id=" + getPackageName());
                i.setType("text/plain");
               startActivitySafely(LivePredictionDetailsActivity.this, i);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivitySafely(LivePredictionDetailsActivity.this, i);
                } catch (ActivityNotFoundException anfe) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivitySafely(LivePredictionDetailsActivity.this, i);

                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls AdsManager.showBack before the default up handling.
        AdsManager.showBack(this);
        return super.onSupportNavigateUp();

    }

    /**
     * Does not call super, so the back key does not finish the activity by itself; whether the
     * screen closes is left to AdsManager.showBack. The no-extras branch in onCreate also goes
     * through here.
     */
    @Override
    public void onBackPressed() {
        AdsManager.showBack(this);
    }

    /**
     * Logs a debug entry, returns without action when intent is null, and otherwise starts the
     * intent from the given activity.
     */
    public static void startActivitySafely(LivePredictionDetailsActivity livePredictionDetailsActivity, Intent intent) {

        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/galrivo/cricket/OtherActivities/LivePredictionDetailsActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        livePredictionDetailsActivity.startActivity(intent);

    }
}
