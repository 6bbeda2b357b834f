/*
 * Supplies a VerifyByNameAndIdActivity with a VerifyByNameAndIdPresenter. A provider kept from the
 * constructor or the static create factory is resolved only in injectMembers, which leaves the
 * assignment to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.VerifyByNameAndIdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyByNameAndIdActivity_MembersInjector implements MembersInjector<VerifyByNameAndIdActivity> {
  /**
   * Never reassigned; the provider's binding decides whether repeated injections reuse one
   * presenter, and a null provider is only noticed at injection.
   */
  private final Provider<VerifyByNameAndIdPresenter> presenterProvider;

  public VerifyByNameAndIdActivity_MembersInjector(
      Provider<VerifyByNameAndIdPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyByNameAndIdActivity> create(
      Provider<VerifyByNameAndIdPresenter> mPresenterProvider) {
    return new VerifyByNameAndIdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyByNameAndIdActivity instance) {
    // Each injection asks the provider once and passes that presenter with the activity to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
