/*
 * Wraps the native "msec" library behind one Java entry point. Static setup methods store the
 * application context, prepare crash handling, read from native code whether data collection is
 * enabled, and install hooks into the network libraries picked by a bit mask. Each instance is
 * built for one URL and passes the flags and URL computed for it to native calls that transform
 * request bodies, response bodies and header values. Constructing an instance or connecting a
 * WebView throws until initAppContext has stored a context; initialize, initializeAllInOneStep and
 * initSDK all reach it. Global state sits in public static fields shared by every instance and
 * thread, and only some methods are synchronized.
 */
package com.valvivik;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.SynchronousQueue;

public final class MSecClient {

    /**
     * Network-library selector bits for initializeAllInOneStep. Each constant is a distinct bit,
     * so callers combine them with |. MSEC_USE_NET_LIB_ALL sets all 16 low bits.
     */
    public static final int MSEC_USE_NET_LIB_WEB_VIEW = 0x00000001;
    public static final int MSEC_USE_NET_LIB_URL_OPEN_CONNECTION = 0x00000002;
    public static final int MSEC_USE_NET_LIB_OK_HTTP3 = 0x00000004;
    public static final int MSEC_USE_NET_LIB_ASYNC_HTTP_CLIENT = 0x00000008;
    public static final int MSEC_USE_NET_LIB_DEFAULT_HTTP_CLIENT = 0x00000010;
    public static final int MSEC_USE_NET_LIB_REACT_NATIVE = 0x00000020;
    public static final int MSEC_USE_NET_LIB_MS = 0x00000040;
    public static final int MSEC_USE_NET_LIB_ANDROID_ASYNC = 0x00000080;
    public static final int MSEC_USE_NET_LIB_DCLOUD_OK_HTTP3 = 0x00000100;
    public static final int MSEC_USE_NET_LIB_ALL = 0x0000FFFF;

    public static final int MSEC_FLAG_NATIVE = 0x00000000;
    public static final int MSEC_FLAG_WEBVIEW = 0x00000001;
    public static final int MSEC_FLAG_ENCRYPTED = 0x00000002;
    public static final int MSEC_FLAG_LOCAL_WEBVIEW = 0x00000008;
    public static final int MSEC_FLAG_CORDOVA_PLUGIN = 0x00000010;
    public static final int MSEC_FLAG_URL = 0x00000020;
    public static final int MSEC_FLAG_DATA_COLL = 0x00000080;

    /**
     * URL as returned by native processing of the constructor argument. It is passed, together
     * with flags, to every per-instance native call.
     */
    public String url;
    public int flags;
    /**
     * When false, the encryptRequestBody and decryptResponseBody overloads hand back their input
     * unchanged.
     */
    public boolean encryptionEnabled;

    /**
     * Filled lazily by getHeaderKey and shared by all instances. It stays null, and the native
     * call is repeated, for as long as the native call returns null.
     */
    public static String headerKey;
    /**
     * Set once by initAppContext. While it is null, constructors, connectWebView and setUserId
     * throw.
     */
    public static Context appContext;
    public static boolean mIsProtectDC;
    public static boolean mIsProtectBody;
    /**
     * Result of a native query in setupCore. It gates DataCollector.init, abab and the URL
     * reporting in onResponseHeader.
     */
    public static boolean mIsEnabled;
    /**
     * Set by initializeWithDataCollectionPending and cleared only by startDataCollection, which
     * does nothing while this is false.
     */
    public static boolean mDataCollectionPending;
    /**
     * 记录app name
     */
    public static String appName = "";

    /**
     * allow record error log
     */
    public static CrashHandler sCrashHandler;
    /**
     * Kept in a static field so the stream whose channel carries the process lock stays reachable
     * after getProcessLock returns.
     */
    public static FileOutputStream lockFileStream;

    public static String dataDir;
    public static String authToken;

    /**
     * Bases that get an offset added before logging, e.g. MSEC_CODE_INIT_BASE + 7 logs 1007.
     */
    private static final int MSEC_CODE_STATISTIC_BASE = 8000;
    private static final int MSEC_CODE_WARN_BASE = 6000;
    private static final int MSEC_CODE_INFO_BASE = 5000;
    private static final int MSEC_CODE_INIT_BASE = 1000;
    private static final int MSEC_CODE_FUNCTION_BASE = 2000;

