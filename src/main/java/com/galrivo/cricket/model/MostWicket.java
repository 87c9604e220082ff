/*
 * Holds one bowling-statistics entry for a player, mapped by Gson from JSON keys to private fields
 * and read through getters. The player and team are nested objects, and all figures are strings.
 */
package com.galrivo.cricket.model;

import com.google.gson.annotations.SerializedName;

public class MostWicket {

    @SerializedName("most_wicket_id")
    private String mostWicketId;
    @SerializedName("team_id")
    private String teamId;
    @SerializedName("player_id")
    private String playerId;
    @SerializedName("matches")
    private String matches;
    @SerializedName("wickets")
    private String wickets;
    @SerializedName("economi")
    private String economi;
    @SerializedName("highest_wickets")
    private String highestWickets;
    @SerializedName("avg")
    private String avg;
    @SerializedName("bw")
    private String bw;
    /**
     * The "5wi" key starts with a digit, so it maps to _5wi, which getFiveWI returns.
     */
    @SerializedName("5wi")
    private String _5wi;

    @SerializedName("player")
    private Player player;
    @SerializedName("team")
    private Team team;

    public String getMostWicketId() {
        return mostWicketId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getMatches() {
        return matches;
    }

    public String getWickets() {
        return wickets;
    }

    public String getEconomi() {
        return economi;
    }

    public String getHighestWickets() {
        return highestWickets;
    }

    public Team getTeam() {
        return team;
    }

    public Player getPlayer() {
        return player;
    }

    public String getAvg() {
        return avg;
    }

    public String getBw() {
        return bw;
    }

    public String getFiveWI() {
        return _5wi;
    }

}
