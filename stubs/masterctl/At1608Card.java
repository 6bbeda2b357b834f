package masterctl;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Part of the master-control stand-in: an AT88SC1608-style card. Eight user zones of 256 bytes,
 * each with a 3-byte write password and 8 attempts, and a card key for mutual authentication:
 * the card sends 8 random bytes and expects them back XORed with its key.
 */
public class At1608Card {
    public static final int OK = 0;
    public static final int ERR_PARAM = 139;
    public static final int ERR_FAIL = 143;

    final byte[][] zones = new byte[8][256];
    final byte[][] passwords = new byte[8][];
    final int[] attempts = new int[8];
    final boolean[] verified = new boolean[8];
    private final byte[] key;
    private int authAttempts = 4;
    private boolean authenticated;
    private byte[] challenge;
    int zone = -1;
    private final SecureRandom random = new SecureRandom();

    public At1608Card(byte[] key, byte[] password) {
        this.key = key.clone();
        for (int i = 0; i < 8; i++) {
            passwords[i] = password.clone();
            attempts[i] = 8;
        }
    }

    public At1608Card write(int zone, int address, byte[] data) {
        System.arraycopy(data, 0, zones[zone], address, data.length);
        return this;
    }

    public byte[] read(int zone, int address, int length) {
        return Hex.slice(zones[zone], address, length);
    }

    void reset() {
        Arrays.fill(verified, false);
        authenticated = false;
        challenge = null;
        zone = -1;
    }

    boolean validZone(int z) {
        return z >= 0 && z < 8;
    }

    int verify(int z, byte[] password) {
        if (!validZone(z))
            return ERR_PARAM;
        if (attempts[z] == 0)
            return ERR_FAIL;
        if (Arrays.equals(password, passwords[z])) {
            attempts[z] = 8;
            verified[z] = true;
            return OK;
        }
        attempts[z]--;
        verified[z] = false;
        return ERR_FAIL;
    }

    int changePassword(int z, byte[] oldPassword, byte[] newPassword) {
        int ret = verify(z, oldPassword);
        if (ret != OK)
            return ret;
        if (newPassword == null || newPassword.length != 3)
            return ERR_PARAM;
        passwords[z] = newPassword.clone();
        return OK;
    }

    byte[] challenge() {
        challenge = new byte[8];
        random.nextBytes(challenge);
        return challenge.clone();
    }

    int authenticate(byte[] response) {
        if (challenge == null || authAttempts == 0)
            return ERR_FAIL;
        byte[] expected = new byte[8];
        for (int i = 0; i < 8; i++)
            expected[i] = (byte) (challenge[i] ^ key[i % key.length]);
        challenge = null;
        if (Arrays.equals(expected, response)) {
            authAttempts = 4;
            authenticated = true;
            return OK;
        }
        authAttempts--;
        authenticated = false;
        return ERR_FAIL;
    }

    int authAttempts() {
        return authAttempts;
    }

    int writeZone(int address, byte[] data) {
        if (!validZone(zone) || data == null || address < 0 || address + data.length > 256)
            return ERR_PARAM;
        if (!verified[zone] || !authenticated)
            return ERR_FAIL;
        System.arraycopy(data, 0, zones[zone], address, data.length);
        return OK;
    }
}
