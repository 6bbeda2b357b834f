package com.taltalio.healthxicheng.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.taltalio.healthxicheng.R;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app-wide objects of the AppComponent: the activity list, Gson, the image loader, the
 * Retrofit services (on the session's base URL, {@code baseUrl: ihp} calls on the IHP one) and the
 * handler that reports failed requests. Each screen that is an {@link AppResourceProvider} gets its
 * title, the back icon that closes it and its right text or icon on the action bar.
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
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof AppResourceProvider) {
                    showTitleBar(activity, (AppResourceProvider) activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });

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

    /** The screen's title; its back icon, which closes it; its right text or icon where it gives one. */
    private static void showTitleBar(Activity activity, AppResourceProvider provider) {
        activity.setTitle(provider.getTitleRes() != 0 ? activity.getString(provider.getTitleRes()) : provider.getTitle2());
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        Toolbar bar = activity.findViewById(R.id.action_bar);
        if (actionBar == null || bar == null) {
            return;
        }
        if (provider.getSubtitleRes() != 0) {
            actionBar.setHomeAsUpIndicator(provider.getSubtitleRes());
            actionBar.setDisplayHomeAsUpEnabled(true);
            bar.setNavigationOnClickListener(v -> activity.finish());
        }
        if (provider.getSubtitle() != null || provider.getIconRes() != 0) {
            TextView right = new TextView(bar.getContext());
            right.setText(provider.getSubtitle());
            right.setCompoundDrawablesWithIntrinsicBounds(0, 0, provider.getIconRes(), 0);
            bar.addView(right, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        }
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
