package com.newland.me.lcd;

import com.newland.me.protocol.converter.BooleanConverter;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.message.Annotations.CommandEntity;
import app.device.message.Annotations.CommandField;
import app.device.message.Annotations.ResponseEntity;

/**
 * 执行开关灯动作的命令
 * <p/>
 */
@CommandEntity(commandCode = {(byte) 0xa1, 0x0b}, responseClass = LightSwitch.LightSwitchResponse.class)
public class LightSwitch extends AbstractCommand {

    // Sent as one byte through BooleanConverter. True asks for the light to be switched on.
    @CommandField(description = "灯开关状态", index = 0, maxLen = 1, minLen = 1, codec = BooleanConverter.class)
    private boolean lightOn;

    /**
     * 灯开关
     *
     * @param lightOn boolean
     */
    public LightSwitch(boolean lightOn) {
        this.lightOn = lightOn;
    }

    /**
     * 灯开关操作的结果
     * <p/>
     *
     */
    @ResponseEntity
    public static class LightSwitchResponse extends AbstractResponse {
    }
}
