/*
 * Reads and writes exactly one byte as a Byte.
 */
package com.newland.c.a.serializer;

import app.obdaren.codec.Codec;

/**
 * 字节序列化工具
 */
public class ByteSerializer implements Codec {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object decode(byte[] bytes, int offset, int len) throws Exception {
        // Any length other than 1 is rejected, rather than reading the first byte of a longer
        // slice.
        if (len != 1) {
            throw new IllegalArgumentException("len should be 1");
        }
        return Byte.valueOf(bytes[offset]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encode(Object param) throws Exception {
        // Only a Byte is accepted, so an Integer such as 1 throws even though its value fits in a
        // byte.
        if (param instanceof Byte) {
            return new byte[] { (Byte) param };
        }
        throw new IllegalArgumentException("ByteSerializer not support type:" + param.getClass());
    }

}
