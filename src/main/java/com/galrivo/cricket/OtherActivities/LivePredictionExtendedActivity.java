/*
 * Shows a single-column list of prediction entries for one match and opens a details screen when
 * an entry is tapped. onCreate sets up the toolbar, ads, list and a card that opens a web page in
 * a Custom Tab. If a network is available, androidNtworking then posts the match code from the
 * launching intent and turns each JSON object in the returned array into a Model. The inner
 * ModelAdapter binds those models to cards. For entries whose title contains a given phrase, it
 * shows a rewarded ad before the details screen when one has loaded. That ad lives in the activity
 * field mRewardedAd, which every bind reloads and which load failure, dismissal or show failure
 * clears.
 */
package com.galrivo.cricket.OtherActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.galrivo.AdsManager;
import com.galrivo.cricket.R;
import com.galrivo.cricket.model.NetworkChecker;
import com.galrivo.cricket.utils.GlideClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivePredictionExtendedActivity extends AppCompatActivity {
    /**
     * Log tag written by the rewarded-ad load, show and content callbacks in the adapter.
     */
    private final String TAG = "MainActivity";
    RecyclerView recyclerView;
    ModelAdapter modelAdapter;
    /**
     * Filled by androidNtworking in response order and passed to the adapter, which keeps the same
     * reference, so rows appear in the order the server returned them.
     */
    List<Model> modelList;
    private RelativeLayout relativeLayout_forProressbar;
    /**
     * Match code read from the intent extra "match_code" and sent as the "code" body parameter of
     * the request.
     */
    String code;
    private CardView cardteam;

    /**
     * Most recently loaded rewarded ad, or null when none has loaded yet, the last load failed, or
     * the ad was dismissed or failed to show. It is written by load callbacks started in
     * onBindViewHolder and read by card clicks.
     */
    private RewardedAd mRewardedAd;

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
        AdsManager.showNativeAd(this);
        AdsManager.showBanner(this,"details");


        relativeLayout_forProressbar = findViewById(R.id.relativeLayout_categories);
        recyclerView = findViewById(R.id.recycler_part_categories);
        // A staggered grid with span count 1 and vertical orientation lays the cards out as a
        // single top-to-bottom column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        modelList = new ArrayList<>();
        // The progress layout stays visible until the offline branch below or one of the request
        // callbacks hides it.
        relativeLayout_forProressbar.setVisibility(View.VISIBLE);

        cardteam = findViewById(R.id.cardteam1);

        // Tapping the team card opens a fixed web address in a Custom Tab over this activity,
        // independent of the list data.
        cardteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(LivePredictionExtendedActivity.this, Uri.parse("https://quiz.example/"));
            }
        });

        // The request is made only when connected; otherwise the progress layout is hidden, a
        // toast is shown and the screen is left through onBackPressed.
        if (NetworkChecker.isConnected(this)) {
            androidNtworking();
        } else {
            relativeLayout_forProressbar.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }


    }

    /**
     * Runs from onCreate only after the connectivity check. The reply arrives asynchronously
     * through the listener, so the list stays empty and the progress layout visible until
     * onResponse or onError runs.
     */
    public void androidNtworking() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString gives null when the launching intent has extras but no "match_code"
            // key, and that null is what gets posted as "code".
            code = bundle.getString("match_code");
        } else {
            relativeLayout_forProressbar.setVisibility(View.GONE);
            Toast.makeText(LivePredictionExtendedActivity.this, "We're Sorry! Please try again later", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

        // Posts to the endpoint held in Sources at high priority and expects a JSON array in
        // reply.
        AndroidNetworking.post(Sources.IPLPredictionsCategories)
                .addBodyParameter("code", code)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray((new JSONArrayRequestListener() {

                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Every element must be an object carrying all the keys read below.
                            // getInt and getString throw JSONException for a missing key, and that
                            // jumps to the catch, so one bad element keeps the whole list from
                            // being shown.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                int id = jsonObject.getInt("ID");
                                // The value is not kept, but the call still requires "Match_Code"
                                // to exist and convert to an int; otherwise it throws into the
                                // catch.
                                jsonObject.getInt("Match_Code");
                                String prediction_title = jsonObject.getString("Prediction_title");
                                String match_title = jsonObject.getString("Match_title");
                                String preview = jsonObject.getString("Preview");
                                String details = jsonObject.getString("Details");
                                String prediction_image = jsonObject.getString("Prediction_Image");
                                String prediction_image2 = jsonObject.getString("Prediction_Image2");
                                String prediction_image3 = jsonObject.getString("Prediction_Image3");
                                String logo = jsonObject.getString("Logo");
                                String date = jsonObject.getString("Date");
                                // The counter is kept as text and shown as received, with no
                                // numeric parsing.
                                String count = jsonObject.getString("Counter");

                                Model model = new Model(id, prediction_title, match_title, preview, details, prediction_image, prediction_image2, prediction_image3, logo, date, count);
                                modelList.add(model);

                            }
                            // The adapter is created only once the full array has been parsed. An
                            // empty array gives an empty list with the progress layout hidden and
                            // no error shown.
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            modelAdapter = new ModelAdapter(LivePredictionExtendedActivity.this, modelList);
                            recyclerView.setAdapter(modelAdapter);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            onBackPressed();
                            Toast.makeText(LivePredictionExtendedActivity.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        relativeLayout_forProressbar.setVisibility(View.GONE);
                        Toast.makeText(LivePredictionExtendedActivity.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                }));

    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Binds each Model to a card and routes taps to the details screen, with a rewarded ad in
     * front for one kind of entry.
     */
    private class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHodler> {
        Context context;
        List<Model> modelList;

        /**
         * Rebuilt on every bind and every click, so the field always holds the latest request.
         */
        AdRequest adRequest;

        private ModelAdapter(Context context, List<Model> modelList) {
            this.context = context;
            this.modelList = modelList;
        }

        @NonNull
        @Override
        public ModelViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout_ attributes on the row layout's root,
            // so the row gets the RecyclerView's default layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.model_prediction_rank, null);
            return new ModelViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ModelViewHodler holder, int position) {
            Model model = modelList.get(position);
            // The heading is always the fixed word "Preview"; the prediction title goes into the
            // category view and the preview text into the details view.
            holder.title.setText("Preview");
            // Concatenating with "" turns a null value into the text "null" instead of throwing
            // inside setText.
            holder.category.setText("" + model.getPrediction_title());
            holder.details.setText("" + model.getPreview());
            holder.counter.setText(" " + model.getCount());
            holder.time.setText(" " + model.getDate());

            // An image is requested only for a non-empty logo, and rows without one clear it.
            if (!model.getLogo().equalsIgnoreCase("") && !model.getLogo().isEmpty()) {
                GlideClient.Load(context,model.getLogo(),holder.image);
            } else {
                // Holders are recycled, so clearing here stops a row without a logo from keeping
                // the image of the row that last used this holder.
                Glide.with(context).clear(holder.image);
            }


            adRequest = new AdRequest.Builder().build();



            // A new load starts on every bind, so scrolling starts many loads. Whichever callback
            // runs last decides what mRewardedAd holds when a card is tapped.
            RewardedAd.load(context, "ca-app-pub-0000000000000000/0000000000",
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d(TAG, loadAdError.toString());
                            // With the field null, a later tap opens details directly unless
                            // another load succeeds first.
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            Log.d(TAG, "Ad was loaded.");
                        }
                    });



            // The translate animation from resources is attached again on every bind, so recycled
            // rows animate each time they are bound.
            holder.cardView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.tanslate_anim));


            // The listener captures the position from bind time and uses it for every lookup in
            // modelList.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    adRequest = new AdRequest.Builder().build();

                    // String.contains is case-sensitive and matches anywhere in the title.
                    // "Final/Pro Dream Team XI" takes the ad path, while "Pro Dream Team" or
                    // "final/pro dream team" opens details directly.
                    if (modelList.get(position).getPrediction_title().contains("Final/Pro Dream Team")) {

                        if (mRewardedAd != null) {
                            // The cast holds because the adapter is created with this activity as
                            // its context.
                            Activity activityContext = (Activity) context;
                            // The content callback is attached before the ad shows, so dismissing
                            // it or a failure to show opens the details screen.
                            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                    Log.d(TAG, "Ad was clicked.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    mRewardedAd = null;

                                    // These extras use the same eleven keys and values as the
                                    // three other launch paths, so the details screen gets
                                    // identical data whichever path opens it.
                                    Intent intent = new Intent(context, LivePredictionDetailsActivity.class);
                                    intent.putExtra("ID", modelList.get(position).getId());
                                    intent.putExtra("prediction_title", modelList.get(position).getPrediction_title());
                                    intent.putExtra("match_title", modelList.get(position).getMatch_title());
                                    intent.putExtra("preview", modelList.get(position).getPreview());
                                    intent.putExtra("details", modelList.get(position).getDetails());
                                    intent.putExtra("prediction_image", modelList.get(position).getPrediction_image());
                                    intent.putExtra("prediction_image2", modelList.get(position).getPrediction_image2());
                                    intent.putExtra("prediction_image3", modelList.get(position).getPrediction_image3());
                                    intent.putExtra("logo", modelList.get(position).getLogo());
                                    intent.putExtra("date", modelList.get(position).getDate());
                                    intent.putExtra("count", modelList.get(position).getCount());
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    // Show failure also opens details, so a tap on a gated entry
                                    // still leads to the screen even when the ad cannot be shown.
                                    mRewardedAd = null;

                                    Intent intent = new Intent(context, LivePredictionDetailsActivity.class);
                                    intent.putExtra("ID", modelList.get(position).getId());
                                    intent.putExtra("prediction_title", modelList.get(position).getPrediction_title());
                                    intent.putExtra("match_title", modelList.get(position).getMatch_title());
                                    intent.putExtra("preview", modelList.get(position).getPreview());
                                    intent.putExtra("details", modelList.get(position).getDetails());
                                    intent.putExtra("prediction_image", modelList.get(position).getPrediction_image());
                                    intent.putExtra("prediction_image2", modelList.get(position).getPrediction_image2());
                                    intent.putExtra("prediction_image3", modelList.get(position).getPrediction_image3());
                                    intent.putExtra("logo", modelList.get(position).getLogo());
                                    intent.putExtra("date", modelList.get(position).getDate());
                                    intent.putExtra("count", modelList.get(position).getCount());
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                    Log.d(TAG, "Ad showed fullscreen content.");
                                }
                            });
                            // The reward listener only logs. Opening details depends on the ad
                            // being dismissed or failing to show, not on whether the reward was
                            // earned.
                            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    Log.d(TAG, "The user earned the reward.");
                                }
                            });


                        } else {
                            // With no ad loaded, the gated entry opens details at once, so the ad
                            // never blocks access.
                            Log.d(TAG, "The rewarded ad wasn't ready yet.");
                        Intent intent = new Intent(context, LivePredictionDetailsActivity.class);
                        intent.putExtra("ID", modelList.get(position).getId());
                        intent.putExtra("prediction_title", modelList.get(position).getPrediction_title());
                        intent.putExtra("match_title", modelList.get(position).getMatch_title());
                        intent.putExtra("preview", modelList.get(position).getPreview());
                        intent.putExtra("details", modelList.get(position).getDetails());
                        intent.putExtra("prediction_image", modelList.get(position).getPrediction_image());
                        intent.putExtra("prediction_image2", modelList.get(position).getPrediction_image2());
                        intent.putExtra("prediction_image3", modelList.get(position).getPrediction_image3());
                        intent.putExtra("logo", modelList.get(position).getLogo());
                        intent.putExtra("date", modelList.get(position).getDate());
                        intent.putExtra("count", modelList.get(position).getCount());
                        startActivity(intent);
                        }



                    } else {



                        // Entries without the gating phrase open details directly and never touch
                        // mRewardedAd.
                        Intent intent = new Intent(context, LivePredictionDetailsActivity.class);
                        intent.putExtra("ID", modelList.get(position).getId());
                        intent.putExtra("prediction_title", modelList.get(position).getPrediction_title());
                        intent.putExtra("match_title", modelList.get(position).getMatch_title());
                        intent.putExtra("preview", modelList.get(position).getPreview());
                        intent.putExtra("details", modelList.get(position).getDetails());
                        intent.putExtra("prediction_image", modelList.get(position).getPrediction_image());
                        intent.putExtra("prediction_image2", modelList.get(position).getPrediction_image2());
                        intent.putExtra("prediction_image3", modelList.get(position).getPrediction_image3());
                        intent.putExtra("logo", modelList.get(position).getLogo());
                        intent.putExtra("date", modelList.get(position).getDate());
                        intent.putExtra("count", modelList.get(position).getCount());
                        startActivity(intent);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // Counts the same list the activity filled, so the adapter reports zero items when the
            // response array was empty.
            return modelList.size();
        }

        /**
         * Looks up each row's views once per holder, so binding a recycled row does not repeat
         * findViewById.
         */
        private class ModelViewHodler extends RecyclerView.ViewHolder {
            TextView title;
            TextView details;
            TextView time;
            TextView category;
            ImageView image;
            CardView cardView;
            TextView counter;



            private NativeAdView nativeAdView;
            private TextView adHeadline;
            private TextView adTitle;
            private MediaView adMedia;
            private TextView adBody;
            private ImageView adIconView;
            private Button adCallToAction;
            private RatingBar adRatingBar;
            private TextView adStore;
            private TextView adPrice;

            TextView nativeAttribute;

            private ModelViewHodler(@NonNull View itemView) {
                super(itemView);
                this.title = itemView.findViewById(R.id.title_news);
                this.details = itemView.findViewById(R.id.desc_news);
                this.time = itemView.findViewById(R.id.date_news);
                this.category = itemView.findViewById(R.id.category_news);
                this.image = itemView.findViewById(R.id.image_news);
                this.cardView = itemView.findViewById(R.id.card_news);
                this.counter = itemView.findViewById(R.id.counter_news);



                nativeAdView = itemView.findViewById(R.id.native_ad_layout);

                adHeadline = itemView.findViewById(R.id.ad_headline);

                adTitle = itemView.findViewById(R.id.ad_advertiser);

                adMedia = itemView.findViewById(R.id.ad_media);

                adBody = itemView.findViewById(R.id.ad_body);

                adIconView = itemView.findViewById(R.id.ad_app_icon);

                adCallToAction = itemView.findViewById(R.id.ad_call_to_action);

                adRatingBar = itemView.findViewById(R.id.ad_stars);

                adStore = itemView.findViewById(R.id.ad_store);

                adPrice = itemView.findViewById(R.id.ad_price);




            }
        }
    }

    /**
     * Plain holder for one parsed response object. In the code here, its fields are set only by
     * the constructor.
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


        /**
         * Ten of the eleven parameters are Strings, so the compiler cannot catch a swap. Callers
         * must pass them in this exact order, as onResponse does.
         */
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
