/*
 * Moves LcdColor values to and from a two-byte form.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.module.common.lcd.LcdColor;

import app.obdaren.codec.Codec;

/**
 * 颜色序列化工具（字节数组两个字节表示）
 */
public class ColorSerializer implements Codec {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object decode(byte[] bytes, int offset, int len) throws Exception {
        // A color must be exactly two bytes, and other lengths throw before anything is copied.
        if (len != 2) {
            throw new IllegalArgumentException("len should be 2");
        }

        byte[] bs = new byte[2];
        // The two bytes are copied, so later writes to the input buffer cannot reach the LcdColor.
        System.arraycopy(bytes, offset, bs, 0, 2);
        return new LcdColor(bs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encode(Object param) throws Exception {
        if (param instanceof LcdColor) {
            // Encoding is left entirely to LcdColor.toBytes.
            return ((LcdColor) param).toBytes();
        }
        throw new IllegalArgumentException("ColorSerializer not support type:" + param.getClass());
    }

}
