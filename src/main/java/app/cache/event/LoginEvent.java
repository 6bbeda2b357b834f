package app.cache.event;

/**
 * 登录状态变化事件，经 EventBus 发送；code 如 101 登录成功、102 退出或登录失效
 */
public class LoginEvent {
    public final int code;

    public LoginEvent(int code) {
        this.code = code;
    }
}
