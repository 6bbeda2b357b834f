/*
 * Builds the dependency graph behind RealNameVerifyMethod2Activity. A Builder takes the
 * AppComponent and an EmptyContractN0.View2, and initialize() wraps the AppComponent's getters in
 * adapter providers. Those adapters and the view feed two factories, one for the model and one for
 * the presenter, each wrapped in DoubleCheck, so a component instance never builds either more
 * than once. inject() fetches the presenter and assigns it to the activity's mPresenter, which is
 * the first point where any AppComponent getter runs.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.contract.EmptyContractN0;
import com.taltalio.healthxicheng.mvp.model.RealNameVerifyMethod2ModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyMethod2Presenter;
import com.taltalio.healthxicheng.mvp.presenter.RealNameVerifyMethod2PresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.RealNameVerifyMethod2Activity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerifyMethod2ComponentImpl implements RealNameVerifyMethod2Component {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ContextProvider contextProvider;

  /**
   * Held as the contract's Model interface type. It is memoized, so the model is created on the
   * first get() and reused afterwards within this component.
   */
  private Provider<EmptyContractN0.Model> realNameVerifyMethod2ModelProvider;

  private Provider<EmptyContractN0.View2> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Memoized. Every inject() on one component receives the presenter built by the first, so two
   * activities injected through it would share that presenter.
   */
  private Provider<RealNameVerifyMethod2Presenter> presenterProvider;

  /**
   * The returned builder needs both appComponent() and view() called before build(); otherwise
   * build() throws IllegalStateException.
   */
  public static RealNameVerifyMethod2Component.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies because fields are read when passed. If the model line
   * moved above the three providers it uses, RealNameVerifyMethod2ModelFactory.create would
   * receive nulls. Creating the adapters invokes no AppComponent getter.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // contextProvider is passed here and to the presenter factory, so the model and presenter draw
    // on the same appComponent.application() source.
    this.realNameVerifyMethod2ModelProvider = (Provider) DoubleCheck.provider(RealNameVerifyMethod2ModelFactory.create(repositoryManagerProvider, gsonProvider, contextProvider));
    // builder.view is guaranteed non-null by build(), and this provider returns that one instance
    // on every get().
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Comes last since it consumes six fields assigned above, one of which is the memoized model
    // provider.
    this.presenterProvider =
        DoubleCheck.provider(
                RealNameVerifyMethod2PresenterFactory.create(
                    realNameVerifyMethod2ModelProvider,
                    viewProvider,
                    rxErrorHandlerProvider,
                    contextProvider,
                    imageLoaderProvider,
                    appManagerProvider));
  }

  private RealNameVerifyMethod2Activity injectActivity(RealNameVerifyMethod2Activity instance) {
    // On the first call, get() constructs the presenter. A null returned by an AppComponent getter
    // used during that construction throws NullPointerException here, and mPresenter is not
    // assigned.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(RealNameVerifyMethod2Activity activity) {
    injectActivity(activity);
  }

  private RealNameVerifyMethod2ComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * No caching: get() calls appComponent.repositoryManager() every time, and each sibling adapter
   * below follows this pattern with its own getter.
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // A null from the AppComponent is turned into a NullPointerException with this message, so
      // no factory ever receives it.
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

  /**
   * Supplies appComponent.application() to both the model and presenter factories, asking again on
   * each get().
   */
  private static class ContextProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ContextProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Accepts the two required inputs, rejecting null as soon as a setter is called and refusing to
   * build if either is still unset.
   */
  private static final class Builder implements RealNameVerifyMethod2Component.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private EmptyContractN0.View2 view;

    @Override
    public RealNameVerifyMethod2Component build() {
      // Example: builder().view(v).build() without appComponent() throws IllegalStateException
      // with AppComponent's canonical class name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EmptyContractN0.View2.class.getCanonicalName() + " must be set");
      }
      // Each build() yields a fresh component that has its own memoized model and presenter.
      return new RealNameVerifyMethod2ComponentImpl(this);
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument throws NullPointerException here, so the check in build() only detects a
      // setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(EmptyContractN0.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
