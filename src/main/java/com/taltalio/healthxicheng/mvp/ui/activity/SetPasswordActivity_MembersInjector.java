/*
 * Injects a SetPasswordPresenter into a SetPasswordActivity. The provider is stored by the
 * constructor or by create and is not touched until injectMembers.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.SetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordActivity_MembersInjector implements MembersInjector<SetPasswordActivity> {
  private final Provider<SetPasswordPresenter> presenterProvider;

  public SetPasswordActivity_MembersInjector(
      Provider<SetPasswordPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetPasswordActivity> create(
      Provider<SetPasswordPresenter> mPresenterProvider) {
    return new SetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetPasswordActivity instance) {
    // The provider is resolved on each injection and the result passed with the activity to
    // BaseActivity_MembersInjector.injectMPresenter; a null provider throws a NullPointerException
    // here.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
