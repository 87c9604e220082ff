/*
 * On start, stores itself in a static field and builds one OkHttpClient carrying the toServer
 * interceptor. That same client goes to AndroidNetworking and to Retrofit, and the Retrofit
 * ApiInterface is kept statically for the screens. Both getters return null until onCreate has
 * run. The interceptor reads cricket.server on every request, so the target origin can change
 * while the app is running.
 */
package com.galrivo.cricket;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.galrivo.cricket.Api.ApiInterface;
import com.galrivo.cricket.data.AppConstants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one HTTP client that Retrofit and AndroidNetworking share. Retrofit answers are
 * delivered on the main thread.
 */
public class Application extends android.app.Application {

    private static Application myApplicationInstance;
    private static ApiInterface apiInterface;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplicationInstance = this;
        // An application interceptor, so it sees each call once, before any network work.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(Application::toServer).build();
        AndroidNetworking.initialize(this, client);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        apiInterface = new Retrofit.Builder()
                .baseUrl(AppConstants.BASE_URL)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    /**
     * When the system property cricket.server names an origin (such as http://127.0.0.1:8080),
     * every request goes there with its path unchanged.
     */
    private static Response toServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read per request rather than cached, so setting or clearing the property takes effect on
        // the very next call.
        String server = System.getProperty("cricket.server");
        if (server == null) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws when the value is not a full http or https URL.
        HttpUrl origin = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    public static Application getMyApplicationInstance() {
        return myApplicationInstance;
    }

    public static ApiInterface getApiInterface() {
        return apiInterface;
    }

    public void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The store address ends with the package name taken at run time.
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out best Fantasy Cricket Prediction app Match Prediction - MDCC at: https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("text/plain");
        // Started directly, with no chooser wrapped around it.
        activity.startActivity(intent);
    }
}
