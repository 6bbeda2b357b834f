package masterctl;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the master-control stand-in: a contact or contactless CPU card (ISO 7816-4) holding
 * transparent files by id. It answers SELECT (A4) by file id or application name, READ BINARY
 * (B0), UPDATE BINARY (D6) and GET CHALLENGE (84); other instructions give 6D00.
 */
public class CpuCard {
    final byte[] atr;
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, byte[]> info = new HashMap<>();
    private String selected;
    private final SecureRandom random = new SecureRandom();

    public CpuCard(byte[] atr) {
        this.atr = atr;
        info.put("ATR", atr);
    }

    /**
     * A file or application under its id in hex, e.g. "3F00" or "A000000333010101".
     */
    public CpuCard putFile(String id, byte[] content) {
        files.put(id.toUpperCase(), content.clone());
        return this;
    }

    public byte[] getFile(String id) {
        return files.get(id.toUpperCase());
    }

    /**
     * Runs one command APDU and returns the response APDU (data, then SW1 SW2).
     */
    public synchronized byte[] process(byte[] apdu) {
        if (apdu == null || apdu.length < 4)
            return sw(0x6700, null);
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = new byte[0];
        int le = -1;
        if (apdu.length == 5) {
            le = apdu[4] & 0xFF;
        } else if (apdu.length > 5) {
            int lc = apdu[4] & 0xFF;
            if (apdu.length < 5 + lc)
                return sw(0x6700, null);
            data = Hex.slice(apdu, 5, lc);
            if (apdu.length > 5 + lc)
                le = apdu[5 + lc] & 0xFF;
        }
        if (le == 0)
            le = 256;
        switch (ins) {
            case 0xA4: {
                String id = Hex.of(data);
                if (!files.containsKey(id))
                    return sw(0x6A82, null);
                selected = id;
                return sw(0x9000, null);
            }
            case 0xB0: {
                byte[] file = selected == null ? null : files.get(selected);
                if (file == null)
                    return sw(0x6986, null);
                int offset = (p1 << 8) | p2;
                if (offset > file.length)
                    return sw(0x6B00, null);
                int count = Math.min(le < 0 ? 256 : le, file.length - offset);
                return sw(0x9000, Hex.slice(file, offset, count));
            }
            case 0xD6: {
                byte[] file = selected == null ? null : files.get(selected);
                if (file == null)
                    return sw(0x6986, null);
                int offset = (p1 << 8) | p2;
                if (offset + data.length > file.length)
                    return sw(0x6B00, null);
                System.arraycopy(data, 0, file, offset, data.length);
                return sw(0x9000, null);
            }
            case 0x84: {
                byte[] challenge = new byte[le < 0 ? 8 : le];
                random.nextBytes(challenge);
                return sw(0x9000, challenge);
            }
            default:
                return sw(0x6D00, null);
        }
    }

    private static byte[] sw(int sw, byte[] data) {
        int length = data == null ? 0 : data.length;
        byte[] out = new byte[length + 2];
        if (data != null)
            System.arraycopy(data, 0, out, 0, length);
        out[length] = (byte) (sw >> 8);
        out[length + 1] = (byte) sw;
        return out;
    }
}
