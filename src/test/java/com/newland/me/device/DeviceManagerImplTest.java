package com.newland.me.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Handler;

import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceProcessEvent;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.EventListener;
import com.newland.terminal.StandInConnParams;
import com.newland.terminal.StandInDriver;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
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
	public void aDisconnectWhileConnectingClosesTheDevice() throws Exception {
		final CountDownLatch connecting = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		final DeviceContext[] made = new DeviceContext[1];
		final DeviceManager manager = DeviceManagerImpl.getInstance();
		manager.initDevice(RuntimeEnvironment.getApplication(), new StandInDriver() {
			@Override
			public DeviceContext connect(Context context, DeviceConnParams connParams, EventListener<DeviceProcessEvent> listener) throws Exception {
				connecting.countDown();
				release.await(5, TimeUnit.SECONDS);
				return made[0] = super.connect(context, connParams, listener);
			}
		}, new StandInConnParams(new StandInTerminal()), new EventListener<ConnectionCloseEvent>() {
			public void onEvent(ConnectionCloseEvent event, Handler handler) {
			}

			public Handler getUIHandler() {
				return null;
			}
		});
		Thread connect = new Thread(new Runnable() {
			public void run() {
				try {
					manager.connect();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		connect.start();
		assertTrue(connecting.await(5, TimeUnit.SECONDS));

		manager.disconnect();
		release.countDown();
		connect.join(5000);
		assertEquals(DeviceConnState.DISCONNCECTED, manager.getConnState());
		assertFalse(made[0].isOpen());
	}

	@Test
	public void aLinkClosedWhileConnectingLeavesItDisconnected() throws Exception {
		DeviceManager manager = DeviceManagerImpl.getInstance();
		manager.initDevice(RuntimeEnvironment.getApplication(), new StandInDriver() {
			@Override
			public DeviceContext connect(Context context, DeviceConnParams connParams, EventListener<DeviceProcessEvent> listener) throws Exception {
				DeviceContext device = super.connect(context, connParams, listener);
				device.destroy();
				return device;
			}
		}, new StandInConnParams(new StandInTerminal()), new EventListener<ConnectionCloseEvent>() {
			public void onEvent(ConnectionCloseEvent event, Handler handler) {
			}

			public Handler getUIHandler() {
				return null;
			}
		});

		manager.connect();
		assertEquals(DeviceConnState.DISCONNCECTED, manager.getConnState());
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
