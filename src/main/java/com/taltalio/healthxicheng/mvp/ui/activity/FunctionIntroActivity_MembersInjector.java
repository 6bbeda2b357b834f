/*
 * Supplies a FunctionIntroActivity with a FunctionIntroPresenter. The static create and the
 * constructor both just capture a provider, and injectMembers resolves it and passes the work to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.FunctionIntroPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionIntroActivity_MembersInjector implements MembersInjector<FunctionIntroActivity> {
  /**
   * Held for the injector's whole lifetime; a null value is accepted at construction and only
   * fails, with a NullPointerException, inside injectMembers when get is called.
   */
  private final Provider<FunctionIntroPresenter> presenterProvider;

  public FunctionIntroActivity_MembersInjector(
      Provider<FunctionIntroPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FunctionIntroActivity> create(
      Provider<FunctionIntroPresenter> mPresenterProvider) {
    return new FunctionIntroActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FunctionIntroActivity instance) {
    // Presenter comes from the provider at injection time, once per call, then goes to BaseActivity_MembersInjector.c with
    // the activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
