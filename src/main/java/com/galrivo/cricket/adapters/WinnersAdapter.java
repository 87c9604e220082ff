/*
 * Shows Winner entries in a RecyclerView, one row each, with rows sized from the screen. The
 * constructor measures the display once and builds layout parameters that all rows share.
 * onCreateViewHolder inflates the given layout id, and onBindViewHolder applies those parameters
 * and copies the entry's year, countries, statement and flag into the holder. isLeft picks which
 * side gets the margins and how the text is aligned.
 */
package com.galrivo.cricket.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrivo.cricket.R;
import com.galrivo.cricket.model.Winner;

import java.util.List;

public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.MyViewHolder> {
    private List<Winner> winnerList;
    private Context context;
    private int layout;
    private Boolean isLeft;

    private RelativeLayout.LayoutParams horizontallineParams;
    private RelativeLayout.LayoutParams dotParams;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout.LayoutParams layoutParams2;

    /**
     * context must be an Activity, since it is cast to reach the window manager; any other Context
     * throws ClassCastException here.
     */
    public WinnersAdapter(List<Winner> winnerList, Context context, boolean isleft, int layout) {
        this.winnerList = winnerList;
        this.context = context;
        this.isLeft = isleft;
        this.layout = layout;

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        // Example on a 1080×1920 display: width is 540 and height is 480.
        int width = display.getWidth() / 2;
        int height = display.getHeight() / 4;

        dotParams = new RelativeLayout.LayoutParams(width / 20, width / 20);
        dotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotParams.setMargins(0, height / 2 - (height / 4), 0, 0);

        horizontallineParams = new RelativeLayout.LayoutParams(width / 3, 1);
        horizontallineParams.setMargins(0, height / 2 - (height / 4), 0, 0);


        // Continuing the example: 540 - 540/3.5 is 385.7, truncated to 385, and height halves to
        // 240, so each card is 385×240 pixels.
        width = (int) (width - width / 3.5);
        height = height - height / 2;

        Log.e("w*h",width+"*"+height);

        layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        // Left mode puts a quarter of the card width (96 in the example) as the right margin and
        // aligns text right. Otherwise the same margin goes on the left and text aligns left.
        if (isleft) {
            layoutParams.setMargins(0, 0, width / 4, 0);
            layoutParams2.setMargins(0, 0, width / 4, 0);
            layoutParams2.gravity = Gravity.RIGHT;

        } else {
            layoutParams.setMargins(width / 4, 0, 0, 0);
            layoutParams2.setMargins(width / 4, 0, 0, 0);
            layoutParams2.gravity = Gravity.LEFT;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The same LayoutParams objects are handed to every row, so changing one after
        // construction changes all rows that use it.
        holder.cardView.setLayoutParams(layoutParams);


        holder.yearView.setLayoutParams(layoutParams2);
        // Only one of the statement and winning-country lines gets the side params, chosen by
        // isLeft. The other keeps the params from the inflated layout.
        if (isLeft)
            holder.wonStmnt.setLayoutParams(layoutParams2);
        else
            holder.winningCon.setLayoutParams(layoutParams2);
        holder.loosingCon.setLayoutParams(layoutParams2);


        holder.yearView.setText(winnerList.get(position).getWinningYear());
        holder.winningCon.setText(winnerList.get(position).getWinningCountry());
        holder.wonStmnt.setText(winnerList.get(position).getWonStatement());
        holder.loosingCon.setText(winnerList.get(position).getLoosingCountry());
        // The flag value is an int passed to setImageResource, so it must be a drawable resource
        // id.
        holder.winningConFlag.setImageResource(winnerList.get(position).getFlagImage());

    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.winning_year)
        TextView yearView;
        @BindView(R.id.winning_country)
        TextView winningCon;
        @BindView(R.id.won_statement)
        TextView wonStmnt;
        @BindView(R.id.loosing_country)
        TextView loosingCon;
        @BindView(R.id.flag)
        ImageView winningConFlag;
        @BindView(R.id.card_img)
        CardView cardView;

        @BindView(R.id.horizontal_view)
        View view;

        @BindView(R.id.dot)
        ImageView dot;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
