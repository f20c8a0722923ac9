/*
 * Lazily builds one Retrofit ApiService, with Gson for JSON bodies and the RxJava2 adapter for
 * Observable results, and returns that same instance on every later call.
 */
package com.sylaren.emoji.make.api;

import com.sylaren.emoji.make.R;
import com.sylaren.emoji.make.app.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the search API service, made once, at the address in the api_base_url string resource.
 */
public class ApiHelper {

    private static ApiService sApi;

    /**
     * Synchronized so that concurrent first calls build only one service. App.onCreate must have
     * run first, since the base URL is read through App.getContext.
     */
    public static synchronized ApiService api() {
        if (sApi == null) {
            sApi = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApi;
    }
}
