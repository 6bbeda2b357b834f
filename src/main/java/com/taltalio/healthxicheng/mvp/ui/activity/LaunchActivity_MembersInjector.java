/*
 * Injects a LaunchPresenter into a LaunchActivity through
 * BaseMVPArmsActivity_MembersInjector.injectPresenter rather than the BaseActivity helper. This
 * compiles only because LaunchActivity is a BaseMVPArmsActivity of LaunchPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.taltalio.healthxicheng.mvp.presenter.LaunchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<LaunchPresenter> presenterProvider;

  public LaunchActivity_MembersInjector(Provider<LaunchPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LaunchActivity> create(Provider<LaunchPresenter> mPresenterProvider) {
    return new LaunchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // The presenter is written straight into the presenter field with no null check, so a null
    // result from get is stored as is.
    BaseMVPArmsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
