package masterctl;

/**
 * Part of the master-control stand-in: an AT24Cxx serial EEPROM card. The type index runs 0 to 6
 * for AT24C01 to AT24C64 (128 bytes to 8 KB); it has no PSC.
 */
public class EepromCard {
    public static final int OK = 0;
    public static final int ERR_PARAM = 139;
    public static final int ERR_TYPE = 143;

    final int type;
    final byte[] memory;

    public EepromCard(int type) {
        this.type = type;
        this.memory = new byte[128 << type];
    }

    public EepromCard write(int address, byte[] data) {
        System.arraycopy(data, 0, memory, address, data.length);
        return this;
    }

    public byte[] read(int address, int length) {
        return Hex.slice(memory, address, length);
    }
}
