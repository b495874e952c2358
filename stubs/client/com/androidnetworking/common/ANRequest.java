/*
 * Stand-in for com.androidnetworking.common.ANRequest and its POST builder: see AndroidNetworking.
 * The parameters go out as a form body; the answer is parsed as a JSONObject and handed to the
 * listener on the main thread, or onError there for a failed call, a non-2xx status or an answer
 * that is not JSON.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final FormBody.Builder body = new FormBody.Builder();

    public ANRequest(String url) {
        this.url = url;
    }

    public ANRequest addBodyParameter(String key, String value) {
        body.add(key, value);
        return this;
    }

    /**
     * The tag is dropped, so nothing can cancel requests by tag as the library allows.
     */
    public ANRequest setTag(Object tag) {
        return this;
    }

    /**
     * Ignored here; the library orders queued requests by priority.
     */
    public ANRequest setPriority(Priority priority) {
        return this;
    }

    public ANRequest build() {
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(target()).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.toString(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    fail("HTTP " + response.code(), null);
                    return;
                }
                try {
                    final JSONObject json = new JSONObject(text);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(json);
                        }
                    });
                } catch (JSONException e) {
                    fail("not JSON: " + text, e);
                }
            }

            private void fail(String message, Throwable cause) {
                final ANError error = new ANError(message, cause);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    private HttpUrl target() {
        HttpUrl written = HttpUrl.get(url);
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) {
            return written;
        }
        HttpUrl local = HttpUrl.get(base);
        return written.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
    }
}
