/*
 * Stand-in for the Fast Android Networking client (com.androidnetworking), which no registry here
 * serves: only the calls this app makes, with the HTTP work handed on to OkHttp. Setting the Java
 * system property "backend.url" (e.g. http://127.0.0.1:8080) replaces the scheme, host and port of
 * every URL, so the app's fixed addresses reach the backend stand-in; unset, URLs go out as written.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    /**
     * Empty in this stub; the library sets up its shared client here.
     */
    public static void initialize(Context context) {
    }

    public static ANRequest post(String url) {
        return new ANRequest(url);
    }
}
