/*
 * Contract for turning a push message, a notice or a menu item into navigation. Each method is
 * generic over the Context subtype the caller passes.
 */
package com.taltalio.healthxicheng.proxy.dispatch;

import android.content.Context;
import android.content.Intent;

import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.Notice;

public interface ActionDispatcher {
    // 处理推送消息
    <T extends Context> void handlePush(T context, String message);

    // 处理公告
    <T extends Context> void handleNotice(T context, Notice notice, Intent intent);

    // 处理菜单
    <T extends Context> void handleMenu(T context, MedicalIndexDTO menu, Intent intent);

}
