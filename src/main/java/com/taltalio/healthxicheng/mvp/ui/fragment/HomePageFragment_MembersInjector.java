/*
 * Gives a HomePageFragment its presenter. The injector holds a provider of HomePagePresenter, and
 * on each injectMembers call it takes a presenter from that provider and passes it to the base
 * fragment's presenter injector.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.HomePagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<HomePagePresenter> presenterProvider;

  public HomePageFragment_MembersInjector(Provider<HomePagePresenter> mPresenterProvider) {
    presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomePageFragment> create(Provider<HomePagePresenter> mPresenterProvider) {
    return new HomePageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    // presenterProvider.get() runs on every call, so injecting the same fragment twice may give it
    // a different presenter, depending on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
