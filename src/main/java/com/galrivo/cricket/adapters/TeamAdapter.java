/*
 * Shows teams as fixed-size cards with a flag and a name, and hands a tapped team to TeamActivity.
 * Card and flag sizes are worked out once in the constructor from the screen size, and the shared
 * LayoutParams are then applied on every bind. addTeams swaps the contents with per-item
 * notifications.
 */
package com.galrivo.cricket.adapters;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galrivo.cricket.R;
import com.galrivo.cricket.TeamActivity;
import com.galrivo.cricket.data.AppConstants;
import com.galrivo.cricket.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {
    private Context context;
    private Team selectedTeam;
    int columnWidth;
    private int colheight;
    /**
     * The adapter's own list. The constructor copies the given teams into it, so later changes to
     * the caller's list are not seen here.
     */
    private List<Team> teamList = new ArrayList<>();

    FrameLayout.LayoutParams cardLayoutParams;
    LinearLayout.LayoutParams layoutParams;

    public TeamAdapter(Context context, List<Team> teams) {
        this.context = context;
        this.teamList.addAll(teams);

        // Must run before the LayoutParams below, which read columnWidth and colheight.
        InitilizeGridLayout();
        cardLayoutParams = new FrameLayout.LayoutParams(columnWidth, colheight);
        cardLayoutParams.gravity = Gravity.CENTER;

        // The flag is a square half the card height on each side, e.g. 160 px for a 320-px card.
        layoutParams = new LinearLayout.LayoutParams(colheight / 2, colheight / 2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.country_flag)
        ImageView countryFlag;

        @BindView(R.id.country_name)
        TextView countryName;

        @BindView(R.id.country_card)
        RelativeLayout countryCard;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public TeamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_card, parent, false);

        return new TeamAdapter.ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(TeamAdapter.ViewHolder holder, final int position) {

        holder.countryCard.setLayoutParams(cardLayoutParams);
        holder.countryFlag.setLayoutParams(layoutParams);

        Glide.with(context).load(teamList.get(position).getFlag()).into(holder.countryFlag);

        holder.countryName.setText(AppConstants.convertTocapString(teamList.get(position).getTeamName()));

        holder.countryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time. The tap is forwarded only when the
                // context is a TeamActivity; otherwise nothing happens beyond storing
                // selectedTeam.
                selectedTeam = teamList.get(position);
                if (context instanceof TeamActivity)
                    ((TeamActivity) context).showAddNGoTONext(selectedTeam);
            }
        });

    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    public void addTeams(List<Team> teams) {
        // Same reset pattern as in MatchScheduleAdapter: the old size is reported removed, then
        // each new team is announced as inserted at its index.
        int removed = teamList.size();
        teamList.clear();
        notifyItemRangeRemoved(0, removed);
        for (Team dataTeam : teams) {
            teamList.add(dataTeam);
            notifyItemInserted(teamList.size() - 1);
        }

    }

    private void InitilizeGridLayout() {

        // A padding of zero dip converts to 0 px, so a card is half the screen width and one sixth
        // of its height: 1080×1920 gives 540×320.
        final float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0,
                context.getResources().getDisplayMetrics());
        Point p = getScreenSize();
        columnWidth = (int) ((p.x - padding * 3) / 2);
        colheight = (int) ((p.y - padding * 7) / 6);

    }

    /**
     * Display.getSize fills the point. On platforms without that method, the NoSuchMethodError is
     * caught and the separate width and height getters are used instead.
     */
    public Point getScreenSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError err) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size;
    }


}
