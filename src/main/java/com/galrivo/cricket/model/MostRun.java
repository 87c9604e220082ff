/*
 * Holds one batting-statistics entry for a player, filled by Gson from JSON through the
 * @SerializedName keys and read through getters. The player and team come as nested objects. Every
 * numeric statistic is kept as a String, so callers must parse it before comparing or summing.
 */
package com.galrivo.cricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MostRun {

    @SerializedName("most_run_id")
    @Expose
    private String mostRunId;
    @SerializedName("player_id")
    @Expose
    private String playerId;
    @SerializedName("team_id")
    @Expose
    private String teamId;
    @SerializedName("run")
    @Expose
    private String run;
    @SerializedName("strike_rate")
    @Expose
    private String strikeRate;
    @SerializedName("avg")
    @Expose
    private String avg;
    @SerializedName("highest_runs")
    @Expose
    private String highestRuns;
    /**
     * Java names cannot start with a digit, so the "50s" and "100s" keys map to
     * underscore-prefixed fields.
     */
    @SerializedName("50s")
    @Expose
    private String _50s;
    @SerializedName("100s")
    @Expose
    private String _100s;
    @SerializedName("matches")
    @Expose
    private String matches;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("team")
    @Expose
    private Team team;
    @SerializedName("player")
    @Expose
    private Player player;

    public String getMostRunId() {
        return mostRunId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getRun() {
        return run;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getAvg() {
        return avg;
    }

    public String getMatches() {
        return matches;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Team getTeam() {
        return team;
    }

    public Player getPlayer() {
        return player;
    }

    public String getHighestRuns() {
        return highestRuns;
    }

    public String get_100s() {
        return _100s;
    }

    public String get_50s() {
        return _50s;
    }
}
