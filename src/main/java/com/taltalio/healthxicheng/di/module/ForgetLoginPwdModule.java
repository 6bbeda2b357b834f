package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.ForgetLoginPwdContract;
import com.taltalio.healthxicheng.mvp.model.ForgetLoginPwdModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 输入手机号找回登录密码页面
 */
@Module
public abstract class ForgetLoginPwdModule {

    /**
     * ForgetLoginPwdContract.Model resolves to ForgetLoginPwdModel; a duplicate binding fails the
     * build.
     */
    @Binds
    abstract ForgetLoginPwdContract.Model bindModel(ForgetLoginPwdModel forgetLoginPwdModel);
}
