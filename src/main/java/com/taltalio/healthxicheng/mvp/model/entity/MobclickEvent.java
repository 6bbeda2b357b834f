package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import com.lorvivan.ehui.common.bean.CommonUserInfos;

/**
 * 本地记录的行为事件：tag 为 CLICK（菜单点击）、ENTER（进入应用）、EXIT（退出应用）
 */
public class MobclickEvent implements Serializable {
    private MobclickEvent(String tag, String menuId) {
        this.tag = tag;
        this.menuId = menuId;
        this.time = System.currentTimeMillis();
        this.userId = CommonUserInfos.getInstance().getUserId();
    }

    public static MobclickEvent getClickMenuEvent(String menuId) {
        return new MobclickEvent("CLICK", menuId);
    }

    public static MobclickEvent getEnterAppEvent() {
        return new MobclickEvent("ENTER", null);
    }

    public static MobclickEvent getExitAppEvent() {
        return new MobclickEvent("EXIT", null);
    }

    /**
     * 绑定当前登录用户
     */
    public void setUserId() {
        this.userId = CommonUserInfos.getInstance().getUserId();
    }

    private String tag;
    private String menuId;
    private long time;
    private String userId;

    public String getTag() {
        return tag;
    }

    public String getMenuId() {
        return menuId;
    }

    public long getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }
}
