/*
 * Gives an AccountInfoActivity its AccountInfoPresenter. A provider is captured at construction,
 * directly or through the static create factory, and is read later by injectMembers, which
 * forwards the activity and the presenter to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.AccountInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountInfoActivity_MembersInjector implements MembersInjector<AccountInfoActivity> {
  private final Provider<AccountInfoPresenter> presenterProvider;

  public AccountInfoActivity_MembersInjector(Provider<AccountInfoPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as a plain MembersInjector of
   * AccountInfoActivity so callers need not name this class.
   */
  public static MembersInjector<AccountInfoActivity> create(
      Provider<AccountInfoPresenter> mPresenterProvider) {
    return new AccountInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountInfoActivity instance) {
    // The presenter is fetched at injection time, once per call, and handed to BaseActivity_MembersInjector.c with the
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
