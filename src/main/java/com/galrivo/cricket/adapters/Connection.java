package com.galrivo.cricket.adapters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connection {

    /**
     * A network that is still connecting counts as connected. Returns false when no
     * ConnectivityManager is available.
     */
    public static boolean isConnected(Context context) {
        // Get Connectivity Manager class object from Systems Service
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Get Network Info from connectivity Manager
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;

        // Check for network connections
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }
}
