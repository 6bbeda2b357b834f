/*
 * Injects an AboutPresenter into an AboutActivity under Dagger's MembersInjector interface. create
 * is a static shortcut for the constructor, which keeps the provider, and injectMembers hands the
 * actual assignment to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.AboutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  /**
   * Set once and never replaced; a null provider is accepted here and only fails, with a
   * NullPointerException, when injectMembers calls get.
   */
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<AboutPresenter> mPresenterProvider) {
    return new AboutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // One provider call per injection, with the result passed to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
