package masterctl;

/**
 * Part of the master-control stand-in: a SLE4428 memory card. 1024 bytes in four pages of 256,
 * each byte protectable for good, and a 2-byte PSC guarded by an error counter of 8.
 */
public class Sle4428Card {
    public static final int OK = 0;
    public static final int WRONG_PSC = 1;
    public static final int ERR_STATE = 138;
    public static final int ERR_PARAM = 143;

    final byte[] main = new byte[1024];
    final boolean[] protectedBytes = new boolean[1024];
    private byte[] psc;
    private int attempts = 8;
    private boolean verified;

    public Sle4428Card(byte[] psc) {
        this.psc = psc.clone();
    }

    public Sle4428Card write(int address, byte[] data) {
        System.arraycopy(data, 0, main, address, data.length);
        return this;
    }

    public byte[] read(int address, int length) {
        return Hex.slice(main, address, length);
    }

    void powerOn() {
        verified = false;
    }

    int attemptsLeft() {
        return attempts;
    }

    int verify(byte[] code) {
        if (attempts == 0)
            return ERR_STATE;
        if (code != null && java.util.Arrays.equals(code, psc)) {
            attempts = 8;
            verified = true;
            return OK;
        }
        attempts--;
        verified = false;
        return WRONG_PSC;
    }

    byte[] readRange(int address, int length) {
        if (address < 0 || length < 0 || address + length > main.length)
            return null;
        return Hex.slice(main, address, length);
    }

    int write(int address, byte[] data, boolean protect) {
        if (data == null || address < 0 || address + data.length > main.length)
            return ERR_PARAM;
        if (!verified)
            return ERR_STATE;
        for (int i = 0; i < data.length; i++)
            if (protectedBytes[address + i] && main[address + i] != data[i])
                return ERR_STATE;
        System.arraycopy(data, 0, main, address, data.length);
        if (protect)
            for (int i = 0; i < data.length; i++)
                protectedBytes[address + i] = true;
        return OK;
    }

    int isProtected(int address) {
        return protectedBytes[address] ? 1 : 0;
    }
}