    /**
     * Written by BatteryReceiver and read by addBatteryInfo. A value of -1 marks an unknown or
     * unexpected plug or status value.
     */
    public static int batteryLevel = 0;
    public static int batteryPlugged = -1;
    public static int batteryStatus = -1; // 充电状态

    /**
     * Starts true. initSDK clears it and protectLocalHtml sets it again; isLocalHtmlAllowed
     * reports it.
     */
    public static boolean mAllowLocalHtml = true;

    static {
        // Runs when the class is first initialized; every native method below needs the library
        // loaded.
        System.loadLibrary("msec");
    }

    public MSecClient(String url) {
        if (appContext == null) {
            RuntimeException rt = new RuntimeException("MSec: Uninitialized");
            throw rt;
        }

        // A null or malformed URL logs code 4001 and becomes "", so native code always receives a
        // non-null string. For example, "abc" has no protocol, so new URL throws
        // MalformedURLException.
        if (url == null) {
            CodeLogger.logCode(4001);
            url = "";
        } else {
            try { new URL(url); }
            catch (final MalformedURLException e) {
                CodeLogger.logCode(4001);
                url = "";
            }
        }

        // this.url must be assigned first, because flags and encryptionEnabled are both computed
        // from the processed URL rather than from the raw argument.
        this.url = this._3ad6128f486abd1719d3ac7eb4d014629(url);
        flags = this._74b8b5ebedf1af213786c451226360476(this.url);
        this.encryptionEnabled = _576077b7327afc3c34cf39b09da63ce921(this.url);
    }

    /**
     * Native entry points provided by the msec library. The public methods below forward to them,
     * adding null or state checks in places.
     */
    public static native boolean _048be75d3101b224226dd63a2f626d3c19(final String url);
    public static native boolean _0b3e1176423c633f356311fbc84e41bc22(final byte[] data);
    public static native boolean _0edb798b3107587bde0530da217290790();
    public static native Object _10247dd21de8a80232765f6100480a0129(final Context context, final Class clazz) throws Throwable;
    public static native String _1068f3b362ac4509c7e4524760a911c817();
    public static native String _2023d2334b01ed322f39a6df7ed8bdd610();
    private native byte[] _25780bc58bbbe25caa368181003614e62(final int flags, final String url, final byte[] data);
    public static native void _2bd1e280db579ceae1181359d6c3331b25(final String k, final String n);
    private native int _34dd8a507d6b99975f08e02a9518c5358(final int flags, final String hv, final String url);
    public static native void _37a7fdd1426a009b6d53d95dbfcb771123(final Object object);
    private native String _3ad6128f486abd1719d3ac7eb4d014629(final String url);
    public static native String _3b167f7dd2d646204d4fd521cf9d881318();
    private native byte[] _556f44ba7dc9eb04040f0a11051b58d74(final int flags, final String url, final byte[] data);
    public static native boolean _576077b7327afc3c34cf39b09da63ce921(final String url);
    private native byte[] _5aeaff66918500065314385c7b6211853(final int flags, final String url, final byte[] data);
    public static native boolean _5e9ff7704b67a0e4a796c8d2c847da9d5();
    private native byte[] _63495e29af29b329ecbca596488e587c1(final int flags, final String url, final byte[] data);
    public static native String _6d9841aa078a601475a57e19f9cb120512(String data, int type);
    private native int _74b8b5ebedf1af213786c451226360476(final String url);
    public static native String _7e5367f9a9a60d1c20337da87d194d5327();
    public static native String _805c9fed40ff0e85fb95b1bd8f256a7115();
    public static native String _b339d6fedd5633fb8a585bfdfcf1eea114();
    public static native byte[] _b517918abd2818efb1c5cf5be14b71af16(final byte[] data);
    public static native String _cd933463d8c5f3257346819232770ae313(final String k);
    public static native int _e3c65adf34ddbe123752eda1bf2b3cdd11(String hv, String pv);
    public static native void _ed7507f64f119b56220864fd061d493a26(boolean enable);
    public static native void _f1b6b5b00b1812a18c8354eb7149201824(String header);
    public static native byte[] _f3ef6a23f179cd78a953e088579d5d8528(final byte[] data);
    public static native String _f494b756b275f4c61324bf481233e6f920(String token);
    private native String _fc63d7ad560faccbe740034028bfad477(final int flags, final int f, final String url);
    public static native void _ts_updateUiData(String msg);
    public static native boolean _abf2c94d24f2f94e7d1092dcfb2c7c0242();
    public static native void _052243a2bcb9b48b94c4619bd06c644954(final Class clazz);

