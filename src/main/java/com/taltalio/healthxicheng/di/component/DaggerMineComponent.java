/*
 * Injects a MineFragment with a MinePresenter built from a MineModel and a
 * NetHospitalContract.View2. The static builder() hands out a Builder that must be given the
 * AppComponent and the view before build() creates the component. Each inject() builds a new model
 * from the repository manager, sets its Gson and Application, creates the presenter from that
 * model and the view, sets four presenter services, then writes the presenter into the fragment
 * through the fragment injector. Every service comes from the AppComponent at the time of the
 * call.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.taltalio.healthxicheng.contract.NetHospitalContract;
import com.taltalio.healthxicheng.mvp.model.MineModel;
import com.taltalio.healthxicheng.mvp.model.MineModelFactory;
import com.taltalio.healthxicheng.mvp.model.MineModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.MinePresenter;
import com.taltalio.healthxicheng.mvp.presenter.MinePresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.MinePresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.fragment.MineFragment;

import dagger.internal.Preconditions;

public final class DaggerMineComponent implements MineComponent {
  /**
   * Consulted anew on each injection, never cached by this component.
   */
  private AppComponent appComponent;

  private NetHospitalContract.View2 view;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns the MineBuilder interface; the concrete class is private.
   */
  public static MineComponent.MineBuilder builder() {
    return new Builder();
  }

  /**
   * The repository manager is passed to the factory, and injectMineModel then sets the remaining
   * two fields.
   */
  private MineModel getMineModel() {
    return injectMineModel(
        MineModelFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Each call yields a distinct model and presenter; only the view instance is shared.
   */
  private MinePresenter getMinePresenter() {
    return injectMinePresenter(
        MinePresenterFactory.newInstance(getMineModel(), view));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  /**
   * Uses the fragment injector rather than the activity one because the target is a fragment.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  /**
   * Gson first, then Application; a null result throws before the model reaches the presenter.
   */
  private MineModel injectMineModel(MineModel instance) {
    MineModelMembersInjector.setGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    MineModelMembersInjector.setApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Services are injected after construction in a fixed order; a null from the AppComponent aborts
   * with NullPointerException.
   */
  private MinePresenter injectMinePresenter(MinePresenter instance) {
    MinePresenterMembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    MinePresenterMembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    MinePresenterMembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    MinePresenterMembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements MineComponent.MineBuilder {
    private AppComponent appComponent;

    private NetHospitalContract.View2 view;

    @Override
    public MineComponent build() {
      // The AppComponent is checked before the view, so its message appears when both are missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            NetHospitalContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at the call; a repeated call overwrites the stored value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(NetHospitalContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
