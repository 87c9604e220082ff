// Stand-in for Fast Android Networking, which is not served here: a form POST through OkHttp,
// the answer read as a JSON array, both callbacks on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private final OkHttpClient client;
    private final Request request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> listener.onError(new ANError(response.code(), body)));
                    return;
                }
                try {
                    JSONArray array = new JSONArray(body);
                    mainHandler.post(() -> listener.onResponse(array));
                } catch (JSONException e) {
                    mainHandler.post(() -> listener.onError(new ANError(e)));
                }
            }
        });
    }

    public static class PostRequestBuilder {

        private final OkHttpClient client;
        private final String url;
        private final FormBody.Builder form = new FormBody.Builder();

        public PostRequestBuilder(OkHttpClient client, String url) {
            this.client = client;
            this.url = url;
        }

        /** A null value is left out of the form. */
        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (value != null) {
                form.add(key, value);
            }
            return this;
        }

        /**
         * The priority is ignored in this stub, unlike Fast Android Networking, which stores it on
         * the request.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(client, new Request.Builder().url(url).post(form.build()).build());
        }
    }
}
