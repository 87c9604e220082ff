/*
 * Lists teams in a grid and, when a team is picked, shows a dialog that offers its match list or
 * its player details. onCreate inflates the layout, initViews binds the grid and adapter, teams
 * fetches the list, and one reusable Dialog is built with this activity as the click listener for
 * its three buttons. showAddNGoTONext stores the picked team in selectedTeam and opens the dialog,
 * and onClick reads selectedTeam to build the next Intent. The isLoaded flag from the base class
 * keeps an earlier list on screen when a refresh fails.
 */
package com.galrivo.cricket;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrivo.AdsManager;
import com.galrivo.cricket.adapters.TeamAdapter;
import com.galrivo.cricket.data.AppConstants;
import com.galrivo.cricket.model.ResponceData;
import com.galrivo.cricket.model.Team;
import com.galrivo.cricket.utils.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * The same list is given to the adapter's constructor and again to addTeams after each load.
     */
    private List<Team> teamList = new ArrayList<>();
    private TeamAdapter adapter;

    private ProgressBar progressBar;

    /**
     * Built once in onCreate and reused; showDialog only rebinds the flag and name before showing
     * it.
     */
    private Dialog dialog;
    ImageView imageView;
    TextView countryName;
    Button matchListButton;
    Button teamDetail;
    Button cancleBtn;
    /**
     * Written by showAddNGoTONext and read by onClick, so the dialog buttons act on the most
     * recently picked team.
     */
    private Team selectedTeam = null;
    /**
     * Cycles through 1, 2, 3, 4 on successive picks and then wraps back to 1.
     */
    private int clickCount = 0;

    @Override
    protected void onNetworkChanged(Boolean hasNetwork) {
        hideError();
        hideErrorText();
        // Refetches the team list after clearing both error displays when the base class reports a
        // network change.
        teams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (frameLayout != null) {
            LayoutInflater.from(this)
                    .inflate(R.layout.content_team,
                            frameLayout, true);

            textView.setText("Teams");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            initViews();

            // The request is started before the dialog is built; the callbacks only touch the
            // progress bar, the list and the error views.
            teams();

            dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the dialog layout draw its own shape without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.custom_team_detail_dialoge);
            imageView = dialog.findViewById(R.id.country_flag_2);
            countryName = dialog.findViewById(R.id.country_name);
            matchListButton = dialog.findViewById(R.id.match_list);
            teamDetail = dialog.findViewById(R.id.team_detail);
            cancleBtn = dialog.findViewById(R.id.cancle_btn);


            // All three buttons share onClick below, which tells them apart by view id.
            matchListButton.setOnClickListener(this);
            teamDetail.setOnClickListener(this);
            cancleBtn.setOnClickListener(this);

        }
        AdsManager.showBanner(this, "details");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);
        return true;
    }

    private void initViews() {
        recyclerView = findViewById(R.id.team_list);
        progressBar = findViewById(R.id.progress_bar);
        // Grid with AppConstants.SPANCOUNT columns and a decoration spacing cells by 15.
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppConstants.SPANCOUNT));
        recyclerView.addItemDecoration(new GridItemDecoration(AppConstants.SPANCOUNT, 15, true));
        adapter = new TeamAdapter(this, teamList);
        recyclerView.setAdapter(adapter);
    }

    private void teams() {
        // Made visible for each request and hidden again in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        Call<ResponceData> teamsCall = Application.getApiInterface().teams("YOUR_API_KEY");

        teamsCall.enqueue(new Callback<ResponceData>() {
            @Override
            public void onResponse(Call<ResponceData> call, Response<ResponceData> response) {
                progressBar.setVisibility(View.GONE);
                // Logs the status code and message; the message falls back to null when the body
                // is null.
                Log.e("Response", "" + response.code() + (response.body() != null ? response.body().getMsg() : null));
                if (response.code() == 200) {
                    if (response.body().getSuccess() == 1) {

                        Log.e("Response", String.valueOf(response.body().getData()));
                        Gson gson = new Gson();
                        // Round trip through JSON with a TypeToken, which turns the untyped data
                        // into a List of Team.
                        List<Team> teams = gson.fromJson(
                                new Gson().toJson(response.body().getData()),
                                new TypeToken<List<Team>>(){}.getType());

                        // Clearing first makes a refetch replace the grid contents instead of
                        // appending to them.
                        teamList.clear();
                        teamList.addAll(teams);
                        adapter.addTeams(teamList);
                        isLoaded=true;

                    } else {
                        showErrorText();
                    }
                } else if (!isLoaded) {
                    // The full error appears only before the first successful load; after that a
                    // non-200 reply keeps the shown grid.
                    showError();
                }
            }

            @Override
            public void onFailure(Call<ResponceData> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Network failures follow the same rule and leave a loaded grid in place.
                if(!isLoaded)
                showError();
            }
        });

    }


    /**
     * selectedTeam is overwritten even with null, but the dialog only opens for a non-null team.
     * Trace of clickCount: calls one to four leave it at 1, 2, 3, 4; on the fifth call 4 > 3
     * resets it to 0 and the increment makes it 1.
     */
    public void showAddNGoTONext(Team team) {
        this.selectedTeam = team;
        if (clickCount > 3) {
            clickCount = 0;
        }
        if (team != null) {
            showDialog(team);
        }
        clickCount++;
    }


    /**
     * Loads the flag into the dialog's ImageView with Glide, upper-cases the team name and shows
     * the shared dialog.
     */
    private void showDialog(Team team) {
        Glide.with(this).load(team.getFlag()).into(imageView);
        countryName.setText(team.getTeamName().toUpperCase());
        dialog.show();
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
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the dialog button pressed; any other id does nothing.
        int id = v.getId();
        if (id == R.id.match_list) {
            // Sends the team id to MatchListActivity under the key match_id.
            startActivity(new Intent(this, MatchListActivity.class)
                    .putExtra("match_id", selectedTeam.getTeamId()));
            dialog.dismiss();
        } else if (id == R.id.team_detail) {
            // The whole selected Team is serialized to JSON under the key team, so PlayersActivity
            // must parse it back.
            startActivity(new Intent(this, PlayersActivity.class)
                    .putExtra("team", new Gson().toJson(selectedTeam)));
            dialog.dismiss();
        } else if (id == R.id.cancle_btn) {
            // Cancel only closes the dialog; selectedTeam keeps its value until the next pick.
            dialog.dismiss();
        }

    }
}
