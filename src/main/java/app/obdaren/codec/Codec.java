/*
 * Converts objects to bytes and decodes objects from a byte range.
 */
package app.obdaren.codec;

public interface Codec {
    Object decode(byte[] data, int offset, int length) throws Exception;

    byte[] encode(Object object) throws Exception;
}
