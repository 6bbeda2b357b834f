package android.newland;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the platform's "uart3_service": a serial port whose far end is played by the
 * test. What the app writes is kept for the peer ({@link #takeWritten()}); what the peer sends
 * ({@link #feed(byte[])}) waits to be read. read and write take (buffer, length, timeout in ms).
 */
public class UartManager {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private final Deque<Byte> incoming = new ArrayDeque<Byte>();
	private boolean open;
	private int speed;
	private byte[] config;
	private Peer peer;

	/** A device on the line that answers what the app writes. */
	public interface Peer {
		byte[] answer(byte[] written);
	}

	/** Lets a peer answer each write at once (else the test feeds the answers itself). */
	public synchronized void setPeer(Peer peer) {
		this.peer = peer;
	}

	public synchronized int open() {
		if (open) {
			return -1;
		}
		open = true;
		return 0;
	}

	public synchronized int close() {
		if (!open) {
			return -1;
		}
		open = false;
		return 0;
	}

	public synchronized boolean isValid() {
		return open;
	}

	/** Sets the line speed and the data bits / parity / stop bits (e.g. "8N1"). */
	public synchronized int setConfig(int speed, int flags, byte[] config) {
		if (!open) {
			return -1;
		}
		this.speed = speed;
		this.config = config;
		return 0;
	}

	/** Control code 0 empties the input queue; others are not known to this port. */
	public synchronized int ioControl(int command, byte[] buf) {
		if (command == 0) {
			incoming.clear();
			return 0;
		}
		return -1;
	}

	public String getVersion() {
		return "stand-in uart 1.0";
	}

	public synchronized int write(byte[] buf, int len, int timeout) {
		if (!open) {
			return -1;
		}
		written.write(buf, 0, len);
		if (peer != null) {
			feed(peer.answer(java.util.Arrays.copyOf(buf, len)));
		}
		return len;
	}

	/** Reads what the peer has sent, up to len bytes; 0 when nothing waits. */
	public synchronized int read(byte[] buf, int len, int timeout) {
		if (!open) {
			return -1;
		}
		int n = 0;
		while (n < len && n < buf.length && !incoming.isEmpty()) {
			buf[n++] = incoming.poll();
		}
		return n;
	}

	/** The peer sends bytes to the app. */
	public synchronized void feed(byte[] data) {
		for (byte b : data) {
			incoming.add(b);
		}
	}

	/** What the app has written since the last call. */
	public synchronized byte[] takeWritten() {
		byte[] out = written.toByteArray();
		written.reset();
		return out;
	}

	public synchronized int getSpeed() {
		return speed;
	}

	public synchronized byte[] getConfig() {
		return config;
	}
}
