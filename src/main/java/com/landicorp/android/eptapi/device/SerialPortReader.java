/*
 * Reads text messages ending in a carriage return from a named serial port on a background thread
 * and passes each one to a ReceiveListener. open() opens and initialises the port, and
 * startReading() starts a thread that reads one byte at a time, with a timeout of 1000, until
 * reading is cleared. Each event is packed into a Parcel as an int code and then an optional
 * string. The Parcel goes to the listener's dispatchParcel, and onParcel routes it to onData or
 * onStatus.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import java.io.ByteArrayOutputStream;

import com.landicorp.android.eptapi.utils.TaskExecutor;

import app.event.MainThreadTask;

public class SerialPortReader {

	public static final int EVENT_RECEIVED = 0;
	public static final int EVENT_CLOSED = 1;
	public static final int CMD_WRITE = 137;
	public static final int CMD_READ = 141;

	public static abstract class ReceiveListener extends
			MainThreadTask {

		public static final int TYPE_STATUS = 1;
		public static final int TYPE_ERROR = 2;
		public static final int TYPE_DATA = 3;

		public ReceiveListener() {
		}

		public ReceiveListener(TaskExecutor dispatcher) {
			super(dispatcher);
		}

		@Override
		public final int getEventCode() {
			return EVENT_RECEIVED;
		}

		@Override
		protected final void onParcel(Parcel parcel) {
			// Reads in the order notifyListener writes: the code, then the text. Code 0
			// (EVENT_RECEIVED) goes to onData, and any other code, such as EVENT_CLOSED (1), goes
			// to onStatus.
			int type = parcel.readInt();
			String data = parcel.readString();
			if (type == EVENT_RECEIVED) {
				onData(data);
			} else {
				onStatus(type);
			}
		}

		public abstract void onStatus(int type);

		public abstract void onData(String data);

	}

	private SerialPort port;
	private boolean opened;
	/**
	 * Volatile so the reader thread sees close() clearing it and leaves its loop.
	 */
	private volatile boolean reading;
	private ReceiveListener listener;

	public SerialPortReader(String name) {
		this.opened = false;
		this.reading = false;
		this.port = new SerialPort(name);
	}

	private void notifyListener(int what, String data) {
		if (listener != null) {
			Parcel p = Parcel.obtain();
			p.writeInt(what);
			// The string is written only when it is non-null, and setDataPosition(0) rewinds so
			// the receiver reads from the start.
			if (data != null) {
				p.writeString(data);
			}
			p.setDataPosition(0);
			listener.dispatchParcel(p);
		}
	}

	public void close() {
		synchronized (this) {
			if (!opened) {
				return;
			}
			this.opened = false;
			this.reading = false;
			port.close();
		}
	}

	/**
	 * Returns 0 on success or when already open, otherwise the nonzero code from open or init. A
	 * failed init closes the port again, so opened stays false.
	 */
	public int open() {
		if (opened) {
			return 0;
		}
		int ret = port.open();
		if (ret != 0) {
			return ret;
		}
		ret = port.init(4, 78, 8);
		if (ret != 0) {
			port.close();
			return ret;
		}
		this.opened = true;
		return 0;
	}

	public void startReading() {
		synchronized (this) {
			// Checked under the lock so a second call cannot start a second reader thread on the
			// same port.
			if (this.reading) {
				return;
			}
			this.reading = true;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				port.clearInputBuffer();
				byte[] buff1 = new byte[1];
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				// Messages are terminated by a carriage return
				String ending = new String(new byte[]{0x0D});
				while (reading) {
					int ret = port.read(buff1, 1000);
					// A return of 0 throws away a partial message, so bytes split by a timeout
					// never join into one message.
					if (ret == 0) {
						buffer.reset();
					} else if (ret == -1) {
						// Reported only if close() has not already cleared reading, so a requested
						// close sends no EVENT_CLOSED.
						if (reading) {
							notifyListener(EVENT_CLOSED, buffer.toString());
							synchronized (SerialPortReader.this){
								reading = false;
							}
						}
						break;
					} else {
						buffer.write(buff1, 0, 1);

					}
					String newStr = buffer.toString();
					// Example: the bytes 'O', 'K', 0x0D build "OK\r", which is delivered as "OK"
					// before the buffer is cleared.
					if (newStr.endsWith(ending)) {
						notifyListener(EVENT_RECEIVED,
								newStr.substring(0,
										newStr.length() - ending.length()));
						buffer.reset();

					}
				}
			}

		}).start();
	}

	/**
	 * A null listener is replaced by one that ignores every event.
	 */
	public void setListener(ReceiveListener l) {
		if (l == null) {
			this.listener = new ReceiveListener() {

				@Override
				public void onStatus(int type) {

				}
				@Override
				public void onData(String data) {

				}

				@Override
				public void onFinish() {

				}
			};
		} else {
			this.listener = l;
		}

	}
}
