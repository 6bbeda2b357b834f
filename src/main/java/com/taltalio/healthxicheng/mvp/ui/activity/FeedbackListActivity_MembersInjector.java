/*
 * Connects a FeedbackListActivity to a FeedbackListPresenter under Dagger's MembersInjector
 * contract. The static create builds the injector around a provider, and injectMembers resolves
 * the presenter and leaves the assignment to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackListActivity_MembersInjector implements MembersInjector<FeedbackListActivity> {
  private final Provider<FeedbackListPresenter> presenterProvider;

  public FeedbackListActivity_MembersInjector(
      Provider<FeedbackListPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  /**
   * Same as calling the constructor; the result is typed as the MembersInjector interface rather
   * than this final class.
   */
  public static MembersInjector<FeedbackListActivity> create(
      Provider<FeedbackListPresenter> mPresenterProvider) {
    return new FeedbackListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackListActivity instance) {
    // One provider call per injection; the activity and that presenter are passed to BaseActivity_MembersInjector.c
    // together.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
