/*
 * Binds ConcernSurveyContract.Model to LoginModel, so a presenter written against that contract
 * receives this model.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.ConcernSurveyContract;
import com.taltalio.healthxicheng.mvp.model.LoginModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 登录页面的module
 */
@Module
public abstract class LoginModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract ConcernSurveyContract.Model bindModel(LoginModel loginModel);
}
