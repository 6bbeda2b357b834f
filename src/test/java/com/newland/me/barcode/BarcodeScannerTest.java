package com.newland.me.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.newland.os.SystemInfo;
import android.newland.scan.CameraScanner;

import com.newland.me.device.Terminals;
import com.newland.mtype.ModuleType;
import com.newland.mtype.scanner.ScanListener;
import com.newland.mtype.scanner.ScannerDevice;
import com.newland.mtype.scanner.ScannerFactory;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {

	@Test
	public void scansTheCodeShownToTheCamera() throws Exception {
		SystemInfo.Build.POS_TYPE = "SA2";
		SystemInfo.Build.HARDWARE_CONFIG = "N9100000" + "04";
		ScannerFactory factory = (ScannerFactory) Terminals.connect(new StandInTerminal()).getModule(ModuleType.COMMON_BARCODESCANNER);
		ScannerDevice scanner = factory.getDefault();
		scanner.initialize(RuntimeEnvironment.getApplication());
		final AtomicReference<String[]> codes = new AtomicReference<String[]>();
		final CountDownLatch finished = new CountDownLatch(1);

		CameraScanner.present("6901234567892");
		scanner.startScan(1, TimeUnit.SECONDS, new ScanListener() {
			public void onResult(String[] results) {
				codes.set(results);
			}

			public void onFinish() {
				finished.countDown();
			}
		});
		assertTrue(finished.await(5, TimeUnit.SECONDS));
		assertArrayEquals(new String[]{"6901234567892"}, codes.get());
	}

	@Test
	public void tellsWhichCamerasCanScan() {
		ScannerDevice scanner = new BarcodeScannerImpl();
		SystemInfo.Build.POS_TYPE = "SA2";
		SystemInfo.Build.SOFTWARE_VERSION = "V2.0.16";
		SystemInfo.Build.HARDWARE_CONFIG = "N9100000" + "11";
		assertTrue(scanner.supportsMode(BarcodeScannerImpl.CAMERA_ID_BACK));
		assertTrue(scanner.supportsMode(BarcodeScannerImpl.CAMERA_ID_FRONT));
		SystemInfo.Build.SOFTWARE_VERSION = "V2.0.14";
		assertFalse(scanner.supportsMode(BarcodeScannerImpl.CAMERA_ID_BACK));
		SystemInfo.Build.SOFTWARE_VERSION = "V2.0.9";
		assertFalse(scanner.supportsMode(BarcodeScannerImpl.CAMERA_ID_BACK));
		SystemInfo.Build.SOFTWARE_VERSION = "V2.1.0";
	}
}
