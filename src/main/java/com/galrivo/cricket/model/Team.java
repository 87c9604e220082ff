/*
 * Holds one team as read from JSON by Gson, with every field a String mapped from its
 * @SerializedName key and read through a getter.
 */
package com.galrivo.cricket.model;

import com.google.gson.annotations.SerializedName;

public class Team {

    @SerializedName("team_id")
    private String teamId;
    @SerializedName("team_name")
    private String teamName;
    @SerializedName("team_short_name")
    private String teamShortName;
    /**
     * The flag is described by three separate values: a directory path, a file name and a flag
     * string. Nothing here combines them.
     */
    @SerializedName("flag_dir_path")
    private String flagDirPath;
    @SerializedName("flag_name")
    private String flagName;
    @SerializedName("team_created_at")
    private String teamCreatedAt;
    @SerializedName("flag")
    private String flag;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getFlagDirPath() {
        return flagDirPath;
    }

    public String getFlagName() {
        return flagName;
    }

    public String getTeamCreatedAt() {
        return teamCreatedAt;
    }

    public String getFlag() {
        return flag;
    }

    public String getTeamShortName() {
        return teamShortName;
    }
}
