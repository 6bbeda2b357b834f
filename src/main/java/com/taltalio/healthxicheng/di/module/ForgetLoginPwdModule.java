package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.StubContract;
import com.taltalio.healthxicheng.mvp.model.ForgetLoginPwdModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 输入手机号找回登录密码页面
 */
@Module
public abstract class ForgetLoginPwdModule {

    /**
     * StubContract.StubContractModel resolves to ForgetLoginPwdModel; a duplicate binding fails the
     * build.
     */
    @Binds
    abstract StubContract.StubContractModel bindModel(ForgetLoginPwdModel forgetLoginPwdModel);
}
