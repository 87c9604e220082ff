/*
 * Builds the URL strings for the app's remote scripts by appending each script path to one base
 * address; callers read them as static fields.
 */
package com.galrivo.cricket.OtherActivities;

public class Sources {

    /**
     * The base ends in a slash, so each path appended below starts without one.
     */
    private static final String address = "https://api.example/cricket/extras/";

    public static String iplnews = address + "iplnews.php";
    public static String iplnewsCounter = address + "counterNews.php";
    public static String liveScheduleIpl = address + "liveScheduleIpl.php";
    public static String IPLPredictionsCategories = address + "IPLPredictionsCategories.php";
    public static String counter_for_parts = address + "CountPartsAccess.php";


    public static String schedule_football = address + "football/schedule.php";
    public static String predictions_football = address + "football/predictions.php";


}
