/*
 * Converts Dates to and from 14 ASCII digits in the pattern yyyyMMddHHmmss, using the default time
 * zone.
 */
package com.newland.c.a.serializer;

import app.obdaren.codec.Codec;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间序列化工具（默认yyyyMMddHHmmss）
 */
public class DateSerializer implements Codec {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object decode(byte[] bytes, int offset, int len) throws Exception {
        // Fourteen is the length of the pattern: four digits for the year, then two each for
        // month, day, hour, minute and second.
        if (len != 14) {
            throw new IllegalArgumentException("len should be 14");
        }
        byte[] bs = new byte[len];
        System.arraycopy(bytes, offset, bs, 0, len);

        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe,
        // between threads. It is lenient, so a month 13 rolls over instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.parse(new String(bs));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encode(Object param) throws Exception {
        if (param instanceof Date) {
            Date date = (Date) param;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            return simpleDateFormat.format(date).getBytes();
        }
        throw new IllegalArgumentException("DateSerializer not support type:" + param.getClass());
    }

}
