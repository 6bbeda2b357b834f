/*
 * Wires a FeedbackDetailPresenter into a FeedbackDetailActivity through Dagger's MembersInjector
 * interface. The provider is kept from construction or from create, and injectMembers delegates
 * the assignment to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDetailActivity_MembersInjector implements MembersInjector<FeedbackDetailActivity> {
  private final Provider<FeedbackDetailPresenter> presenterProvider;

  /**
   * Stores the provider without calling it, so building the injector never creates a presenter and
   * a null argument is not rejected here.
   */
  public FeedbackDetailActivity_MembersInjector(
      Provider<FeedbackDetailPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackDetailActivity> create(
      Provider<FeedbackDetailPresenter> mPresenterProvider) {
    return new FeedbackDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackDetailActivity instance) {
    // Asks the provider once per injection and hands that presenter and the activity to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
