/*
 * Maps one byte to a Boolean and back, with 0x01 meaning true.
 */
package com.newland.c.a.serializer;

import app.obdaren.codec.Codec;

public class BooleanSerializer implements Codec {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object decode(byte[] bytes, int offset, int len) throws Exception {
        // Only bytes[offset] is read, whatever len is. Any other value, such as 0x02, decodes as
        // false.
        return bytes[offset] == 0x01;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encode(Object param) throws Exception {
        if (param instanceof Boolean) {
            byte[] toReturn = new byte[1];
            // For false, the new array keeps its default 0x00.
            if ((Boolean) param) {
                toReturn[0] = 0x01;
            }
            return toReturn;
        }
        throw new IllegalArgumentException("BooleanSerializer not support type:" + param.getClass());
    }
}
