/*
 * Wires a LogoffAccountPresenter into a LogoffAccountActivity. A provider captured by the
 * constructor or the static create factory is resolved only inside injectMembers, which delegates
 * to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.LogoffAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoffAccountActivity_MembersInjector implements MembersInjector<LogoffAccountActivity> {
  /**
   * Never reassigned; whether repeated injections share one presenter is up to this provider's
   * binding, and a null provider fails only at injection time.
   */
  private final Provider<LogoffAccountPresenter> presenterProvider;

  public LogoffAccountActivity_MembersInjector(
      Provider<LogoffAccountPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogoffAccountActivity> create(
      Provider<LogoffAccountPresenter> mPresenterProvider) {
    return new LogoffAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogoffAccountActivity instance) {
    // Each injection queries the provider once and hands its presenter, with the activity, to
    // BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
