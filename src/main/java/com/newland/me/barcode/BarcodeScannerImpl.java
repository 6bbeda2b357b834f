/*
 * Drives a camera barcode scanner on the terminal: startPreview or initialize builds the
 * CameraScanner, and startScan or scanWithLight hands it to a chain of three threads.
 * ScannerThread supervises one scan and waits up to the timeout for ScanThread, which reads the
 * camera and queues decoded text. ResultThread drains that queue and calls the listener. Whether a
 * camera may be used, and how it is built, depends on the POS type, the software version and two
 * characters of the hardware configuration string. Only one scan runs at a time, guarded by the
 * scanThread field under the instance lock, and stopScan or the timeout releases the camera and
 * calls onFinish.
 */
package com.newland.me.barcode;

import android.content.Context;
import android.newland.os.SystemInfo;
import android.newland.scan.CameraScanner;
import android.view.SurfaceView;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.scanner.ScanListener;
import com.newland.mtype.scanner.ScannerDevice;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BarcodeScannerImpl implements ScannerDevice {
    public static final int MAX_CAMERA_ID = 2;
    public static final int CAMERA_ID_BACK = 0;
    public static final int CAMERA_ID_FRONT = 1;

    public static final int SCAN_MODE_SINGLE = 1;
    public static final int SCAN_MODE_CONTINUOUS = 2;

    public static final int SCAN_TYPE_NONE = 0;
    public static final int SCAN_TYPE_ONE = 1;
    public static final int SCAN_TYPE_TWO = 1;

    public static final int DEFAULT_CAMERA_ID = CAMERA_ID_BACK;

    /**
     * Camera type codes passed to isVersionSupported. They equal CAMERA_ID_FRONT and
     * CAMERA_ID_BACK, which lets supportsMode pass a camera id straight to isVersionSupported.
     */
    private static final int CAMERA_FRONT_TYPE = SCAN_TYPE_ONE;
    private static final int CAMERA_BACK_TYPE = SCAN_TYPE_NONE;


    /* 后置摄像头是否支持扫码 */
    private boolean isBackCameraSupported() {
        // Needs the back-camera version check and then one of two codes at index 8 and 9 of the
        // hardware configuration. A null string or one shorter than 10 characters means
        // unsupported.
        if (isVersionSupported(CAMERA_BACK_TYPE)) {
            String version = SystemInfo.Build.HARDWARE_CONFIG;
            if (version != null && version.length() >= 10) {
                String tsInfo = version.substring(8, 10);
                return "03".equals(tsInfo) || "12".equals(tsInfo);
            }
        }
        return false;
    }

    /**
     * Built by initialize or startPreview. Every finished scan calls release on it.
     */
    private CameraScanner camera;
    /**
     * Starts as the front camera although DEFAULT_CAMERA_ID is the back one. startPreview
     * overwrites it and initialize does not.
     */
    private int cameraId = CAMERA_ID_FRONT;
    private Logger2 logger = LoggerFactory.getLogger(BarcodeScannerImpl.class);
    /**
     * Set when each scan starts and read by ScanThread and ResultThread while they run.
     */
    private boolean stopAfterFirst = false;
    /**
     * Non-null while a scan is open. It is set under the instance lock and cleared by the
     * ScannerThread itself when it ends. It is volatile so the unlocked early checks in startScan
     * and scanWithLight see the current value.
     */
    private volatile ScannerThread scanThread = null;

    /* 根据终端类型及固件版本判断摄像头是否可用 */
    private boolean isVersionSupported(int cameraType) {
        // Every V and T is removed before comparing. The comparison below is part by part on
        // numbers, e.g. 1.1.9 ranks below 1.1.12.
        String swVer = SystemInfo.Build.SOFTWARE_VERSION.replaceAll("V", "");
        swVer = swVer.replace("T", "");
        String POSTYPE = SystemInfo.Build.POS_TYPE;//终端类型
        String CFM_Ver = "1.1.12";
        // SA1 never allows the back camera. It allows the front camera only from software version
        // 1.1.12 on: 1.1.12 and 1.2.0 pass, and 1.1.11 fails.
        if ("SA1".equals(POSTYPE)) {
            if (cameraType == CAMERA_BACK_TYPE) {
                return false;
            }
            if (compareVersion(CFM_Ver, swVer) <= 0) {
                return true;
            } else {
                return false;
            }
        } else if ("SA2".equals(POSTYPE)) {
            String VERSIONE901 = "2.0.15";
            if (cameraType == CAMERA_BACK_TYPE) {
                if (compareVersion(VERSIONE901, swVer) <= 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }

        } else {
            // Any other POS type, null included, allows both cameras.
            return true;
        }
    }

    /**
     * Returns the first non-zero part difference, negative when a ranks below b. A missing part
     * counts as 0, so 2.0 equals 2.0.0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                // When either part is not a whole number, they are compared as text ignoring case,
                // e.g. 1.a against 1.B ranks a lower.
                c = p.compareToIgnoreCase(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /* 前置摄像头是否支持扫码 */
    private boolean isFrontCameraSupported() {
        // Needs the front-camera version check and the code 04 at index 8 and 9 of the hardware
        // configuration.
        if (isVersionSupported(CAMERA_FRONT_TYPE)) {
            String version = SystemInfo.Build.HARDWARE_CONFIG;
            if (version != null && version.length() >= 10) {
                String tsInfo = version.substring(8, 10);
                return "04".equals(tsInfo);
            }
        }
        return false;
    }

    @Override
    public void startPreview(Context context, SurfaceView surfaceView,
                             int cameraId) {
        // Stored before the check, so a rejected id still becomes the cameraId that the next
        // startScan sees.
        this.cameraId = cameraId;
        if (!supportsMode(cameraId)) {
            throw new DeviceRTException(-114, "not support cameraId");
        }

        // When isFrontCameraSupported is false, the front camera gets a context-only CameraScanner
        // with no surface, and startScan then calls camera.init on it. Example: hardware code 01
        // passes supportsMode for the front camera but is not 04, so it takes this branch. Only a
        // supported back camera gets a last argument of 1.
        if (cameraId == CAMERA_ID_FRONT && !isFrontCameraSupported()) {
            camera = new CameraScanner(context);
        } else if (cameraId == CAMERA_ID_FRONT && isFrontCameraSupported()) {
            camera = new CameraScanner(context, surfaceView, cameraId, false, 60000, 0);
        } else if (cameraId == CAMERA_ID_BACK && isBackCameraSupported()) {
            camera = new CameraScanner(context, surfaceView, cameraId, false, 60000, 1);
        } else if (cameraId == CAMERA_ID_BACK && !isBackCameraSupported()) {
            camera = new CameraScanner(context, surfaceView, cameraId, false, 60000, 0);
        } else {
            throw new DeviceRTException(-114, "not support cameraId");
        }

    }

    @Override
    public void startScan(long timeout, TimeUnit timeUnit,
                          ScanListener scanListener) {
        // This unlocked check keeps camera.init from running while a scan is open. It is repeated
        // under the lock because two callers can both pass this one.
        if (scanThread != null) {
            throw new DeviceRTException(-111, "scanner has been opened!");
        }
        if (cameraId == CAMERA_ID_FRONT && !isFrontCameraSupported()) {
            // Only the context-only front scanner is initialised, with the timeout in milliseconds
            // cast to int. A return of 0 counts as failure, and then no thread is started.
            int ret = camera.init(1, (int) timeUnit.toMillis(timeout), 1, false);
            if (ret == 0) {
                throw new DeviceRTException(-111, "return 0!scanner init failed");
            }
        }

        synchronized (this) {
            if (this.scanThread != null) {
                throw new DeviceRTException(-111, "scanner has been opened!");
            }
            // A plain scan delivers every result, so a flag left by scanWithLight is cleared.
            stopAfterFirst = false;
            // Constructing ScannerThread builds ScanThread, whose constructor already starts
            // ResultThread, before start is called here.
            ScannerThread scanThread = this.new ScannerThread(camera, scanListener, timeout, timeUnit);
            this.scanThread = scanThread;
            scanThread.start();
        }

    }

    @Override
    public void initialize(Context ctx) {
        // Leaves cameraId unchanged. With the default front id, startScan then calls camera.init
        // only when the front camera check fails.
        camera = new CameraScanner(ctx);
    }

    @Override
    public void scanWithLight(long timeout, TimeUnit timeUnit,
                              ScanListener scanListener, boolean lights) {
        // Once true, ScanThread stops after its first result and ResultThread after its first
        // delivery. The flag is set only once no scan is running, and startScan clears it.
        if (scanThread != null) {
            throw new DeviceRTException(-111, "scanner has been opened!");
        }
        if (cameraId == CAMERA_ID_FRONT && !isFrontCameraSupported()) {
            int ret = camera.init(1, (int) timeUnit.toMillis(timeout), 1, false);
            if (ret == 0) {
                throw new DeviceRTException(-111, "return 0!scanner init failed");
            }
        }

        synchronized (this) {
            if (this.scanThread != null) {
                throw new DeviceRTException(-111, "scanner has been opened!");
            }
            stopAfterFirst = lights;
            ScannerThread scanThread = this.new ScannerThread(camera, scanListener, timeout, timeUnit);
            this.scanThread = scanThread;
            scanThread.start();
        }
    }


    @Override
    public boolean supportsMode(int cameraId) {

        // The front camera is offered for hardware codes 01, 03, 04, 11 and 12, and the back
        // camera for 10, 11 and 12, each only after isVersionSupported agrees. Any other id
        // returns false.
        if (cameraId == CAMERA_ID_FRONT && isVersionSupported(cameraId)) {
            String version = SystemInfo.Build.HARDWARE_CONFIG;
            if (version == null) {
                return false;
            }
            if (version.length() < 10) {
                return false;
            }
            version = version.substring(8, 10);
            return ("01".equals(version) || "03".equals(version) || "04".equals(version) || "11".equals(version) || "12".equals(version));
        }
        if (cameraId == CAMERA_ID_BACK && isVersionSupported(cameraId)) {
            String version = SystemInfo.Build.HARDWARE_CONFIG;
            if (version == null) {
                return false;
            }
            if (version.length() < 10) {
                return false;
            }
            version = version.substring(8, 10);
            return ("10".equals(version) || "11".equals(version) || "12".equals(version));
        }
        return false;
    }

    @Override
    public void stopScan() {
        // Only interrupts the supervising ScannerThread. Its join ends early, and its finally
        // block releases the camera, calls onFinish and clears scanThread. Does nothing when no
        // scan is open.
        synchronized (this) {
            if (scanThread != null) {
                scanThread.stopScanning();
            }
        }
    }


    /**
     * Supervises one scan: owns the reader thread, bounds it by the timeout and does all cleanup
     * in one place, whatever ended the wait.
     */
    private class ScannerThread extends Thread {
        private CameraScanner camera;
        private long timeout;
        private TimeUnit unit;
        private ScanListener listener;
        private ScanThread scanThread;

        public ScannerThread(CameraScanner camera, ScanListener ls, long timeout, TimeUnit unit) {
            this.camera = camera;
            this.timeout = timeout;
            this.unit = unit;
            this.listener = ls;
            scanThread = BarcodeScannerImpl.this.new ScanThread(camera, listener);
        }

        public void stopScanning() {
            this.interrupt();
        }

        @Override
        public void run() {
            try {
                scanThread.start();
                // A timeout of 0 makes join wait until the reader ends by itself or stopScan
                // interrupts.
                scanThread.join(unit.toMillis(timeout));
            } catch (InterruptedException e) {
            } catch (Exception e) {
                BarcodeScannerImpl.this.logger.warn("scanThread meet error!", e);
            } finally {
                // The reader is only flagged, not interrupted. It checks this flag after each
                // camera.read returns, so it ends at its next read.
                scanThread.stopped = true;
                try {
                    camera.release();
                } catch (Exception e) {
                    BarcodeScannerImpl.this.logger.error("failed to release scanner!", e);
                } finally {
                    // onFinish runs on its own thread, so it may run before the field is cleared
                    // below. A startScan made from inside onFinish can still find a scan open and
                    // throw.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                listener.onFinish();
                            } catch (Exception e) {
                                BarcodeScannerImpl.this.logger.error("failed to do scanner finished!", e);
                            }
                        }
                    }).start();
                    // Takes the same lock as startScan and stopScan, and clears the field only
                    // while it still refers to this thread.
                    synchronized (BarcodeScannerImpl.this) {
                        if (BarcodeScannerImpl.this.scanThread == this) {
                            BarcodeScannerImpl.this.scanThread = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the camera in a loop and passes decoded text to its ResultThread through the results
     * queue.
     */
    private class ScanThread extends Thread {
        private CameraScanner camera;
        private volatile boolean stopped = false;
        private LinkedBlockingQueue<String> results = new LinkedBlockingQueue<String>();
        private ResultThread resultThread;

        public ScanThread(CameraScanner camera, ScanListener listener) {
            this.camera = camera;
            resultThread = BarcodeScannerImpl.this.new ResultThread(listener, results);
            resultThread.start();
        }

        public void run() {
            boolean queued = false;
            try {
                while (true) {
                    // Only readings that start with S are taken, and the S is dropped, so SABC123
                    // is queued as ABC123. Null or any other reading is skipped.
                    String strCamera = (String) camera.read();
                    if (stopped) {
                        return;
                    }
                    // With stopAfterFirst the first result is queued and the reader stops.
                    if (strCamera != null && strCamera.startsWith("S") && stopAfterFirst) {
                        results.put(strCamera.substring(1));
                        queued = true;
                        Thread.sleep(10);
                        return;
                    } else if (strCamera != null && strCamera.startsWith("S")) {
                        results.put(strCamera.substring(1));
                    }
                    Thread.sleep(10);
                }
            } catch (Exception e) {
                // Any failure ends reading, and the finally block still runs.
                logger.warn("failed to do scan!", e);
            } finally {
                try {
                    //未设置该标志或尚无结果入队时在此结束结果处理线程，否则由结果处理线程在回调后自行结束
                    if (!stopAfterFirst || !queued) {
                        resultThread.interrupt();
                    }
                } catch (Exception e) {
                    logger.error("stop ScanThread failed!", e);
                }
            }
        }

    }

    /**
     * Delivers queued results to the listener in batches, polling every 300 ms.
     */
    private class ResultThread extends Thread {
        private LinkedBlockingQueue<String> results;
        private ScanListener listener;
        private volatile boolean stopped = false;

        public ResultThread(ScanListener listener, LinkedBlockingQueue<String> results) {
            this.results = results;
            this.listener = listener;
        }

        @Override
        public void interrupt() {
            // Also sets stopped, so the loop still ends if code inside onResult clears the
            // interrupt status.
            super.interrupt();
            stopped = true;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // Results still queued when this thread stops are dropped, because it returns
                    // before draining again.
                    if (Thread.currentThread().isInterrupted() || stopped) {
                        return;
                    }

                    ArrayList<String> resultList = new ArrayList<String>();
                    // drainTo takes everything queued since the last pass, so three codes read
                    // during one 300 ms pause reach onResult as one array of three.
                    int size = results.drainTo(resultList);
                    if (size > 0) {
                        try {
                            listener.onResult(resultList.toArray(new String[size]));
                        } catch (Exception e) {
                            // A failing listener is logged, and the loop goes on with the next
                            // batch.
                            logger.error("process scannerlistener failed!", e);
                        } finally {
                            if (stopAfterFirst) {
                                // With stopAfterFirst this thread ends after the first batch
                                // is delivered.
                                this.interrupt();
                            }
                        }
                    }
                    // An interrupt during this sleep ends the thread through the
                    // InterruptedException catch.
                    Thread.sleep(300);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                logger.error("HandleResultThread meeting failed!", e);
            }
        }
    }
}
