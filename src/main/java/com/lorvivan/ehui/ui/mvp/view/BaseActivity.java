/*
 * Base screen for the MVP layer. onCreate sets the window options, content view and status bar,
 * then ButterKnife bindings and the dialog. It then gets a presenter from PresenterHub, looked up
 * by the subclass's type argument, calls initViews, and last wraps getLoadSirTarget in a LoadSir
 * status view. Subclasses customise the screen by overriding the protected hooks for layout,
 * orientation, secure window, status bar colour, dialog and reload. Subscriptions passed to
 * addDisposable are disposed in release, together with the presenter and the ActivityStack entry.
 * release runs once, either from onPause while finishing or from onDestroy, and the activity stays
 * registered on the default EventBus from onCreate to onDestroy.
 */
package com.lorvivan.ehui.ui.mvp.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvivan.ehui.base_ui.R;
import com.lorvivan.ehui.ui.dialog.ConfigurableDialog;
import com.lorvivan.ehui.ui.dialog.LoadingDialog;
import com.lorvivan.ehui.ui.loadSir.LoadService;
import com.lorvivan.ehui.ui.loadSir.LoadSir;
import com.lorvivan.ehui.ui.loadSir.callback.Callback;
import com.lorvivan.ehui.utils.ResourceUtils;
import com.lorvivan.ehui.utils.ToastUtils2;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityStack;
import app.activity.StatusBarUtils;
import mvp.presenter.BasePresenter2;
import mvp.presenterhub.PresenterHub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mvp基类
 * *泛型T为该activity对应的presenter
 */
public abstract class BaseActivity<T extends BasePresenter2> extends AppCompatActivity implements MvpView {


    /**
     * Set in onCreate after setContentView and unbound in release.
     */
    private Unbinder unbinder;
    private BasePresenter2 presenter;
    /**
     * Created in onCreate before initPresenter, so addDisposable throws NullPointerException if
     * called before that.
     */
    private List<Disposable> disposables;
    /**
     * Comes from createDialog in onCreate. It is null only if an override returns null, and then
     * showDialog and dismissDialog do nothing.
     */
    private ConfigurableDialog dialog;
    /**
     * Stays null when shouldSkipLoadSir returns true, so subclasses must check it before use.
     */
    protected LoadService loadService;
    /**
     * Makes release run at most once, since both onPause and onDestroy call it.
     */
    private boolean destroyed = false;//是否已经销毁

    /**
     * Called first in onCreate and in getRootView. An override of getLayoutResource2 that returns
     * 0 makes the activity fail with RuntimeException.
     */
    private void checkLayoutResource() {
        if (getLayoutResource2() == 0)
            throw new RuntimeException("getLayoutResource()需要返回有效的layout id");
    }

    /**
     * 释放资源
     */
    private void release() {
        if (destroyed) return;

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposables != null && disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        // The presenter is destroyed only after its subscriptions are disposed. The class passed
        // here is null when the subclass gives no type argument.
        PresenterHub.getInstance().destroyPresenter(getGenericClass(), this);
        disposables.clear();
        // Undoes the pushActivity made in onCreate.
        ActivityStack.getInstance().popActivity(this);

        destroyed = true;
    }

