/*
 * Maps service interfaces to implementation classes and creates one cached instance per interface
 * on demand. registerService keys each implementation by the first interface it directly declares.
 * getService, given that interface, returns the cached instance, or builds one through the
 * no-argument constructor and caches it. unregisterService removes only the cached instance, so
 * the mapping stays and the next getService builds a fresh object.
 */
package com.taltalio.healthxicheng.utils.netHospital.d;

import android.util.ArrayMap;

import java.util.Map;

public class ServiceRegistry {

    private Map<Class, Class> implMap;
    private Map<Class, Object> instances;

    public static ServiceRegistry getInstance() {
        return RegistryHolder.instance;
    }

    public <T> T getService(Class<T> targetClazz) {
        if (targetClazz == null) {
            throw new RuntimeException("注册的通信服务类不能为空");
        }
        // Lookups must use the interface, because registerService stores implementations under an
        // interface key.
        if (!targetClazz.isInterface()) {
            throw new RuntimeException("必须通过接口获取通信服务实例");
        }

        T service = (T) instances.get(targetClazz);
        if (service == null) {
            if (!implMap.containsKey(targetClazz)) {
                throw new RuntimeException("请先调用ComponentManager.getInstance().registerService()注册通信服务类");
            }
            try {
                // Needs an accessible no-argument constructor; any exception here is rethrown as a
                // RuntimeException with a fixed message.
                service = (T) implMap.get(targetClazz).newInstance();
                instances.put(targetClazz, service);
            } catch (Exception e) {
                throw new RuntimeException("接口通信服务实例化失败");
            }
        }
        return service;
    }

    /**
     * 注册通信服务类
     *
     * @param targetImplClazz 此为实现类
     */
    public void registerService(Class targetImplClazz) {
        if (targetImplClazz == null) {
            throw new RuntimeException("注册的通信服务类不能为空");
        }
        if (targetImplClazz.isInterface()) {
            throw new RuntimeException("注册的通信服务类必须为接口实现类");
        }
        Class[] interfaces = targetImplClazz.getInterfaces();
        if(interfaces.length == 0){
            throw new RuntimeException("注册的通信父类不能为空");
        }
        // getInterfaces lists only the interfaces the class itself declares, in declaration order.
        // The first registration for an interface wins, and later ones are ignored. For example, a
        // class implementing A and B can be reached only as A.
        if (!implMap.containsKey(interfaces[0])) {
            implMap.put(interfaces[0], targetImplClazz);
        }
    }


    /**
     * 注销通信服务类
     *
     * @param targetClazz 此为接口类
     */
    public void unregisterService(Class targetClazz) {
        if (targetClazz == null) {
            throw new RuntimeException("注销的通信服务类不能为空");
        }
        if (instances.containsKey(targetClazz)) {
            instances.remove(targetClazz);
        }
    }

    private ServiceRegistry() {
        implMap = new ArrayMap<>();
        instances = new ArrayMap<>();
    }

    private static class RegistryHolder {
        private static ServiceRegistry instance = new ServiceRegistry();
    }
}
