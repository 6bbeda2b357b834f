/*
 * Fills in a MedicalFragment's presenter. It keeps a MedicalPresenter provider and, whenever
 * injectMembers is called, pulls one presenter from it and sets it through the base fragment's
 * injector.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.MedicalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicalFragment_MembersInjector implements MembersInjector<MedicalFragment> {
  private final Provider<MedicalPresenter> presenterProvider;

  public MedicalFragment_MembersInjector(Provider<MedicalPresenter> mPresenterProvider) {
    presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MedicalFragment> create(Provider<MedicalPresenter> mPresenterProvider) {
    return new MedicalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MedicalFragment instance) {
    // The presenter is fetched here, at injection time, not when the injector is built, so the
    // provider only has to be ready by then.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