    /**
     * Reads the type argument given to the direct superclass: for class A extends BaseActivity<P>
     * it returns P.class. A deeper subclass such as class B extends A has a plain class as
     * superclass, so the result is null and no presenter is created.
     */
    private Class<T> getGenericClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return null;
    }

    /**
     * 从栈中移除
     */
    protected void removeFromStack() {
        // onBackPressed calls only this, not super.onBackPressed, so leaving the screen on back
        // depends on ActivityStack.finishActivity.
        ActivityStack.getInstance().finishActivity(this);
    }


    @LayoutRes
    protected int getLayoutResource2() {
        // Default shared layout. Override it to supply the screen's own layout, but never 0.
        return R.layout.fastdroid_common_activity_layout;
    }


    /**
     * The method's own type parameter is inferred from the assignment target. The hub receives
     * this view along with the presenter class.
     */
    public <T> T createPresenter() {
        return PresenterHub.getInstance().getPresenter(getGenericClass(), this);
    }

    @SuppressWarnings("unchecked")
    protected T getPresenter() {
        // Null when the subclass has no presenter type argument.
        return presenter != null ? (T) presenter : null;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // The contains check makes a repeated add of the same Disposable a no-op.
        if (!disposables.contains(disposable)) {
            disposables.add(disposable);
        }
    }

    @Override
    public void showDialog() {
        if (dialog != null)
            dialog.show(this);
    }

    @Override
    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(msg);
    }

    /**
     * 初始化views
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * Hook called by the LoadSir reload listener registered in onCreate; it is empty by default.
     */
    protected void reload(){};

    @Override
    public void onError(String msg) {

    }

    /**
     * Override to return another dialog, or null to make showDialog and dismissDialog do nothing.
     */
    protected ConfigurableDialog createDialog() {
        return new LoadingDialog();
    }

    protected void initPresenter() {
        // Skips the hub lookup when no type argument is found, leaving presenter null.
        if (getGenericClass() != null)
            presenter = createPresenter();
    }

    protected ViewGroup getRootView() {
        checkLayoutResource();
        // android.R.id.content holds the view inflated by setContentView as its first child.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Object event) {
    }

    @Override
    public void onBackPressed() {
        removeFromStack();
    }

    @Override
    protected void onDestroy() {
        // If onPause already released while finishing, the destroyed flag makes this call a no-op.
        release();
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     与设置屏幕方向相关
     可以用 ActivityInfo中的相关常量
     @return 屏幕方向值  默认竖向
     */
    @SuppressWarnings("all")
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * @return 是否跳过状态视图  默认有状态视图
     */
    protected boolean shouldSkipLoadSir() {
        return false;
    }

    /**
     * @return true 设置颜色
     */
    public boolean isStatusBarColorEnabled() {
        return true;
    }

    /**
     * 避免截屏功能
     * @return 是否禁止截屏  默认可以截屏
     */
    protected boolean isSecureWindow() {
        return false;
    }


    /**
     * 更改状态栏背景色
     *
     * @return 状态栏背景色
     */
    @SuppressWarnings("all")
    protected int getStatusBarColor() {
        return ResourceUtils.getDefaultStatusBarColor();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        checkLayoutResource();
        //初始化无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request above must come before any content is set, so it precedes
        // super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //设置横竖屏
        setRequestedOrientation(getOrientation());
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        if (isSecureWindow())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(getLayoutResource2());

        if (isStatusBarColorEnabled())
            StatusBarUtils.setColor(this, getStatusBarColor());
        else
            StatusBarUtils.setTransparent(this, true);

        ActivityStack.getInstance().pushActivity(this);

        // Binding needs the views created by setContentView, so it has to follow it.
        unbinder = ButterKnife.bind(this);
        // Prepared before initPresenter, so addDisposable works from presenter creation onward.
        disposables = new ArrayList<>();
        dialog = createDialog();

        initPresenter();

        // Runs after initPresenter, so getPresenter is already available inside initViews.
        initViews(savedInstanceState);

        //约定没有特殊情况不使用状态视图时 直接return
        if (shouldSkipLoadSir()) return;
        // A retry in the status view calls reload. The target defaults to this activity.
        loadService = LoadSir.getDefault().register(getLoadSirTarget(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        // The screen starts with the default status view showing, and subclasses switch it through
        // loadService.
        loadService.showDefault();
    }

    /**
     * 状态视图作用的目标 默认是本界面
     */
    protected Object getLoadSirTarget() {
        return this;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here disposes subscriptions as soon as the activity is leaving, without
        // waiting for onDestroy.
        if (isFinishing()) {
            release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null)
            if (!presenter.isViewAttached()) {
                // Repeats the hub lookup with this view when the presenter reports it is not
                // attached. The returned instance is discarded, so presenter keeps the one from
                // initPresenter.
                PresenterHub.getInstance().getPresenter(getGenericClass(), this);
            }
    }
}
