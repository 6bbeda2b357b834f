/*
 * Injects an IdentifyPwdPresenter into an IdentifyPwdActivity under Dagger's MembersInjector
 * contract. The constructor or create stores a provider, and injectMembers leaves the assignment
 * to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentifyPwdActivity_MembersInjector implements MembersInjector<IdentifyPwdActivity> {
  /**
   * Final and set once; whether repeated injections reuse a presenter depends on how this provider
   * is bound, and null fails only at injection.
   */
  private final Provider<IdentifyPwdPresenter> presenterProvider;

  public IdentifyPwdActivity_MembersInjector(Provider<IdentifyPwdPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IdentifyPwdActivity> create(
      Provider<IdentifyPwdPresenter> mPresenterProvider) {
    return new IdentifyPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IdentifyPwdActivity instance) {
    // Provider is queried on each call, and its presenter handed to BaseActivity_MembersInjector.c with the activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
