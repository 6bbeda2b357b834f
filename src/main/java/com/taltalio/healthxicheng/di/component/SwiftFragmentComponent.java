/*
 * Declares the fragment-scoped Dagger graph for SwiftFragment, pulling shared services from
 * AppComponent and bindings from SwiftFragmentModule.
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.di.module.SwiftFragmentModule;
import com.taltalio.healthxicheng.contract.StubContractF;
import com.taltalio.healthxicheng.mvp.ui.fragment.SwiftFragment;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.FragmentScope
@Component(dependencies = com.jess.arms.di.component.AppComponent.class, modules = SwiftFragmentModule.class)
public interface SwiftFragmentComponent {

    void inject(SwiftFragment swiftFragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(StubContractF.StubContractFView swiftView);

        Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

        SwiftFragmentComponent build();
    }

}
