/*
 * Shows one match's schedule as a vertical list. The "match_id" intent extra drives a request
 * whose data is parsed into MatchSchedule items and handed to a new adapter. The base class's
 * isLoaded flag decides whether a later failed or non-200 request may bring up the retry view. A
 * network change repeats the request for the same id.
 */
package com.galrivo.cricket;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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

public class MatchListActivity extends BaseActivity {


  private RecyclerView recyclerView;
  private List<MatchSchedule> matchScheduleList = new ArrayList<>();
  private MatchScheduleAdapter matchScheduleAdapter;
  private String matchId;
  private ProgressBar progressBar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (frameLayout != null) {
      LayoutInflater.from(this).inflate(R.layout.content_match_schedule, frameLayout, true);
      textView.setText("Match List");
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      initView();
      matchId = getIntent().getStringExtra("match_id");
      // Without a "match_id" extra no request is made and the list stays empty. onNetworkChanged
      // checks the same field before refetching.
      if (matchId != null) {
        getMatchSchedule(matchId);
      }

      AdsManager.showBanner(this,"details");
    }

  }

  /**
   * Runs on any connectivity change without reading isConnected. It clears both error views, then
   * refetches.
   */
  @Override protected void onNetworkChanged(Boolean isConnected) {
    if (matchId != null) {
      hideError();
      hideErrorText();
      getMatchSchedule(matchId);
    }
  }

  private void initView() {
    progressBar = findViewById(R.id.progress_bar_scl);
    recyclerView = findViewById(R.id.schedule_list);
    RecyclerView.LayoutManager mLayoutManager
        = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  private void getMatchSchedule(String matchId) {
    Call<ResponceData> matchesCall =
        Application.getApiInterface().matches("jso3298dmwr3ojfsdosfjhczlwo", matchId);
    matchesCall.enqueue(new Callback<ResponceData>() {
      @Override public void onResponse(Call<ResponceData> call, Response<ResponceData> response) {
        // Hidden first, so it is gone whether the reply succeeded or not.
        progressBar.setVisibility(View.GONE);
        // Only a 200 with success == 1 fills the list. Other status codes show the retry button
        // while nothing has loaded.
        if (response.code() == 200) {
          if (response.body().getSuccess() == 1) {
            Gson gson = new Gson();
            // The generic data is turned back into JSON and parsed with a TypeToken, so the
            // elements come out as MatchSchedule objects.
            String json = gson.toJson(response.body().getData());
            List<MatchSchedule> matchScheduleList = gson.
                fromJson(json, new TypeToken<List<MatchSchedule>>() {
                }.getType());
            // The field list is cleared and refilled, so a refetch replaces the entries instead of
            // appending to them.
            MatchListActivity.this.matchScheduleList.clear();
            MatchListActivity.this.matchScheduleList.addAll(matchScheduleList);

            // A new adapter is created and set on every successful reply.
            matchScheduleAdapter =
                new MatchScheduleAdapter(MatchListActivity.this.matchScheduleList,
                    MatchListActivity.this);
            recyclerView.setAdapter(matchScheduleAdapter);
            isLoaded=true;
          } else {
            // A 200 whose success flag is not 1 shows the error text, even if a list is already on
            // screen.
            showErrorText();
          }
        } else if (!isLoaded) {
          showError();
        }
      }

      @Override public void onFailure(Call<ResponceData> call, Throwable t) {
        Log.e("failed", "" + t.getMessage());
        progressBar.setVisibility(View.GONE);
        // Failures are logged. Like non-200 replies, they show the retry view only while nothing
        // has loaded.
        if(!isLoaded) {
          showError();
        }
      }
    });
  }
}
