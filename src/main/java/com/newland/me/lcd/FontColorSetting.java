/*
 * Builds the command with code 0xa1 0x0d that sets the font colour as two bytes of colour at index
 * 0 and one byte of font colour mode at index 1. FontColorSettingResponse declares no fields of
 * its own.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.ColorSerializer;
import com.newland.mtype.module.common.lcd.LcdColor;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * 字体颜色设置的命令
 * <p/>
 *
 */
@Command(commandCode = {(byte) 0xa1, 0x0d}, responseClass = FontColorSetting.FontColorSettingResponse.class)
public class FontColorSetting extends AbstractCommand {

    // The colour is sent as two bytes through ColorSerializer.
    @Field(description = "颜色值", index = 0, maxLen = 2, minLen = 2, codec = ColorSerializer.class)
    private LcdColor color;//short

    // The mode is a raw byte passed through ByteSerializer as given, and nothing here restricts
    // its value.
    @Field(description = "字体颜色模式", index = 1, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
    private byte fontColorMode;


    /**
     * 字体颜色设置
     *
     * @param color         LcdColor
     * @param fontColorMode byte
     */
    public FontColorSetting(LcdColor color, byte fontColorMode) {
        // Both values are stored without checks, so a null LcdColor is not rejected here.
        this.color = color;
        this.fontColorMode = fontColorMode;
    }

    /**
     * 字体颜色设置返回信息
     * <p/>
     *
     */
    @Response
    public static class FontColorSettingResponse extends AbstractResponse {
    }

}
