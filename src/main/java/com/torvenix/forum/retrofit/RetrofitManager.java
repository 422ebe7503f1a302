/*
 * Builds one Retrofit for the forum, with Gson for bodies and the RxJava2 adapter for reactive
 * return types, and hands out service proxies from it.
 */
package com.torvenix.forum.retrofit;

import com.google.gson.GsonBuilder;
import com.pellanix.forum.http.okhttp.OkHttpHelper;
import com.torvenix.resource.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the forum's reactive services (base url BAMEN_FORUM_DOMAIN).
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("BAMEN_FORUM_DOMAIN"))
                .client(OkHttpHelper.getBamenClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Creation is lazy and synchronized. The first call builds the Retrofit and reads the base url
     * property, so that property must be readable by then. Later calls return the same object.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
