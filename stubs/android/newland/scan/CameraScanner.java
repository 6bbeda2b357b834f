package android.newland.scan;

import android.content.Context;
import android.view.SurfaceView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the platform's camera barcode decoder: the codes held in front of the camera
 * ({@link #present(String)}) are decoded in order; {@link #read()} answers "S" + the code, or
 * null when no code comes within a short wait.
 */
public class CameraScanner {
	private static final LinkedBlockingQueue<String> SHOWN = new LinkedBlockingQueue<String>();

	private boolean released;
	private int cameraId = -1;

	/** A code is held in front of the camera. */
	public static void present(String code) {
		SHOWN.add(code);
	}

	public CameraScanner(Context context) {
	}

	public CameraScanner(Context context, SurfaceView surfaceView, int cameraId, boolean mirror, int timeout, int type) {
		this.cameraId = cameraId;
	}

	/** Opens the decoder; returns 1 when it is ready. */
	public int init(int mode, int timeout, int type, boolean light) {
		released = false;
		return 1;
	}

	public Object read() throws InterruptedException {
		if (released) {
			return null;
		}
		String code = SHOWN.poll(50, TimeUnit.MILLISECONDS);
		return code == null ? null : "S" + code;
	}

	public void release() {
		released = true;
	}

	public int getCameraId() {
		return cameraId;
	}
}
