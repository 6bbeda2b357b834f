/*
 * Gives a HelpAndFeedbackActivity its HelpAndFeedbackPresenter under Dagger's MembersInjector
 * interface. Construction, directly or via create, captures a provider; injectMembers resolves it
 * and leaves the assignment to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.HelpAndFeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpAndFeedbackActivity_MembersInjector implements MembersInjector<HelpAndFeedbackActivity> {
  /**
   * Final; the provider's binding decides whether two injected activities share one presenter, and
   * a null provider fails only at injection.
   */
  private final Provider<HelpAndFeedbackPresenter> presenterProvider;

  public HelpAndFeedbackActivity_MembersInjector(
      Provider<HelpAndFeedbackPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HelpAndFeedbackActivity> create(
      Provider<HelpAndFeedbackPresenter> mPresenterProvider) {
    return new HelpAndFeedbackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HelpAndFeedbackActivity instance) {
    // The presenter is looked up at injection time, once per call, and passed to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
