/*
 * Shows one team's squad as a table with rank, player name with captain and keeper marks, and a
 * role icon. The team arrives as JSON in the "team" intent extra, and its id drives the players
 * request. The callback parses the data into Player objects, and setData rebuilds the table
 * through addRow. The header row holds three text cells, while player rows hold two text cells and
 * an ImageView. The base class's isLoaded flag keeps a loaded table visible after a later failed
 * request.
 */
package com.galrivo.cricket;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrivo.AdsManager;
import com.galrivo.cricket.model.Player;
import com.galrivo.cricket.model.ResponceData;
import com.galrivo.cricket.model.Team;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayersActivity extends BaseActivity {

  private LayoutInflater inflater;
  private HorizontalScrollView horizontalScrollView;
  private TableLayout tableLayout;
  private ProgressBar progressBar;
  private int width = 0;
  private TableRow.LayoutParams layoutParams;
  private Team team;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (frameLayout != null) {
      LayoutInflater.from(this).inflate(R.layout.content_most_runs, frameLayout, true);
      tableLayout = findViewById(R.id.most_runs_table);
      progressBar = findViewById(R.id.progree_bar);
      // Parsed from the JSON string in the "team" extra. The title is set only when this gives a
      // non-null Team.
      team = new Gson().fromJson(getIntent().getStringExtra("team"), Team.class);

      inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
      // One twenty-second of the display width after integer division. A 1080-pixel display gives
      // 49-pixel square icons.
      width = getWindowManager().getDefaultDisplay().getWidth() / 22;
      // These are TableRow.LayoutParams because the icon goes straight into a TableRow.
      layoutParams = new TableRow.LayoutParams(width, width);
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      horizontalScrollView = findViewById(R.id.horizontal_view);
      horizontalScrollView.setFillViewport(true);

      if (team != null)
        textView.setText("Team " + getFirstCapString(team.getTeamName()));
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      getPlayers();

      AdsManager.showBanner(this,"details");
    }
  }

  private void getPlayers() {
    progressBar.setVisibility(View.VISIBLE);
    Call<ResponceData> playersCall =
        Application.getApiInterface().players("jso3298dmwr3ojfsdosfjhczlwo", team.getTeamId());
    playersCall.enqueue(new Callback<ResponceData>() {
      @Override public void onResponse(Call<ResponceData> call, Response<ResponceData> response) {
        progressBar.setVisibility(View.GONE);
        if (response.code() == 200) {
          if (response.body().getSuccess() == 1) {
            Gson gson = new Gson();
            // The generic data is re-serialized and parsed back with a TypeToken to get typed
            // Player objects.
            String json = gson.toJson(response.body().getData());
            List<Player> players = gson.
                fromJson(json, new TypeToken<List<Player>>() {
                }.getType());
            setData(players);
            isLoaded=true;
          } else {
            showErrorText();
          }
        } else if (!isLoaded) {
          showError();
        }
      }

      @Override public void onFailure(Call<ResponceData> call, Throwable t) {
        Log.e("failed", "" + t.getMessage());
        progressBar.setVisibility(View.GONE);
        if(!isLoaded) {
          showError();
        }
      }
    });
  }

  private void setData(List<Player> players) {
    tableLayout.removeAllViews();
    // A null player makes addRow write the header labels. The "Team" position is not read for it.
    addRow(null, "Team");
    int i = 0;
    for (Player player : players) {
      // Ranks are 1-based in response order, so the second player shows "2".
      i++;
      addRow(player, String.valueOf(i));
    }
  }

  @Override protected void onNetworkChanged(Boolean isConnected) {
    hideError();
    hideErrorText();
    getPlayers();
  }

  private void addRow(Player player, String position) {
    //Prepare the data to be filled in each row
    List<TextView> columnList = new ArrayList<>();
    // Three cells are built, but player rows skip the third. Their columnList ends with two
    // entries, and the role image fills the third column.
    for (int i = 0; i < 3; i++) {
      TextView textView = new TextView(this);
      textView.setPadding(5, 15, 10, 15);

      // The rank and type cells are centred, while the name cell keeps the default gravity.
      if (i != 1)
        textView.setGravity(Gravity.CENTER);
      if (player == null) {
        textView.setTextAppearance(this, R.style.raw_text_view_style);
        columnList.add(textView);
      } else {
        if (i != 2) {//For player rows the type column is shown as an image
          textView.setTextAppearance(this, R.style.raw_text_view_style_new);
          columnList.add(textView);
        }
      }
    }

    //Creation row
    TableRow tableRow = new TableRow(this);
    tableRow.setBackgroundResource(R.drawable.custom);
    tableRow.setPadding(5, 8, 5, 8);
    tableLayout.addView(tableRow);
    if (player == null) {
      columnList.get(0).setText("Rank");
      columnList.get(1).setText("Team");
      // The header has three text labels, and player rows put an icon under "Player Type".
      columnList.get(2).setText("Player Type");
      for (TextView textView : columnList) {
        tableRow.addView(textView);
      }
    } else {
      columnList.get(0).setText(position);
      columnList.get(1).setText(getFirstCapString(player.getPlayerName()).trim());
      // Both flags are compared with the string "1". A player who is both becomes "Name (C)(WK)",
      // with no space before the second mark.
      if (player.getIsCaptain().equals("1"))
        columnList.get(1).setText(columnList.get(1).getText() + " (C)");
      if (player.getIsWicketKeeper().equals("1"))
        columnList.get(1).setText(columnList.get(1).getText() + "(WK)");
      ImageView imageView = new ImageView(this);
      imageView.setLayoutParams(layoutParams);
      // Each of the three type strings picks its icon. Any other value leaves the ImageView empty,
      // but it still occupies the third column.
      if (player.getPlayerType().equals("bastman"))
        imageView.setImageResource(R.drawable.bat_icon);
      if (player.getPlayerType().equals("bowler"))
        imageView.setImageResource(R.drawable.ball_icon);
      if (player.getPlayerType().equals("all-rounder"))
        imageView.setImageResource(R.drawable.all_rounder_icon);

      for (TextView textView : columnList) {
        tableRow.addView(textView);
      }
      // Added after the text cells, so the icon lands in the third column.
      tableRow.addView(imageView);
    }
  }

  private String getFirstCapString(String input) {
    // Upper-cases only the first character and keeps the rest as given, so "lions" becomes
    // "Lions". An empty string makes substring throw.
    return input.substring(0, 1).toUpperCase() + input.substring(1);
  }
}
