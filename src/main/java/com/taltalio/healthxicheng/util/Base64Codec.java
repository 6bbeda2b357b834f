/*
 * Converts between bytes and Base64 text with two lookup tables filled once at class load.
 * Encoding turns each 3 bytes into 4 characters, pads a 1- or 2-byte tail with '=' and can break
 * the text into lines. Decoding skips whitespace and reads 4-character quads from an array, a
 * string, DOM text or a stream. Every decoder runs the final quad through the same three-way
 * padding check and throws an Exception with a message key on malformed input.
 */
package com.taltalio.healthxicheng.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class Base64Codec {
    public static final int DEFAULT_LINE_LENGTH = 76;
    private static final int DECODE_TABLE_SIZE = 255;
    private static final int ENCODE_TABLE_SIZE = 64;
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int SHIFT_16 = 16;
    private static final int CHARS_PER_GROUP = 4;
    private static final int SIGN_BIT = -128;
    private static final char PAD_CHAR = '=';
    static Logger LOGGER = Logger.getLogger(Base64Codec.class.getName());
    static int lineLength = 76;
    /**
     * Maps a character code to its 6-bit value, or to -1 for anything outside the alphabet; '='
     * stays -1, which the padding checks below depend on.
     */
    private static final byte[] DECODE_TABLE = new byte[255];
    private static final char[] ENCODE_TABLE = new char[64];
    private static final boolean STRICT_MODE = false;

    static {
        int i;
        int i2;
        for (i2 = 0; i2 < 255; i2++) {
            DECODE_TABLE[i2] = (byte) -1;
        }
        // Values follow alphabet order: 'A'-'Z' give 0-25, 'a'-'z' 26-51, '0'-'9' 52-61, then '+'
        // 62 and '/' 63; the encode table built below is the exact inverse.
        for (i2 = 90; i2 >= 65; i2--) {
            DECODE_TABLE[i2] = (byte) (i2 - 65);
        }
        for (i2 = 122; i2 >= 97; i2--) {
            DECODE_TABLE[i2] = (byte) ((i2 - 97) + 26);
        }
        for (i2 = 57; i2 >= 48; i2--) {
            DECODE_TABLE[i2] = (byte) ((i2 - 48) + 52);
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
        for (i2 = 0; i2 <= 25; i2++) {
            ENCODE_TABLE[i2] = (char) (i2 + 65);
        }
        i = 0;
        for (i2 = 26; i2 <= 51; i2++) {
            ENCODE_TABLE[i2] = (char) (i + 97);
            i++;
        }
        i = 0;
        for (i2 = 52; i2 <= 61; i2++) {
            ENCODE_TABLE[i2] = (char) (i + 48);
            i++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private Base64Codec() {
    }

    /**
     * Writes each quad's bytes as soon as the quad is complete, so only four characters are held
     * at a time; reading stops at the first '=' or at end of input, and any bytes after that are
     * left unread.
     */
    public static final void decodeStream(InputStream inputStream, OutputStream outputStream) throws Exception {
        byte[] quad = new byte[4];
        while (true) {
            int index = 0;
            while (true) {
                int read = inputStream.read();
                // A non-positive result, including the -1 end-of-stream value, ends collection and
                // falls through to the final-quad decoding.
                if (read > 0) {
                    byte octet = (byte) read;
                    if (isWhitespace(octet)) {
                        continue;
                    }
                    // Any other character fills the next slot; the fourth one triggers decoding,
                    // where invalid characters throw, and the break restarts index at 0.
                    if (!isPadding(octet)) {
                        int next = index + 1;
                        quad[index] = octet;
                        if (octet == -1) {
                            throw new Exception("decoding.general");
                        }
                        if (next != 4) {
                            index = next;
                            continue;
                        }
                        byte d1 = DECODE_TABLE[quad[0]];
                        byte d2 = DECODE_TABLE[quad[1]];
                        byte d3 = DECODE_TABLE[quad[2]];
                        byte d4 = DECODE_TABLE[quad[3]];
                        if (d1 == -1 || d2 == -1 || d3 == -1 || d4 == -1) {
                            throw new Exception("decoding.general");
                        }
                        // For "TWFu" (19, 22, 5, 46): (19<<2)|(22>>4) is 77, (6<<4)|1 is 97, and
                        // (5<<6)|46 is 366, which the byte cast cuts to 110.
                        outputStream.write((byte) ((d1 << 2) | (d2 >> 4)));
                        outputStream.write((byte) (((d2 & 15) << 4) | ((d3 >> 2) & 15)));
                        outputStream.write((byte) (d4 | (d3 << 6)));
                        // a full quad was written, start collecting the next one
                        break;
                    }
                    // Padding is stored like data; if it lands in the third slot, the fourth
                    // character is read at once, so a closing "==" fills both slots.
                    int next = index + 1;
                    quad[index] = octet;
                    if (next == 3) {
                        quad[next] = (byte) inputStream.read();
                    }
                } else if (index == 0) {
                    // end of input with no characters pending after the last full quad
                    return;
                }
                // end of input or padding reached: decode the last quad
                byte c1 = quad[0];
                byte c2 = quad[1];
                byte c3 = quad[2];
                byte c4 = quad[3];
                byte d1 = DECODE_TABLE[c1];
                byte d2 = DECODE_TABLE[c2];
                byte d3 = DECODE_TABLE[c3];
                byte d4 = DECODE_TABLE[c4];
                // Three outcomes: no padding gives 3 bytes, "xx==" gives 1 and "xxx=" gives 2.
                if (d3 != -1 && d4 != -1) {
                    outputStream.write((byte) ((d1 << 2) | (d2 >> 4)));
                    outputStream.write((byte) (((d2 & 15) << 4) | ((d3 >> 2) & 15)));
                    outputStream.write((byte) ((d3 << 6) | d4));
                } else if (isPadding(c3) && isPadding(c4)) {
                    // With one output byte, the second character's low 4 bits carry nothing and
                    // must be zero: "TQ==" passes since Q is 16, while "TR==" throws since R is
                    // 17.
                    if ((d2 & 15) != 0) {
                        throw new Exception("decoding.general");
                    }
                    outputStream.write((byte) ((d1 << 2) | (d2 >> 4)));
                } else {
                    // Only a third alphabet character followed by '=' passes; an invalid third
                    // character has d3 of -1, and -1 & 3 is 3, so the next check throws.
                    if (isPadding(c3) || !isPadding(c4)) {
                        throw new Exception("decoding.general");
                    }
                    if ((d3 & 3) != 0) {
                        throw new Exception("decoding.general");
                    }
                    outputStream.write((byte) ((d1 << 2) | (d2 >> 4)));
                    outputStream.write((byte) (((d2 & 15) << 4) | ((d3 >> 2) & 15)));
                }
                return;
            }
        }
    }

    /**
     * Decodes straight to the stream after compacting the caller's array in place; it needs a
     * multiple of four non-whitespace characters, and null or blank input writes nothing.
     */
    public static final void decodeToStream(byte[] base64Data, OutputStream outputStream) throws Exception {
        int length = stripWhitespace(base64Data);
        if (length % 4 != 0) {
            throw new Exception("decoding.divisible.four");
        }
        int quadCount = length / 4;
        if (quadCount == 0) {
            return;
        }
        int pos = 0;
        // every quad but the last one carries no padding
        for (quadCount--; quadCount > 0; quadCount--) {
            byte d1 = DECODE_TABLE[base64Data[pos++]];
            byte d2 = DECODE_TABLE[base64Data[pos++]];
            byte d3 = DECODE_TABLE[base64Data[pos++]];
            byte d4 = DECODE_TABLE[base64Data[pos++]];
            if (d1 == -1 || d2 == -1 || d3 == -1 || d4 == -1) {
                throw new Exception("decoding.general");
            }
            outputStream.write((byte) ((d1 << 2) | (d2 >> 4)));
            outputStream.write((byte) (((d2 & 15) << 4) | ((d3 >> 2) & 15)));
            outputStream.write((byte) ((d3 << 6) | d4));
        }
        // Only the last quad may hold padding, so it is checked apart from the loop; its first two
        // characters must be valid in every case.
        byte d1 = DECODE_TABLE[base64Data[pos++]];
        byte d2 = DECODE_TABLE[base64Data[pos++]];
        if (d1 == -1 || d2 == -1) {
            throw new Exception("decoding.general");
        }
        byte c3 = base64Data[pos];
        byte d3 = DECODE_TABLE[c3];
        byte c4 = base64Data[pos + 1];
        byte d4 = DECODE_TABLE[c4];
        if (d3 != -1 && d4 != -1) {
            outputStream.write((byte) ((d1 << 2) | (d2 >> 4)));
            outputStream.write((byte) (((d2 & 15) << 4) | ((d3 >> 2) & 15)));
            outputStream.write((byte) ((d3 << 6) | d4));
        } else if (isPadding(c3) && isPadding(c4)) {
            if ((d2 & 15) != 0) {
                throw new Exception("decoding.general");
            }
            outputStream.write((byte) ((d1 << 2) | (d2 >> 4)));
        } else {
            if (isPadding(c3) || !isPadding(c4)) {
                throw new Exception("decoding.general");
            }
            if ((d3 & 3) != 0) {
                throw new Exception("decoding.general");
            }
            outputStream.write((byte) ((d1 << 2) | (d2 >> 4)));
            outputStream.write((byte) (((d2 & 15) << 4) | ((d3 >> 2) & 15)));
        }
    }

    /**
     * Decodes the string's UTF-8 bytes, a fresh array, so the in-place compaction works on a copy;
     * null gives null.
     */
    public static final byte[] decodeString(String s) throws Exception {
        if (s == null) {
            return null;
        }
        return decodeData(s.getBytes("UTF-8"));
    }

    /**
     * Joins the data of the element's direct child nodes of type 3, Node.TEXT_NODE, so comments,
     * CDATA sections and nested elements are skipped, then decodes the joined text.
     */
    public static byte[] decodeElementText(Element element) throws Exception {
        Node node = element.getFirstChild();
        StringBuffer stringbuffer = new StringBuffer();
        while (node != null) {
            if (node.getNodeType() == 3) {
                stringbuffer.append(((Text) node).getData());
            }
            node = node.getNextSibling();
        }
        return decodeString(stringbuffer.toString());
    }

    /**
     * Decodes the given array itself, so whitespace removal rewrites the caller's array.
     */
    public static byte[] decodeBytes(byte[] base64) throws Exception {
        return decodeData(base64);
    }

    /**
     * Signum 1 reads the bytes as an unsigned big-endian magnitude, so a single 0xFF byte yields
     * 255, not -1.
     */
    public static BigInteger decodeElementBigInteger(Element element) throws Exception {
        return new BigInteger(1, decodeElementText(element));
    }

    public static BigInteger decodeTextBigInteger(Text text) throws Exception {
        return new BigInteger(1, decodeString(text.getData()));
    }

    /**
     * Allocates the output once: its size follows from the quad count and the final quad's
     * padding, and the earlier quads then fill it from the front. Null or blank input gives an
     * empty array.
     */
    protected static final byte[] decodeData(byte[] base64Data) throws Exception {
        int length = stripWhitespace(base64Data);
        if (length % 4 != 0) {
            throw new Exception("decoding.divisible.four");
        }
        int quadCount = length / 4;
        int pos = 0;
        if (quadCount == 0) {
            return new byte[0];
        }
        quadCount--;
        // the last quad is decoded first, since its padding decides the output size
        int lastPos = quadCount * 4;
        // Example: "TWFuTQ==" has two quads; the last starts at index 4 and writes at 3, and its
        // "==" makes the array 4 bytes long, with "TWFu" filling 0-2 in the loop below.
        int outPos = quadCount * 3;
        byte d1 = DECODE_TABLE[base64Data[lastPos++]];
        byte d2 = DECODE_TABLE[base64Data[lastPos++]];
        if (d1 == -1 || d2 == -1) {
            throw new Exception("decoding.general");
        }
        byte c3 = base64Data[lastPos];
        byte d3 = DECODE_TABLE[c3];
        byte c4 = base64Data[lastPos + 1];
        byte d4 = DECODE_TABLE[c4];
        byte[] decoded;
        if (d3 != -1 && d4 != -1) {
            decoded = new byte[outPos + 3];
            decoded[outPos] = (byte) ((d1 << 2) | (d2 >> 4));
            decoded[outPos + 1] = (byte) (((d2 & 15) << 4) | ((d3 >> 2) & 15));
            decoded[outPos + 2] = (byte) ((d3 << 6) | d4);
        } else if (isPadding(c3) && isPadding(c4)) {
            if ((d2 & 15) != 0) {
                throw new Exception("decoding.general");
            }
            decoded = new byte[outPos + 1];
            decoded[outPos] = (byte) ((d1 << 2) | (d2 >> 4));
        } else {
            if (isPadding(c3) || !isPadding(c4)) {
                throw new Exception("decoding.general");
            }
            if ((d3 & 3) != 0) {
                throw new Exception("decoding.general");
            }
            decoded = new byte[outPos + 2];
            decoded[outPos] = (byte) ((d1 << 2) | (d2 >> 4));
            decoded[outPos + 1] = (byte) (((d2 & 15) << 4) | ((d3 >> 2) & 15));
        }
        int outIndex = 0;
        // quadCount is now one less than the total, so the loop stops before the last quad, which
        // is already placed at outPos.
        for (; quadCount > 0; quadCount--) {
            byte q1 = DECODE_TABLE[base64Data[pos++]];
            byte q2 = DECODE_TABLE[base64Data[pos++]];
            byte q3 = DECODE_TABLE[base64Data[pos++]];
            byte q4 = DECODE_TABLE[base64Data[pos++]];
            if (q1 == -1 || q2 == -1 || q3 == -1 || q4 == -1) {
                throw new Exception("decoding.general");
            }
            decoded[outIndex++] = (byte) ((q1 << 2) | (q2 >> 4));
            decoded[outIndex++] = (byte) (((q2 & 15) << 4) | ((q3 >> 2) & 15));
            decoded[outIndex++] = (byte) (q4 | (q3 << 6));
        }
        return decoded;
    }

    public static String encode(byte[] binaryData) {
        return encodeChunked(binaryData, 76);
    }

    /**
     * Puts a newline after every quadsPerLine groups except on the last line, so the text never
     * ends with one.
     */
    public static String encodeChunked(byte[] binaryData, int length) {
        // A length under 4 cannot hold one group, so line breaking is turned off.
        if (length < 4) {
            length = Integer.MAX_VALUE;
        }
        if (binaryData == null) {
            return null;
        }
        int bitCount = binaryData.length * 8;
        if (bitCount == 0) {
            return "";
        }
        int remainderBits = bitCount % 24;
        int fullGroups = bitCount / 24;
        int groupCount;
        if (remainderBits != 0) {
            groupCount = fullGroups + 1;
        } else {
            groupCount = fullGroups;
        }
        int quadsPerLine = length / 4;
        // Example: 58 bytes give 19 full groups plus a padded one, 20 in all; with 19 groups per
        // line, lineCount is 19/19 = 1, giving 76 characters, a newline, then "xx==", 81
        // characters in all.
        int lineCount = (groupCount - 1) / quadsPerLine;
        char[] encoded = new char[groupCount * 4 + lineCount];
        int group = 0;
        int outPos = 0;
        int inPos = 0;
        // lineCount * quadsPerLine is at most groupCount - 1, which never exceeds fullGroups, so
        // these loops read only complete 3-byte groups.
        for (int line = 0; line < lineCount; line++) {
            for (int quad = 0; quad < quadsPerLine; quad++) {
                byte first = binaryData[inPos++];
                byte second = binaryData[inPos++];
                byte third = binaryData[inPos++];
                byte secondLow = (byte) (second & 15);
                byte firstLow = (byte) (first & 3);
                // the xor clears the bits that the arithmetic shift copied from the sign
                byte firstHigh = (byte) ((first & SIGN_BIT) != 0 ? (first >> 2) ^ 192 : first >> 2);
                // For 0xF0 (-16), -16 >> 4 is -1, and -1 ^ 240 cast to a byte is 15, as an
                // unsigned shift would give.
                byte secondHigh = (byte) ((second & SIGN_BIT) != 0 ? (second >> 4) ^ 240 : second >> 4);
                byte thirdHigh = (byte) ((third & SIGN_BIT) != 0 ? (third >> 6) ^ 252 : third >> 6);
                encoded[outPos++] = ENCODE_TABLE[firstHigh];
                encoded[outPos++] = ENCODE_TABLE[(firstLow << 4) | secondHigh];
                encoded[outPos++] = ENCODE_TABLE[thirdHigh | (secondLow << 2)];
                encoded[outPos++] = ENCODE_TABLE[third & 63];
                group++;
            }
            encoded[outPos++] = '\n';
        }
        for (; group < fullGroups; group++) {
            byte first = binaryData[inPos++];
            byte second = binaryData[inPos++];
            byte third = binaryData[inPos++];
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            byte firstHigh = (byte) ((first & SIGN_BIT) != 0 ? (first >> 2) ^ 192 : first >> 2);
            byte secondHigh = (byte) ((second & SIGN_BIT) != 0 ? (second >> 4) ^ 240 : second >> 4);
            byte thirdHigh = (byte) ((third & SIGN_BIT) != 0 ? (third >> 6) ^ 252 : third >> 6);
            encoded[outPos++] = ENCODE_TABLE[firstHigh];
            encoded[outPos++] = ENCODE_TABLE[secondHigh | (firstLow << 4)];
            encoded[outPos++] = ENCODE_TABLE[(secondLow << 2) | thirdHigh];
            encoded[outPos++] = ENCODE_TABLE[third & 63];
        }
        // One leftover byte fills one character and the top 2 bits of a second, with zeros below,
        // then "=="; 0x4D gives 19 and 16, so "TQ==".
        if (remainderBits == 8) {
            byte first = binaryData[inPos];
            byte firstLow = (byte) (first & 3);
            byte firstHigh = (byte) ((first & SIGN_BIT) != 0 ? (first >> 2) ^ 192 : first >> 2);
            encoded[outPos] = ENCODE_TABLE[firstHigh];
            encoded[outPos + 1] = ENCODE_TABLE[firstLow << 4];
            encoded[outPos + 2] = PAD_CHAR;
            encoded[outPos + 3] = PAD_CHAR;
        } else if (remainderBits == 16) {
            // Two leftover bytes fill three characters, the third with its low 2 bits zero, then
            // one '='.
            byte first = binaryData[inPos];
            byte second = binaryData[inPos + 1];
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            byte firstHigh = (byte) ((first & SIGN_BIT) != 0 ? (first >> 2) ^ 192 : first >> 2);
            byte secondHigh = (byte) ((second & SIGN_BIT) != 0 ? (second >> 4) ^ 240 : second >> 4);
            encoded[outPos] = ENCODE_TABLE[firstHigh];
            encoded[outPos + 1] = ENCODE_TABLE[secondHigh | (firstLow << 4)];
            encoded[outPos + 2] = ENCODE_TABLE[secondLow << 2];
            encoded[outPos + 3] = PAD_CHAR;
        }
        return new String(encoded);
    }

    /**
     * Moves non-whitespace bytes down over whitespace and returns how many remain; bytes past that
     * count keep their old values, so callers read only that far. Null gives 0.
     */
    protected static int stripWhitespace(byte[] data) {
        if (data == null) {
            return 0;
        }
        int i = 0;
        int j = 0;
        while (i < data.length) {
            if (!isWhitespace(data[i])) {
                data[j] = data[i];
                j++;
            }
            i++;
        }
        return j;
    }

    protected static final boolean isPadding(byte octet) {
        return octet == 61;
    }

    /**
     * Space, carriage return, line feed and tab are the only whitespace skipped.
     */
    protected static final boolean isWhitespace(byte octet) {
        return octet == 32 || octet == 13 || octet == 10 || octet == 9;
    }
}
