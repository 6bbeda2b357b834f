/*
 * Base class for presenter-driven screens, built on the notification-click activity. onCreate runs
 * a fixed order: inject through setupActivityComponent, inflate the layout id that initView
 * returns, bind views with ButterKnife, then call initData. The class also exposes a lifecycle
 * event subject and a per-activity cache that is built on first use. On destroy it unbinds the
 * views and tells the presenter to release, then drops both references.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.ThirdViewUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.message.UmengNotifyClickActivity;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

public abstract class BaseMVPArmsActivity<P extends IPresenter> extends
        UmengNotifyClickActivity
        implements IActivity, ActivityLifecycleable {

    @Inject
    @Nullable
    protected P presenter;
    /**
     * Stays null when initView returns 0 or fails before binding, which is why onDestroy checks it
     * before unbinding.
     */
    private Unbinder unbinder;
    private Cache<String, Object> cache;
    protected final String tag = this.getClass().getSimpleName();

    /**
     * A BehaviorSubject gives each new subscriber the most recent event it holds; nothing in this
     * class emits into it.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @NonNull
    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before initView and initData so that the presenter and other injected
        // fields are already set when those run.
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        try {
            int layoutResID = initView(savedInstanceState);
            // A layout id of 0 means the subclass supplies no layout here, so no content view is
            // set and nothing is bound.
            if (layoutResID != 0) {
                setContentView(layoutResID);

                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Inflation errors are rethrown so that a broken layout still crashes; any other
            // failure is only printed, and creation goes on to initData.
            if (e instanceof InflateException)
                throw e;
            e.printStackTrace();
        }
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // convertAutoView may return a substitute view for the tag name; when it returns null, the
        // platform's default inflation is used.
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);
        return view != null ? view : super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is a no-op placeholder, so only a real binding is unbound.
        if (unbinder != null && unbinder != Unbinder.EMPTY)
            unbinder.unbind();
        this.unbinder = null;
        // The presenter is told to release before the reference is cleared; after this the
        // activity holds neither the presenter nor the bindings.
        if (presenter != null)
            presenter.onDestroy();
        this.presenter = null;
    }

    /**
     * 是否使用eventBus,默认为true
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 这个Activity是否会使用Fragment
     */
    @Override
    public boolean useFragment() {
        return true;
    }

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // The cache is built from the app component on the first request; because the method is
        // synchronized, concurrent first calls share one cache.
        if (cache == null) {
            cache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return cache;
    }
}
