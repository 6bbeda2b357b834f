/*
 * @Binds makes Dagger supply HomePageModel wherever HomeContract.HomeModel is requested; the
 * abstract method needs no body.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.HomeContract;
import com.taltalio.healthxicheng.mvp.model.HomePageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomePageModule {
    @Binds
    abstract HomeContract.HomeModel bindView(HomePageModel homePageModel);
}
