package com.landicorp.android.eptapi.utils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * EMV data elements kept by tag (hex text) and exchanged with the service as BER-TLV.
 */
public class TlvData implements BinaryParsable {
    private LinkedHashMap<String, byte[]> items = new LinkedHashMap<>();

    public void set(String tag, byte[] value) {
        items.put(tag.toUpperCase(), value);
    }

    public byte[] get(String tag) {
        return items.get(tag.toUpperCase());
    }

    public byte[] toBinary() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, byte[]> item : items.entrySet()) {
            byte[] tag = HexUtil.toBytes(item.getKey());
            byte[] value = item.getValue();
            out.write(tag, 0, tag.length);
            if (value.length > 0xFF) {
                out.write(0x82);
                out.write(value.length >> 8);
            } else if (value.length > 0x7F) {
                out.write(0x81);
            }
            out.write(value.length & 0xFF);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    @Override
    public void fromBinary(byte[] data) {
        items.clear();
        int pos = 0;
        while (pos < data.length) {
            int start = pos;
            // multi-byte tags: low five bits all set, then bytes while bit 8 is set
            if ((data[pos++] & 0x1F) == 0x1F) {
                while ((data[pos++] & 0x80) != 0) {
                }
            }
            StringBuilder tag = new StringBuilder();
            for (int i = start; i < pos; i++) {
                tag.append(String.format("%02X", data[i] & 0xFF));
            }
            int length = data[pos++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[pos++] & 0xFF);
                }
            }
            set(tag.toString(), ByteUtils.slice(data, pos, length));
            pos += length;
        }
    }
}
