/*
 * Declares the Retrofit endpoints of the cricket data service. Each method builds a form-encoded
 * POST whose body carries the api_key field, and each returns a Call that yields a ResponceData
 * once it is executed or enqueued.
 */
package com.galrivo.cricket.Api;

import com.galrivo.cricket.model.ResponceData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("get_teams")
    Call<ResponceData> teams(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("get_matches")
    Call<ResponceData> schedules(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("get_players")
    Call<ResponceData> players(@Field("api_key") String api_key, @Field("team_id") String team_id);

    /**
     * Posts to the same get_matches path as schedules and adds a team_id form field next to the
     * key.
     */
    @FormUrlEncoded
    @POST("get_matches")
    Call<ResponceData> matches(@Field("api_key") String api_key, @Field("team_id") String team_id);

    @FormUrlEncoded
    @POST("get_most_wickets")
    Call<ResponceData> getMostWickets(@Field("api_key") String apikey);

    @FormUrlEncoded
    @POST("get_most_runs")
    Call<ResponceData> getMostRuns(@Field("api_key") String apikey);

    @FormUrlEncoded
    @POST("get_point_table")
    Call<ResponceData> getPointTable(@Field("api_key") String apikey);
}
