package msec;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for MSecClient's native library libmsec, which loads neither on a host JVM nor under
 * Robolectric. It keeps one session (a random id and AES key), the header name, and the hosts
 * whose bodies are protected; request headers carry the session id and an HMAC of the url, and
 * bodies are cut into 8192-byte blocks, each sealed with AES-GCM into a block 46 bytes longer:
 * "MS", version, flags, plain length (4, big-endian), nonce (12), session id prefix (10),
 * ciphertext, tag (16). Hidden strings are not decoded: the key decoder always answers "".
 */
public final class MSecLibrary {
    public static final int BLOCK = 8192;
    public static final int OVERHEAD = 46;
    private static final byte[] MAGIC = {'M', 'S', 1};
    private static final int HEADER = 30;
    private static final int FLAG_ENCRYPTED = 0x02;
    private static final int FLAG_URL = 0x20;

    private static final SecureRandom random = new SecureRandom();
    private static final Set<String> protectedHosts = new HashSet<>();
    private static final Set<String> hookedClasses = new HashSet<>();
    private static byte[] sessionKey;
    private static String sessionId;
    private static String headerKey = "X-MSec-Token";
    private static boolean initialized;
    private static boolean collectionPending;
    private static String lastResponseHeader = "";

    private MSecLibrary() {
    }

    private static synchronized void ensureSession() {
        if (sessionKey == null) {
            sessionKey = new byte[16];
            random.nextBytes(sessionKey);
            byte[] id = new byte[5];
            random.nextBytes(id);
            StringBuilder hex = new StringBuilder();
            for (byte b : id) {
                hex.append(String.format("%02x", b));
            }
            sessionId = hex.toString();
        }
    }

    /** Bodies to and from this host:port (as URL authority) are sealed. */
    public static synchronized void protectHost(String authority) {
        protectedHosts.add(authority);
    }

    public static synchronized String sessionId() {
        ensureSession();
        return sessionId;
    }

    public static synchronized String lastResponseHeader() {
        return lastResponseHeader;
    }

    public static synchronized boolean isHooked(Class<?> c) {
        return hookedClasses.contains(c.getName());
    }

    public static synchronized boolean isCollectionPending() {
        return collectionPending;
    }

    // ---- calls made by MSecClient's native methods ----

    public static boolean checkUrl(String url) {
        try {
            URI uri = new URI(url);
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    && uri.getHost() != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static String normalizeUrl(String url) {
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }

    public static synchronized boolean isProtected(String url) {
        try {
            return checkUrl(url) && protectedHosts.contains(new URI(url).getRawAuthority());
        } catch (Exception e) {
            return false;
        }
    }

    public static int flags(String url) {
        return checkUrl(url) ? FLAG_URL | (isProtected(url) ? FLAG_ENCRYPTED : 0) : 0;
    }

    public static synchronized boolean init() {
        ensureSession();
        initialized = true;
        return true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setCollectionPending(boolean pending) {
        collectionPending = pending;
    }

    public static synchronized String headerKey() {
        return headerKey;
    }

    public static synchronized void setHeaderKey(String key) {
        if (key != null && !key.isEmpty()) {
            headerKey = key;
        }
    }

    public static synchronized void registerHook(Class<?> c) {
        hookedClasses.add(c.getName());
    }

    /** cookie 0: plain request, 2: request with a sealed body, 32: token placed in the url. */
    public static String requestHeader(int flags, int cookie, String url) {
        if (!checkUrl(url)) {
            return "";
        }
        return cookie + ":" + sessionId() + ":" + hmac(url).substring(0, 16);
    }

    /** Checks a request header made by requestHeader against its url. */
    public static boolean verifyRequestHeader(String header, String url) {
        String[] parts = header == null ? new String[0] : header.split(":");
        return parts.length == 3 && parts[1].equals(sessionId()) && parts[2].equals(hmac(url).substring(0, 16));
    }

    public static synchronized int onResponseHeader(int flags, String value, String url) {
        if (!value.matches("[A-Za-z0-9:._-]*")) {
            return -1;
        }
        lastResponseHeader = value;
        return 0;
    }

    public static String authenticateToken(String token) {
        return token + "." + hmac(token).substring(0, 16);
    }

    public static boolean isSealed(byte[] data) {
        return data != null && data.length >= MAGIC.length && data[0] == MAGIC[0] && data[1] == MAGIC[1]
                && data[2] == MAGIC[2];
    }

    /** Opens sealed data; anything else is returned as it is. */
    public static byte[] openHtml(byte[] data) {
        return isSealed(data) ? open(data) : data;
    }

    public static byte[] sealBlock(byte[] plain) {
        ensureSession();
        try {
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(plain);
            ByteBuffer out = ByteBuffer.allocate(HEADER + sealed.length);
            out.put(MAGIC).put((byte) FLAG_ENCRYPTED).putInt(plain.length).put(nonce)
                    .put(sessionId.getBytes(StandardCharsets.US_ASCII)).put(sealed);
            return out.array();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seals data as a run of blocks of at most 8192 plain bytes. */
    public static byte[] seal(byte[] plain) {
        ByteBuffer out = ByteBuffer.allocate(plain.length + (plain.length / BLOCK + (plain.length % BLOCK > 0 ? 1 : 0)) * OVERHEAD);
        for (int off = 0; off < plain.length; off += BLOCK) {
            byte[] chunk = new byte[Math.min(BLOCK, plain.length - off)];
            System.arraycopy(plain, off, chunk, 0, chunk.length);
            out.put(sealBlock(chunk));
        }
        return out.array();
    }

    /** Opens a run of sealed blocks; returns null when a block is damaged or not this session's. */
    public static byte[] open(byte[] data) {
        ensureSession();
        ByteBuffer in = ByteBuffer.wrap(data);
        ByteBuffer out = ByteBuffer.allocate(data.length);
        try {
            while (in.remaining() > 0) {
                if (in.remaining() < HEADER + 16 || in.get() != MAGIC[0] || in.get() != MAGIC[1] || in.get() != MAGIC[2]) {
                    return null;
                }
                in.get();
                int length = in.getInt();
                byte[] nonce = new byte[12];
                in.get(nonce);
                in.position(in.position() + 10);
                if (length < 0 || in.remaining() < length + 16) {
                    return null;
                }
                byte[] sealed = new byte[length + 16];
                in.get(sealed);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, nonce));
                out.put(cipher.doFinal(sealed));
            }
        } catch (GeneralSecurityException e) {
            return null;
        }
        byte[] result = new byte[out.position()];
        out.flip();
        out.get(result);
        return result;
    }

    private static String hmac(String text) {
        ensureSession();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sessionKey, "HmacSHA256"));
            byte[] sum = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sum) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
