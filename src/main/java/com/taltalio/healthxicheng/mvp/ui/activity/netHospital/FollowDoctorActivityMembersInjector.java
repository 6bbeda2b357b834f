/*
 * Dagger members injector for FollowDoctorActivity: each injectMembers call takes a
 * FollowDoctorPresenter from the provider and hands it to the shared BaseActivity injector, which
 * sets the activity's presenter field.
 */
package com.taltalio.healthxicheng.mvp.ui.activity.netHospital;

import com.taltalio.healthxicheng.mvp.presenter.FollowDoctorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowDoctorActivityMembersInjector implements MembersInjector<FollowDoctorActivity> {
   private final Provider<FollowDoctorPresenter> presenterProvider;

   public FollowDoctorActivityMembersInjector(Provider<FollowDoctorPresenter> provider) {
      this.presenterProvider = provider;
   }

   public static MembersInjector<FollowDoctorActivity> create(Provider<FollowDoctorPresenter> provider) {
      return new FollowDoctorActivityMembersInjector(provider);
   }

   @Override
   public void injectMembers(FollowDoctorActivity instance) {
      // The provider is asked on every call, so whether instances share one presenter depends on
      // how that provider is scoped.
      com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
   }
}
