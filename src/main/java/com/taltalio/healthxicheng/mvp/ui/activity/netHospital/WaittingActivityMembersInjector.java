/*
 * Dagger members injector for WaittingActivity: each injectMembers call takes a WaittingPresenter
 * from the provider and passes it to the shared BaseActivity injector, which sets the activity's
 * presenter field.
 */
package com.taltalio.healthxicheng.mvp.ui.activity.netHospital;

import com.taltalio.healthxicheng.mvp.presenter.WaittingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaittingActivityMembersInjector implements MembersInjector<WaittingActivity> {
   private final Provider<WaittingPresenter> presenterProvider;

   public WaittingActivityMembersInjector(Provider<WaittingPresenter> provider) {
      this.presenterProvider = provider;
   }

   public static MembersInjector<WaittingActivity> create(Provider<WaittingPresenter> provider) {
      return new WaittingActivityMembersInjector(provider);
   }

   @Override
   public void injectMembers(WaittingActivity instance) {
      // The provider is asked on every call, so whether activities share one presenter depends on
      // how that provider is scoped.
      com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
   }
}
