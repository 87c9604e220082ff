/*
 * Shows the match schedule in a vertical RecyclerView. onCreate inflates the layout into the base
 * frame, initView binds the progress bar and list, and getMatchSchedule requests the data;
 * onNetworkChanged clears any error and requests again. On success the typed list is copied into
 * matchScheduleList and a new MatchScheduleAdapter is set on the list. The isLoaded flag from the
 * base class keeps earlier results on screen when a later request fails.
 */
package com.galrivo.cricket;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrivo.AdsManager;
import com.galrivo.cricket.adapters.MatchScheduleAdapter;
import com.galrivo.cricket.model.MatchSchedule;
import com.galrivo.cricket.model.ResponceData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleActivity extends BaseActivity {

    private ProgressBar progressBar;

    private MatchScheduleAdapter matchScheduleAdapter;
    private RecyclerView recyclerView;
    /**
     * Owned by the activity and created in the constructor, so clear and addAll work on the first
     * response; every adapter built later is given this same list.
     */
    private List<MatchSchedule> matchScheduleList;

    public ScheduleActivity() {
        matchScheduleList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (frameLayout != null) {
            LayoutInflater.from(this)
                    .inflate(R.layout.content_match_schedule,
                            frameLayout, true);

            textView.setText("Schedules");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Must run before getMatchSchedule because the callbacks use progressBar and
            // recyclerView.
            initView();

            getMatchSchedule();
        }


        AdsManager.showBanner(this, "details");

    }

    @Override
    protected void onNetworkChanged(Boolean hasNetwork) {
        hideError();
        hideErrorText();
        getMatchSchedule();
    }

    /**
     * Binds the progress bar and list and gives the list a vertical, non-reversed linear layout
     * with default item animations.
     */
    private void initView() {
        progressBar = findViewById(R.id.progress_bar_scl);
        recyclerView = findViewById(R.id.schedule_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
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


    private void getMatchSchedule() {
        Call<ResponceData> getAllMatches = Application.getApiInterface().schedules("YOUR_API_KEY");

        getAllMatches.enqueue(new Callback<ResponceData>() {
            @Override
            public void onResponse(Call<ResponceData> call, Response<ResponceData> response) {
                // Hidden on any server reply, before the status code is checked.
                progressBar.setVisibility(View.GONE);

                if (response.code() == 200) {
                    // On a 200 reply the body is read without a null check.
                    if (response.body().getSuccess() == 1) {
                        // Logs the raw data as JSON before it is converted.
                        Log.d("obnject",new Gson().toJson(response.body().getData()));
                        Gson gson =new Gson();
                        // Round trip through JSON with a TypeToken, which turns the untyped data
                        // into a List of MatchSchedule.
                        List<MatchSchedule> matchSchedules = gson.fromJson(
                                new Gson().toJson(response.body().getData()),
                                new TypeToken<List<MatchSchedule>>(){}.getType());

                        // Clearing before addAll makes a refetch replace the schedule instead of
                        // appending to it.
                        matchScheduleList.clear();
                        matchScheduleList.addAll(matchSchedules);

                        // A new adapter is built on each success, always over the same
                        // matchScheduleList.
                        matchScheduleAdapter = new MatchScheduleAdapter(matchScheduleList, ScheduleActivity.this);
                        recyclerView.setAdapter(matchScheduleAdapter);

                        isLoaded=true;

                    } else {
                        showErrorText();
                    }
                } else if (!isLoaded) {
                    // The full error appears only before the first successful load, so a failed
                    // refresh keeps the shown schedule.
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponceData> call, Throwable t) {
                Log.e("failed", "" + t.getMessage());
                progressBar.setVisibility(View.GONE);
                // Also gated on isLoaded, so a network failure after a good load leaves the list
                // visible.
                if(!isLoaded)
                showError();
            }
        });

    }
}
