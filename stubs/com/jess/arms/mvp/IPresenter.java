package com.jess.arms.mvp;

/** Stand-in for MVPArms' IPresenter: a presenter that starts and is released with its screen. */
public interface IPresenter {
    void onStart();

    void onDestroy();
}
