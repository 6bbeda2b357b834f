package com.newland.me.lcd;

import com.newland.me.protocol.converter.ByteConverter;
import com.newland.me.protocol.converter.LcdTypeConverter;
import com.newland.mtype.module.common.lcd.Color;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.message.Annotations.CommandEntity;
import app.device.message.Annotations.CommandField;
import app.device.message.Annotations.ResponseEntity;

/**
 * 字体颜色设置的命令
 * <p/>
 *
 */
@CommandEntity(commandCode = {(byte) 0xa1, 0x0d}, responseClass = FontColorSetting.FontColorSettingResponse.class)
public class FontColorSetting extends AbstractCommand {

    // The colour is sent as two bytes through LcdTypeConverter.
    @CommandField(description = "颜色值", index = 0, maxLen = 2, minLen = 2, codec = LcdTypeConverter.class)
    private Color color;//short

    // The mode byte is sent exactly as given. Its value is not checked here.
    @CommandField(description = "字体颜色模式", index = 1, maxLen = 1, minLen = 1, codec = ByteConverter.class)
    private byte fontColorMode;


    /**
     * 字体颜色设置
     *
     * @param color         Color
     * @param fontColorMode byte
     */
    public FontColorSetting(Color color, byte fontColorMode) {
        this.color = color;
        this.fontColorMode = fontColorMode;
    }

    /**
     * 字体颜色设置返回信息
     * <p/>
     *
     */
    @ResponseEntity
    public static class FontColorSettingResponse extends AbstractResponse {
    }

}
