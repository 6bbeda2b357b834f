/*
 * An IntegerSerializer fixed at eight bytes, so decode rejects any other length.
 */
package com.newland.c.a.serializer;

/**
 * 整型序列化工具
 */
public class EightByteIntegerSerializer extends IntegerSerializer {

    /**
     * 整型序列化工具
     */
    public EightByteIntegerSerializer() {
        setLength(8);
    }
}
