package app.cache.event;

/**
 * 登录状态变化事件，经 EventBus 发送；code 101 为登录成功，102 为退出或登录失效
 */
public class LoginEvent {
    private final int code;

    public LoginEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
