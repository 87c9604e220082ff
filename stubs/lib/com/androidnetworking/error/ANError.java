// Stand-in for Fast Android Networking, which is not served here: a form POST through OkHttp,
// the answer read as a JSON array, both callbacks on the main thread.
package com.androidnetworking.error;

public class ANError extends Exception {

    /** An HTTP error: its status code and body. */
    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode + ": " + errorBody);
    }

    /** A failed connection, or an answer that is not a JSON array. */
    public ANError(Throwable cause) {
        super(cause);
    }
}
