package msec;

import android.content.Context;

import com.valvivik.MSecClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Puts the libmsec stand-in (stubs/msec/MSecLibrary) behind MSecClient's native methods under
 * Robolectric; src/test/resources/robolectric.properties switches it on for every test.
 */
@Implements(value = MSecClient.class, isInAndroidSdk = false)
public class ShadowMSecClient {

    @Implementation
    public static boolean _048be75d3101b224226dd63a2f626d3c19(String url) {
        return MSecLibrary.checkUrl(url);
    }

    @Implementation
    public static boolean _0b3e1176423c633f356311fbc84e41bc22(byte[] data) {
        return MSecLibrary.isSealed(data);
    }

    @Implementation
    public static boolean _0edb798b3107587bde0530da217290790() {
        return MSecLibrary.init();
    }

    @Implementation
    public static Object _10247dd21de8a80232765f6100480a0129(Context context, Class clazz) throws Throwable {
        return clazz.getDeclaredConstructor().newInstance();
    }

    @Implementation
    public static String _1068f3b362ac4509c7e4524760a911c817() {
        return MSecLibrary.headerKey();
    }

    @Implementation
    protected byte[] _25780bc58bbbe25caa368181003614e62(int flags, String url, byte[] data) {
        return MSecLibrary.sealBlock(data);
    }

    @Implementation
    public static void _2bd1e280db579ceae1181359d6c3331b25(String k, String n) {
    }

    @Implementation
    protected int _34dd8a507d6b99975f08e02a9518c5358(int flags, String hv, String url) {
        return MSecLibrary.onResponseHeader(flags, hv, url);
    }

    @Implementation
    protected String _3ad6128f486abd1719d3ac7eb4d014629(String url) {
        return MSecLibrary.normalizeUrl(url);
    }

    @Implementation
    protected byte[] _556f44ba7dc9eb04040f0a11051b58d74(int flags, String url, byte[] data) {
        return MSecLibrary.open(data);
    }

    @Implementation
    public static boolean _576077b7327afc3c34cf39b09da63ce921(String url) {
        return MSecLibrary.isProtected(url);
    }

    @Implementation
    protected byte[] _5aeaff66918500065314385c7b6211853(int flags, String url, byte[] data) {
        return MSecLibrary.seal(data);
    }

    @Implementation
    public static boolean _5e9ff7704b67a0e4a796c8d2c847da9d5() {
        return false;
    }

    @Implementation
    protected byte[] _63495e29af29b329ecbca596488e587c1(int flags, String url, byte[] data) {
        return MSecLibrary.open(data);
    }

    @Implementation
    protected int _74b8b5ebedf1af213786c451226360476(String url) {
        return MSecLibrary.flags(url);
    }

    @Implementation
    public static String _cd933463d8c5f3257346819232770ae313(String k) {
        return "";
    }

    @Implementation
    public static void _ed7507f64f119b56220864fd061d493a26(boolean enable) {
        MSecLibrary.setCollectionPending(enable);
    }

    @Implementation
    public static void _f1b6b5b00b1812a18c8354eb7149201824(String header) {
        MSecLibrary.setHeaderKey(header);
    }

    @Implementation
    public static byte[] _f3ef6a23f179cd78a953e088579d5d8528(byte[] data) {
        return MSecLibrary.openHtml(data);
    }

    @Implementation
    public static String _f494b756b275f4c61324bf481233e6f920(String token) {
        return MSecLibrary.authenticateToken(token);
    }

    @Implementation
    protected String _fc63d7ad560faccbe740034028bfad477(int flags, int cookie, String url) {
        return MSecLibrary.requestHeader(flags, cookie, url);
    }

    @Implementation
    public static boolean _abf2c94d24f2f94e7d1092dcfb2c7c0242() {
        return MSecLibrary.isInitialized();
    }

    @Implementation
    public static void _052243a2bcb9b48b94c4619bd06c644954(Class clazz) {
        MSecLibrary.registerHook(clazz);
    }
}
