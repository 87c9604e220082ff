/*
 * Shows a list of live-prediction matches fetched as a JSON array and opens a details screen for
 * the tapped match. onCreate wires the toolbar, the list and a card that opens a web page in a
 * Custom Tab. If a connection exists, it then calls androidNtworking, which parses each array
 * element into a Match, fills matchList and only then attaches a MatchAdapter. The adapter binds
 * each Match to a card and, on tap, passes the match code to LivePredictionExtendedActivity
 * through AdsManager.showNext. A network or parse failure hides the loading overlay, shows a toast
 * and leaves the screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class LivePrediction extends AppCompatActivity {
    /**
     * Holds the parsed matches in response order. It is created empty in onCreate and shared by
     * reference with the adapter, so it must exist before androidNtworking runs.
     */
    List<Match> matchList;
    RecyclerView recyclerView;
    /**
     * Stays null until a response parses without error, so the list shows nothing after a failure.
     */
    MatchAdapter adapter;
    /**
     * Loading overlay: shown in onCreate and hidden on success, on failure or when offline.
     */
    private RelativeLayout relativeLayout_forProressbar;
    RelativeLayout progressBarLayout;
    private CardView cardmatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_prediction);

        AdsManager.showBanner(this, "details");
        AdsManager.load(this);

        Toolbar toolbar = findViewById(R.id.toolbar_part_categories);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // for progress bar
        relativeLayout_forProressbar = findViewById(R.id.relativeLayout_categories);
        recyclerView = findViewById(R.id.recycler_part_categories);
        matchList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        relativeLayout_forProressbar.setVisibility(View.VISIBLE);

        cardmatch = findViewById(R.id.cardmatch);

        cardmatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customtabs();
            }
        });

        // Without a connection no request is made: the overlay is hidden, a toast is shown and
        // onBackPressed leaves the screen.
        if (NetworkChecker.isConnected(this)) {

            androidNtworking(Sources.liveScheduleIpl);

        } else {

            relativeLayout_forProressbar.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

    }

    /**
     * Opens a fixed web page in a Custom Tab built with default options.
     */
    private void customtabs() {
        String LINK_URL = "https://quiz.example/";

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        Uri url = Uri.parse(LINK_URL);

        launchUrlSafely(builder.build(), this, url);
    }

    /**
     * Writes a debug log entry through the imported Logger, returns when uri is null, and
     * otherwise launches the page in a Custom Tab for the given context.
     */
    private static void launchUrlSafely(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) return;
        customTabsIntent.launchUrl(context, uri);
    }

    /**
     * Posts to url with high priority and expects a JSON array body; the listener either builds
     * the list or leaves the screen. Every key read below must be present in each element, because
     * getString throws JSONException on a missing key and sends control to the catch block.
     */
    public void androidNtworking(String url){

        AndroidNetworking.post(url)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            // An empty array adds nothing, so the overlay is hidden and an empty
                            // list is shown.
                            for (int x = 0; x < response.length(); x++) {

                                JSONObject jsonObject = response.getJSONObject(x);

                                String match_number = jsonObject.getString("MatchID");
                                String match_code = jsonObject.getString("Match_Code");
                                String match_title = jsonObject.getString("Match_title");
                                String team_1_name = jsonObject.getString("Team1_name");
                                String team_1_logo = jsonObject.getString("Team1_logo");
                                String team_2_name = jsonObject.getString("Team2_name");
                                String team_2_logo = jsonObject.getString("Team2_logo");
                                String date_time = jsonObject.getString("Date_time");
                                String stadium = jsonObject.getString("Stadium");
                                jsonObject.getString("Win");
                                // The argument order differs from the JSON order: Match_Code comes
                                // first and the MatchID value goes last, into match_number.
                                Match match = new Match(match_code, team_1_name, team_2_name, team_1_logo, team_2_logo, match_title, stadium, date_time, match_number);
                                matchList.add(match);

                            }
                            // The adapter is created only after the whole array parses. If element
                            // 3 of 5 lacks a key, elements 0 to 2 stay in matchList but no adapter
                            // is ever set.
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            adapter = new MatchAdapter(LivePrediction.this, matchList);
                            recyclerView.setAdapter(adapter);
                        }

                        catch (Exception ex) {
                            // Any exception from parsing lands here, including JSONException from
                            // a missing key or from an element that is not an object.
                            ex.printStackTrace();
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            onBackPressed();
                            Toast.makeText(LivePrediction.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Called when the request fails; here the toast is shown before leaving, while
                    // the parse-failure path leaves first.
                    @Override
                    public void onError(ANError anError) {
                        relativeLayout_forProressbar.setVisibility(View.GONE);
                        Toast.makeText(LivePrediction.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
    }

    /**
     * Holds the strings of one parsed match. match_number holds the MatchID, while match_title is
     * what the card shows in its match-number view.
     */
    private class Match {

        String team1, team2, team1logo, team2logo, match_title, stadium, date_time, match_number, code;

        public Match(String code, String team1, String team2, String team1logo, String team2logo, String match_title, String stadium, String date_time, String match_number) {
            this.code = code;
            this.team1 = team1;
            this.team2 = team2;
            this.team1logo = team1logo;
            this.team2logo = team2logo;
            this.match_title = match_title;
            this.stadium = stadium;
            this.date_time = date_time;
            this.match_number = match_number;
        }

        public String getCode() {
            return code;
        }

        public String getTeam1() {
            return team1;
        }

        public String getTeam2() {
            return team2;
        }

        public String getTeam1logo() {
            return team1logo;
        }

        public String getTeam2logo() {
            return team2logo;
        }

        public String getMatch_title() {
            return match_title;
        }

        public String getStadium() {
            return stadium;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getMatch_number() {
            return match_number;
        }

    }

    /**
     * Binds matchList entries to model_schedule cards, using the same list instance the activity
     * filled.
     */
    private class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchView> {

        Context context;
        List<Match> matchList;

        public MatchAdapter(Context context, List<Match> matchList) {
            this.context = context;
            this.matchList = matchList;
        }

        @NonNull
        @Override
        public MatchView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated with a null parent, so the view is not attached here; RecyclerView attaches
            // it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.model_schedule, null);
            return new MatchView(view);

        }

        @Override
        public void onBindViewHolder(@NonNull MatchView holder, final int position) {

            Match match = matchList.get(position);

            // Concatenating with "" makes a null field display as the text "null" instead of
            // failing.
            holder.team2.setText("" + match.getTeam2());
            holder.team1.setText("" + match.getTeam1());
            // The match_number view shows the match title, not the MatchID.
            holder.match_number.setText("" + match.getMatch_title());
            holder.date_time.setText("" + match.getDate_time());
            holder.stadium.setText("" + match.getStadium());
            GlideClient.Load(context, match.getTeam1logo(),holder.team1logo);
            GlideClient.Load(context, match.getTeam2logo(),holder.team2logo);
            // Attaches the tanslate_anim animation to the card on each bind.
            holder.cardView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.tanslate_anim));
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the match up again at click time through the bound position and passes
                    // its Match_Code as the match_code extra. AdsManager.showNext receives the
                    // intent, and the cast requires the adapter's context to be an Activity.
                    Intent intent = new Intent(context, LivePredictionExtendedActivity.class).putExtra("match_code", matchList.get(position).getCode());
                    AdsManager.showNext((Activity) context, intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Size of the shared list; zero after an empty response.
            return matchList.size();
        }

        private class MatchView extends RecyclerView.ViewHolder {

            ImageView team1logo, team2logo;
            TextView team1, team2, match_number, stadium, date_time;
            CardView cardView;

            private NativeAdView nativeAdView;
            private TextView adHeadline,adTitle,adBody,adStore,adPrice,nativeAttribute;
            private MediaView adMedia;
            private ImageView adIconView;
            private Button adCallToAction;
            private RatingBar adRatingBar;


            public MatchView(View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.cardViewAnimation);
                team1logo = itemView.findViewById(R.id.logo1_schedule);
                team2logo = itemView.findViewById(R.id.logo2_schedule);
                team1 = itemView.findViewById(R.id.team1_schedule);
                team2 = itemView.findViewById(R.id.team2_schedule);
                match_number = itemView.findViewById(R.id.match_number_schedule);
                stadium = itemView.findViewById(R.id.stadium_schedule);
                date_time = itemView.findViewById(R.id.match_date_schedule);

                nativeAdView = itemView.findViewById(R.id.native_ad_layout);
                adHeadline =  itemView.findViewById(R.id.ad_headline);
                adTitle =  itemView.findViewById(R.id.ad_advertiser);
                adMedia = itemView.findViewById(R.id.ad_media);
                adBody =  itemView.findViewById(R.id.ad_body);
                adIconView =  itemView.findViewById(R.id.ad_app_icon); // Icon
                adCallToAction =  itemView.findViewById(R.id.ad_call_to_action); // btn
                adRatingBar =  itemView.findViewById(R.id.ad_stars);
                adStore =  itemView.findViewById(R.id.ad_store);
                adPrice =  itemView.findViewById(R.id.ad_price);

            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {

        // finish() closes the screen before the default up handling runs.
        finish();
        return super.onSupportNavigateUp();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Loads ads again when the user comes back to this screen after it was stopped.
        AdsManager.load(this);
    }


}
