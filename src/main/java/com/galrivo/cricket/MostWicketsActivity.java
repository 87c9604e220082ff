/*
 * Fetches the bowling leaderboard and renders it as a table built in code: a header row, then one
 * ranked row per MostWicket in response order. It reuses the most-runs layout and its view ids.
 * getMostWickets runs on create and on each network change. Its callback parses the data and hands
 * it to setData, which clears the table and adds rows through addRow. The base class's isLoaded
 * flag keeps a loaded table on screen when a later request fails.
 */
package com.galrivo.cricket;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.galrivo.cricket.model.MostWicket;
import com.galrivo.cricket.model.ResponceData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MostWicketsActivity extends BaseActivity {

  private LayoutInflater inflater;
  private HorizontalScrollView horizontalScrollView;
  private TableLayout tableLayout;
  private ProgressBar progressBar;
  private int width;
  private LinearLayout.LayoutParams layoutParams;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (frameLayout != null) {
      LayoutInflater.from(this).inflate(R.layout.content_most_runs, frameLayout, true);
      tableLayout = findViewById(R.id.most_runs_table);
      progressBar = findViewById(R.id.progree_bar);
      horizontalScrollView = findViewById(R.id.horizontal_view);
      // Fill viewport stretches the table to at least the scroll view's width when the columns are
      // narrower than that.
      horizontalScrollView.setFillViewport(true);
      inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
      // Integer division: a 1080-pixel display gives 1080 / 15 = 72 pixels for the square
      // layoutParams.
      width = getWindowManager().getDefaultDisplay().getWidth() / 15;
      layoutParams = new LinearLayout.LayoutParams(width, width);
      layoutParams.setMargins(10, 0, 0, 0);
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      textView.setText("Most Wickets");
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      getMostWickets();

      AdsManager.showBanner(this,"details");

    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Up closes the screen. The share item from R.menu.menu_home goes to the application's share
    // helper.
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

  private void getMostWickets() {
    // Shown before each request, including refetches after a network change.
    progressBar.setVisibility(View.VISIBLE);
    Call<ResponceData> mostWicketsCall =
        Application.getApiInterface().getMostWickets("jso3298dmwr3ojfsdosfjhczlwo");
    mostWicketsCall.enqueue(new Callback<ResponceData>() {
      @Override public void onResponse(Call<ResponceData> call, Response<ResponceData> response) {
        progressBar.setVisibility(View.GONE);
        if (response.code() == 200) {
          if (response.body().getSuccess() == 1) {
            Gson gson = new Gson();
            // The generic data is re-serialized and parsed back with the TypeToken to get typed
            // MostWicket objects.
            String json = gson.toJson(response.body().getData());
            List<MostWicket> mostWickets = gson.
                fromJson(json, new TypeToken<List<MostWicket>>() {
                }.getType());
            setData(mostWickets);
            isLoaded=true;
          } else {
            // A 200 with success other than 1 shows the error text even after a load. Other codes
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

  private void setData(List<MostWicket> mostWickets) {
    // Cleared first, so each refetch rebuilds the table from scratch.
    tableLayout.removeAllViews();
    // A null MostWicket selects the header labels, and the position string is not read for it.
    addRow(null, "Rank");
    int i = 0;
    for (MostWicket mostWicket : mostWickets) {
      // The 1-based rank follows response order, so the first bowler gets "1".
      i++;
      addRow(mostWicket, String.valueOf(i));
    }
  }

  /**
   * Called on any connectivity change. The isConnected flag is not read before clearing the error
   * views and refetching.
   */
  @Override protected void onNetworkChanged(Boolean isConnected) {
    hideError();
    hideErrorText();
    getMostWickets();
  }

  private void addRow(MostWicket mostWicket, String position) {

    //Prepare the data to be filled in each row
    List<TextView> columnList = new ArrayList<>();
    // Eight cells per row, one for each of the eight header labels below.
    for (int i = 0; i < 8; i++) {
      TextView textView = new TextView(this);
      if (mostWicket == null) {
        textView.setTextAppearance(this, R.style.raw_text_view_style);
      } else {
        textView.setTextAppearance(this, R.style.raw_text_view_style_new);
      }
      // The Avg. and Best columns get 15 pixels of right padding instead of 10.
      if (i == 4 || i == 5)
        textView.setPadding(10, 15, 15, 15);
      else
        textView.setPadding(10, 15, 10, 15);

      if (i != 1) {
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Every cell except the name keeps at most 5 characters of the text set on it, so an
        // average of "23.456" shows as "23.45".
        textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
      }

      columnList.add(textView);
    }

    //Add text
    if (mostWicket == null) {
      columnList.get(0).setText("Rank");
      columnList.get(1).setText("Bowler");
      columnList.get(2).setText("M");
      columnList.get(3).setText("Wkts");
      columnList.get(4).setText("Avg.");
      columnList.get(5).setText("Best");
      columnList.get(6).setText("ER");
      columnList.get(7).setText("5Wi");
    } else {
      columnList.get(0).setText(position);
      columnList.get(1).setText(
          AppConstants.convertTocapString(mostWicket.getPlayer().getPlayerName()).trim() + " (" + mostWicket
              .getTeam().getTeamShortName() + ")");
      columnList.get(2).setText(mostWicket.getMatches().trim());
      columnList.get(3).setText(mostWicket.getWickets().trim());
      columnList.get(4).setText(mostWicket.getAvg().trim());
      columnList.get(5).setText(mostWicket.getBw().trim());
      columnList.get(6).setText(mostWicket.getEconomi().trim());
      // The five-wicket count is the only stat set without trimming.
      columnList.get(7).setText(mostWicket.getFiveWI());
    }

    //Creation row
    TableRow tableRow = new TableRow(this);
    // Unlike MostRunsActivity, the cells already hold their text here. The row is attached to the
    // table, then filled in column order.
    tableRow.setBackgroundResource(R.drawable.custom);
    tableRow.setPadding(5, 8, 5, 8);
    tableLayout.addView(tableRow);

    //Adding cells to the row
    for (TextView textView : columnList) {
      tableRow.addView(textView);
    }
  }
}
