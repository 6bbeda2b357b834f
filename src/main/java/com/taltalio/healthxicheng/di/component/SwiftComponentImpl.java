/*
 * Builds the presenter for SwiftActivity and stores it in the activity. The Builder holds a
 * non-null AppComponent and StubContractEView, and build() refuses to proceed while either is
 * missing. Each inject call creates a model from the repository manager and sets its Gson and
 * application. A presenter is then created from that model and the stored view, given error
 * handler, application, image loader and app manager, and placed in the activity. Every call
 * creates new model and presenter objects.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.StubContractE;
import com.taltalio.healthxicheng.mvp.model.SwiftModel;
import com.taltalio.healthxicheng.mvp.model.SwiftModelFactory;
import com.taltalio.healthxicheng.mvp.model.SwiftModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.SwiftPresenter;
import com.taltalio.healthxicheng.mvp.presenter.SwiftPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.SwiftPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.SwiftActivity;
import dagger.internal.Preconditions;

public final class SwiftComponentImpl implements SwiftComponent {
  /**
   * Provides repository manager, Gson, application, error handler, image loader and app manager,
   * each fetched when needed.
   */
  private AppComponent appComponent;

  private StubContractE.StubContractEView view;

  private SwiftComponentImpl(Builder builder) {

    initialize(builder);
  }

  /**
   * The only route to a component, because the constructor is private.
   */
  public static SwiftComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The model is created with appComponent.repositoryManager() and only then gets its Gson and application fields
   * set.
   */
  private SwiftModel getSwiftModel() {
    return injectSwiftModel(
        SwiftModelFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The model is built and filled before the presenter factory runs, and the view is the one given
   * to the builder.
   */
  private SwiftPresenter getSwiftPresenter() {
    return injectSwiftPresenter(
        SwiftPresenterFactory.newInstance(
            getSwiftModel(), view));
  }

  /**
   * Copies values already checked by build(), so both fields are non-null.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(SwiftActivity swiftActivity) {
    injectSwiftActivity(swiftActivity);
  }


  /**
   * Sets the activity's presenter field through the base activity injector; a new presenter per
   * call.
   */
  private SwiftActivity injectSwiftActivity(SwiftActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSwiftPresenter());
    return instance;
  }

  /**
   * appComponent.application() is also requested by injectSwiftPresenter, so the model and the presenter
   * each make a separate call for it.
   */
  private SwiftModel injectSwiftModel(SwiftModel instance) {
    SwiftModelMembersInjector.setGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    SwiftModelMembersInjector.setApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are set in this order. If imageLoader() returns null, the error handler and application
   * have already been set on a presenter that is never returned.
   */
  private SwiftPresenter injectSwiftPresenter(SwiftPresenter instance) {
    SwiftPresenterMembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    SwiftPresenterMembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    SwiftPresenterMembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    SwiftPresenterMembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements SwiftComponent.Builder {
    private AppComponent appComponent;

    private StubContractE.StubContractEView view;

    @Override
    public SwiftComponent build() {
      // AppComponent is checked before the view, which decides the message when neither was set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            StubContractE.StubContractEView.class.getCanonicalName() + " must be set");
      }
      return new SwiftComponentImpl(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Fails at once with NullPointerException on null, so build() cannot see a null value that
      // was passed explicitly.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the view. Passing null throws NullPointerException at once.
     */
    @Override
    public Builder view(StubContractE.StubContractEView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
