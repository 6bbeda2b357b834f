package com.newland.me.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;

import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.event.EventListener;
import com.newland.terminal.StandInConnParams;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerImplTest {

	@Test
	public void connectsAndDisconnectsTheTerminal() throws Exception {
		final LinkedBlockingQueue<ConnectionCloseEvent> closed = new LinkedBlockingQueue<ConnectionCloseEvent>();
		DeviceManager manager = DeviceManagerImpl.getInstance();
		manager.initByClassName(RuntimeEnvironment.getApplication(), "com.newland.terminal.StandInDriver",
				new StandInConnParams(new StandInTerminal()), new EventListener<ConnectionCloseEvent>() {
					public void onEvent(ConnectionCloseEvent event, Handler handler) {
						closed.add(event);
					}

					public Handler getUIHandler() {
						return null;
					}
				});
		assertEquals(DeviceConnState.DISCONNCECTED, manager.getConnState());

		manager.connect();
		DeviceContext device = manager.getDevice();
		assertEquals(DeviceConnState.CONNECTED, manager.getConnState());
		assertTrue(device.isOpen());
		assertEquals(900, manager.getDriverModel());

		manager.disconnect();
		assertTrue(closed.poll(5, TimeUnit.SECONDS).isUserClose());
		assertEquals(DeviceConnState.DISCONNCECTED, manager.getConnState());
		assertFalse(device.isOpen());
	}

	@Test
	public void refusesADriverThatCannotBeMade() {
		try {
			DeviceManagerImpl.getInstance().initByClassName(RuntimeEnvironment.getApplication(), "com.newland.terminal.NoSuchDriver",
					new StandInConnParams(new StandInTerminal()), null);
			fail("an unknown driver was made");
		} catch (DeviceRTException e) {
			assertEquals(-100, e.getCode());
		}
	}
}
