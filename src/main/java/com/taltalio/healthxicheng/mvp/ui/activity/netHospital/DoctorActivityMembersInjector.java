/*
 * Dagger members injector for DoctorActivity: each injectMembers call takes a DoctorPresenter from
 * the provider and passes it to the shared BaseActivity injector, which sets the activity's
 * presenter field.
 */
package com.taltalio.healthxicheng.mvp.ui.activity.netHospital;

import com.taltalio.healthxicheng.mvp.presenter.DoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorActivityMembersInjector implements MembersInjector<DoctorActivity> {
   private final Provider<DoctorPresenter> presenterProvider;

   public DoctorActivityMembersInjector(Provider<DoctorPresenter> provider) {
      this.presenterProvider = provider;
   }

   public static MembersInjector<DoctorActivity> create(Provider<DoctorPresenter> provider) {
      return new DoctorActivityMembersInjector(provider);
   }

   @Override
   public void injectMembers(DoctorActivity doctorActivity) {
      // The provider is asked on every call, so whether activities share one presenter depends on
      // the provider's scope.
      com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(doctorActivity, presenterProvider.get());
   }
}
