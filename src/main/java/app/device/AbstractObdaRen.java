/*
 * Gives device modules one place to run commands against a single DeviceBase codec fixed at
 * construction. Every execute, validate and listen helper forwards to the DeviceExecutorBase
 * method of the same kind and passes that stored codec, so subclasses supply only the command,
 * timeout, listener and converter. Synchronous helpers return the response directly, while the
 * asynchronous ones return nothing and hand the listener and result converter on.
 */
package app.device;

import com.newland.mtype.event.AbstractProcessDeviceEvent;
import com.newland.mtype.j_2;
import com.newland.mtype.module.common.emv.EmvWorkingMode;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.command.DeviceCommand;

import java.util.concurrent.TimeUnit;

public abstract class AbstractObdaRen extends DeviceExecutorBase implements j_2 {
    /**
     * Starts as GENERAL; being protected and not final, subclasses can read or replace it.
     */
    protected EmvWorkingMode workingMode = EmvWorkingMode.GENERAL;
    /**
     * Not reassigned in this class; every helper, getDevice() and e() use it.
     */
    private DeviceBase codec;

    /**
     * 使用设备编解码器构造
     *
     * @param codec 设备编解码器
     */
    public AbstractObdaRen(DeviceBase codec) {
        this.codec = codec;
    }

    /**
     * The cast is unchecked: the caller's T is assumed to match what execute returns for this
     * command, and a mismatch shows up as a ClassCastException where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    protected <T extends CommandResponse> T executeSync(DeviceCommand<T> command) {
        return (T) super.execute(this.codec, command);
    }

    /**
     * 同步执行用户命令
     *
     * @param command 待执行命令
     * @param timeout 超时设定
     * @param unit    单位
     * @return 命令响应
     */
    protected CommandResponse executeSyncWithTimeout(final DeviceCommand command, long timeout, TimeUnit unit) {
        return super.executeWithTimeout(codec, command, timeout, unit);
    }


    /**
     * 执行请求命令
     *
     * @param resp 响应
     * @return 请求命令响应
     */
    protected CommandResponse executeRequest(CommandResponse resp) {
        return super.validateResult(codec, resp);
    }

    /**
     * 注册设备事件监听
     */
    protected <T extends AbstractProcessDeviceEvent>
    void executeAsyncWithTimeout(final DeviceCommand command, long timeOutThreshold, TimeUnit unit,
                                 com.newland.mtype.event.EventListener<T> listener,
                                 ResultConverter<T> resultConverter) {

        super.listenWithTimeout(codec, command, timeOutThreshold, unit, listener, resultConverter);
    }

    /**
     * 执行异步命令
     *
     * @param command         待执行命令
     * @param listener        执行结果监听器
     * @param resultConverter 执行结果转换器
     */
    protected <T extends AbstractProcessDeviceEvent>
    void executeAsync(final DeviceCommand command, com.newland.mtype.event.EventListener<T> listener,
                      final ResultConverter<T> resultConverter) {
        super.listen(codec, command, listener, resultConverter);
    }


    @Override
    public String c() {
        // Prefers the device info text and falls back to the default name when no info is present.
        if (hasDeviceInfo()) {
            return getDeviceInfo().toString();
        }
        return getDefaultName();

    }

    protected DeviceBase getDevice() {
        return this.codec;
    }

    /** Runs a command on the device, as executeSync does. */
    protected CommandResponse executeCommand(DeviceCommand command) {
        return super.execute(this.codec, command);
    }

    protected CommandResponse executeCommandTimed(DeviceCommand command, long timeout, TimeUnit unit) {
        return super.executeWithTimeout(this.codec, command, timeout, unit);
    }

    /**
     * Returns the codec itself, so the DeviceBase given to the constructor is also exposed as a
     * c_2.
     */
    @Override
    public com.newland.mtype.c_2 e() {
        return this.codec;
    }
}
