package com.jess.arms.integration;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/** Stand-in for MVPArms' RepositoryManager: creates each Retrofit service once and keeps it. */
public class RepositoryManager implements IRepositoryManager {

    private final Context context;
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Context context, Retrofit retrofit) {
        this.context = context;
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return (T) instance;
    }

    @Override
    public void clearAllCache() {
        services.clear();
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }
}
