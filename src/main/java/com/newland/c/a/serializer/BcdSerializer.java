/*
 * Converts between digit strings and packed BCD bytes through ByteUtils.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.util.ByteUtils;

import app.obdaren.codec.Codec;

/**
 * 序列化工具：转换16进制的String至Bcd码
 */
public class BcdSerializer implements Codec {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object decode(byte[] bytes, int offset, int len) throws Exception {
        byte[] bs = new byte[len];
        System.arraycopy(bytes, offset, bs, 0, len);
        // Each byte holds two digits, so len bytes give len*2 characters. For example, two bytes
        // give a four-character string.
        return ByteUtils.bcdToString(bs, 0, len*2, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encode(Object param) throws Exception {
        if (param instanceof String) {
            return ByteUtils.stringToBcd(param.toString(), true);
        }
        // Any argument that is not a String throws.
        throw new IllegalArgumentException("BCDSerializer not support type:" + param.getClass());
    }

}
