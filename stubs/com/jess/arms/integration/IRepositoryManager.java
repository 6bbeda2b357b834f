package com.jess.arms.integration;

import android.content.Context;

import androidx.annotation.NonNull;

/** Stand-in for MVPArms' IRepositoryManager: hands out the Retrofit service interfaces. */
public interface IRepositoryManager {

    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);

    void clearAllCache();

    @NonNull
    Context getContext();
}
