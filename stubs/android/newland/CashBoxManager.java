package android.newland;

/**
 * Stand-in for the platform's "cashbox_service": counts the openings of the cash drawer and
 * keeps the time of the last one, the drawer's state, the kick duration and the mode.
 */
public class CashBoxManager {
	public static final int STATUS_CLOSED = 0;
	public static final int STATUS_OPEN = 1;

	private int counter;
	private long timestamp;
	private long duration;
	private int mode;
	private int status = STATUS_CLOSED;

	/** The drawer is kicked open: the counter moves on and the time is kept. */
	public synchronized void open() {
		counter++;
		timestamp = System.currentTimeMillis();
		status = STATUS_OPEN;
	}

	public synchronized void close() {
		status = STATUS_CLOSED;
	}

	public synchronized int getCounter() {
		return counter;
	}

	/** Counter value checked against an expected count: 0 when they agree, else the difference. */
	public synchronized int checkCount(int expected) {
		return counter - expected;
	}

	/** addType 0 sets the counter to value, 1 adds value, 2 takes it off; returns the new counter. */
	public synchronized int adjustValue(int addType, long value) {
		switch (addType) {
			case 0:
				counter = (int) value;
				break;
			case 1:
				counter += (int) value;
				break;
			case 2:
				counter -= (int) value;
				break;
			default:
				return -1;
		}
		return counter;
	}

	public synchronized long getTimestamp() {
		return timestamp;
	}

	public synchronized void setDuration(long duration) {
		this.duration = duration;
	}

	public synchronized long getDuration() {
		return duration;
	}

	public synchronized void setMode(int mode) {
		this.mode = mode;
	}

	public synchronized int getMode() {
		return mode;
	}

	public synchronized int getStatus() {
		return status;
	}
}
