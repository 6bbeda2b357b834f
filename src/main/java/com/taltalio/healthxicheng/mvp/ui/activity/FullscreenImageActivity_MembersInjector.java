/*
 * Gives a FullscreenImageActivity its FullscreenImagePresenter under Dagger's MembersInjector
 * interface. The constructor or create stores a provider, and injectMembers delegates the
 * assignment to BaseActivity_MembersInjector.injectMPresenter, so nothing is resolved at
 * construction.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.FullscreenImagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenImageActivity_MembersInjector implements MembersInjector<FullscreenImageActivity> {
  /**
   * Final and set once; whether repeated injections reuse one presenter is decided by the
   * provider's binding, not by this class.
   */
  private final Provider<FullscreenImagePresenter> presenterProvider;

  public FullscreenImageActivity_MembersInjector(
      Provider<FullscreenImagePresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FullscreenImageActivity> create(
      Provider<FullscreenImagePresenter> mPresenterProvider) {
    return new FullscreenImageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FullscreenImageActivity instance) {
    // Each call asks the provider anew; the presenter and activity are then passed to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
