/*
 * Supplies a CardRecordActivity with a CardRecordPresenter. The constructor, or create which wraps
 * it, holds the provider, and injectMembers hands off to
 * BaseActivity_MembersInjector.injectMPresenter, so the activity never sees the provider itself.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.CardRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardRecordActivity_MembersInjector implements MembersInjector<CardRecordActivity> {
  /**
   * Never reassigned; a null provider passes construction and fails only when injectMembers calls
   * get.
   */
  private final Provider<CardRecordPresenter> presenterProvider;

  public CardRecordActivity_MembersInjector(Provider<CardRecordPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardRecordActivity> create(
      Provider<CardRecordPresenter> mPresenterProvider) {
    return new CardRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardRecordActivity instance) {
    // The presenter is looked up on each injection, once, and handed to BaseActivity_MembersInjector.c with the activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
