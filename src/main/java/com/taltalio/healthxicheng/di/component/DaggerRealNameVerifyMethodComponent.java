/*
 * Builds the object graph for the real-name verification method activity. The Builder collects the
 * shared AppComponent and the view, and build refuses to continue unless both are set. initialize
 * then wires providers that read from AppComponent into the model factory, and the model into the
 * presenter factory. The model and the presenter are each wrapped in DoubleCheck, so one component
 * instance creates at most one of each. inject hands that presenter to the activity's base-class
 * presenter field.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.taltalio.healthxicheng.contract.EmptyContractF;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyMethodModel;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyMethodModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyMethodPresenter;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyMethodPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.RealNameVerifyMethodActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRealNameVerifyMethodComponent implements RealNameVerifyMethodComponent {
  /**
   * These AppComponent-backed providers fetch from AppComponent on every get and cache nothing
   * here; any reuse depends on AppComponent's own accessors.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the model is built on the first get and the same instance is
   * returned afterwards for this component.
   */
  private Provider<RealNameVerifyMethodModel> modelProvider;

  /**
   * Always returns the view instance given to the Builder, which build has already checked is
   * non-null.
   */
  private Provider<EmptyContractF.View2> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<RealNameVerifyMethodPresenter> presenterProvider;

  /**
   * Each builder yields an independent component, so separate components never share a model or a
   * presenter.
   */
  public static RealNameVerifyMethodComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each create call captures the provider
   * references that exist at that moment; moving the model or presenter lines earlier would pass
   * them null fields.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Because the presenter factory receives this DoubleCheck provider, the presenter gets the
    // same model instance that any other consumer of modelProvider sees.
    this.modelProvider =
        DoubleCheck.provider(
            RealNameVerifyMethodModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter factory takes the model through the contract's model type, hence the raw cast
    this.presenterProvider =
        DoubleCheck.provider(
            RealNameVerifyMethodPresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * The first call to get builds the presenter, and with it the model. Injecting a second activity
   * through the same component gives it that same presenter.
   */
  private RealNameVerifyMethodActivity injectActivity(RealNameVerifyMethodActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(RealNameVerifyMethodActivity activity) {
    injectActivity(activity);
  }

  /**
   * Both setters reject null at once with a NullPointerException. They may be called in any order,
   * and a repeated call overwrites the earlier value.
   */
  private static final class Builder implements RealNameVerifyMethodComponent.Builder {
    private AppComponent appComponent;

    private EmptyContractF.View2 view;

    @Override
    public RealNameVerifyMethodComponent build() {
      // For example, newBuilder().view(v).build() with no appComponent throws an
      // IllegalStateException whose message starts with AppComponent's canonical class name and
      // ends in "must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            EmptyContractF.View2.class.getCanonicalName() + " must be set");
      }
      // Hands the validated builder to the private constructor, which runs initialize once.
      return new DaggerRealNameVerifyMethodComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(EmptyContractF.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Like the other five nested providers, this one holds the AppComponent and calls one accessor
   * on each get. A null result is turned into a NullPointerException with the fixed message
   * instead of being passed on.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Because the constructor is private, Builder.build is the only way to create an instance, so
   * the null checks always run first.
   */
  private DaggerRealNameVerifyMethodComponent(Builder builder) {
    initialize(builder);
  }
}
