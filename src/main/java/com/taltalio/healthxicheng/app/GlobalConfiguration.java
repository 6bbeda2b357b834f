package com.taltalio.healthxicheng.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.drabetor.mylibrary.entity.ChannelInfo;
import com.drabetor.mylibrary.net.config.AppSession;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.cache.LruCache;
import com.lorvivan.ehui.http.config.JsonConverterFactory;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app-wide objects of the AppComponent: the activity list, Gson, the image loader, the
 * Retrofit services (on the session's base URL, {@code baseUrl: ihp} calls on the IHP one) and the
 * handler that reports failed requests.
 */
public class GlobalConfiguration implements AppComponent {
    private final Application application;
    private final AppManager appManager;
    private final Gson gson = new Gson();
    private final ImageLoader imageLoader = new ImageLoader();
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final Cache.Factory cacheFactory;

    public GlobalConfiguration(Application application, ChannelInfo channel) {
        this.application = application;
        this.appManager = AppManager.getAppManager().init(application);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new UnifySignInterceptor())
                .addInterceptor(new BaseUrlInterceptor(channel))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppSession.getInstance().getBaseUrl())
                .client(client)
                .addCallAdapterFactory(new ObservableCallAdapterFactory())
                .addConverterFactory(new JsonConverterFactory())
                .build();
        this.repositoryManager = new RepositoryManager(application, retrofit);

        this.rxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(@NonNull Context context, @NonNull Throwable t) {
                        Log.w("GlobalConfiguration", "request failed", t);
                    }
                })
                .build();

        this.cacheFactory = new Cache.Factory() {
            @NonNull
            @Override
            public Cache build(CacheType type) {
                return new LruCache(type.size());
            }
        };
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public AppManager appManager() {
        return appManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return imageLoader;
    }

    @Override
    public Gson gson() {
        return gson;
    }

    @Override
    public Cache.Factory cacheFactory() {
        return cacheFactory;
    }
}
