/*
 * Declares the activity-scoped Dagger component for SearchActivity, built from AppComponent
 * services plus SearchModule bindings.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.MedicalIndexContract;
import com.taltalio.healthxicheng.di.module.SearchModule;
import com.taltalio.healthxicheng.mvp.ui.activity.SearchActivity;

@com.jess.arms.di.scope.ActivityScope
@dagger.Component(dependencies = AppComponent.class,modules = SearchModule.class)
public interface SearchComponent {
    void inject(SearchActivity activity);

    @dagger.Component.Builder
    interface Builder{

        SearchComponent.Builder appComponent(AppComponent appComponent);

        @dagger.BindsInstance
        SearchComponent.Builder view(MedicalIndexContract.MedicalIndexView view);

        SearchComponent build();

    }
}
