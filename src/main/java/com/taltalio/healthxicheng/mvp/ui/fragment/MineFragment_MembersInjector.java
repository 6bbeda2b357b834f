/*
 * Injects a MineFragment's presenter. It stores a MinePresenter provider at construction and, per
 * injectMembers call, asks it for a presenter that the base fragment's injector then assigns.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> presenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<MinePresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Each call asks the provider again; whether the fragment gets a shared or a new instance
    // depends on the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
