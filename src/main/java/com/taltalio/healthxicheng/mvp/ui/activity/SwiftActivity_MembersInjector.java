/*
 * Injects a SwiftPresenter into a SwiftActivity under Dagger's MembersInjector contract. The
 * constructor, or create which wraps it, stores a provider, and injectMembers delegates the
 * assignment to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.SwiftPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwiftActivity_MembersInjector implements MembersInjector<SwiftActivity> {
  /**
   * Final; whether two injections share a presenter depends on this provider's binding, and a null
   * provider fails only at injection.
   */
  private final Provider<SwiftPresenter> presenterProvider;

  public SwiftActivity_MembersInjector(Provider<SwiftPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SwiftActivity> create(Provider<SwiftPresenter> mPresenterProvider) {
    return new SwiftActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwiftActivity instance) {
    // The provider is called once per injection and its presenter handed to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
