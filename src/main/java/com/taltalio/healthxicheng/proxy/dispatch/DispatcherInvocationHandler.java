package com.taltalio.healthxicheng.proxy.dispatch;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands behind the ActionDispatcher proxy that RouterProxyProvider hands out: each call goes on
 * to the real dispatcher, and what that dispatcher throws reaches the caller unchanged.
 */
public class DispatcherInvocationHandler implements InvocationHandler {
    private final ActionDispatcher target;

    public DispatcherInvocationHandler(ActionDispatcher target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