    public static void notifyObject(final Object object) {
        _37a7fdd1426a009b6d53d95dbfcb771123(object);
    }

    /**
     * Same as protectKN with two empty strings.
     */
    public static void protectKN() { protectKN("", ""); }

    /**
     * @param key key field.
     * @return true if the native side decodes the key to a non-empty value
     */
    public static boolean hasDecodedValue(String key) {
        // A null key returns false without calling native code. Otherwise only an empty native
        // result gives false; a null result gives true, because "".equals(null) is false.
        if (key == null)
            return false;
        String v = _cd933463d8c5f3257346819232770ae313(key);
        return !"".equals(v);
    }

    public static void protectKN(String k, String n) {
        _2bd1e280db579ceae1181359d6c3331b25(k, n);
    }

    public static String getVersionName() {
        return _7e5367f9a9a60d1c20337da87d194d5327();
    }

    public static String getNativeInfo() {
        return _3b167f7dd2d646204d4fd521cf9d881318();
    }

    /**
     * Opens dataDir + lockFile for writing and takes a non-blocking exclusive lock. The result is
     * false if the file cannot be opened, another process holds the lock, or any exception occurs.
     * When the lock is already held within this JVM, tryLock throws OverlappingFileLockException,
     * which the outer catch turns into false.
     */
    public static boolean getProcessLock(Context context, String lockFile) {
        boolean valid = false;
        try {
            File lockFile2 = new File(getDataDir(context) + lockFile);
            FileChannel lwfc;
            try {
                lockFileStream = new FileOutputStream(lockFile2);
                lwfc = lockFileStream.getChannel();
            } catch (FileNotFoundException e) {
                return valid;
            }
            try {
                // tryLock returns null instead of waiting when another process owns the lock.
                FileLock die = lwfc.tryLock();
                if (null != die) {
                    valid = true;
                }
            } catch (IOException e) {
            }
        } catch (Exception e) {
        }
        return valid;
    }

    public static MSecClient getClient(final String url) {
        return new MSecClient(url);
    }

    public static boolean checkUrl(String url) {
        return _048be75d3101b224226dd63a2f626d3c19(url);
    }

    /**
     *  Replaces an existing token parameter in the url with a freshly generated one.
     */
    public static String getUrlWithToken(String url) {
        MSecClient client = getClient(url);
        String headerKey = client.getHeaderKey();
        // when headerKey error,suppose that msec had init failed. stop processing
        if (headerKey == null || "".equals(headerKey)) {
        } else {
            String oldHeaderValue = Uri.parse(url).getQueryParameter(headerKey); //,old token or other user define
            if (oldHeaderValue != null) {
                int start = url.indexOf(headerKey + "=");
                String content = headerKey + "=" + oldHeaderValue;
                // Defaults to removing the character before the parameter ('?' or '&') along with
                // it. When the parameter follows '?' and is followed by '&', the trailing '&' is
                // removed instead, so that '?' survives for the next parameter.
                String startString = url.charAt(start - 1) + content;
                if (url.charAt(start - 1) == '?' && url.length() > (start + content.length()) ) {
                    if (url.charAt(start + content.length()) == '&') {
                        startString = content  + url.charAt(start + content.length());
                    }
                }
                url = url.replace(startString, "");
                // Rebuilds the client from the stripped URL so the new token is computed without
                // the old one.
                client = MSecClient.getClient(url);
            }
            String newHeaderValue = client.getRequestHeader(32); //get msec token
            if (null != newHeaderValue && !"".equals(newHeaderValue)) {
                /*
                 1, connect url with ?, or with & based:
                 [url.contains("?") ? "&" : "?"] + headerKey + "=" + newHeaderValue
                 2, if there is url fragment, insert the header before fragment.
                 */
                boolean newParamIsFirstParam = true;
                if (url.contains("?")) {
                    newParamIsFirstParam = false;
                }
                int fragIndex = url.indexOf("#");
                if (fragIndex == -1) {
                    url = url + (newParamIsFirstParam ? "?" : "&") + headerKey + "=" + newHeaderValue;
                } else {
                    url = new StringBuilder(url).insert(fragIndex, (newParamIsFirstParam ? "?" : "&") + headerKey + "=" + newHeaderValue).toString();
                }
            }
        }
        return url;
    }

