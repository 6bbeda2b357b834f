/*
 * Supplies an IdentifyCodeActivity with an IdentifyCodePresenter. The static create and the
 * constructor both just keep a provider, and injectMembers delegates the assignment to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentifyCodeActivity_MembersInjector implements MembersInjector<IdentifyCodeActivity> {
  private final Provider<IdentifyCodePresenter> presenterProvider;

  public IdentifyCodeActivity_MembersInjector(
      Provider<IdentifyCodePresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  /**
   * Equivalent to the constructor, returned as the MembersInjector interface; nothing is resolved
   * here, so a null provider is only found at injection time.
   */
  public static MembersInjector<IdentifyCodeActivity> create(
      Provider<IdentifyCodePresenter> mPresenterProvider) {
    return new IdentifyCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IdentifyCodeActivity instance) {
    // Each injection asks the provider once; that presenter and the activity are passed to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
