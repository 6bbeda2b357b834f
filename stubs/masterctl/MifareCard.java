package masterctl;

import java.util.Arrays;

/**
 * Part of the master-control stand-in: a Mifare Classic card (S50 with 64 blocks, S70 with 256).
 * Blocks are read and written after authenticating their sector with key A or B from the
 * sector trailer; value blocks hold a 4-byte little-endian value, its inverse and the value again.
 */
public class MifareCard {
    public static final int OK = 0;
    public static final int ERR_AUTH = 3;
    public static final int ERR_NOT_AUTH = 4;
    public static final int ERR_VALUE = 5;
    public static final int ERR_PARAM = 139;

    /**
     * The chip type the reader reports: 0 S50, 1 S70, 2 and 3/4 PRO (type A/B), 5 CPU.
     */
    final int chipType;
    final byte[] uid;
    final byte[][] blocks;
    private int authSector = -1;
    boolean halted;

    public MifareCard(int chipType, byte[] uid) {
        this.chipType = chipType;
        this.uid = uid.clone();
        this.blocks = new byte[chipType == 1 ? 256 : 64][16];
        byte[] trailer = {-1, -1, -1, -1, -1, -1, (byte) 0xFF, 0x07, (byte) 0x80, 0x69, -1, -1, -1, -1, -1, -1};
        for (int b = 0; b < blocks.length; b++)
            if (isTrailer(b))
                blocks[b] = trailer.clone();
        System.arraycopy(uid, 0, blocks[0], 0, Math.min(uid.length, 4));
    }

    public MifareCard setBlock(int block, byte[] data) {
        blocks[block] = data.clone();
        return this;
    }

    public byte[] getBlock(int block) {
        return blocks[block].clone();
    }

    public MifareCard setValue(int block, int value) {
        blocks[block] = valueBlock(value, block);
        return this;
    }

    public Integer getValue(int block) {
        byte[] b = blocks[block];
        int v = value(b, 0);
        if (v != value(b, 8) || v != ~value(b, 4))
            return null;
        return v;
    }

    static int sector(int block) {
        return block < 128 ? block / 4 : 32 + (block - 128) / 16;
    }

    private boolean isTrailer(int block) {
        return block < 128 ? block % 4 == 3 : (block - 128) % 16 == 15;
    }

    private int trailer(int sector) {
        return sector < 32 ? sector * 4 + 3 : 128 + (sector - 32) * 16 + 15;
    }

    private boolean valid(int block) {
        return block >= 0 && block < blocks.length;
    }

    /**
     * keyType 1 is key A, 2 key B.
     */
    int authenticate(int block, int keyType, byte[] key) {
        if (!valid(block) || key == null || key.length != 6)
            return ERR_PARAM;
        byte[] trailer = blocks[trailer(sector(block))];
        byte[] expected = Hex.slice(trailer, keyType == 1 ? 0 : 10, 6);
        if (!Arrays.equals(expected, key)) {
            authSector = -1;
            return ERR_AUTH;
        }
        authSector = sector(block);
        return OK;
    }

    int check(int block) {
        if (!valid(block))
            return ERR_PARAM;
        return sector(block) == authSector ? OK : ERR_NOT_AUTH;
    }

    int write(int block, byte[] data) {
        int ret = check(block);
        if (ret != OK)
            return ret;
        if (data == null || data.length != 16)
            return ERR_PARAM;
        blocks[block] = data.clone();
        return OK;
    }

    int add(int block, int delta) {
        int ret = check(block);
        if (ret != OK)
            return ret;
        Integer value = getValue(block);
        if (value == null)
            return ERR_VALUE;
        blocks[block] = valueBlock(value + delta, block);
        return OK;
    }

    int copy(int from, int to) {
        int ret = check(from);
        if (ret == OK)
            ret = check(to);
        if (ret != OK)
            return ret;
        Integer value = getValue(from);
        if (value == null)
            return ERR_VALUE;
        blocks[to] = valueBlock(value, to);
        return OK;
    }

    private static int value(byte[] b, int offset) {
        return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8 | (b[offset + 2] & 0xFF) << 16
                | (b[offset + 3] & 0xFF) << 24;
    }

    private static byte[] valueBlock(int value, int block) {
        byte[] b = new byte[16];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (value >> (8 * i));
            b[i + 4] = (byte) ~(value >> (8 * i));
            b[i + 8] = (byte) (value >> (8 * i));
        }
        b[12] = (byte) block;
        b[13] = (byte) ~block;
        b[14] = (byte) block;
        b[15] = (byte) ~block;
        return b;
    }
}
