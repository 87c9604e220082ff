/*
 * Shows a one-column list of football predictions for the match code passed in the launching
 * intent, and opens FootballPredictionsDetails for a tapped item. onCreate sets up the toolbar,
 * banner and empty list, shows a progress overlay, and calls androidNtworking only when
 * NetworkChecker reports a connection. androidNtworking posts the code, parses each JSON object
 * into a Model appended to modelList, then hides the overlay and attaches a ModelAdapter over that
 * same list. On a parse or network failure the overlay is hidden, a toast is shown and the
 * activity goes back. The adapter copies every Model field into intent extras whose keys the
 * details screen reads.
 */
package com.galrivo.cricket.OtherActivities.football;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galrivo.AdsManager;
import com.galrivo.cricket.OtherActivities.Sources;
import com.galrivo.cricket.R;
import com.galrivo.cricket.model.NetworkChecker;
import com.galrivo.cricket.utils.GlideClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FootballPredictionExtended extends AppCompatActivity {


    /**
     * Filled only inside the response callback; the adapter holds this same list object, so its
     * row count follows this list's size.
     */
    List<Model> modelList;
    RecyclerView recyclerView;
    ModelAdapter modelAdapter;
    /**
     * The "match_code" extra, sent as the "code" body parameter.
     */
    String code;
    private RelativeLayout relativeLayout_forProressbar;


    /**
     * The overlay is made visible before the connectivity check so it covers the screen while the
     * request is pending; without a connection it is hidden again and the activity backs out at
     * once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_prediction_extended);

        Toolbar toolbar = findViewById(R.id.toolbar_part_categories);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        AdsManager.showBanner(this , "details");
        relativeLayout_forProressbar = findViewById(R.id.relativeLayout_categories);
        recyclerView = findViewById(R.id.recycler_part_categories);
        // A StaggeredGridLayoutManager with a single span lays rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        // Tells RecyclerView that adapter content changes don't change its own size, so it can
        // skip relayout of itself on updates.
        recyclerView.setHasFixedSize(true);
        modelList = new ArrayList<>();

        relativeLayout_forProressbar.setVisibility(View.VISIBLE);
        if (NetworkChecker.isConnected(FootballPredictionExtended.this)) {

            androidNtworking();

        } else {
            relativeLayout_forProressbar.setVisibility(View.INVISIBLE);

            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

    }


    /**
     * Reads the "match_code" extra and posts it as form field "code" to
     * Sources.predictions_football, expecting a JSON array in reply. The request is asynchronous
     * and its callbacks update the overlay and list, so the view fields must be set first, which
     * onCreate does before calling here.
     */
    public void androidNtworking() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            code = bundle.getString("match_code");
        } else {
            relativeLayout_forProressbar.setVisibility(View.GONE);
            Toast.makeText(this, "We're Sorry! Please try again later", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }


        AndroidNetworking.post(Sources.predictions_football)
                .addBodyParameter("code", code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A missing key or wrong type in any element throws out of the loop and
                        // abandons the whole list: the catch hides the overlay, goes back and
                        // shows a toast, even if earlier elements were already added.
                        try {
                            // With an empty array the loop body never runs, and an empty adapter
                            // is set.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = response.getJSONObject(i);

                                // JSONObject.getInt also accepts a numeric string; the value
                                // becomes the int extra "ID" when a row is tapped.
                                int id = object.getInt("ID");
                                // The result is discarded, but a missing or non-numeric Match_Code
                                // still throws and sends the response to the catch branch.
                                object.getInt("Match_Code");
                                String prediction_title = object.getString("Prediction_title");
                                String match_title = object.getString("Match_title");
                                String preview = object.getString("Preview");
                                String details = object.getString("Details");
                                String prediction_image = object.getString("Prediction_Image");
                                String prediction_image2 = object.getString("Prediction_Image2");
                                String prediction_image3 = object.getString("Prediction_Image3");
                                String logo = object.getString("Logo");
                                String date = object.getString("Date");
                                // Kept as a string; it is shown with a leading space and passed on
                                // under the extra key "count".
                                String counter = object.getString("Counter");




                                // Argument order must match the Model constructor; the Counter
                                // value lands in the count field.
                                Model model = new Model(id, prediction_title,match_title,preview,details,prediction_image,prediction_image2,
                                        prediction_image3,logo,date,counter);

                                modelList.add(model);

                            }
                            // The adapter is built only after the loop, so it binds the complete
                            // list; for example a three-element array yields three rows.
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            modelAdapter = new ModelAdapter(FootballPredictionExtended.this, modelList);
                            recyclerView.setAdapter(modelAdapter);


                        } catch (Exception e) {
                            e.printStackTrace();
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            onBackPressed();
                            Toast.makeText(FootballPredictionExtended.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();

                        }
                    }

                    // Reached when the request itself fails; the user sees the same message as the
                    // parse-failure path and the activity goes back.
                    @Override
                    public void onError(ANError error) {
                        relativeLayout_forProressbar.setVisibility(View.GONE);
                        Toast.makeText(FootballPredictionExtended.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });

    }


    /**
     * finish() closes the screen directly; the super call supplies the value reported back to the
     * toolbar.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Binds each Model to a card and opens the details screen on tap.
     */
    private class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHodler> {

        Context context;
        List<Model> modelList;

        private ModelAdapter(Context context, List<Model> modelList) {
            this.context = context;
            this.modelList = modelList;
        }

        @Override
        public ModelViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root's layout_* attributes from the XML are
            // not applied; the RecyclerView gives the view default layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.model_prediction_rank, null);
            return new ModelViewHodler(view);
        }

        @Override
        public void onBindViewHolder(final ModelViewHodler holder, final int position) {
            Model model = modelList.get(position);
            // Every row gets the fixed heading "Preview"; the prediction title goes into the
            // category view and the preview text into the details view.
            holder.title.setText("Preview");
            // Concatenating with "" turns a null title into the text "null" rather than throwing.
            holder.category.setText("" + model.getPrediction_title());
            holder.details.setText("" + model.getPreview());
            holder.counter.setText(" "+model.getCount());
            holder.time.setText(" "+model.getDate());

            // A nonempty logo is loaded through GlideClient; an empty one clears whatever Glide
            // put in this recycled ImageView, so the row doesn't keep the previous item's logo.
            if (!(model.getLogo().equalsIgnoreCase(""))) {
                if (!model.getLogo().isEmpty()) {
                    GlideClient.Load(context, model.getLogo(), holder.image);

                }
            } else {
                Glide.with(context).clear(holder.image);
            }

            // The translate animation is attached on every bind, so it is set again each time a
            // row is reused.
            holder.cardView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.tanslate_anim));
            // The listener captures the position passed at bind time and reads the Model at that
            // index when tapped.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These keys must match what FootballPredictionsDetails reads: "ID" as an int
                    // via getInt and the rest as strings, with the counter under "count".
                    Intent intent = new Intent(context, FootballPredictionsDetails.class)
                            .putExtra("ID",
                                    modelList.get(position).getId())
                            .putExtra("prediction_title",
                            modelList.get(position).getPrediction_title())
                            .putExtra("match_title",
                            modelList.get(position).getMatch_title())
                            .putExtra("preview",
                            modelList.get(position).getPreview())
                            .putExtra("details",
                            modelList.get(position).getDetails())
                            .putExtra("prediction_image",
                            modelList.get(position).getPrediction_image())
                            .putExtra("prediction_image2",
                            modelList.get(position).getPrediction_image2())
                            .putExtra("prediction_image3",
                            modelList.get(position).getPrediction_image3())
                            .putExtra("logo",
                            modelList.get(position).getLogo())
                            .putExtra("date",
                            modelList.get(position).getDate())
                            .putExtra("count",
                            modelList.get(position).getCount());
                    // The intent is handed to AdsManager.showNext rather than started here.
                    AdsManager.showNext(FootballPredictionExtended.this,intent);

                }
            });


        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        /**
         * Caches the row's views once per inflated layout so binding needs no repeated lookups.
         */
        private class ModelViewHodler extends RecyclerView.ViewHolder {

            TextView title, details, time, category, counter,
                    adHeadline, adTitle, adBody, adStore, adPrice,
                    nativeAttribute;

            ImageView image;
            CardView cardView;
            MediaView adMedia;
            ImageView adIconView;
            Button adCallToAction;
            RatingBar adRatingBar;
            NativeAdView nativeAdView;




            private ModelViewHodler(View itemView) {
                super(itemView);


                title =  itemView.findViewById(R.id.title_news);
                details =  itemView.findViewById(R.id.desc_news);
                time =  itemView.findViewById(R.id.date_news);
                category =  itemView.findViewById(R.id.category_news);
                image =  itemView.findViewById(R.id.image_news);
                cardView =  itemView.findViewById(R.id.card_news);
                counter =  itemView.findViewById(R.id.counter_news);
                nativeAdView =  itemView.findViewById(R.id.native_ad_layout);
                adHeadline =  itemView.findViewById(R.id.ad_headline);
                adTitle =  itemView.findViewById(R.id.ad_advertiser);
                adMedia =  itemView.findViewById(R.id.ad_media);
                adBody =  itemView.findViewById(R.id.ad_body);
                adIconView =  itemView.findViewById(R.id.ad_app_icon);
                adCallToAction =  itemView.findViewById(R.id.ad_call_to_action);
                adRatingBar =  itemView.findViewById(R.id.ad_stars);
                adStore =  itemView.findViewById(R.id.ad_store);
                adPrice =  itemView.findViewById(R.id.ad_price);

            }


        }
    }

    /**
     * Holder for one parsed prediction; fields are set once in the constructor and read through
     * getters by the adapter.
     */
    private static class Model {
        int id;
        String prediction_title;
        String match_title;
        String preview;
        String details;
        String prediction_image;
        String prediction_image2;
        String prediction_image3;

        String logo;
        String date;
        String count;

        public Model(int id, String prediction_title, String match_title, String preview, String details, String prediction_image, String prediction_image2, String prediction_image3, String logo, String date, String count) {
            this.id = id;
            this.prediction_title = prediction_title;
            this.match_title = match_title;
            this.preview = preview;
            this.details = details;
            this.prediction_image = prediction_image;
            this.prediction_image2 = prediction_image2;
            this.prediction_image3 = prediction_image3;
            this.logo = logo;
            this.date = date;
            this.count = count;
        }

        public int getId() {
            return id;
        }

        public String getPrediction_title() {
            return prediction_title;
        }

        public String getMatch_title() {
            return match_title;
        }

        public String getPreview() {
            return preview;
        }

        public String getDetails() {
            return details;
        }

        public String getPrediction_image() {
            return prediction_image;
        }

        public String getPrediction_image2() {
            return prediction_image2;
        }

        public String getPrediction_image3() {
            return prediction_image3;
        }

        public String getLogo() {
            return logo;
        }

        public String getDate() {
            return date;
        }

        public String getCount() {
            return count;
        }
    }

}
