/*
 * Fills a FunctionIntroListActivity's presenter from a Provider of FunctionIntroListPresenter.
 * Construction, directly or through create, only stores the provider, and injectMembers hands the
 * activity and resolved presenter to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.FunctionIntroListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionIntroListActivity_MembersInjector implements MembersInjector<FunctionIntroListActivity> {
  /**
   * Final; repeated injections may get the same or different presenters depending on how this
   * provider is bound, and a null provider only fails at injection.
   */
  private final Provider<FunctionIntroListPresenter> presenterProvider;

  public FunctionIntroListActivity_MembersInjector(
      Provider<FunctionIntroListPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FunctionIntroListActivity> create(
      Provider<FunctionIntroListPresenter> mPresenterProvider) {
    return new FunctionIntroListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FunctionIntroListActivity instance) {
    // The provider is queried on every call rather than when constructed, and its presenter goes
    // to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
