package com.jess.arms.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

/** Stand-in for MVPArms' IView: what a presenter asks of its screen. */
public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    default void launchActivity(@NonNull Intent intent) {
    }

    default void killMyself() {
    }
}
