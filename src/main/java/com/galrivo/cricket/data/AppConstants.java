/*
 * Holds shared constants and a helper that capitalises the first letter of each space-separated
 * word.
 */
package com.galrivo.cricket.data;

public class AppConstants {
    public static final String BASE_URL = "https://api.example/cricket/";
    public static final String apiKey = "YOUR_API_KEY";
    public static final int SPANCOUNT = 2;


    /**
     * Only the first character of each word is upper-cased and the rest is left as is, e.g. "new
     * zealand" becomes "New Zealand". An empty string returns empty, and null throws.
     */
    public static String convertTocapString(String s) {
        String str = "";
        if (s.contains(" ")) {
            String s1s[] = s.split(" ");
            for (String s1 : s1s) {
                if (s1.length() > 1)
                    s1 = s1.substring(0, 1).toUpperCase() + s1.substring(1);
                else
                    s1 = s1.toUpperCase();

                str += s1 + " ";
            }
            // Drops the separator appended after the last word.
            str = str.substring(0, str.length() - 1);
        } else {
            if (s.length() > 1)
                str = s.substring(0, 1).toUpperCase() + s.substring(1);
            else
                str = s.toUpperCase();
        }
             return str;

    }
}
