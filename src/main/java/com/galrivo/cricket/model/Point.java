/*
 * Holds one team's row of a points table, mapped by Gson from JSON keys to private fields. The
 * team itself is nested as a Team object.
 */
package com.galrivo.cricket.model;

import com.google.gson.annotations.SerializedName;

public class Point {

    @SerializedName("team_point_id")
    private String teamPointId;
    @SerializedName("team_id")
    private String teamId;
    /**
     * Match count, wins, losses, ties, run rate and points are all strings, so sorting a table by
     * points needs them parsed first. Compared as text, "10" would sort before "9".
     */
    @SerializedName("match")
    private String match;
    @SerializedName("win")
    private String win;
    @SerializedName("lost")
    private String lost;
    @SerializedName("tie")
    private String tie;
    @SerializedName("run_rate")
    private String runRate;
    @SerializedName("points")
    private String points;
    @SerializedName("team_point_created_at")
    private String teamPointCreatedAt;
    @SerializedName("team")
    private Team team;

    public String getTeamPointId() {
        return teamPointId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getMatch() {
        return match;
    }

    public String getWin() {
        return win;
    }

    public String getLost() {
        return lost;
    }

    public String getTie() {
        return tie;
    }

    public String getRunRate() {
        return runRate;
    }

    public String getPoints() {
        return points;
    }

    public String getTeamPointCreatedAt() {
        return teamPointCreatedAt;
    }

    public Team getTeam() {
        return team;
    }

}
