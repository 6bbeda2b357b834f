package com.landicorp.android.eptapi.utils;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Text to bytes and back as the service exchanges it: names and tags go out as UTF-8, and event
 * text may come back as UTF-8 or GBK.
 */
public class CharsetUtils {

    private static final String[] CHARSETS = {"UTF-8", "GBK"};

    public static byte[] toBytes(String text) {
        if (text == null) {
            return null;
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String fromBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Returns the first charset that decodes every byte, or null when none does.
     */
    public static String detect(byte[] data) {
        if (data == null) {
            return null;
        }
        for (String name : CHARSETS) {
            try {
                Charset.forName(name).newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(data));
                return name;
            } catch (CharacterCodingException e) {
                // try the next one
            }
        }
        return null;
    }
}
