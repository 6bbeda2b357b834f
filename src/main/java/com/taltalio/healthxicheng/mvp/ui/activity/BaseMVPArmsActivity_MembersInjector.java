/*
 * Assigns a presenter of any IPresenter type P straight into a BaseMVPArmsActivity's presenter
 * field. injectMembers reads the stored provider and routes through the static injectPresenter,
 * which other injectors, such as LaunchActivity's, call directly.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPArmsActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseMVPArmsActivity<P>> {
  private final Provider<P> presenterProvider;

  public BaseMVPArmsActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.presenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseMVPArmsActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseMVPArmsActivity_MembersInjector<P>(mPresenterProvider);
  }

  public static <P extends IPresenter> void injectPresenter(
      BaseMVPArmsActivity<P> instance, P mPresenter) {
    // Plain field write with no null check, so a null presenter is stored as is; the field must be
    // visible within this package.
    instance.presenter = mPresenter;
  }

  @Override
  public void injectMembers(BaseMVPArmsActivity<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
