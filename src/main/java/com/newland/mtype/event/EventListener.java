package com.newland.mtype.event;

import android.os.Handler;

/**
 * Receives device events; {@link #getUIHandler()} names the handler they are delivered with.
 */
public interface EventListener<T extends DeviceEvent> {
	void onEvent(T event, Handler handler);

	Handler getUIHandler();
}
