/*
 * Fills a ShareWebViewActivity's presenter from a Provider of ShareWebViewPresenter. Construction,
 * directly or via create, only captures the provider, and injectMembers hands the assignment to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.ShareWebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareWebViewActivity_MembersInjector implements MembersInjector<ShareWebViewActivity> {
  /**
   * Held for the injector's lifetime and never reassigned; a null value is accepted here and fails
   * with a NullPointerException only when injectMembers calls get.
   */
  private final Provider<ShareWebViewPresenter> presenterProvider;

  public ShareWebViewActivity_MembersInjector(
      Provider<ShareWebViewPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShareWebViewActivity> create(
      Provider<ShareWebViewPresenter> mPresenterProvider) {
    return new ShareWebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShareWebViewActivity instance) {
    // Presenter lookup happens here, once per call, and the result goes to BaseActivity_MembersInjector.c with the
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
