/*
 * View contract for BaseActivity and BaseFragment: loading dialog, error and toast messages, and
 * Rx subscription tracking.
 */
package com.lorvivan.ehui.ui.mvp.view;

import io.reactivex.disposables.Disposable;

public interface MvpView {
    void showDialog();

    void dismissDialog();

    void onError(String msg);

    void addDisposable(Disposable disposable);

    void showToast(String msg);
}
