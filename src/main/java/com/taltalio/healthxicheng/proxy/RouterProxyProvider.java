/*
 * Hands out one shared ActionDispatcher that is a JDK dynamic proxy wrapping a
 * DefaultActionDispatcher. Each call on the returned object goes through
 * DispatcherInvocationHandler before it reaches the default implementation. The provider is a lazy
 * singleton, and the proxy is built on the first getDispatcher call and then reused.
 */
package com.taltalio.healthxicheng.proxy;

import com.taltalio.healthxicheng.proxy.dispatch.ActionDispatcher;
import com.taltalio.healthxicheng.proxy.dispatch.DefaultActionDispatcher;
import com.taltalio.healthxicheng.proxy.dispatch.DispatcherInvocationHandler;

import java.lang.reflect.Proxy;

public class RouterProxyProvider {

    /**
     * Null until the first getDispatcher call, then holds the same proxy for all later calls.
     */
    private ActionDispatcher dispatcher;

    private RouterProxyProvider() {
    }

    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static RouterProxyProvider INSTANCE = new RouterProxyProvider();
    }

    public static RouterProxyProvider getInstance() {
        return RouterProxyProvider.SingletonHolder.INSTANCE;
    }

    public ActionDispatcher getDispatcher() {
        if (dispatcher == null) {
            DefaultActionDispatcher defaultActionDispatcher = new DefaultActionDispatcher();
            // The proxy implements the interfaces DefaultActionDispatcher declares directly, which
            // include ActionDispatcher, so the cast holds.
            dispatcher = (ActionDispatcher) Proxy.newProxyInstance(
                    DefaultActionDispatcher.class.getClassLoader(),
                    DefaultActionDispatcher.class.getInterfaces(),
                    new DispatcherInvocationHandler(defaultActionDispatcher));
        }
        return dispatcher;
    }

}
