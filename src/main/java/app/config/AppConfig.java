/*
 * Holds a compile-time DEBUG flag that is fixed to false.
 */
package app.config;

public class AppConfig {

    /**
     * 是否为调试模式
     */
    public static final boolean DEBUG = false;

}
