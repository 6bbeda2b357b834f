/*
 * Dagger members injector that gives a SwiftFragment its presenter: create wraps a presenter
 * provider, and injectMembers passes that provider's value to the shared base-fragment injection
 * helper.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import com.taltalio.healthxicheng.mvp.presenter.SwiftFragmentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SwiftFragmentMembersInjector implements MembersInjector<SwiftFragment> {
  private final Provider<SwiftFragmentPresenter> presenterProvider;

  public SwiftFragmentMembersInjector(Provider<SwiftFragmentPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SwiftFragment> create(
      Provider<SwiftFragmentPresenter> mPresenterProvider) {
    return new SwiftFragmentMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwiftFragment instance) {
    // get() is called on each injection, so the provider's scope decides whether fragments share
    // one presenter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
