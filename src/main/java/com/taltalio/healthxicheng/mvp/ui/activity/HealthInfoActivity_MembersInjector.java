/*
 * Injects a HealthInfoPresenter into a HealthInfoActivity under Dagger's MembersInjector contract.
 * create wraps the constructor, which keeps the provider, and injectMembers leaves the assignment
 * itself to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthInfoActivity_MembersInjector implements MembersInjector<HealthInfoActivity> {
  /**
   * Never reassigned; a null provider is not checked here and fails only when injectMembers runs.
   */
  private final Provider<HealthInfoPresenter> presenterProvider;

  public HealthInfoActivity_MembersInjector(Provider<HealthInfoPresenter> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HealthInfoActivity> create(Provider<HealthInfoPresenter> mPresenterProvider) {
    return new HealthInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HealthInfoActivity instance) {
    // One provider call per injection; the activity and the returned presenter go to BaseActivity_MembersInjector.c.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
