/*
 * Assembles the dependencies FeedbackActivity needs, driven by a Builder that takes an
 * AppComponent plus a PictureUploadContract.View2. initialize() creates adapters over the
 * AppComponent's getters and combines them with the view into a FeedbackModel provider and a
 * FeedbackPresenter provider. DoubleCheck memoizes both, so one component instance holds at most
 * one model and one presenter. Calling inject() pulls the presenter, building it on first use, and
 * assigns it to the activity's mPresenter.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.contract.PictureUploadContract;
import com.taltalio.healthxicheng.mvp.model.FeedbackModel;
import com.taltalio.healthxicheng.mvp.model.FeedbackModel_Factory;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackPresenter;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackPresenter_Factory;
import com.taltalio.healthxicheng.mvp.ui.activity.FeedbackActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackComponentImpl implements FeedbackComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Typed as the concrete FeedbackModel. It is memoized by DoubleCheck, so the first get()
   * constructs the model and every later get() returns it.
   */
  private Provider<FeedbackModel> feedbackModelProvider;

  private Provider<PictureUploadContract.View2> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Memoized. A second inject() on the same component hands over the presenter created during the
   * first one.
   */
  private Provider<FeedbackPresenter> presenterProvider;

  /**
   * Both appComponent() and view() must be called on the returned builder before build(); skipping
   * either makes build() throw IllegalStateException.
   */
  public static FeedbackComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Fields are read as they are passed, so each must be assigned before the line that uses it.
   * Swapping the model line above the three providers it takes would give the factory nulls. The
   * adapters only store the AppComponent, so no getter is invoked yet.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // applicationProvider goes to both the model and the presenter factories. Both read
    // appComponent.application().
    this.feedbackModelProvider = DoubleCheck.provider(FeedbackModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The view was checked non-null by both the setter and build(), and each get() returns that
    // same instance.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The model provider is cast to a raw Provider to match the factory's parameter, and the
    // presenter provider is assigned only after every input above exists.
    this.presenterProvider =
        DoubleCheck.provider(
                FeedbackPresenter_Factory.create(
                    (Provider) feedbackModelProvider,
                    viewProvider,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
  }

  private FeedbackActivity injectActivity(FeedbackActivity instance) {
    // On the first call, get() is where the presenter is constructed. A null from an AppComponent
    // getter used in that construction throws NullPointerException here, and the activity's
    // mPresenter stays unassigned.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FeedbackActivity activity) {
    injectActivity(activity);
  }

  private FeedbackComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Keeps no cache: each get() asks appComponent.appManager() again, and the sibling adapter
   * classes do the same with their own getter.
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      // Turns a null from the AppComponent into a NullPointerException carrying this message
      // rather than passing it on.
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves appComponent.application() to both factories, re-reading it on each get().
   */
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

  /**
   * Collects the two required inputs, rejecting null immediately and refusing to build while
   * either is missing.
   */
  private static final class Builder implements FeedbackComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private PictureUploadContract.View2 view;

    @Override
    public FeedbackComponent build() {
      // Example: calling builder().appComponent(c).build() without view() passes this check but
      // fails the next one, with PictureUploadContract.View2's canonical name followed by " must
      // be set".
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(PictureUploadContract.View2.class.getCanonicalName() + " must be set");
      }
      // Every build() produces an independent component, each with its own memoized model and
      // presenter.
      return new FeedbackComponentImpl(this);
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // Null throws NullPointerException at this point, so build()'s null check only catches a
      // setter that was never invoked.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(PictureUploadContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
