/*
 * Builds the command with code 0xa1 0x02 that sets the LCD display mode from a single DispType
 * value. Its reply type, DisplayModeResponse, declares no fields beyond those it inherits from
 * AbstractResponse.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.DispTypeSerializer;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * 设置显示模式的命令
 * <p/>
 */
@Command(commandCode = {(byte) 0xa1, 0x02}, responseClass = DisplayMode.DisplayModeResponse.class)
public class DisplayMode extends AbstractCommand {

    // DispTypeSerializer encodes the display mode into a single byte.
    @Field(description = "显示模式", index = 0, maxLen = 1, minLen = 1, codec = DispTypeSerializer.class)
    private DispType displayMode;

    /**
     * 显示模式
     *
     * @param displayMode DispType
     */
    public DisplayMode(DispType displayMode) {
        // The constructor only stores the value and makes no null or range check of its own.
        this.displayMode = displayMode;
    }

    /**
     * 显示模式设置返回结果
     * <p/>
     *
     */
    @Response
    public static class DisplayModeResponse extends AbstractResponse {
    }

}
