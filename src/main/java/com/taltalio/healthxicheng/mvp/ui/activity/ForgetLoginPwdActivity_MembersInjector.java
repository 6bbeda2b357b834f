/*
 * Injects a ForgetLoginPwdPresenter into a ForgetLoginPwdActivity. The provider passed to the
 * constructor, or to the create shortcut, stays in a final field until injectMembers uses it.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.ForgetLoginPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetLoginPwdActivity_MembersInjector implements MembersInjector<ForgetLoginPwdActivity> {
  private final Provider<ForgetLoginPwdPresenter> presenterProvider;

  public ForgetLoginPwdActivity_MembersInjector(
      Provider<ForgetLoginPwdPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetLoginPwdActivity> create(
      Provider<ForgetLoginPwdPresenter> mPresenterProvider) {
    return new ForgetLoginPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetLoginPwdActivity instance) {
    // The provider is queried on each injection, not at construction, and the activity plus that
    // presenter go to BaseActivity_MembersInjector.injectMPresenter; a null provider surfaces here
    // as a NullPointerException.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
