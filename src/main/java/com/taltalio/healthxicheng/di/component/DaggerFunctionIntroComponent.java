/*
 * Wires FunctionIntroActivity's presenter from an AppComponent and a VersionContract.VersionView.
 * The builder refuses to build until both are set. initialize then chains providers: small adapter
 * classes each read one object from the AppComponent on every get, three of them feed a cached
 * model provider, and the model, the view and the rest feed a cached presenter provider. Nothing
 * is read from the AppComponent until inject first asks for the presenter. Later inject calls on
 * the same component reuse that presenter.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.mvp.model.FunctionIntroModel;
import com.taltalio.healthxicheng.mvp.model.FunctionIntroModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.FunctionIntroPresenter;
import com.taltalio.healthxicheng.mvp.presenter.FunctionIntroPresenter_Factory;
import com.taltalio.healthxicheng.mvp.ui.activity.FunctionIntroActivity;
import com.taltalio.healthxicheng.contract.VersionContract;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFunctionIntroComponent implements FunctionIntroComponent {
  private CacheProvider cacheProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds one model and every later get on this
   * component returns that same instance.
   */
  private Provider<FunctionIntroModel> functionIntroModelProvider;

  private Provider<VersionContract.VersionView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Also DoubleCheck-wrapped: there is one presenter per component instance, shared by every
   * activity injected through it.
   */
  private Provider<FunctionIntroPresenter> functionIntroPresenterProvider;

  /**
   * Reachable only through the builder, whose build has already rejected a missing AppComponent or
   * view.
   */
  private DaggerFunctionIntroComponent(Builder builder) {
    initialize(builder);
  }

  public static FunctionIntroComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Only builds the provider chain. The repository manager, Gson and Application are requested
    // when the model is first needed.
    this.functionIntroModelProvider =
        DoubleCheck.provider(
            FunctionIntroModelFactory.create(
                cacheProvider, gsonProvider, applicationProvider));
    // Wraps the view object the caller supplied, so every get returns that same instance.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The model provider is passed as a raw Provider, which the unchecked suppression above
    // covers, so its declared element type need not match the factory parameter exactly.
    this.functionIntroPresenterProvider =
        DoubleCheck.provider(
            FunctionIntroPresenter_Factory.create(
                (Provider) functionIntroModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  private FunctionIntroActivity injectFunctionIntroActivity(FunctionIntroActivity instance) {
    // On first use, this get triggers the presenter factory, the model factory and every
    // AppComponent lookup. A null from any lookup comes out of inject as a NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, functionIntroPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FunctionIntroActivity activity) {
    injectFunctionIntroActivity(activity);
  }

  /**
   * Collects the two required inputs. The setters can be called in any order, and calling one
   * again replaces the earlier value.
   */
  private static final class Builder implements FunctionIntroComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private VersionContract.VersionView view;

    @Override
    public FunctionIntroComponent build() {
      // The checks run only at build, so a forgotten setter produces an IllegalStateException
      // naming the missing type, rather than a failure later during injection.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            VersionContract.VersionView.class.getCanonicalName() + " must be set");
      }
      return new DaggerFunctionIntroComponent(this);
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument is rejected right away with a NullPointerException, so build's checks only
      // catch setters that were never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(VersionContract.VersionView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Each adapter holds the AppComponent and asks it afresh on every get. Caching happens only in
   * the DoubleCheck wrappers.
   */
  private static class CacheProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // A null from repositoryManager() becomes a NullPointerException with this message instead
      // of flowing into the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
