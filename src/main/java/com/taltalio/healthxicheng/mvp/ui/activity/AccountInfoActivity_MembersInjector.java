package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.c_2;
import com.taltalio.healthxicheng.mvp.presenter.AccountInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountInfoActivity_MembersInjector implements MembersInjector<AccountInfoActivity> {
  private final Provider<AccountInfoPresenter> presenterProvider;

  public AccountInfoActivity_MembersInjector(Provider<AccountInfoPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountInfoActivity> create(
      Provider<AccountInfoPresenter> mPresenterProvider) {
    return new AccountInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountInfoActivity instance) {
    // The presenter is fetched at injection time, once per call, and handed to c_2.c with the
    // activity.
    c_2.c(instance, presenterProvider.get());
  }
}