    /**
     * Returns the app's data directory with a trailing slash, or null if the lookup throws.
     */
    public static String getDataDir(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            return info.dataDir + "/";
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Needs appContext. It fills dataDir and appName, calls native setup, and creates the crash
     * handler before starting it. It sets authToken and mIsEnabled, starts DataCollector only when
     * enabled, and ends by hooking the ActivityManager.
     */
    public static void setupCore(String dtsHost) {
        if (appContext == null) {
            CodeLogger.logCode(MSEC_CODE_INIT_BASE + 7);
            throw new IllegalArgumentException("MSec: context is null!");
        }
        //  dataDir comes from context
        dataDir = getDataDir(appContext);
        getAppName(appContext);
        _0edb798b3107587bde0530da217290790();

        // init protection for native crashes
        sCrashHandler = new CrashHandler(appContext, dataDir);
        // The crash handler starts only in the process that wins the lock on ".tmplock", so when
        // several app processes run this, only the lock holder starts it.
        if(getProcessLock(appContext, ".tmplock"))
            sCrashHandler.start();
        if (dtsHost != null) {
            // With no host, authToken keeps its earlier value, and getAuthenticateToken returns
            // null while that value is null or empty.
            authToken = DataCollector.normalizeUrl(dtsHost);
        }
        mIsEnabled = _5e9ff7704b67a0e4a796c8d2c847da9d5();

        if (mIsEnabled) {
            DataCollector.init(appContext, dtsHost);
        }
        TouchHook.hookActivityManager();
    }

    // passes the url to the data collector when data collection is enabled
    public static void abab(String url) {
        // Does nothing until setupCore has found collection enabled.
        if (mIsEnabled) {
            DataCollector.setUrlIfUnset(url, false);
        }
    }

    /**
     * Appends status, plug state and level, each followed by sp. With status 2, plugged 1, level
     * 80 and sp "|", it appends "2|1|80|". With status 4 the plug field is left empty: "4||80|".
     */
    public static void addBatteryInfo(StringBuilder sb, String sp) {
        sb.append(batteryStatus + sp);
        if (batteryStatus != 4)
            sb.append(batteryPlugged + sp);
        else
            sb.append(sp);
        sb.append(batteryLevel + sp);
    }

    /**
     * Copies the battery extras into the static fields. Any throwable is swallowed, which leaves
     * the remaining fields unchanged.
     */
    public static class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent i) {
            try {
                String action = i.getAction();
                // A null action throws NullPointerException here, which the catch absorbs.
                if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                    // 电池剩余电量
                    int level = i.getIntExtra("level", 0);
                    // 电池最大值
                    int scale = i.getIntExtra("scale", 100);
                    // Integer percentage: level 45 with scale 50 gives 90. A scale of 0 throws
                    // ArithmeticException, so plug and status keep their old values for that
                    // broadcast.
                    batteryLevel = (level * 100) / scale;
                    batteryPlugged = i.getIntExtra("plugged", -1);
                    // 1=BATTERY_PLUGGED_AC      ;交流充电
                    // 2=BATTERY_PLUGGED_USB     ;usb充电
                    // 4=BATTERY_PLUGGED_WIRELESS;无线充电
                    if ((batteryPlugged != 1) && (batteryPlugged != 2) && (batteryPlugged != 4)) {
                        batteryPlugged = -1;
                    }
                    // BATTERY_STATUS_UNKNOWN = 1;
                    // BATTERY_STATUS_CHARGING 充电 = 2;
                    // BATTERY_STATUS_DISCHARGING 放电 = 3;
                    // BATTERY_STATUS_NOT_CHARGING 没充上电 = 4;
                    // BATTERY_STATUS_FULL 充满 = 5;
                    // 获取充电状态
                    batteryStatus = i.getIntExtra("status", -1);
                    // Status 1 (unknown) and any other unlisted value become -1.
                    if ((batteryStatus != 2) && (batteryStatus != 3) && (batteryStatus != 4) && (batteryStatus != 5)) {
                        batteryStatus = -1;
                    }
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 重复调用不会被初始化
     *
     * @param context 上下文
     * @return 满足条件时为true，成功初始化
     */
    public static synchronized boolean initAppContext(Context context) {
        // Stores the application context, not the argument itself, so a passed Activity is not
        // retained. Only the first call returns true; later calls leave the stored context
        // unchanged.
        if (appContext == null) {
            appContext = context.getApplicationContext();
            return true;
        }
        return false;
    }

    /**
     * Each call registers one more receiver. Because ACTION_BATTERY_CHANGED is a sticky broadcast,
     * the current battery state is delivered soon after registration.
     */
    public static void startCollectBattery(Context context) {
        BatteryReceiver br = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(br, intentFilter);
    }

    /**
     * Any exception, including a label that is not a String when cast, leaves appName as it was.
     */
    public static void getAppName(Context appContext) {
        try {
            PackageManager pm = appContext.getPackageManager();
            ApplicationInfo applicationInfo = appContext.getApplicationInfo();
            appName = (String) pm.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
        }
    }

    public static Object createMPassCoreHttpManager(Context context, Class clazz) throws Throwable {
        return _10247dd21de8a80232765f6100480a0129(context, clazz);
    }

    public static boolean isLogDetail() {
        return CodeLogger.enableDebug;
    }

    /**
     * The log call runs before the debug flag changes.
     */
    public static void logDetail(boolean en) {
        CodeLogger.logCode(1010);
        CodeLogger.enableDebug = en;
    }

    /**
     * 获取认证Token
     *
     * @return 返回Authenticate Token，为空时返回null
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static String getAuthenticateToken() {
        // Logs code 5006 when debug logging is on.
        CodeLogger.logIfDebug(MSEC_CODE_INFO_BASE + 6);
        if (authToken == null || authToken.equals("")) {
            return null;
        }
        return _f494b756b275f4c61324bf481233e6f920(authToken);
    }

    /**
     * 初始化，library初始化
     * 重复调用不会被初始化
     *
     * @param context 上下文
     */
    public static void initialize(Context context) {
        // A null detection service leaves authToken as it was, and DataCollector.init receives
        // null when enabled.
        initialize(context, null);
    }


    /**
     * 初始化，library初始化
     * 重复调用不会被初始化
     *
     * @param context          上下文
     * @param detectionService 数据收集server的地址
     */
    public static synchronized void initialize(Context context, String detectionService) {

        // Checked here because initAppContext would otherwise fail with a NullPointerException on
        // a null context.
        if (context == null) {
            CodeLogger.logCode(MSEC_CODE_INIT_BASE + 7);
            throw new IllegalArgumentException("MSec: context is null!");
        }

        // Repeated calls return here, so a different detectionService passed later is ignored.
        if (!initAppContext(context)) {
            return;
        }


        setupCore(detectionService);
    }


    public static synchronized void initialize(Context context, String detectionService, String header) {
        // The header goes to native code even when the following initialize returns early because
        // the SDK is already set up.
        MSecClient._f1b6b5b00b1812a18c8354eb7149201824(header);
        initialize(context, detectionService);
    }

    /**
     * 启动数据采集功能
     */
    public static synchronized void startDataCollection() {
        if (appContext == null) {
            CodeLogger.logCode(MSEC_CODE_INIT_BASE + 7);
            throw new IllegalArgumentException("MSec: context is null!");
        }

        // Calls made without a pending state, or a second time, are no-ops.
        if (!mDataCollectionPending) {
            return;
        }

        CodeLogger.logCode(MSEC_CODE_INIT_BASE + 103);
        // The pending flag is cleared before the native switch, so a repeat call returns at the
        // check above.
        mDataCollectionPending = false;
        _ed7507f64f119b56220864fd061d493a26(false);
    }

    public static synchronized void startEnvDetection() {
        startDataCollection();
    }

    /**
     * 将数据采集设为待启动状态，需调用startDataCollection启动
     */
    public static synchronized void initializeWithDataCollectionPending(Context context, String detectionService) {
        // Neither parameter is read. It only marks collection as pending and tells native code so,
        // and it works before any context exists.
        mDataCollectionPending = true;
        _ed7507f64f119b56220864fd061d493a26(true);
    }

    /**
     * Runs the WebView hook on a background thread while setupCore runs on the caller's thread. It
     * then waits for that thread and installs each selected library hook. Libraries found through
     * Class.forName are probed first, so a missing library is skipped with a debug code.
     */
    public static synchronized void initializeAllInOneStep(final Context context, String dtsHost, final int flag) {
        if (context == null) {
            CodeLogger.logCode(MSEC_CODE_INIT_BASE + 7);
            throw new IllegalArgumentException("MSec: context is null!");
        }

        if (!initAppContext(context)) {
            return;
        }

        // Used as a one-shot rendezvous: put blocks until take receives the value.
        final SynchronousQueue<Integer> queue = new SynchronousQueue<Integer>();

        // Start initialization in background.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if ((flag & MSEC_USE_NET_LIB_WEB_VIEW) != 0) {
                        WebViewProviderHook.hookWebViewFactory(context);
                    }
                } catch (Exception e) {
                } finally {
                    // The put sits in finally so the waiting caller is released even when the hook
                    // throws.
                    try {
                        queue.put(0);
                    } catch (Exception e) {
                    }
                }
            }
        });

        t.start();
        setupCore(dtsHost);

        // Wait for background initialization to complete.
        try {
            // Blocks until the background thread finishes; an interruption is swallowed and setup
            // continues.
            queue.take();
        } catch (Exception e) {
        }

        // These three hooks are installed without first probing for a class.
        if ((flag & MSEC_USE_NET_LIB_URL_OPEN_CONNECTION) != 0) {
            UrlConnectionHook.install();
        }

        if ((flag & MSEC_USE_NET_LIB_REACT_NATIVE) != 0) {
            ReactNativeHook.installOkHttpFactory();
        }

        if ((flag & MSEC_USE_NET_LIB_MS) != 0) {
            MsHook.install(appContext);
        }

        if ((flag & MSEC_USE_NET_LIB_DEFAULT_HTTP_CLIENT) != 0) {
            try {
                // When the library is absent, Class.forName throws ClassNotFoundException; the
                // code logs it and skips the install.
                Class.forName("org.apache.http.client.HttpClient");
                ApacheHttpHook.install(context);
            } catch (Exception e) {
                CodeLogger.logIfDebug(MSEC_CODE_WARN_BASE + 205);
            }
        }

        if ((flag & MSEC_USE_NET_LIB_OK_HTTP3) != 0) {
            try {
                Class.forName("okhttp3.EventListener");
                OkHttp3Hook.install(context);
            } catch (Exception e) {
                CodeLogger.logIfDebug(MSEC_CODE_WARN_BASE + 211);
            }
        }

        if ((flag & MSEC_USE_NET_LIB_DCLOUD_OK_HTTP3) != 0) {
            try {
                Class.forName("dc.squareup.okhttp3.EventListener");
                DCloudOkHttpHook.install(context);
            } catch (Exception e) {
                CodeLogger.logIfDebug(MSEC_CODE_WARN_BASE + 219);
            }
        }

        if ((flag & MSEC_USE_NET_LIB_ASYNC_HTTP_CLIENT) != 0) {
            try {
                Class.forName("cz.msebera.android.httpclient.message.BasicLineFormatter");
                LineFormatterHook.install();
            } catch (Exception e) {
                CodeLogger.logIfDebug(MSEC_CODE_WARN_BASE + 207);
            }
        }

        if ((flag & MSEC_USE_NET_LIB_ANDROID_ASYNC) != 0) {
            try {
                Class.forName("com.koushikdutta.async.http.AsyncHttpClientMiddleware");
                AsyncServerHook.installHooks();
            } catch (Exception e) {
                CodeLogger.logIfDebug(MSEC_CODE_WARN_BASE + 217);
            }
        }
        // Only probes for the Flutter plugin class and logs when it is absent; nothing is
        // installed.
        try {
            Class.forName("com.valvivik.net.flutter.FlutterPluginMsec");
        } catch (Exception e) {
            CodeLogger.logIfDebug(MSEC_CODE_WARN_BASE + 221);
        }
    }

    public static void initSDK(Context context) {
        // all network libraries except MSEC_USE_NET_LIB_WEB_VIEW
        initSDK(context, 65534);
    }

    public static void initSDK(Context context, int flag) {
        CodeLogger.logCode(MSEC_CODE_INIT_BASE + 101);
        // Order matters: local HTML is disallowed and collection marked pending before
        // initialization, so collection waits for startDataCollection. Both steps happen even if
        // the SDK was already initialized.
        mAllowLocalHtml = false;
        initializeWithDataCollectionPending(null, null);
        MSecClient.initializeAllInOneStep(context, null, flag);
    }


    public static void initSDK(Context context, int flag, String header) {
        MSecClient._f1b6b5b00b1812a18c8354eb7149201824(header);
        initSDK(context, flag);
    }

    /**
     * 允许本地 HTML，并初始化 WebView 保护
     */
    public static void protectLocalHtml() {
        // Needs appContext to be set, since the WebView hook receives it directly.
        CodeLogger.logCode(MSEC_CODE_INIT_BASE + 102);
        mAllowLocalHtml = true;
        WebViewProviderHook.hookWebViewFactory(appContext);
    }

    public static void updateUiData(String url) {
        _ts_updateUiData(url);
    }

    public static void setDetectionServer(String service) {
        DataCollector.setUrlIfUnset(service, false);
    }

    public static int connectWebView(WebView wv) throws IllegalArgumentException {
        return connectWebView(wv, null);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static int connectWebView(WebView wv, WebViewClient client) throws IllegalArgumentException {
        // Throws when uninitialized. A null WebView logs code 2002 and returns -1. Otherwise it
        // enables JavaScript, registers a new Helper under the given interface name, and returns
        // 0.
        if (appContext == null) {
            RuntimeException rt = new RuntimeException("MSec: Uninitialized");
            throw rt;
        }

        if (wv == null) {
            CodeLogger.logCode(MSEC_CODE_FUNCTION_BASE + 2);
            return -1;
        }

        wv.getSettings().setJavaScriptEnabled(true);
        wv.addJavascriptInterface(new Helper(), "Z8XHJJY");

        if (!wv.getSettings().getJavaScriptEnabled()) {
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
        }
        CodeLogger.logCode(MSEC_CODE_FUNCTION_BASE + 1);
        return 0;
    }

    public static void updateCollectionConfig(int apiType) {
        CollectionConfig.update(apiType);
    }

    public static void setUserId(String userId) {
        if (appContext == null) {
            RuntimeException rt = new RuntimeException("MSec: Uninitialized");
            throw rt;
        }
        // Throws the same uninitialized error as the constructor before passing the id on.
        DataCollector.updateLocation(userId);
    }

    public static void saveCrash(String filePath, String stackPath) {
        // No-op before setupCore has created the handler. Otherwise it reports "dumpFile=<path>",
        // then "call stack:" and the stack read from stackPath, each on its own line.
        if (null != sCrashHandler) {
            StringBuffer sb = new StringBuffer();
            sb.append("dumpFile=");
            sb.append(filePath).append("\n");
            sb.append("call stack:").append("\n");
            sb.append(sCrashHandler.getStackTrace(stackPath));
            sCrashHandler.report("segment fault", sb.toString(), filePath);
        }
    }

    public static void protectDC() {
        // These two flags are only set here and read through isProtectDC and isProtectBody.
        mIsProtectDC = true;
    }

    public static void protectBody() {
        CodeLogger.logCode(6106);
        mIsProtectBody = true;
    }

    public static boolean isProtectDC() {
        return mIsProtectDC;
    }

    public static boolean isProtectBody() {
        return mIsProtectBody;
    }

    public static boolean isSpecialFile(byte[] file) {
        return _0b3e1176423c633f356311fbc84e41bc22(file);
    }

    public static byte[] protectHtmlData(byte[] data) {
        // Null input returns null without reaching native code.
        if (data != null) {
            return MSecClient._f3ef6a23f179cd78a953e088579d5d8528(data);
        }
        return null;
    }

    public static boolean isLocalHtmlAllowed() {
        return mAllowLocalHtml;
    }

    public static boolean isProtectedUrl(String url) {
        // Uses the same native check that sets encryptionEnabled in the constructor.
        return _576077b7327afc3c34cf39b09da63ce921(url);
    }

    public boolean isUrlValid() {
        return _576077b7327afc3c34cf39b09da63ce921(url);
    }

    /**
     * Unlike the body methods, the two payload methods ignore encryptionEnabled and always call
     * native code.
     */
    public byte[] encryptPayload(final byte[] payload) {
        return _25780bc58bbbe25caa368181003614e62(flags, url, payload);
    }

    public byte[] decryptPayload(final byte[] encryptedPayload) {
        return _63495e29af29b329ecbca596488e587c1(flags, url, encryptedPayload);
    }

    /**
     * Returns the same stream when encryption is off; otherwise wraps it in a TSInputStream bound
     * to this client's flags and URL.
     */
    public InputStream decryptResponseBody(final InputStream payload) {
        if (!encryptionEnabled) {
            return payload;
        }
        return new TSInputStream(payload, this);
    }

    public byte[] decryptResponseBody(final byte[] responseBody) {
        // Logs code 5005 when debug logging is on.
        CodeLogger.logIfDebug(5 * MSEC_CODE_INIT_BASE 	+ 5);
        if (!encryptionEnabled) {
            return responseBody;
        }
        return _556f44ba7dc9eb04040f0a11051b58d74(flags, url, responseBody);
    }

    public OutputStream encryptRequestBody(final OutputStream os) {
        if (!encryptionEnabled) {
            return os;
        }
        // The returned TSOutputStream is bound to this client; the stream passed in is returned
        // as-is when encryption is off.
        return new TSOutputStream(os, this);
    }

    public byte[] encryptRequestBody(final byte[] body) {
        CodeLogger.logIfDebug(5 * MSEC_CODE_INIT_BASE 	+ 4);
        if (!encryptionEnabled) {
            return body;
        }

        return _5aeaff66918500065314385c7b6211853(flags, url, body);
    }

    public String getHeaderKey() {
        CodeLogger.logIfDebug(5 * MSEC_CODE_INIT_BASE 	+ 1);
        if (headerKey == null) {
            headerKey = _1068f3b362ac4509c7e4524760a911c817();
        }
        return headerKey;
    }

    public String getRequestHeader() {
        // Same as getRequestHeader(0).
        return getRequestHeader(0);
    }

    public String getRequestHeader(int cookie) {
        CodeLogger.logIfDebug(5 * MSEC_CODE_INIT_BASE 	+ 2);
        return _fc63d7ad560faccbe740034028bfad477(flags, cookie, url);
    }

    // reuse this method to init data collection, accurate url is needed here
    public int onResponseHeader(String headerValue) {
        // A null header is treated as "", and an empty one logs 8001. A non-zero native result is
        // returned at once. Only on 0 with a non-empty header is the URL given to DataCollector
        // (if enabled) and to CrashHandler (if none is saved yet).
        CodeLogger.logIfDebug(5 * MSEC_CODE_INIT_BASE 	+ 3);
        if (headerValue == null) {
            headerValue = "";
        }
        if ("".equals(headerValue)) {
            CodeLogger.logIfDebug(MSEC_CODE_STATISTIC_BASE + 1);
        }
        int result = this._34dd8a507d6b99975f08e02a9518c5358(flags, headerValue, url);
        if (result != 0) {
            return result;
        }

        if (MSecClient.mIsEnabled && !"".equals(headerValue)) {
            DataCollector.setUrlIfUnset(url, true);
        }

        if ("".equals(CrashHandler.getSavedUrl()) && !"".equals(headerValue)) {
            CrashHandler.saveUrl(url);
        }

        return result;
    }
}
