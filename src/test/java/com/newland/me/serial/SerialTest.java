package com.newland.me.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.newland.AnalogSerialManager;
import android.newland.UartManager;

import com.newland.me.device.Terminals;
import com.newland.mtype.DeviceProfile;
import com.newland.mtype.DeviceType;
import com.newland.mtype.port.PortDevice;
import com.newland.terminal.StandInDevice;
import com.newland.terminal.StandInExecutor;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class SerialTest {

	@Test
	public void talksToThePeerOnUart3() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UartManager uart = new UartManager();
		Shadow.<ShadowContextImpl>extract(app.getBaseContext()).setSystemService("uart3_service", uart);
		Uart3Driver driver = Uart3Driver.getInstance(app);

		assertEquals(0, driver.configure(115200, "8N1".getBytes()));
		assertEquals(115200, uart.getSpeed());
		driver.write(new byte[]{0x02, 0x10, 0x03}, 1000);
		assertArrayEquals(new byte[]{0x02, 0x10, 0x03}, uart.takeWritten());
		uart.feed(new byte[]{0x06});
		byte[] buf = new byte[4];
		assertEquals(1, driver.read(buf, 4, 1000));
		assertEquals(0x06, buf[0]);
		driver.close();
	}

	@Test
	public void opensTheUsbSerialPortOfAnIm81() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UartManager uart = new UartManager();
		Shadow.<ShadowContextImpl>extract(app.getBaseContext()).setSystemService("uart3_service", uart);
		StandInTerminal terminal = new StandInTerminal();
		terminal.setProductId(new byte[]{0x00, (byte) 0x81});
		PortDevice port = (PortDevice) Terminals.connect(terminal).getModule("USB_SERIAL");

		assertEquals(0, port.open());
		assertEquals(0, port.exchange(9600, 0, "8N1".getBytes()));
		assertEquals(9600, uart.getSpeed());
		assertEquals("stand-in uart 1.0", port.getVersion());
		assertEquals(0, port.close());
		assertEquals(-1, port.close());
	}

	@Test
	public void usbSerialMovesBytesBothWaysOnIm81AndN900() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UartManager uart = new UartManager();
		AnalogSerialManager analog = new AnalogSerialManager();
		UartManager.Peer peer = written -> new String(written).toUpperCase().getBytes();
		uart.setPeer(peer);
		analog.setPeer(peer);
		ShadowContextImpl services = Shadow.extract(app.getBaseContext());
		services.setSystemService("uart3_service", uart);
		services.setSystemService("AnalogSerial_service", analog);
		StandInTerminal terminal = new StandInTerminal();
		PortDevice im81 = (PortDevice) Terminals.connect(terminal).getModule("USB_SERIAL");
		// no product ID names an N900: its device reports the type itself
		PortDevice n900 = new UsbSerialModule(new StandInDevice(new StandInExecutor(terminal, null), null) {
			@Override
			public DeviceProfile getDeviceInfo() {
				return (DeviceProfile) java.lang.reflect.Proxy.newProxyInstance(DeviceProfile.class.getClassLoader(),
						new Class<?>[]{DeviceProfile.class}, (proxy, method, args) -> DeviceType.N900);
			}
		}, app);

		for (PortDevice port : new PortDevice[]{im81, n900}) {
			assertEquals(0, port.open());
			assertEquals(4, port.write("..ping".getBytes(), 2, 4));
			byte[] buf = new byte[6];
			assertEquals(4, port.read(buf, 0, 6));
			assertEquals("PING", new String(buf, 0, 4));
			assertEquals(0, port.close());
		}
		assertArrayEquals("ping".getBytes(), uart.takeWritten());
		assertArrayEquals("ping".getBytes(), analog.takeWritten());
	}
}
