/*
 * Wires a HealthInfoDetailPresenter into a HealthInfoDetailActivity. The provider handed to the
 * constructor or to the static create factory is kept in a final field, and injectMembers later
 * resolves it and delegates to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthInfoDetailActivity_MembersInjector implements MembersInjector<HealthInfoDetailActivity> {
  private final Provider<HealthInfoDetailPresenter> presenterProvider;

  /**
   * Only stores the provider, so no presenter exists until the first injection, and a null
   * argument is accepted without complaint here.
   */
  public HealthInfoDetailActivity_MembersInjector(
      Provider<HealthInfoDetailPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HealthInfoDetailActivity> create(
      Provider<HealthInfoDetailPresenter> mPresenterProvider) {
    return new HealthInfoDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HealthInfoDetailActivity instance) {
    // Each call fetches a presenter from the provider once and hands it, with the activity, to
    // BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
