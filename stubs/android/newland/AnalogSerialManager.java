package android.newland;

import java.util.Arrays;

/**
 * Stand-in for the platform's "AnalogSerial_service" (the N900's serial port): the same port
 * model as {@link UartManager}, but read and write take (buffer, offset, length), the form its
 * caller (UsbSerialModule) uses.
 */
public class AnalogSerialManager extends UartManager {
	@Override
	public String getVersion() {
		return "stand-in analog serial 1.0";
	}

	/** Writes length bytes of buf from off. */
	@Override
	public synchronized int write(byte[] buf, int off, int length) {
		return super.write(Arrays.copyOfRange(buf, off, off + length), length, 0);
	}

	/** Reads what the peer has sent, up to length bytes, into buf from off; 0 when nothing waits. */
	@Override
	public synchronized int read(byte[] buf, int off, int length) {
		byte[] in = new byte[length];
		int n = super.read(in, length, 0);
		if (n > 0) {
			System.arraycopy(in, 0, buf, off, n);
		}
		return n;
	}
}
