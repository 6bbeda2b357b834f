/*
 * A condition in a flow, together with what to do when it fails.
 */
package com.taltalio.healthxicheng.utils.netHospital.c.a;

public abstract class Check2 {

    protected abstract boolean isSatisfied();

    /**
     * 当校验没有通过时，所做的处理
     */
    protected abstract void onUnsatisfied();
}
