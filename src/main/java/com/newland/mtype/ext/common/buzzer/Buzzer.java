package com.newland.mtype.ext.common.buzzer;

import com.newland.mtype.DeviceModule;

/**
 * The buzzer.
 */
public interface Buzzer extends DeviceModule {
	/**
	 * Beeps {@code times} times at {@code frequency} Hz, each beep {@code duration} long with
	 * {@code interval} between beeps.
	 */
	void beep(int times, int frequency, int duration, int interval);
}
