/*
 * Fills an AllServiceActivity's presenter from a Provider of AllServicePresenter, under Dagger's
 * MembersInjector contract. The constructor or the create factory stores the provider, and
 * injectMembers later forwards to BaseActivity_MembersInjector.injectMPresenter, so no presenter
 * is resolved until injection runs.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.AllServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllServiceActivity_MembersInjector implements MembersInjector<AllServiceActivity> {
  /**
   * Final; the provider's own binding decides whether two injections share one presenter.
   */
  private final Provider<AllServicePresenter> presenterProvider;

  public AllServiceActivity_MembersInjector(Provider<AllServicePresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllServiceActivity> create(
      Provider<AllServicePresenter> mPresenterProvider) {
    return new AllServiceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllServiceActivity instance) {
    // One provider lookup per injection; the activity and that presenter are passed to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
