package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.MedicalIndexContract;
import com.taltalio.healthxicheng.di.module.SearchModule;
import com.taltalio.healthxicheng.mvp.ui.activity.SearchActivity;

@com.jess.arms.di.scope.ActivityScope
@f.d_2(dependencies = AppComponent.class,modules = SearchModule.class)
public interface SearchComponent {
    /**
     * Fills the given activity's injected members from SearchModule and the app component handed
     * to the builder.
     */
    void inject(SearchActivity activity);

    @f.d_2.a_2
    interface Builder{

        SearchComponent.Builder appComponent(AppComponent appComponent);

        @f.b_2
        SearchComponent.Builder view(MedicalIndexContract.MedicalIndexView view);

        SearchComponent build();

    }
}
