/*
 * Shows a cricket points table whose rows are built in code inside a TableLayout. onCreate
 * inflates the content into the base frame, sizes the flag images from the screen width and calls
 * getPointTable, and onNetworkChanged clears any error and fetches again. A successful response
 * becomes a list of Point, and setData then rebuilds the table by calling addRow once for the
 * header and once per team. The isLoaded flag, shared with the base class, decides whether a later
 * failure replaces the screen with an error or leaves the last table visible.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrivo.AdsManager;
import com.galrivo.cricket.data.AppConstants;
import com.galrivo.cricket.model.Point;
import com.galrivo.cricket.model.ResponceData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointTableActivity extends BaseActivity {
    private TableLayout tableLayout;
    private ProgressBar progressBar;
    /**
     * Side of the square flag image in pixels, set once in onCreate to one fourteenth of the
     * display width and 0 until then.
     */
    private int width = 0;
    private LayoutInflater inflater;
    /**
     * One params instance, built in onCreate, that addRow gives to every flag, so all flags share
     * the same size, margin and gravity.
     */
    private LinearLayout.LayoutParams layoutParams;

    @Override
    protected void onNetworkChanged(Boolean hasNetwork) {
        // Both error displays are cleared before the refetch so an old message does not stay over
        // fresh data.
        hideError();
        hideErrorText();
        getPointTable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameLayout comes from the base class, and when it is null no content is inflated, the
        // view fields stay null and only the banner is requested.
        if (frameLayout != null) {
            LayoutInflater.from(this)
                    .inflate(R.layout.content_points_table,
                            frameLayout, true);

            tableLayout = findViewById(R.id.most_runs_table);
            progressBar = findViewById(R.id.progree_bar);
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Integer division truncates, so a 1080 px wide display gives 1080 / 14 = 77 px flags.
            width = getWindowManager().getDefaultDisplay().getWidth() / 14;
            layoutParams = new LinearLayout.LayoutParams(width, width);
            layoutParams.setMargins(10, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setText("Point Table");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getPointTable();

        }

        AdsManager.showBanner(this, "details");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.items_share) {
            Application.getMyApplicationInstance().shareApp(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);
        return true;
    }

    private void getPointTable() {
        // Made visible on every request and hidden again in both onResponse and onFailure.
        progressBar.setVisibility(View.VISIBLE);
        Call<ResponceData> pointTableCall = Application.getApiInterface().getPointTable("YOUR_API_KEY");

        pointTableCall.enqueue(new Callback<ResponceData>() {
            @Override
            public void onResponse(Call<ResponceData> call, Response<ResponceData> response) {
                progressBar.setVisibility(View.GONE);

                // Only HTTP 200 is treated as data, so any other code falls through to the error
                // branch.
                if (response.code() == 200) {
                    if (response.body().getSuccess() == 1) {
                        Gson gson = new Gson();
                        // The data is serialized back to JSON and parsed again with a TypeToken,
                        // which turns whatever object getData returns into a typed List of Point.
                        List<Point> points = gson.fromJson(
                                new Gson().toJson(response.body().getData()),
                                new TypeToken<List<Point>>(){}.getType());
                       setData(points);

                       // Set only after a table has been drawn, so error handling afterwards can
                       // keep it on screen.
                       isLoaded=true;

                    } else {
                        // A 200 reply whose success flag is not 1 shows the error text whether or
                        // not a table was loaded earlier.
                        showErrorText();
                    }
                } else if (!isLoaded) {
                    // The full error appears only before the first successful load; after that a
                    // non-200 reply leaves the existing table in place.
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponceData> call, Throwable t) {
                Log.e("failed", "" + t.getMessage());
                progressBar.setVisibility(View.GONE);
                // Same rule as a non-200 reply: the table already shown survives a failed refresh.
                if(!isLoaded)
                showError();
            }
        });

    }

    private void setData(List<Point> points) {
        int ranking = 0;
        // Clearing first makes a refetch replace the table instead of appending a second copy.
        tableLayout.removeAllViews();
        // A null Point is how addRow knows to build the header row.
        addRow(null, "Rank");

        for (Point point:points
             ) {
            addRow(point, String.valueOf(ranking));
            ranking++;
        }
    }

    /**
     * Builds one TableRow: for the header (point null) six styled text views labelled Team, M, W,
     * L, NRR and Pts, for a team five text views plus an inflated flag-and-name view placed first,
     * so the flag and name sit under Team, matches under M, and so on through points under Pts.
     */
    private void addRow(Point point, String s) {

        List<TextView> textViews = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TextView textView = new TextView(this);
            textView.setPadding(10, 15, 10, 15);
            // The first column is left with default gravity so team names line up on one side,
            // while the number columns are centred.
            if (i != 0) {
                textView.setGravity(Gravity.CENTER);
            }


            if (point == null) {
                textView.setTextAppearance(this, R.style.raw_text_view_style);
                textViews.add(textView);

            } else if (i != 0) {
                // the first column of a team row is the flag/name view added below
                textView.setTextAppearance(this, R.style.raw_text_view_style_new);
                textViews.add(textView);
            }

        }
        TableRow tableRow = new TableRow(PointTableActivity.this);
        tableRow.setBackgroundResource(R.drawable.custom);
        tableRow.setPadding(5, 8, 5, 8);
        // The row goes into the table before its cells are filled; children added later still show
        // because the row is already attached.
        tableLayout.addView(tableRow);
        if (point == null) {
            textViews.get(0).setText("Team");
            textViews.get(1).setText("M");
            textViews.get(2).setText("W");
            textViews.get(3).setText("L");
            textViews.get(4).setText("NRR");
            textViews.get(5).setText("Pts");
        } else {
            View view = inflater.inflate(R.layout.raw_column, null);
            ImageView flag = view.findViewById(R.id.flag_country);
            TextView countryName = view.findViewById(R.id.name_country);

            flag.setLayoutParams(layoutParams);
            Glide.with(this).load(point.getTeam().getFlag()).into(flag);
            countryName.setText(AppConstants.convertTocapString(point.getTeam().getTeamName()).trim());
            // Index 0 holds matches here because column 0 was skipped for team rows, so each value
            // sits one index lower than in the header.
            textViews.get(0).setText(point.getMatch().trim());
            textViews.get(1).setText(point.getWin().trim());
            textViews.get(2).setText(point.getLost().trim());
            textViews.get(3).setText(point.getRunRate().trim());
            textViews.get(4).setText(point.getPoints().trim());
            // Added before the loop below, so the flag-and-name view becomes the row's first
            // column.
            tableRow.addView(view);
        }
        for (TextView textView : textViews) {
            tableRow.addView(textView);
        }
    }

}
