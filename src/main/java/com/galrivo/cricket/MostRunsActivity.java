/*
 * Fetches the batting leaderboard and renders it as a table built in code: a header row, then one
 * ranked row per MostRun in response order. getMostRuns runs on create and on each network change.
 * Its callback parses the data and passes it to setData, which clears the table and calls addRow
 * once per row. The base class's isLoaded flag keeps a loaded table from being covered by the
 * retry view after a later failure.
 */
package com.galrivo.cricket;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrivo.AdsManager;
import com.galrivo.cricket.data.AppConstants;
import com.galrivo.cricket.model.MostRun;
import com.galrivo.cricket.model.ResponceData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MostRunsActivity extends BaseActivity {

  private LayoutInflater inflater;
  private HorizontalScrollView horizontalScrollView;
  private TableLayout tableLayout;
  private ProgressBar progressBar;
  private int width;
  private LinearLayout.LayoutParams layoutParams;

  /**
   * Runs on any connectivity change without reading isConnected. It clears both error views, and
   * getMostRuns shows the progress bar again.
   */
  @Override protected void onNetworkChanged(Boolean isConnected) {
    hideError();
    hideErrorText();
    getMostRuns();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (frameLayout != null) {
      LayoutInflater.from(this).inflate(R.layout.content_most_runs, frameLayout, true);
      tableLayout = findViewById(R.id.most_runs_table);
      progressBar = findViewById(R.id.progree_bar);
      inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
      // One fifteenth of the display width in pixels after integer division. A 1080-pixel display
      // gives 72 for the square layoutParams.
      width = getWindowManager().getDefaultDisplay().getWidth() / 15;
      layoutParams = new LinearLayout.LayoutParams(width, width);
      layoutParams.setMargins(10, 0, 0, 0);
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      textView.setText("Most Runs");
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      getMostRuns();

      AdsManager.showBanner(this,"details");
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Up closes the screen. The share item comes from R.menu.menu_home, inflated in
    // onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else if (item.getItemId() == R.id.items_share) {
      Application.getMyApplicationInstance().shareApp(this);
      return true;
    } else
      return super.onOptionsItemSelected(item);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_home, menu);
    return true;
  }

  private void getMostRuns() {
    // Shown before every request, including refetches after a network change.
    progressBar.setVisibility(View.VISIBLE);
    Call<ResponceData> mostRunsCall =
        Application.getApiInterface().getMostRuns("jso3298dmwr3ojfsdosfjhczlwo");
    mostRunsCall.enqueue(new Callback<ResponceData>() {
      @Override public void onResponse(Call<ResponceData> call, Response<ResponceData> response) {
        progressBar.setVisibility(View.GONE);
        if (response.code() == 200) {
          if (response.body().getSuccess() == 1) {
            Gson gson = new Gson();
            // The generic data is re-serialized and parsed with the TypeToken, so the elements
            // become MostRun objects.
            String json = gson.toJson(response.body().getData());
            List<MostRun> mostRuns = gson.
                fromJson(json, new TypeToken<List<MostRun>>() {
                }.getType());
            setData(mostRuns);
            isLoaded=true;
          } else {
            // A 200 with success other than 1 shows the error text. Non-200 codes and failures
            // show the retry view only before the first successful load.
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

  private void setData(List<MostRun> mostRuns) {
    // Clearing first means a refetch rebuilds the table instead of adding a second copy of the
    // rows.
    tableLayout.removeAllViews();
    // A null MostRun makes addRow write the header labels. The "Rank" position passed here is not
    // read.
    addRow(null, "Rank");
    int i = 0;
    for (MostRun mostRun : mostRuns) {
      // Ranks are 1-based and follow list order, so the third entry gets "3". No sorting happens
      // here.
      i++;
      addRow(mostRun, String.valueOf(i));
    }
  }

  private void addRow(MostRun mostRun, String position) {
    //Prepare the data to be filled in each row
    List<TextView> columnList = new ArrayList<>();
    // Eight cells, one for each of the eight header labels set below. An index means the same
    // column in the header and in data rows.
    for (int i = 0; i < 8; i++) {
      TextView textView = new TextView(this);
      // The SR and HS cells get 10 pixels of left padding instead of 5.
      if (i == 5 || i == 6)
        textView.setPadding(10, 15, 10, 15);
      else
        textView.setPadding(5, 15, 10, 15);

      // Every column except the batsman name is centred horizontally.
      if (i != 1)
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
      // Header cells and data cells use different text styles.
      if (mostRun == null)
        textView.setTextAppearance(this, R.style.raw_text_view_style);
      else
        textView.setTextAppearance(this, R.style.raw_text_view_style_new);
      columnList.add(textView);
    }

    //Creation row
    TableRow tableRow = new TableRow(this);
    tableRow.setBackgroundResource(R.drawable.custom);
    tableRow.setPadding(5, 8, 5, 8);
    // The row is attached to the table before its cells are filled. The cells are added afterwards
    // in column order.
    tableLayout.addView(tableRow);

    if (mostRun == null) {
      columnList.get(0).setText("Rank");
      columnList.get(1).setText("Batsman");
      columnList.get(2).setText("M");
      columnList.get(3).setText("Runs");
      columnList.get(4).setText("Avg");
      columnList.get(5).setText("SR");
      columnList.get(6).setText("HS");
      columnList.get(7).setText("100s/50s");
    } else {
      columnList.get(0).setText(position);
      // The name column holds the player name passed through AppConstants.convertTocapString,
      // followed by the team short name in parentheses.
      columnList.get(1).setText(AppConstants.convertTocapString(mostRun.getPlayer().getPlayerName())
          + " (" + mostRun.getTeam().getTeamShortName() + ")");
      // The stats are strings on the model and are shown trimmed.
      columnList.get(2).setText(mostRun.getMatches().trim());
      columnList.get(3).setText(mostRun.getRun().trim());
      columnList.get(4).setText(mostRun.getAvg().trim());
      columnList.get(5).setText(mostRun.getStrikeRate().trim());
      columnList.get(6).setText(mostRun.getHighestRuns().trim());
      // Joins the hundreds and fifties untrimmed, so counts of 3 and 7 show as "3/7".
      columnList.get(7).setText(mostRun.get_100s() + "/" + mostRun.get_50s());
    }

    //Adding columns to the row
    for (TextView textView : columnList) {
      tableRow.addView(textView);
    }
  }
}
