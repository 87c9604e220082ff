/*
 * Holds one player as read from JSON by Gson, with each key mapped to a private String field and
 * read through getters. MostRun and MostWicket nest this type.
 */
package com.galrivo.cricket.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Player {

    @SerializedName("player_id")
    @Expose
    private String playerId;
    /**
     * teamId links the player to a team by id only; no Team object is nested here.
     */
    @SerializedName("team_id")
    @Expose
    private String teamId;
    @SerializedName("player_name")
    @Expose
    private String playerName;
    @SerializedName("player_type")
    @Expose
    private String playerType;
    /**
     * The captain, wicket-keeper and coach flags are strings, not booleans, so callers must
     * compare them against the values the JSON sends.
     */
    @SerializedName("is_captain")
    @Expose
    private String isCaptain;
    @SerializedName("is_wicket_keeper")
    @Expose
    private String isWicketKeeper;
    @SerializedName("is_coach")
    @Expose
    private String isCoach;
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    public String getPlayerId() {
        return playerId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getIsCaptain() {
        return isCaptain;
    }

    public String getIsWicketKeeper() {
        return isWicketKeeper;
    }

    public String getIsCoach() {
        return isCoach;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
