/*
 * Scans codes with a camera. a() stores the camera id and builds the camera object after firmware,
 * model and device code checks. b() or d() then start a ScanSession that lasts until its timeout,
 * f(), or the end of reading. The session runs a ScanThread that polls the camera and queues
 * successful codes, while a ResultHandlerThread drains the queue and passes batches to the
 * listener. At the end the session stops reading, releases the camera, calls onFinish on another
 * thread and clears scanSession, which allows the next start. a() or c() must have set the camera
 * first.
 */
package app.scanner.camera;

import android.content.Context;
import android.newland.reader.b_2;
import android.newland.v.a_2;
import android.view.SurfaceView;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.scanner.c_2;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CameraScanner implements com.newland.mtype.n.a.g.a_2 {
    public static final int CAMERA_FLAG_NONE = 0;
    public static final int SCAN_MODE_ZERO = 0;
    public static final int SCAN_MODE_ONE = 1;
    public static final int SCAN_MODE_TWO = 2;
    public static final int SCAN_MODE_THREE = 2;
    public static final int SCAN_MODE_FOUR = 1;
    public static final int SCAN_MODE_FIVE = 1;
    public static final int CAMERA_ID_FRONT = 0;
    public static final int CAMERA_ID_BACK = 1;
    /**
     * Equals CAMERA_ID_BACK. e() and isVersionSupported compare camera ids against it, and it is
     * also the last argument to g() and to the front-camera a_2 constructor on legacy models.
     */
    private static final int DEFAULT_TIMEOUT_FLAG = 1;
    private static final int DEFAULT_MODE_FLAG = 0;
    /**
     * a() sets this even when it then rejects the id. b() and d() read it to decide whether to
     * call g().
     */
    private int cameraId = 1;
    /**
     * b() and d() write this before a session starts; that session's ScanThread and
     * ResultHandlerThread read it.
     */
    private boolean stopAfterFirst = false;
    /**
     * Non-null while a session runs. b() and d() refuse to start while it is set, and ScanSession
     * clears it when it ends.
     */
    private volatile ScanSession scanSession = null;
    private com.newland.mtype.m.a_2 logger = com.newland.mtype.m.b_2.c(CameraScanner.class);
    private a_2 camera;

    /**
     * True only when the flag 0 version check passes and characters 8 and 9 of the device code are
     * 03 or 12.
     */
    private boolean isLegacyScannerModel() {
        boolean isLegacyModel;
        if (!isVersionSupported(DEFAULT_MODE_FLAG)) {
            return false;
        }

        // 获取设备标识号
        String deviceCode = b_2.a_2.e;
        if (deviceCode == null || deviceCode.length() < 10) {
            return false;
        }

        deviceCode = deviceCode.substring(8, 10);
        isLegacyModel = "03".equals(deviceCode) || "12".equals(deviceCode);

        return isLegacyModel;
    }

    /**
     * cameraId 0 is the front camera and 1 the back, as e() passes it. V and T are stripped
     * before comparing, so V1.1.12T becomes 1.1.12. SA1 never supports flag 0, SA2 gates only flag
     * 0, and any other model passes.
     */
    private boolean isVersionSupported(int cameraId) {
        String version = b_2.a_2.d.replaceAll("V", "").replace("T", "");
        String model = b_2.a_2.f;
        if ("SA1".equals(model)) {
            // SA1 从1.1.12版本开始支持
            if (cameraId == DEFAULT_MODE_FLAG) return false;
            // For example, version 1.1.9 compares 12 against 9 in the third segment, which gives a
            // positive result and so false; 1.1.12 gives 0 and so true.
            return compareVersion("1.1.12", version) <= 0;
        }
        // For example, 2.0.9 gives false for flag 0, while 2.1 gives true because its second
        // segment, 1, exceeds 0.
        if ("SA2".equals(model)) {
            // SA2 从2.0.15版本开始支持
            if (cameraId == DEFAULT_MODE_FLAG) return compareVersion("2.0.15", version) <= 0;
        }
        return true;
    }

    /**
     * Compares dot-separated segments left to right and returns the first non-zero result,
     * negative when a is lower. Missing segments count as 0, so 2.0 equals 2.0.0. Segments of 1 to
     * 18 digits compare as longs, so 1.10 follows 1.9; any other segment compares as text,
     * ignoring case.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d{1,18}") && q.matches("\\d{1,18}")
                    ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareToIgnoreCase(q);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * True only when the flag 1 version check passes and characters 8 and 9 of the device code are
     * 04.
     */
    private boolean isEmbeddedScannerModel() {
        boolean isEmbeddedModel;
        if (!isVersionSupported(DEFAULT_TIMEOUT_FLAG)) {
            return false;
        }

        // 获取设备标识号
        String deviceCode = b_2.a_2.e;
        if (deviceCode == null || deviceCode.length() < 10) {
            return false;
        }

        deviceCode = deviceCode.substring(8, 10);
        isEmbeddedModel = "04".equals(deviceCode);

        return isEmbeddedModel;
    }

    /**
     * 扫码预览
     */
    @Override
    public void a(Context context, SurfaceView preview, int cameraId) {
        //设置 cameraId
        this.cameraId = cameraId;
        // An unsupported id fails here with code -114 before any camera object is built.
        boolean isSupported = e(cameraId);
        if (!isSupported) {
            throw new DeviceRTException(-114, "not support cameraId");
        }
        // On non-embedded models, the back camera gets the context-only constructor and is set up
        // later by g() in b() or d(). The other branches pass the preview, 60000, and a last
        // argument of 1 only for the front camera on legacy models.
        if (cameraId == CAMERA_ID_BACK && !isEmbeddedScannerModel()) {
            camera = new a_2(context);
        } else if (cameraId == CAMERA_ID_BACK && isEmbeddedScannerModel()) {
            camera = new a_2(context, preview, cameraId, false, 60000, CAMERA_FLAG_NONE);
        } else if (cameraId == CAMERA_ID_FRONT && isLegacyScannerModel()) {
            camera = new a_2(context, preview, cameraId, false, 60000, DEFAULT_TIMEOUT_FLAG);
        } else if (cameraId == CAMERA_ID_FRONT && !isLegacyScannerModel()) {
            camera = new a_2(context, preview, cameraId, false, 60000, CAMERA_FLAG_NONE);
        } else {
            throw new DeviceRTException(-114, "not support cameraId");
        }
    }

    /**
     * 开始扫码
     *
     * @param scanTimeout the timeout of scanning
     * @param timeUnit    the unit of the scan timeout
     * @param listener    the listener of the scan result
     */
    @Override
    public void b(long scanTimeout, TimeUnit timeUnit, c_2 listener) {
        // Only one session can run at a time; a second start fails with -111.
        if (scanSession != null) {
            throw new DeviceRTException(-111, "scanner has been opened!");
        }
        // The reset stops a stopAfterFirst set by an earlier d() from carrying into this session.
        this.stopAfterFirst = false;
        // For the back camera on non-embedded models, g() receives the timeout in milliseconds
        // cast to int (30 seconds becomes 30000). A result of 0 aborts before any session exists.
        if (cameraId == CAMERA_ID_BACK && !isEmbeddedScannerModel()
                && camera.g(1, (int) timeUnit.toMillis(scanTimeout), DEFAULT_TIMEOUT_FLAG, false) == 0) {
            throw new DeviceRTException(-111, "return 0!scanner init failed");
        }
        ScanSession session = new ScanSession(camera, listener, scanTimeout, timeUnit);

        synchronized (this) {
            scanSession = session;
        }
        session.start();
    }

    @Override
    public void c(Context context) {
        // cameraId is left unchanged, so b() and d() still decide the g() call from the last a()
        // id or the default 1.
        camera = new a_2(context);
    }

    @Override
    public void d(long scanTimeout, TimeUnit timeUnit, c_2 listener, boolean stopAfterFirst) {
        if (scanSession != null) {
            throw new DeviceRTException(-111, "scanner has been opened!");
        }
        this.stopAfterFirst = stopAfterFirst;
        if (cameraId == CAMERA_ID_BACK && !isEmbeddedScannerModel()
                && camera.g(1, (int) timeUnit.toMillis(scanTimeout), DEFAULT_TIMEOUT_FLAG, false) == 0) {
            throw new DeviceRTException(-111, "return 0!scanner init failed");
        }

        ScanSession session = new ScanSession(camera, listener, scanTimeout, timeUnit);

        synchronized (this) {
            scanSession = session;
        }
        session.start();
    }

    /**
     * 是否支持指定摄像头，依据固件版本和设备标识号判断
     *
     * @param cameraId 摄像头id
     * @return
     */
    @Override
    public boolean e(int cameraId) {
        boolean isSupport = false;

        // Flag 0 accepts device codes 10, 11 and 12; flag 1 accepts 01, 03, 04, 11 and 12; any
        // other id gives false. A code with 11 at positions 8 and 9 supports both.
        if (cameraId == DEFAULT_MODE_FLAG) {
            if (!isVersionSupported(cameraId)) return false;
            // 获取设备标识号
            String deviceCode = b_2.a_2.e;
            if (deviceCode == null || deviceCode.length() < 10) {
                return false;
            }
            deviceCode = deviceCode.substring(8, 10);
            isSupport = "10".equals(deviceCode)
                    || "11".equals(deviceCode)
                    || "12".equals(deviceCode);
        } else if (cameraId == DEFAULT_TIMEOUT_FLAG) {
            if (!isVersionSupported(cameraId)) return false;
            // 获取设备标识号
            String deviceCode = b_2.a_2.e;
            if (deviceCode == null || deviceCode.length() < 10) {
                return false;
            }
            deviceCode = deviceCode.substring(8, 10);
            isSupport = "01".equals(deviceCode)
                    || "03".equals(deviceCode)
                    || "04".equals(deviceCode)
                    || "11".equals(deviceCode)
                    || "12".equals(deviceCode);

        }
        return isSupport;
    }

    @Override
    public void f() {
        synchronized (this) {
            // Interrupting the session ends its join, and its finally block then stops reading and
            // releases the camera. With no session running, this does nothing.
            if (scanSession != null) {
                scanSession.cancel();
            }
        }

    }


    private class ScanSession extends Thread {
        private c_2 listener;
        private a_2 camera;
        private ScanThread scanThread;
        private TimeUnit timeUnit;
        private long timeout;

        public ScanSession(a_2 camera, c_2 listener, long scanTimeout, TimeUnit timeUnit) {
            this.camera = camera;
            this.timeout = scanTimeout;
            this.timeUnit = timeUnit;
            this.listener = listener;
            // The ScanThread constructor already starts the result handler, so the handler runs
            // from the moment b() or d() builds the session.
            scanThread = new ScanThread(camera, listener);
        }

        public void cancel() {
            interrupt();
        }

        @Override
        public void run() {
            try {
                scanThread.start();
                // join returns when the timeout expires, or earlier when ScanThread ends, for
                // example after the first code with stopAfterFirst. A timeout of 0 waits until
                // ScanThread ends.
                scanThread.join(timeUnit.toMillis(timeout));
            } catch (InterruptedException e) {
            } catch (Exception e) {
                logger.warn("scanThread meet error!", e);
            } finally {
                // ScanThread sees this flag only after its current camera.b() call returns.
                scanThread.stopped = true;
                try {
                    camera.j();
                } catch (Exception e) {
                    logger.error("failed to release scanner!", e);
                } finally {
                    // onFinish runs on its own thread, so the session clears scanSession without
                    // waiting for listener code; the two may happen in either order.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                listener.onFinish();
                            } catch (Exception e) {
                                logger.error("failed to do scanner finished!", e);
                            }
                        }
                    }).start();
                    synchronized (CameraScanner.this) {
                        scanSession = null;
                    }
                }
            }
        }
    }

    private class ResultHandlerThread extends Thread {
        /**
         * interrupt() sets this along with the thread's interrupt status; the loop stops when
         * either is set.
         */
        private volatile boolean interrupted = false;
        private LinkedBlockingQueue<String> resultQueue;
        private c_2 listener;

        public ResultHandlerThread(c_2 listener, LinkedBlockingQueue<String> rq) {
            this.resultQueue = rq;
            this.listener = listener;
        }

        @Override
        public void interrupt() {
            super.interrupt();
            interrupted = true;
        }

        @Override
        public void run() {
            try {
                while (!Thread.currentThread().isInterrupted() && !interrupted) {
                    ArrayList<String> results = new ArrayList<String>();
                    // drainTo moves every queued code at once, so three codes queued between polls
                    // reach the listener as one array of three.
                    int resultSizes = resultQueue.drainTo(results);
                    if (resultSizes > 0) {
                        try {
                            listener.a(results.toArray(new String[resultSizes]));
                        } catch (Exception e) {
                            logger.error("process scannerlistener failed!", e);
                        } finally {
                            // With stopAfterFirst the handler stops after its first delivery.
                            // Otherwise it runs until the scan thread interrupts it.
                            if (stopAfterFirst) interrupt();
                        }
                    }
                    Thread.sleep(300);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                logger.error("HandleResultThread meeting failed!", e);
            }
        }
    }

    private class ScanThread extends Thread {
        private LinkedBlockingQueue<String> resultQueue = new LinkedBlockingQueue<String>();
        private ResultHandlerThread resultThread;
        private a_2 camera;
        private volatile boolean stopped = false;

        public ScanThread(a_2 camera, c_2 listener) {
            this.camera = camera;
            resultThread = new ResultHandlerThread(listener, resultQueue);
            resultThread.start();
        }

        @Override
        public void run() {
            // Records that the single stopAfterFirst code was queued, so the finally block leaves
            // the handler running to deliver it.
            boolean queued = false;
            try {
                while (true) {
                    // S开头表示扫码成功
                    String scannStr = (String) camera.b();
                    // A read that returns after the session has stopped is dropped.
                    if (stopped) return;
                    // With stopAfterFirst the thread ends after the first successful code.
                    // Otherwise it keeps reading until stopped. Reads without the S prefix are
                    // ignored.
                    if (scannStr != null && scannStr.startsWith("S") && stopAfterFirst) {
                        // substring(1) strips the S, so S12345 is queued as 12345.
                        resultQueue.put(scannStr.substring(1));
                        queued = true;
                        Thread.sleep(10);
                        return;
                    }
                    if (scannStr != null && scannStr.startsWith("S")) resultQueue.put(scannStr.substring(1));
                    Thread.sleep(10);
                }
            } catch (Exception e) {
                // Any exception, including one from camera.b(), ends reading, and the session's
                // join then returns early.
                logger.warn("failed to do scan!", e);
            } finally {
                try {
                    // With stopAfterFirst, once a code is queued, the handler is left to end itself
                    // after delivering it.
                    if (!stopAfterFirst || !queued) resultThread.interrupt();
                } catch (Exception e) {
                    logger.error("stop ScanThread failed!", e);
                }
            }
        }
    }


}
