/*
 * Shows a scrollable list of upcoming football matches fetched from a remote schedule feed, and
 * opens a prediction screen for a tapped match. onCreate sets up the toolbar, the list and a
 * progress overlay. Only when a network check passes does it call androidNtworking, which POSTs to
 * the schedule URL, turns each JSON object into a Match and attaches a MatchAdapter over the
 * shared matchList. The list is filled before the adapter is set, because nothing notifies the
 * adapter of later additions. A missing connection, a network error or a parse error each hides
 * the overlay, shows a toast and leaves the screen.
 */
package com.galrivo.cricket.OtherActivities.football;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.galrivo.cricket.OtherActivities.Sources;
import com.galrivo.cricket.R;
import com.galrivo.cricket.model.NetworkChecker;
import com.galrivo.cricket.utils.GlideClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FootballSchedule extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Created empty in onCreate and filled by the response callback. The same instance is handed
     * to MatchAdapter, so whatever is added here is what the adapter shows; each response appends
     * to it rather than replacing it.
     */
    List<Match> matchList;
    MatchAdapter adapter;
    RelativeLayout progressBarLayout;
    /**
     * Progress overlay, made visible before the request. It is set to GONE on success, parse
     * failure or network error, and to INVISIBLE when there is no connection at all.
     */
    private RelativeLayout relativeLayout_forProressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_prediction);
        AdsManager.showBanner(this, "details");

        AdsManager.load(this);


        Toolbar toolbar = findViewById(R.id.toolbar_part_categories);
// to make toolbar acting like the original toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null when no action bar was installed, so the up-arrow
        // setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
// setup progress layout and recyclerview for the match list

        relativeLayout_forProressbar = findViewById(R.id.relativeLayout_categories);
        recyclerView = findViewById(R.id.recycler_part_categories);
        matchList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes will not change the list view's own size, so it
        // can skip a full relayout for them.
        recyclerView.setHasFixedSize(true);
        relativeLayout_forProressbar.setVisibility(View.VISIBLE);
// load the football schedule

        if (NetworkChecker.isConnected(this)) {
            androidNtworking(Sources.schedule_football);

        } else {
            relativeLayout_forProressbar.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }



    /**
     * Fetches the schedule from url with a HIGH-priority POST that carries no body parameters and
     * expects a JSON array. On success each element becomes a Match appended to matchList and a
     * new MatchAdapter is attached; on any failure the user is sent back.
     */
    public void androidNtworking(String url) {
        AndroidNetworking.post(url)
                .setPriority(Priority.HIGH)

                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {

                        try {
                            // On an empty array the loop body never runs, and an empty adapter is
                            // attached.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
// retrieve data from the json
                                String match_number = object.getString("MatchID");
                                String match_code = object.getString("Match_Code");
                                String match_title = object.getString("Match_title");
                                String team1 = object.getString("Team1_name");
                                String logo1 = object.getString("Team1_logo");
                                String team2 = object.getString("Team2_name");
                                String logo2 = object.getString("Team2_logo");
                                String date_time = object.getString("Date_time");
                                String stadium = object.getString("Stadium");
                                object.getString("Win");
                                // The argument order differs from the read order: Match_Code
                                // becomes the code later passed to the prediction screen, and
                                // MatchID is stored last as match_number.
                                Match match = new Match(match_code, team1, team2, logo1, logo2, match_title, stadium, date_time, match_number);
// adding those elements into match list
                                matchList.add(match);
                            }
// hide the progress layout
                            relativeLayout_forProressbar.setVisibility(View.GONE);
// moving our adapter to recyclerview
                            adapter = new MatchAdapter(FootballSchedule.this, matchList);
                            recyclerView.setAdapter(adapter);
                        } catch (Exception e) {
// an exception occur then hide the progress layout
                            e.printStackTrace();

                            // The try also covers adapter creation, so any runtime exception in
                            // this callback ends the screen the same way bad JSON does.
                            relativeLayout_forProressbar.setVisibility(View.GONE);
                            onBackPressed();

                            Toast.makeText(FootballSchedule.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(ANError anError) {
// hiding the progress layout on error
                        relativeLayout_forProressbar.setVisibility(View.GONE);

                        Toast.makeText(FootballSchedule.this, "We are making some system upgrades, please try again later", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }

                });

    }


    /**
     * The toolbar up arrow closes this activity directly instead of navigating to a declared
     * parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Repeats the ad loading done in onCreate each time the activity returns from the stopped
     * state, since onCreate does not run again then.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AdsManager.load(this);
    }


    //    class for the adapter
    private class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchView> {
        /**
         * Always FootballSchedule.this here, which the click handler relies on when it casts to
         * Activity.
         */
        Context context;
        /**
         * The activity's matchList instance, held by reference rather than copied.
         */
        List<Match> matchList;

        public MatchAdapter(Context context, List<Match> matchList) {
            this.context = context;
            this.matchList = matchList;
        }

        @NonNull
        @Override
        public MatchView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
// to represent each match model in the recyclerview
            View view = LayoutInflater.from(context).inflate(R.layout.model_schedule, null);
            return new MatchView(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MatchView holder, @SuppressLint("RecyclerView") final int position) {
// getting data and setting it into the views
            Match match = matchList.get(position);
            // String concatenation turns each field into text, and a null field is shown as the
            // word null instead of throwing.
            holder.team2.setText("" + match.getTeam2());
            holder.team1.setText("" + match.getTeam1());
            holder.match_number.setText("" + match.getMatch_title());
            holder.date_time.setText("" + match.getDate_time());
            holder.stadium.setText("" + match.getStadium());
            GlideClient.Load(context, match.getTeam1logo(), holder.team1logo);
            GlideClient.Load(context, match.getTeam2logo(), holder.team2logo);

            // A freshly loaded animation is set on every bind, so a row plays it again each time
            // it is rebound while scrolling.
            holder.cardView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.tanslate_anim));
            // set listener on each item
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound. The match code at
                    // that index goes in the match_code extra, and the intent is handed to
                    // AdsManager.showNext rather than started here.
                    Intent intent = new Intent(context, FootballPredictionExtended.class).putExtra("match_code", matchList.get(position).getCode());
                    AdsManager.showNext((Activity) context, intent);
                }
            });
        }

        @Override
        public int getItemCount() {
// finding the size of match list
            return matchList.size();
        }

        /**
         * Holds the schedule row's views and the native-ad views, all looked up by id;
         * findViewById returns null for any id the inflated layout does not contain.
         */
        private class MatchView extends RecyclerView.ViewHolder {
            CardView cardView;
            NativeAdView nativeAdView;
            TextView adHeadline;
            TextView adTitle;
            MediaView adMedia;
            TextView adBody;
            ImageView adIconView;
            Button adCallToAction;
            RatingBar adRatingBar;
            TextView adStore;
            TextView adPrice;
            TextView nativeAttribute;
            ImageView team1logo, team2logo;
            TextView team1, team2, match_number, stadium, date_time;

            // get each element from the item view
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

    // class for the match model which is used by the schedule api
    private class Match {
        /**
         * Plain record of one feed entry, set once in the constructor. All values are the raw
         * strings from the JSON, with no parsing of the date or logo values.
         */
        String code, team1, team2, team1logo, team2logo, match_title, stadium, date_time, match_number;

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
}
