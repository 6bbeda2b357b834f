package com.jess.arms.mvp;

/** Stand-in for MVPArms' IModel: a model that can be released. */
public interface IModel {
    void onDestroy();
}
