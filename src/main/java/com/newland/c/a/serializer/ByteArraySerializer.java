/*
 * Copies a byte slice on decode and passes byte arrays through unchanged on encode.
 */
package com.newland.c.a.serializer;

import app.obdaren.codec.Codec;

/**
 * 字节数组序列化工具
 */
public class ByteArraySerializer implements Codec {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object decode(byte[] bytes, int offset, int len) throws Exception {
        byte[] bs = new byte[len];
        // The result is a fresh copy, so later writes to the source buffer do not affect it.
        System.arraycopy(bytes, offset, bs, 0, len);
        return bs;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encode(Object param) throws Exception {
        if (param instanceof byte[]) {
            // The argument array itself is returned, not a copy.
            return (byte[]) param;
        }
        throw new IllegalArgumentException("ByteArrSerializer not support type:" + param.getClass());
    }

}
