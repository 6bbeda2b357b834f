/*
 * Builds SetPasswordActivity's presenter on every inject call, with no providers and no caching.
 * inject runs getSetPasswordPresenter, which first makes a model from the repository manager and
 * fills its gson and application members. It then constructs the presenter from that model and the
 * stored view, fills its error handler, application, image loader and app manager, and stores it
 * in the activity's mPresenter. The AppComponent and view come from a builder that rejects either
 * being missing.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.mvp.model.SetPasswordModel;
import com.taltalio.healthxicheng.mvp.model.SetPasswordModel_Factory;
import com.taltalio.healthxicheng.mvp.model.SetPasswordModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.SetPasswordPresenter;
import com.taltalio.healthxicheng.mvp.presenter.SetPasswordPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.SetPasswordPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.SetPasswordActivity;
import com.taltalio.healthxicheng.contract.StubContractC;

import dagger.internal.Preconditions;

public final class DaggerSetPasswordComponent implements SetPasswordComponent {
  /**
   * Kept from the builder and read on every inject; each lookup on it happens at that moment, not
   * at build.
   */
  private com.jess.arms.di.component.AppComponent appComponent;

  /**
   * Passed unchanged into every presenter this component creates.
   */
  private StubContractC.StubContractCView view;

  private DaggerSetPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static SetPasswordComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The null check on appComponent.repositoryManager() runs here, at injection time. A null therefore surfaces as
   * a NullPointerException from inject, not from build.
   */
  private SetPasswordModel getSetPasswordModel() {
    // The constructor receives only the repository manager. Gson and Application are set
    // afterwards by injectSetPasswordModel, so the model constructor cannot rely on them.
    return injectSetPasswordModel(
        SetPasswordModel_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private SetPasswordPresenter getSetPasswordPresenter() {
    // Builds the model first, because the presenter constructor takes it together with the view.
    // Both are new on each call, so two inject calls yield two distinct presenters, each with its
    // own model.
    return injectSetPasswordPresenter(
        SetPasswordPresenter_Factory.newInstance(getSetPasswordModel(), view));
  }

  private void initialize(final Builder builder) {
    // Copies the two references only; nothing is requested from the AppComponent during build.
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, getSetPasswordPresenter());
    return instance;
  }

  private SetPasswordModel injectSetPasswordModel(SetPasswordModel instance) {
    // Sets gson, then application, on the already constructed model. A null from either
    // AppComponent method stops injection with a NullPointerException before the model is
    // returned.
    SetPasswordModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    SetPasswordModel_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The same rule holds for the presenter: its constructor runs before these four members are
   * injected. appComponent.application() is fetched again here instead of reusing the value given to the
   * model.
   */
  private SetPasswordPresenter injectSetPasswordPresenter(SetPasswordPresenter instance) {
    SetPasswordPresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    SetPasswordPresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    SetPasswordPresenter_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    SetPasswordPresenter_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(SetPasswordActivity activity) {
    // Each call runs the whole chain: model, presenter, member injection, then assignment to
    // mPresenter.
    injectSetPasswordActivity(activity);
  }

  private static final class Builder implements SetPasswordComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private StubContractC.StubContractCView view;

    @Override
    public SetPasswordComponent build() {
      // A missing input fails here with an IllegalStateException naming its type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            StubContractC.StubContractCView.class.getCanonicalName() + " must be set");
      }
      return new DaggerSetPasswordComponent(this);
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument fails fast with a NullPointerException instead of being stored.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(StubContractC.StubContractCView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
