package com.lorvivan.ehui.ui.mvp.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivan.ehui.base_ui.R;
import com.lorvivan.ehui.ui.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.activity.ActivityStack;
import mvp.presenter.BasePresenter2;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ScreenPresenter extends BasePresenter2<MvpView> {
    }

    public static class ListPresenter extends BasePresenter2<MvpView> {
    }

    public static class Screen extends BaseActivity<ScreenPresenter> {
        @Override
        protected void initViews(Bundle savedInstanceState) {
        }
    }

    public static class ListFragment extends BaseFragment<ListPresenter> {
        @Override
        protected int getLayoutResource() {
            return R.layout.fastdroid_common_title_bar;
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
        }

        @Override
        public void showToast(String msg) {
        }
    }

    @Test
    public void screenGetsItsPresenterLayoutAndLoadingDialogAndReleasesThemOnBack() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        ScreenPresenter presenter = screen.getPresenter();
        assertSame(screen, presenter.getView());
        assertSame(screen, ActivityStack.getInstance().getTopActivity());
        View bar = screen.findViewById(R.id.rl_common_title_bar);
        assertTrue(bar.isShown());
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertSame(screen.loadService.getLoadLayout(), content.getChildAt(0));

        screen.showDialog();
        screen.showDialog();
        ShadowLooper.idleMainLooper();
        LoadingDialog dialog = (LoadingDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(LoadingDialog.class.getName());
        assertTrue(dialog.getDialog().isShowing());
        screen.dismissDialog();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());

        Disposable request = Disposables.empty();
        screen.addDisposable(request);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(request.isDisposed());
        assertNull(presenter.getView());
    }

    @Test
    public void loadingDialogShownBeforeARecreationIsDismissedAfterIt() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        controller.get().showDialog();
        ShadowLooper.idleMainLooper();
        Screen screen = controller.recreate().get();
        screen.dismissDialog();
        ShadowLooper.idleMainLooper();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getName()));
    }

    @Test
    public void fragmentIsWrappedForStatusViewsAndDetachesItsPresenter() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        ListFragment fragment = new ListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListPresenter presenter = fragment.getPresenter();
        assertSame(fragment, presenter.getView());
        assertSame(fragment.loadService.getLoadLayout(), fragment.getView());
        assertNotNull(fragment.getView().findViewById(R.id.iv_title_left));

        fragment.showDialog();
        ShadowLooper.idleMainLooper();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getName()));
        fragment.dismissDialog();

        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(presenter.getView());
    }
}
