// Stand-in for Fast Android Networking, which is not served here: a form POST through OkHttp,
// the answer read as a JSON array, both callbacks on the main thread.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
