package com.taltalio.healthxicheng.app.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息持有类
 */
public class Message2 {
    /**
     * 事件标识
     */
    private String what;
    /**
     * 需要传递的数据
     */
    private Object data;

    /**
     * 创建一个消息对象实例
     *
     * @param what 消息标识
     * @return 消息对象
     */
    public static Message2 create(String what) {
        // Passes null data, so getData returns null for messages made this way.
        return Message2.createWithData(what, null);
    }

    /**
     * 创建一个消息对象实例
     *
     * @param what 消息标识
     * @param data 携带的数据
     * @return 消息对象
     */
    public static Message2 createWithData(String what, Object data) {
        // Every call writes into and returns the same shared instance, so a message obtained
        // earlier changes too; read what and data before creating the next one.
        MessageHolder.INSTANCE.what = what;
        MessageHolder.INSTANCE.data = data;
        return MessageHolder.INSTANCE;
    }

    /**
     * 消息持有者类
     */
    private static class MessageHolder {
        /**
         * 消息的持有实例
         */
        private static Message2 INSTANCE = new Message2();
    }

    /**
     * 取得消息数据
     *
     * @return 对象的数据
     */
    public Object getData() {
        return data;
    }

    /**
     * 获取当前消息的名称
     *
     * @return 消息名称
     */
    public String getWhat() {
        return what;
    }

    /**
     * Private so the only instance is the holder's; create and createWithData never allocate a new
     * one.
     */
    private Message2() {
    }

    /**
     * 桥接调用的方法名
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface BridgeMethodNames {

        /**
         * 更新页面顶部导航栏
         */
        String SET_NAVIGATION_BAR = "setNavigationBar";

        /**
         * 获取当前的经纬度
         */
        String GET_LOCATION_INFO = "getLocationInfo";

        /**
         * 上传图片
         */
        String APP_UPLOAD_PIC = "appUploadPic";
    }
}
