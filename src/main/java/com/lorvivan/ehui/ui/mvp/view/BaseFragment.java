/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutResource, or falls back to
 * the superclass when it is 0. It then binds ButterKnife, creates the dialog and the presenter
 * found through PresenterHub by type argument, calls initViews, and returns the LoadSir layout
 * wrapping getLoadSirTarget. Subscriptions passed to addDisposable are disposed with the presenter
 * in release, which runs once, from onPause when detached or from onDestroy. The EventBus
 * registration spans onCreate to onDestroy.
 */
package com.lorvivan.ehui.ui.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.c_2;
import com.lorvivan.ehui.ui.dialog.ConfigurableDialog;
import com.lorvivan.ehui.ui.dialog.LoadingDialog;
import com.lorvivan.ehui.ui.loadSir.LoadService;
import com.lorvivan.ehui.ui.loadSir.LoadSir;
import com.lorvivan.ehui.ui.loadSir.callback.Callback;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mvp.presenter.BasePresenter2;
import mvp.presenterhub.PresenterHub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mvp Base Fragment
 */
public abstract class BaseFragment<T extends BasePresenter2> extends c_2 implements MvpView {


    protected BasePresenter2 presenter;
    private Unbinder unbinder;
    private List<Disposable> disposables;
    /**
     * Host activity captured in onCreate; null before then.
     */
    protected Context context = null;
    private ConfigurableDialog dialog;
    /**
     * The inflated layout, which is also the default LoadSir target.
     */
    protected View view;
    /**
     * Lets release run at most once across onPause and onDestroy.
     */
    private boolean destroyed = false;
    protected LoadService loadService;

    private void release() {
        if (destroyed) return;

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // The class is null when no type argument is found.
        PresenterHub.getInstance().destroyPresenter(getGenericClass(), this);

        destroyed = true;
    }

    /**
     * For class F extends BaseFragment<P> this returns P.class. A subclass of F has a
     * non-parameterized superclass, gets null, and no presenter is created.
     */
    private Class<T> getGenericClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return null;
    }


    public <T> T createPresenter() {
        return PresenterHub.getInstance().getPresenter(getGenericClass(), this);
    }

    @SuppressWarnings("unchecked")
    protected T getPresenter() {
        return presenter != null ? (T) presenter : null;
    }

    /**
     * get the res of layout
     *
     * @return layout resource id
     */
    protected abstract int getLayoutResource();

    protected Object getLoadSirTarget() {
        // Null until onCreateView sets view.
        return view;
    }

    protected ConfigurableDialog createDialog() {
        return new LoadingDialog();
    }

    protected void initPresenter() {
        if (getGenericClass() != null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        context = getActivity();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutResource() != 0) {
            // Inflated without a parent; the LoadSir layout returned below becomes the fragment's
            // view.
            view = inflater.inflate(getLayoutResource(), null);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        // Binds against view, so annotated fields are looked up in the inflated layout.
        unbinder = ButterKnife.bind(this, view);
        // Created here, so calling addDisposable before onCreateView throws NullPointerException.
        disposables = new ArrayList<>();
        dialog = createDialog();
        initPresenter();

        // Runs after initPresenter, so getPresenter works inside initViews.
        initViews(savedInstanceState);

        loadService = LoadSir.getDefault().register(getLoadSirTarget(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        loadService.showDefault();
        // The fragment's view is the layout LoadSir builds around the target, not view itself.
        return loadService.getLoadLayout();
    }

    /**
     * 当点击状态重试按钮时候调用
     */
    protected void reload() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike BaseActivity, this class runs super.onDestroy before release.
        release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases early only once the fragment is detached; otherwise onDestroy does it.
        if (isDetached()) {
            release();
        }
    }

    @Override
    public void onStart() {
        // Runs before super.onStart. The lookup is repeated with this view and its result is
        // discarded.
        if (presenter != null && !presenter.isViewAttached()) {
            PresenterHub.getInstance().getPresenter(getGenericClass(), this);
        }
        super.onStart();
    }


    @Override
    public void addDisposable(Disposable disposable) {
        if (!disposables.contains(disposable)) {
            disposables.add(disposable);
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss(getActivity());
    }

    @Override
    public void showDialog() {
        if (dialog != null)
            dialog.show(getActivity());
    }


    /**
     * initialize views
     */
    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    public void onError(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Object event) {
    }
}
