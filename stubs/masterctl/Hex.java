package masterctl;

/**
 * Part of the master-control stand-in: hex and byte helpers.
 */
final class Hex {

    static String of(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data)
            text.append(String.format("%02X", b & 0xFF));
        return text.toString();
    }

    static byte[] slice(byte[] data, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, offset, out, 0, length);
        return out;
    }
}
