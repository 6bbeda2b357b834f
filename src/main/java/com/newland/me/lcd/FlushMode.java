/*
 * Builds the command with code 0xa1 0x03 that sets the LCD flush mode from a FlushType. The nested
 * FlushModeCodec gives the field its byte encoding, and FlushModeResponse declares no fields of
 * its own.
 */
package com.newland.me.lcd;

import com.newland.mtype.module.common.lcd.FlushType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * 设置刷新 模式的命令
 * <p/>
 */
@Command(commandCode = {(byte) 0xa1, 0x03}, responseClass = FlushMode.FlushModeResponse.class)
public class FlushMode extends AbstractCommand {

    @Field(description = "刷新模式", index = 0, maxLen = 1, minLen = 1, codec = FlushMode.FlushModeCodec.class)
    private FlushType flushType;

    /**
     * 刷新模式
     *
     * @param flushType FlushType
     */
    public FlushMode(FlushType flushType) {
        this.flushType = flushType;
    }

    /**
     * 刷新模式返回结果
     * <p/>
     *
     */
    @Response
    public static class FlushModeResponse extends AbstractResponse {
    }

    public static class FlushModeCodec extends app.device.protocol.codec.EnumCodec {
        public FlushModeCodec() {
            // Passes EnumCodec the FlushType class and a table of two single-byte codes, matching
            // the field's minLen and maxLen of 1. Editing the table changes what is sent for a
            // given FlushType.
            super(FlushType.class, new byte[][]{
                    new byte[]{0},
                    new byte[]{1}
            });
        }
    }
}
