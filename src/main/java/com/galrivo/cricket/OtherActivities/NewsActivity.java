/*
 * Shows a single-column list of news items fetched as a JSON array from a remote endpoint, and
 * opens a detail screen when an item is tapped. onCreate sets up the toolbar, ads, a games card
 * that opens a web page in a custom tab, and the list. It starts the request only when
 * NetworkChecker reports a connection. The response callback fills modelList with Model objects
 * and only then attaches ModelAdapter, which holds that same list; a failed request or a parsing
 * error hides the spinner, shows a toast and backs out. Each tapped item's fields are passed to
 * NewsDetailsActivity as string extras.
 */
package com.galrivo.cricket.OtherActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galrivo.AdsManager;
import com.galrivo.cricket.R;
import com.galrivo.cricket.model.NetworkChecker;
import com.galrivo.cricket.utils.GlideClient;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {



    /**
     * The list stays empty and has no adapter until the network response has been parsed, so no
     * rows are drawn before then.
     */
    RecyclerView recyclerView;
    ModelAdapter modelAdapter;
    List<Model> modelList;

    private CardView cardteam, cardnew;
    /**
     * Overlay used as a loading indicator from onCreate until the request succeeds or fails; each
     * exit path sets it to GONE or INVISIBLE.
     */
    private RelativeLayout relativeLayout_forProressbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar_part_categories);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        AdsManager.showNativeAd(this);


        cardnew = findViewById(R.id.cardnew);
        cardnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh custom tab intent is built on each tap, and launchUrlSafely opens the
                // fixed games page in it.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                launchUrlSafely(customTabsIntent,NewsActivity.this, Uri.parse("https://games.example/"));
            }
        });


        relativeLayout_forProressbar = findViewById(R.id.relativeLayout_categories);

        recyclerView = findViewById(R.id.recycler_part_categories);
        // One span in vertical orientation lays the items out as a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Tells the RecyclerView that its own size does not depend on the adapter's content, so it
        // can skip relayout of itself when items change.
        recyclerView.setHasFixedSize(true);

        modelList = new ArrayList<>();

        // The overlay is shown before the connectivity check so that it covers the screen while
        // the request is in flight.
        relativeLayout_forProressbar.setVisibility(View.VISIBLE);

        // Without a connection no request is made: the overlay is hidden and the activity backs
        // out, and execution still continues to the banner call below.
        if (NetworkChecker.isConnected(this)) {
            androidNtworking();
        } else {
            relativeLayout_forProressbar.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

        AdsManager.showBanner(this,"details");
    }

    // Logs the call and opens the url in a custom tab, skipping a null url
    private static void launchUrlSafely(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        // The log line is written before the null check, so it appears even when nothing is
        // launched.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }

    /**
     * Posts to the news endpoint at high priority and expects a JSON array of objects, each with
     * ID, Title, Details, Picture, Date and Counter keys. Parsed items are appended to modelList
     * without clearing it, so each call adds to whatever the list already holds.
     */
    public void androidNtworking() {
        AndroidNetworking.post("https://api.example/matchprediction/iplnews.php")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            // A missing key or an unreadable value throws and lands in the catch
                            // below, which backs out of the screen even if earlier items were
                            // already added. An empty array gives an empty list with the overlay
                            // hidden.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);

                                // getInt accepts an ID sent either as a number or as numeric text;
                                // getString turns non-string values into their text form.
                                int id = jsonObject.getInt("ID");
                                String title = jsonObject.getString("Title");
                                String details = jsonObject.getString("Details");
                                String picture = jsonObject.getString("Picture");
                                String date = jsonObject.getString("Date");
                                String counter = jsonObject.getString("Counter");

                                Model temp = new Model(id, title, details, picture, date, counter);
                                modelList.add(temp);
                            }
                            // The overlay is hidden only after every item has parsed.
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            // The adapter is given a reference to modelList itself, not a copy,
                            // and is created only once the loop has finished.
                            modelAdapter = new ModelAdapter(NewsActivity.this, modelList);
                            recyclerView.setAdapter(modelAdapter);

                        } catch (Exception e) {
                            // A parsing failure is handled like a network failure: the overlay is
                            // hidden, the activity backs out and the same message is shown.
                            e.printStackTrace();
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            onBackPressed();
                            Toast.makeText(NewsActivity.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Any failure reported by the networking library ends the same way as a
                        // parsing failure.
                        relativeLayout_forProressbar.setVisibility(View.GONE);
                        Toast.makeText(NewsActivity.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }





    /**
     * Binds Model entries to the model_news card layout; the list it holds is the activity's
     * modelList, passed in when the response arrives.
     */
    private class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHodler> {

        Context context;
        List<Model> modelList;

        private ModelAdapter(Context context, List<Model> modelList) {
            this.context = context;
            this.modelList = modelList;
        }

        @NonNull
        @Override
        public ModelViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // Inflating with a null parent means the root layout_ attributes of model_news are not
            // resolved against the RecyclerView, so the layout manager supplies default layout
            // params.
            View view = LayoutInflater.from(context).inflate(R.layout.model_news, null);
            return new ModelViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ModelViewHodler modelViewHodler, final int position) {

            Model model = modelList.get(position);
            // Concatenation turns a null getter result into the text "null" instead of throwing;
            // the leading space on counter and date becomes part of the shown text.
            modelViewHodler.title.setText("" + model.getTitle());
            modelViewHodler.details.setText("" + model.getDetails());
            modelViewHodler.counter.setText(" " + model.getCounter());
            modelViewHodler.time.setText(" " + model.getDate());


            // Glide loads only when the picture string is non-empty; for an empty string the
            // ImageView keeps whatever the layout or an earlier bind left in it.
            if (!model.getPictur().equalsIgnoreCase("") && !model.getPictur().isEmpty()) {
               GlideClient.Load(context, model.getPictur(), modelViewHodler.image);
            }

            // The translate animation is set again on every bind, so it plays each time a card is
            // bound, including when it scrolls back into view.
            modelViewHodler.cardView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.tanslate_anim));

            // The listener captures the position at bind time and reads the item from modelList by
            // that index when the card is clicked.
            modelViewHodler.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every field goes to NewsDetailsActivity as a string extra, which that screen
                    // reads back with getString; the picture key carries the pictur value.
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    // The details screen reads the id as a string
                    intent.putExtra("id", String.valueOf(modelList.get(position).getId()));
                    intent.putExtra("title", modelList.get(position).getTitle());
                    intent.putExtra("details", modelList.get(position).getDetails());
                    intent.putExtra("date", modelList.get(position).getDate());
                    intent.putExtra("counter", modelList.get(position).getCounter());
                    intent.putExtra("picture", modelList.get(position).getPictur());
                    // The cast holds because the adapter is built with NewsActivity.this as its
                    // context.
                    AdsManager.showNext((Activity) context, intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        /**
         * Holds the news card views plus a set of native ad views; the ad ids are looked up in the
         * same item layout, and findViewById gives null for any id that layout does not contain.
         */
        private class ModelViewHodler extends RecyclerView.ViewHolder {
            TextView title, details, time, counter;
            ImageView image;
            CardView cardView;

            TextView nativeAttribute;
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


            private ModelViewHodler(@NonNull View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.title_news);
                details = itemView.findViewById(R.id.desc_news);
                time = itemView.findViewById(R.id.date_news);
                counter = itemView.findViewById(R.id.counter_news);
                image = itemView.findViewById(R.id.image_news);
                cardView = itemView.findViewById(R.id.card_news);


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


    @Override
    public boolean onSupportNavigateUp() {
        // finish runs before super, so the screen closes whether or not a parent activity is
        // declared for up navigation.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * One parsed news item; id is numeric here but becomes text when it is sent to the detail
     * screen, and pictur holds the image URL string passed to Glide.
     */
    private static class Model {
        int id;
        String title, details, pictur, date, counter;

        public Model(int id, String title, String details, String pictur, String date, String counter) {
            this.id = id;
            this.title = title;
            this.details = details;
            this.pictur = pictur;
            this.date = date;
            this.counter = counter;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public String getPictur() {
            return pictur;
        }

        public String getDate() {
            return date;
        }

        public String getCounter() {
            return counter;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the activity comes back from the stopped state, for example on return
        // from the detail screen, and calls AdsManager.load with this activity.
        AdsManager.load(this);
    }

}
