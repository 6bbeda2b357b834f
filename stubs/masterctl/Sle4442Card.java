package masterctl;

/**
 * Part of the master-control stand-in: a SLE4442 memory card. 256 bytes of main memory, of which
 * the first 32 can be write-protected for good, and a 3-byte PSC guarded by an error counter of 3.
 * Writing needs the PSC verified since the card was powered; every wrong PSC costs one attempt,
 * and with none left the card refuses every PSC.
 */
public class Sle4442Card {
    public static final int OK = 0;
    public static final int WRONG_PSC = 1;
    public static final int ERR_STATE = 138;
    public static final int ERR_PARAM = 143;

    final byte[] main = new byte[256];
    final boolean[] protectedBytes = new boolean[32];
    private byte[] psc;
    private int attempts = 3;
    private boolean verified;

    public Sle4442Card(byte[] psc) {
        this.psc = psc.clone();
    }

    public Sle4442Card write(int address, byte[] data) {
        System.arraycopy(data, 0, main, address, data.length);
        return this;
    }

    public byte[] read(int address, int length) {
        return Hex.slice(main, address, length);
    }

    public int attemptsLeft() {
        return attempts;
    }

    void powerOn() {
        verified = false;
    }

    int verify(byte[] code) {
        if (attempts == 0)
            return ERR_STATE;
        if (code != null && java.util.Arrays.equals(code, psc)) {
            attempts = 3;
            verified = true;
            return OK;
        }
        attempts--;
        verified = false;
        return WRONG_PSC;
    }

    int changePsc(byte[] code) {
        if (!verified)
            return ERR_STATE;
        if (code == null || code.length != 3)
            return ERR_PARAM;
        psc = code.clone();
        return OK;
    }

    /**
     * Block 0 is the main memory, block 1 the protection memory (bit i set while byte i is
     * writable), block 2 the security memory: error counter bits, then the PSC, read as zeros
     * until it is verified.
     */
    byte[] readBlock(int block) {
        switch (block) {
            case 0:
                return main.clone();
            case 1: {
                byte[] bits = new byte[4];
                for (int i = 0; i < 32; i++)
                    if (!protectedBytes[i])
                        bits[i / 8] |= (byte) (1 << (i % 8));
                return bits;
            }
            case 2: {
                byte[] security = new byte[4];
                security[0] = (byte) ((1 << attempts) - 1);
                if (verified)
                    System.arraycopy(psc, 0, security, 1, 3);
                return security;
            }
            default:
                return null;
        }
    }

    int writeMain(int address, byte[] data) {
        if (data == null || address < 0 || address + data.length > main.length)
            return ERR_PARAM;
        if (!verified)
            return ERR_STATE;
        for (int i = 0; i < data.length; i++)
            if (address + i < 32 && protectedBytes[address + i] && main[address + i] != data[i])
                return ERR_STATE;
        System.arraycopy(data, 0, main, address, data.length);
        return OK;
    }

    /**
     * Protects byte index when value equals its content, as the card's compare-and-protect does.
     */
    int protect(int index, int value) {
        if (index < 0 || index >= 32)
            return ERR_PARAM;
        if (!verified)
            return ERR_STATE;
        if ((main[index] & 0xFF) != value)
            return WRONG_PSC;
        protectedBytes[index] = true;
        return OK;
    }
}
