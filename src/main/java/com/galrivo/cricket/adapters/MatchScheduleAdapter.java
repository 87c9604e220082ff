/*
 * Binds a list of MatchSchedule entries to schedule_raw rows showing the ground, a reformatted
 * date, team names passed through AppConstants.convertTocapString, the result text and two flag
 * images loaded with Glide. The flag size is fixed once in the constructor from the display
 * height. addSchdules replaces the whole list with per-item change notifications. The holder gets
 * its annotated views from ButterKnife and its native-ad views from findViewById.
 */
package com.galrivo.cricket.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galrivo.cricket.R;
import com.galrivo.cricket.data.AppConstants;
import com.galrivo.cricket.model.MatchSchedule;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MatchScheduleAdapter extends
        RecyclerView.Adapter<MatchScheduleAdapter.MyHolder> {

    /**
     * The caller's list instance, kept by reference; addSchdules changes it in place.
     */
    private List<MatchSchedule> matchScheduleList;
    private Context context;


    private LinearLayout.LayoutParams imageParams;
    private FrameLayout.LayoutParams layoutParams;

    /**
     * sdf parses the feed's timestamp layout and sdf2 renders it for display. Both use
     * Locale.ENGLISH, so weekday and month names do not follow the device language.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat sdf2 = new SimpleDateFormat("EEE, dd MMM yyyy, HH:mm", Locale.ENGLISH);

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ground_name)
        TextView groundName;

        @BindView(R.id.date_txt)
        TextView date;

        TextView nativeAttribute;

        @BindView(R.id.team_1)
        TextView team1Name;

        @BindView(R.id.team_2)
        TextView team2Name;

        @BindView(R.id.result_txt)
        TextView result;

        @BindView(R.id.team_1_flag)
        ImageView team1View;

        @BindView(R.id.team_2_flag)
        ImageView team2View;

        @BindView(R.id.lay_schedule)
        LinearLayout scheduleLayout;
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

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            nativeAdView = view.findViewById(R.id.native_ad_layout);
            adHeadline = view.findViewById(R.id.ad_headline);
            adTitle = view.findViewById(R.id.ad_advertiser);
            adMedia = view.findViewById(R.id.ad_media);
            adBody = view.findViewById(R.id.ad_body);
            adIconView = view.findViewById(R.id.ad_app_icon);
            adCallToAction = view.findViewById(R.id.ad_call_to_action);
            adRatingBar = view.findViewById(R.id.ad_stars);
            adStore = view.findViewById(R.id.ad_store);
            adPrice = view.findViewById(R.id.ad_price);

        }
    }


    public MatchScheduleAdapter(List<MatchSchedule> matchScheduleList, Context context) {
        this.matchScheduleList = matchScheduleList;
        this.context = context;
        // Requires an Activity context, or the cast throws ClassCastException. w is one seventh of
        // the display height and each flag is a w/3 square: a display 1920 px high gives w = 274
        // and 91-px flags.
        int w = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getHeight() / 7;
        imageParams = new LinearLayout.LayoutParams(w / 3, w / 3);
        imageParams.gravity = Gravity.CENTER_VERTICAL;


    }

    @Override
    public MatchScheduleAdapter.MyHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.schedule_raw, parent, false);

        return new MatchScheduleAdapter.MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MatchScheduleAdapter.MyHolder holder, final int position) {

        // Both flag views in every row receive the same LayoutParams object built in the
        // constructor.
        holder.team1View.setLayoutParams(imageParams);
        holder.team2View.setLayoutParams(imageParams);
        holder.groundName.setText(matchScheduleList.get(position).getGroundName());
        holder.date.setText(getDate(matchScheduleList.get(position).getMatchDatetime()));
        holder.team1Name.setText(AppConstants.convertTocapString(matchScheduleList.get(position).getTeam1().getTeamName()));
        holder.team2Name.setText(AppConstants.convertTocapString(matchScheduleList.get(position).getTeam2().getTeamName()));
        holder.result.setText(matchScheduleList.get(position).getResult());
        Glide.with(context).load(matchScheduleList.get(position).getTeam1().getFlag()).into(holder.team1View);
        Glide.with(context).load(matchScheduleList.get(position).getTeam2().getFlag()).into(holder.team2View);

    }

    /**
     * Returns the date converted from sdf's pattern to sdf2's, dropping the seconds. If parsing
     * fails, null input included, the original value is returned unchanged.
     */
    private String getDate(String date) {
        String newDate = date;

        try {
            newDate = sdf2.format(sdf.parse(newDate));
        } catch (Exception ignored) {
        }
        return newDate;
    }


    @Override
    public int getItemCount() {
        return matchScheduleList.size();
    }

    /**
     * Add Matchs in recyclerView
     *
     * @param matchScheduleList
     */
    public void addSchdules(List<MatchSchedule> matchScheduleList) {
        // The old size is taken before clearing so the removal notice covers exactly the rows that
        // were shown; each new item is then announced at its final index. With three old items and
        // two new ones, 3 items are reported removed from index 0, then inserts follow at 0 and 1.
        // The argument must not be the held list itself, because clear would empty it before the
        // loop runs.
        int removed = this.matchScheduleList.size();
        this.matchScheduleList.clear();
        notifyItemRangeRemoved(0, removed);
        for (MatchSchedule match : matchScheduleList) {
            this.matchScheduleList.add(match);
            notifyItemInserted(this.matchScheduleList.size() - 1);
        }

    }

}
