package com.newland.mtype.log;

import android.util.Log;

/**
 * Gives loggers that write to the Android log under the class's simple name.
 */
public class LoggerFactory {
	public static Logger2 getLogger(Class<?> clazz) {
		final String tag = clazz.getSimpleName();
		return new Logger2() {
			public boolean isDebugEnabled() {
				return Log.isLoggable(tag, Log.DEBUG);
			}

			public void debug(String msg) {
				Log.d(tag, msg);
			}

			public void debug(String msg, Throwable t) {
				Log.d(tag, msg, t);
			}

			public void info(String msg) {
				Log.i(tag, msg);
			}

			public void info(String msg, Throwable t) {
				Log.i(tag, msg, t);
			}

			public void warn(String msg) {
				Log.w(tag, msg);
			}

			public void warn(String msg, Throwable t) {
				Log.w(tag, msg, t);
			}

			public void error(String msg) {
				Log.e(tag, msg);
			}

			public void error(String msg, Throwable t) {
				Log.e(tag, msg, t);
			}
		};
	}
}
