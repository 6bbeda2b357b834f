/*
 * Shared constants: the unify endpoint path, the serviceId body key, the success code, two channel
 * codes and two type numbers.
 */
package com.taltalio.healthxicheng.mvp.model.config;

public interface ApiConstants {
    String unifyApiPath = "/ehc-portal-app/app/unifyapi";
    String serviceIdKey = "serviceId";
    String successCode = "000000";
    String channelCodeD = "110002";
    String channelCodeE = "050073";
    int typeOne = 1;
    int typeTwo = 2;
}
