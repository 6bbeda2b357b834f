/*
 * Wires the object graph for FastLoginActivity. A Builder collects an AppComponent and a view,
 * initialize() turns them into providers, and inject() sets the activity's mPresenter. The
 * presenter is built from the model, the view and four AppComponent services. Six small adapter
 * classes call the AppComponent again on every get(). The model and presenter providers are
 * wrapped in DoubleCheck, so each is built at most once per component instance. Nothing is
 * constructed until the first inject() asks presenterProvider for a value.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.contract.EmptyContractN;
import com.taltalio.healthxicheng.mvp.model.FastLoginModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.FastLoginPresenter;
import com.taltalio.healthxicheng.mvp.presenter.FastLoginPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.FastLoginActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FastLoginComponentImpl implements FastLoginComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ContextProvider contextProvider;

  /**
   * Holds the model under the contract's Model interface type, and it is memoized, so every
   * consumer in this component shares one model object.
   */
  private Provider<EmptyContractN.Model> fastLoginModelProvider;

  private Provider<EmptyContractN.View2> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Memoized. The first get() builds the presenter, and later calls return that same object, so
   * injecting two activities through one component gives both the same presenter.
   */
  private Provider<FastLoginPresenter> presenterProvider;

  /**
   * Callers must call both appComponent() and view() on the returned builder before build(), or
   * build() throws.
   */
  public static FastLoginComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters because each field is read at the moment it is passed to a
   * factory. Moving the model line above the three providers it takes would pass nulls into
   * FastLoginModelFactory.create. No AppComponent getter runs here; the adapters only keep the
   * reference.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // The same contextProvider feeds both the model and the presenter, so both receive what
    // appComponent.application() returns.
    this.fastLoginModelProvider = (Provider) DoubleCheck.provider(FastLoginModelFactory.create(repositoryManagerProvider, gsonProvider, contextProvider));
    // builder.view is non-null here because build() refuses to construct the component without it,
    // and every get() returns this same view.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Assigned last, since it depends on six fields set above, including the already memoized
    // model provider.
    this.presenterProvider =
        DoubleCheck.provider(
                FastLoginPresenterFactory.create(
                    fastLoginModelProvider,
                    viewProvider,
                    rxErrorHandlerProvider,
                    contextProvider,
                    imageLoaderProvider,
                    appManagerProvider));
  }

  private FastLoginActivity injectActivity(FastLoginActivity instance) {
    // On the first call, presenterProvider.get() is where the presenter is actually constructed.
    // If an AppComponent getter used in that build returns null, the NullPointerException is
    // thrown here and mPresenter is left unassigned.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FastLoginActivity activity) {
    injectActivity(activity);
  }

  private FastLoginComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Keeps no cache: each get() calls appComponent.repositoryManager() again. The other adapter
   * classes below follow the same pattern for their own getter.
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // A null from the AppComponent becomes a NullPointerException with this message, instead of
      // a null flowing into a factory.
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
   * Feeds appComponent.application() to both factories, calling it anew on each get().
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
   * Setters reject null at once, and build() rejects a value that was never set.
   */
  private static final class Builder implements FastLoginComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private EmptyContractN.View2 view;

    @Override
    public FastLoginComponent build() {
      // Example: builder().view(v).build() with no appComponent() call throws
      // IllegalStateException whose message is AppComponent's canonical class name followed by "
      // must be set".
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EmptyContractN.View2.class.getCanonicalName() + " must be set");
      }
      // Each build() yields a separate component with its own memoized model and presenter.
      return new FastLoginComponentImpl(this);
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument throws NullPointerException here, so the checks in build() only catch a
      // setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(EmptyContractN.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
