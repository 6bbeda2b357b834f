/*
 * Builds the presenter for HealthInfoDetailActivity and stores it in the activity. The Builder
 * needs both the AppComponent and the HealthInfoDetailView before build() succeeds. On each inject
 * call, a model is created from the repository manager and then given Gson and application. A
 * presenter is created from that model and the stored view, then given an error handler,
 * application, image loader and app manager. No instance is kept between calls.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.HealthInfoDetailContract;
import com.taltalio.healthxicheng.mvp.model.HealthInfoDetailModel;
import com.taltalio.healthxicheng.mvp.model.HealthInfoDetailModelFactory;
import com.taltalio.healthxicheng.mvp.model.HealthInfoDetailModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoDetailPresenter;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoDetailPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoDetailPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.HealthInfoDetailActivity;
import dagger.internal.Preconditions;

public final class HealthInfoDetailComponentImpl implements HealthInfoDetailComponent {
  /**
   * Every dependency except the view is read from here on demand, once per inject call.
   */
  private AppComponent appComponent;

  private HealthInfoDetailContract.HealthInfoDetailView view;

  private HealthInfoDetailComponentImpl(Builder builder) {

    initialize(builder);
  }

  /**
   * The constructor is private, so this builder is the only way to create the component.
   */
  public static HealthInfoDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A null repositoryManager() throws NullPointerException before the model is constructed. Gson
   * and application are applied afterwards by injectHealthInfoDetailModel.
   */
  private HealthInfoDetailModel getHealthInfoDetailModel() {
    return injectHealthInfoDetailModel(
        HealthInfoDetailModelFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * getHealthInfoDetailModel runs before the presenter factory, and the stored view is shared by
   * every presenter made here.
   */
  private HealthInfoDetailPresenter getHealthInfoDetailPresenter() {
    return injectHealthInfoDetailPresenter(
        HealthInfoDetailPresenter_Factory.newInstance(
            getHealthInfoDetailModel(), view));
  }

  /**
   * Both values were null-checked by build(), so later methods can use them without checks.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(HealthInfoDetailActivity healthInfoDetailActivity) {
    injectHealthInfoDetailActivity(healthInfoDetailActivity);
  }


  /**
   * Each injection builds a fresh presenter chain and places it in the activity's presenter field
   * via the base activity injector.
   */
  private HealthInfoDetailActivity injectHealthInfoDetailActivity(HealthInfoDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getHealthInfoDetailPresenter());
    return instance;
  }

  /**
   * The model is constructed before these setters run, so its constructor cannot use Gson or
   * application.
   */
  private HealthInfoDetailModel injectHealthInfoDetailModel(HealthInfoDetailModel instance) {
    HealthInfoDetailModelMembersInjector.setGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    HealthInfoDetailModelMembersInjector.setApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The four dependencies are checked and set in this order. A null imageLoader() leaves the error
   * handler and application set on a presenter that is then discarded.
   */
  private HealthInfoDetailPresenter injectHealthInfoDetailPresenter(HealthInfoDetailPresenter instance) {
    HealthInfoDetailPresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    HealthInfoDetailPresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    HealthInfoDetailPresenter_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    HealthInfoDetailPresenter_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements HealthInfoDetailComponent.Builder {
    private AppComponent appComponent;

    private HealthInfoDetailContract.HealthInfoDetailView view;

    @Override
    public HealthInfoDetailComponent build() {
      // appComponent is checked first, so when neither value was set, the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            HealthInfoDetailContract.HealthInfoDetailView.class.getCanonicalName() + " must be set");
      }
      return new HealthInfoDetailComponentImpl(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately, so build() can only fail here when the setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the view for HealthInfoDetailComponent.Builder. Null fails here, not at build.
     */
    @Override
    public Builder view(HealthInfoDetailContract.HealthInfoDetailView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
