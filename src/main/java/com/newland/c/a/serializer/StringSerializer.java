/*
 * Converts Strings to and from GBK-encoded bytes.
 */
package com.newland.c.a.serializer;

import app.obdaren.codec.Codec;

/**
 * 字符串序列化工具
 */
public class StringSerializer implements Codec {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object decode(byte[] bytes, int offset, int len) throws Exception {
        byte[] bs = new byte[len];
        System.arraycopy(bytes, offset, bs, 0, len);
        // GBK takes one byte per ASCII character and two per Chinese character. So "A" followed by
        // one Chinese character decodes from three bytes into a two-character string.
        return new String(bs, "GBK");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encode(Object param) throws Exception {
        if (param instanceof String) {
            return param.toString().getBytes("GBK");
        }
        throw new IllegalArgumentException("StringSerializer not support type:" + param.getClass());
    }

}
