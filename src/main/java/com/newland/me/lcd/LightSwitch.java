package com.newland.me.lcd;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * 执行开关灯动作的命令
 * <p/>
 */
@Command(commandCode = {(byte) 0xa1, 0x0b}, responseClass = LightSwitch.LightSwitchResponse.class)
public class LightSwitch extends AbstractCommand {

    // Sent as one byte through BooleanSerializer. True asks for the light to be switched on.
    @Field(description = "灯开关状态", index = 0, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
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
    @Response
    public static class LightSwitchResponse extends AbstractResponse {
    }
}
