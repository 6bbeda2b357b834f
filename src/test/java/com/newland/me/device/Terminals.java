package com.newland.me.device;

import android.os.Handler;

import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.event.EventListener;
import com.newland.terminal.StandInConnParams;
import com.newland.terminal.StandInTerminal;

import org.robolectric.RuntimeEnvironment;

/** Connects DeviceManagerImpl to a stand-in terminal for the module tests. */
public final class Terminals {
	private Terminals() {
	}

	public static DeviceContext connect(StandInTerminal terminal) throws Exception {
		DeviceManager manager = DeviceManagerImpl.getInstance();
		manager.initByClassName(RuntimeEnvironment.getApplication(), "com.newland.terminal.StandInDriver",
				new StandInConnParams(terminal), new EventListener<ConnectionCloseEvent>() {
					public void onEvent(ConnectionCloseEvent event, Handler handler) {
					}

					public Handler getUIHandler() {
						return null;
					}
				});
		manager.connect();
		return manager.getDevice();
	}
}
