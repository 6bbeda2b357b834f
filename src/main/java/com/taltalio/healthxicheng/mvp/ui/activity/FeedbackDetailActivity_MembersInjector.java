package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.c_2;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDetailActivity_MembersInjector implements MembersInjector<FeedbackDetailActivity> {
  private final Provider<FeedbackDetailPresenter> presenterProvider;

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
    // Asks the provider once per injection and hands that presenter and the activity to c_2.c.
    c_2.c(instance, presenterProvider.get());
  }
}
