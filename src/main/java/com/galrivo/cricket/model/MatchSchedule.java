/*
 * Holds one scheduled match as read from JSON by Gson, which fills the private fields through the
 * @SerializedName keys; the class only offers getters.
 */
package com.galrivo.cricket.model;

import com.google.gson.annotations.SerializedName;

public class MatchSchedule {

    @SerializedName("match_id")
    private String matchId;
    @SerializedName("ground_name")
    private String groundName;
    /**
     * The date and time stay a raw string; nothing here parses it.
     */
    @SerializedName("match_datetime")
    private String matchDatetime;
    /**
     * The team ids sit alongside the nested team1 and team2 objects. The nested objects are null
     * when the JSON omits them.
     */
    @SerializedName("team1_id")
    private String team1Id;
    @SerializedName("team2_id")
    private String team2Id;
    @SerializedName("result")
    private String result;
    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("team1")
    private Team team1;
    @SerializedName("team2")
    private Team team2;

    public String getMatchId() {
        return matchId;
    }

    public String getGroundName() {
        return groundName;
    }

    public String getMatchDatetime() {
        return matchDatetime;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public String getResult() {
        return result;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }
}
