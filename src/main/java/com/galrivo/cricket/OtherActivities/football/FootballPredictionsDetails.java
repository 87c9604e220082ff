/*
 * Shows one prediction from intent extras, loads its logo and up to three prediction images, and
 * wires share and rate buttons. onCreate fills the text views from the extras, reveals each image
 * label and loads its image only when that URL string is nonempty, then posts the id and a count
 * to Sources.iplnewsCounter; either reply or failure hides the loading overlay. Without extras a
 * toast is shown and back handling runs. Back and toolbar-up both go through AdsManager.showBack.
 */
package com.galrivo.cricket.OtherActivities.football;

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
import com.galrivo.cricket.OtherActivities.Sources;
import com.galrivo.cricket.R;
import com.galrivo.cricket.utils.GlideClient;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;

public class FootballPredictionsDetails extends AppCompatActivity {



    private TextView feedback, categoryv;
    private TextView share;
    private final static int likeValue = 2;
    private int finalized_like, finalizedCount;
    /**
     * Copied from the extras; id is the int extra "ID" turned into a string for the request body.
     */
    private String id,category,matchtitle,preview,details,counter,imagePredictions,
            imagePredictions2,imagePredictions3,date,image;
    ImageView imagePredicv,imagePredicv2,imagePredicv3;
    private TextView previewv, detailsv,datev,counterv;
    ImageView imagev;
    RelativeLayout relativeLayout_details;

    TextView image1, image2, image3;



    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_prediction_details);
        relativeLayout_details = findViewById(R.id.relativeLayout_details);
        // The overlay stays visible until the counter request below answers or fails.
        relativeLayout_details.setVisibility(View.VISIBLE);

        Toolbar toolbar = findViewById(R.id.toolbar_news);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        AdsManager.showNativeAd(this);



        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when "ID" is absent, so id then becomes "0".
            id = String.valueOf(bundle.getInt("ID"));
            category = bundle.getString("prediction_title");
            matchtitle = bundle.getString("match_title");
            preview = bundle.getString("preview");
            details = bundle.getString("details");
            imagePredictions = bundle.getString("prediction_image");
            imagePredictions2 = bundle.getString("prediction_image2");
            imagePredictions3 = bundle.getString("prediction_image3");
            image = bundle.getString("logo");
            date = bundle.getString("date");
            counter = bundle.getString("count");


            previewv = findViewById(R.id.preview_news);
            detailsv = findViewById(R.id.details_news);
            imagev = findViewById(R.id.image_news);
            datev = findViewById(R.id.date_news);
            counterv = findViewById(R.id.counter_news);
            imagePredicv = findViewById(R.id.picture_news);
            imagePredicv2 = findViewById(R.id.picture_news2);
            imagePredicv3 = findViewById(R.id.picture_news3);
            image1 = findViewById(R.id.image1);
            image2 = findViewById(R.id.image2);
            image3 = findViewById(R.id.image3);


            categoryv = findViewById(R.id.category_news);
            categoryv.setText(category);
            previewv.setText(preview);
            // A null date or count prints as " null", since string concatenation turns null into
            // text.
            datev.setText(" "+date);
            counterv.setText(" "+counter);
            detailsv.setText(details);



            // Only NullPointerException is caught: a string extra that was absent leaves its field
            // null, and the first isEmpty on a null stops the remaining loads, e.g. a null logo
            // skips all three prediction images.
            try {
                if (!image.isEmpty()) {
                    GlideClient.Load(this, image, imagev);

                }

                // Each label is made visible only together with its image, so an empty URL leaves
                // that label as the layout defines it.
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
            }
            catch (NullPointerException e){
                e.printStackTrace();
            }


        } else {
            relativeLayout_details.setVisibility(View.GONE);
            Toast.makeText(this, "We're Sorry! Please try again later", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }


        // Runs after either branch above; the response body is ignored and only the overlay is
        // hidden.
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
                    public void onError(ANError error) {
                        relativeLayout_details.setVisibility(View.GONE);

                    }

                });




        feedback = findViewById(R.id.feedback_news);
        share = findViewById(R.id.share_news);

        // Sends a plain-text message containing a store link built from this app's package name
        // through ACTION_SEND.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();

                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey check out best Fantasy Cricket Prediction app Match Prediction - MDCC at: https://play.google.com/store/apps/details?id=" +getPackageName() );
                shareIntent.setType("text/plain");
                FootballPredictionsDetails.this.startActivity(shareIntent);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme targets an installed store app; if no activity handles it,
                // ActivityNotFoundException falls back to the web store page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + FootballPredictionsDetails.this.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + FootballPredictionsDetails.this.getPackageName())));
                }
            }
        });


    }




    /**
     * AdsManager.showBack runs before the default up handling.
     */
    @Override
    public boolean onSupportNavigateUp() {
        AdsManager.showBack(this);
        return super.onSupportNavigateUp();
    }

    /**
     * Only AdsManager.showBack runs here; the default back handling in super is not invoked.
     */
    @Override
    public void onBackPressed() {
        AdsManager.showBack(this);
    }
}
