/*
 * Gives SelectConcernActivity its presenter. A Builder from newBuilder() must be given an
 * AppComponent and a SurveyView before build(), and initialize stores both. On each inject call, a
 * new SelectConcernModel is built from the repository manager and given Gson and Application. A
 * new SelectConcernPresenter is then built from that model and the view, given the error handler,
 * application, image loader and app manager, and set as the activity's presenter. Nothing is
 * cached, so every inject call builds a fresh model and presenter and queries AppComponent again.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.SurveyContract.SurveyView;
import com.taltalio.healthxicheng.mvp.model.SelectConcernModel;
import com.taltalio.healthxicheng.mvp.model.SelectConcernModel_Factory;
import com.taltalio.healthxicheng.mvp.model.SelectConcernModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.SelectConcernPresenter;
import com.taltalio.healthxicheng.mvp.presenter.SelectConcernPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.SelectConcernPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.SelectConcernActivity;

import dagger.internal.Preconditions;

public final class SelectConcernComponentImpl implements SelectConcernComponent {
  /**
   * Queried on each inject call; every result is null-checked, so a null getter fails with a
   * NullPointerException at that moment.
   */
  private AppComponent appComponent;

  /**
   * View given to every presenter created by this instance.
   */
  private SurveyView view;

  private SelectConcernComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static SelectConcernComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * The repository manager is a constructor argument; Gson and Application are added afterwards by
   * injectModel.
   */
  private SelectConcernModel getSelectConcernModel() {
    return injectModel(
        SelectConcernModel_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * A new model is built for each presenter, since the presenter constructor needs it together
   * with the view.
   */
  private SelectConcernPresenter getSelectConcernPresenter() {
    return injectPresenter(
        SelectConcernPresenterFactory.newInstance(getSelectConcernModel(), view));
  }

  /**
   * Copies the builder's fields, which build() has already verified to be non-null.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(SelectConcernActivity activity) {
    injectActivity(activity);
  }

  /**
   * Sets only the base activity's presenter field, then returns the same activity.
   */
  private SelectConcernActivity injectActivity(SelectConcernActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSelectConcernPresenter());
    return instance;
  }

  private SelectConcernModel injectModel(SelectConcernModel instance) {
    SelectConcernModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    SelectConcernModel_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four AppComponent objects are set after construction; each must be non-null or injection stops
   * before the activity gets the presenter.
   */
  private SelectConcernPresenter injectPresenter(SelectConcernPresenter instance) {
    SelectConcernPresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    SelectConcernPresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    SelectConcernPresenter_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    SelectConcernPresenter_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements SelectConcernComponent.Builder {
    private AppComponent appComponent;

    private SurveyView view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here, so build() only reports a setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(SurveyView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SelectConcernComponent build() {
      // Both inputs are required; a missing one throws IllegalStateException naming the type, and
      // AppComponent is checked first.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName()
                + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            com.taltalio.healthxicheng.contract.SurveyContract.SurveyView.class.getCanonicalName()
                + " must be set");
      }
      return new SelectConcernComponentImpl(this);
    }
  }
}
