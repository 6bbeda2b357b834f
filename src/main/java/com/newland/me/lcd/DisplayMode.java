package com.newland.me.lcd;

import com.newland.me.protocol.converter.DispTypeConverter;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.message.Annotations.CommandEntity;
import app.device.message.Annotations.CommandField;
import app.device.message.Annotations.ResponseEntity;

/**
 * 设置显示模式的命令
 * <p/>
 */
@CommandEntity(commandCode = {(byte) 0xa1, 0x02}, responseClass = DisplayMode.DisplayModeResponse.class)
public class DisplayMode extends AbstractCommand {

    // DispTypeConverter encodes the display mode into a single byte.
    @CommandField(description = "显示模式", index = 0, maxLen = 1, minLen = 1, codec = DispTypeConverter.class)
    private DispType displayMode;

    /**
     * 显示模式
     *
     * @param displayMode DispType
     */
    public DisplayMode(DispType displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * 显示模式设置返回结果
     * <p/>
     *
     */
    @ResponseEntity
    public static class DisplayModeResponse extends AbstractResponse {
    }

}
