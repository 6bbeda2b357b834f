package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.mvp.b_2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPArmsActivity_MembersInjector<P extends b_2> implements MembersInjector<BaseMVPArmsActivity<P>> {
  private final Provider<P> presenterProvider;

  public BaseMVPArmsActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static <P extends b_2> MembersInjector<BaseMVPArmsActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseMVPArmsActivity_MembersInjector<P>(mPresenterProvider);
  }

  /**
   * Static so other injectors can set the field without an instance. The value is written as
   * given, with no null check.
   */
  public static <P extends b_2> void injectPresenter(
      BaseMVPArmsActivity<P> instance, P mPresenter) {
    instance.presenter = mPresenter;
  }

  @Override
  public void injectMembers(BaseMVPArmsActivity<P> instance) {
    // Asks the provider once per call and stores the result through injectPresenter.
    injectPresenter(instance, presenterProvider.get());
  }
}
