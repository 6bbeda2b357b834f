package com.newland.me.lcd;

import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.Point;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * 设置位置的命令
 * <p/>
 */
@Command(commandCode = {(byte) 0xa1, 0x04}, responseClass = Position.PositionResponse.class)
public class Position extends AbstractCommand {

    // Each coordinate takes exactly two bytes through TwoByteIntegerSerializer, so values must fit
    // in two bytes.
    @Field(description = "X坐标", index = 0, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
    private int xCoord;

    @Field(description = "Y坐标", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
    private int yCoord;

    /**
     * 位置
     *
     * @param pos Point
     */
    public Position(Point pos) {
        // The coordinates are read once here. Later changes to the Point are not sent.
        this.xCoord = pos.getX();
        this.yCoord = pos.getY();
    }

    /**
     * position设置返回结果
     * <p/>
     *
     */
    @Response
    public static class PositionResponse extends AbstractResponse {
    }

}
