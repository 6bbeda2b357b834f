package com.newland.me.serial.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.newland.UartManager;

import com.newland.me.device.Terminals;
import com.newland.me.serial.Uart3Driver;
import com.newland.terminal.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import app.device.DeviceBase;

@RunWith(RobolectricTestRunner.class)
public class SerialFrameModuleTest {
	private final ByteArrayOutputStream commands = new ByteArrayOutputStream();

	@Before
	@After
	public void forgetTheUart3Driver() throws Exception {
		// Uart3Driver keeps the first uart3_service it is given for the whole process
		Field instance = Uart3Driver.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** The signature pad on UART3: answers STX, length, command and data, LRC, ETX. */
	private byte[] answer(byte[] frame) {
		assertEquals(0x02, frame[0]);
		assertEquals(0x03, frame[frame.length - 2]);
		byte lrc = 0;
		for (int i = 1; i < frame.length - 1; i++) {
			lrc ^= frame[i];
		}
		assertEquals(frame[frame.length - 1], lrc);
		byte cmd = frame[3];
		commands.write(cmd);
		byte[] data = Arrays.copyOfRange(frame, 4, frame.length - 2);
		byte[] payload;
		switch (cmd & 0xff) {
			case 0xA0:
				payload = new byte[]{(byte) 0xB0, 1};
				break;
			case 0xA2:
				payload = new byte[]{(byte) 0xB2, data[0], data[1], data[2], data[3]};
				break;
			default:
				payload = new byte[]{cmd, (byte) (data.length == 2 && data[0] == 0 && data[1] == 10 ? 1 : 0)};
		}
		byte[] out = new byte[payload.length + 5];
		out[0] = 0x02;
		out[2] = (byte) payload.length;
		System.arraycopy(payload, 0, out, 3, payload.length);
		byte check = 0;
		for (int i = 1; i < payload.length + 3; i++) {
			check ^= out[i];
		}
		out[payload.length + 3] = check;
		out[payload.length + 4] = 0x03;
		return out;
	}

	@Test
	public void talksToTheSignaturePadInFrames() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UartManager uart = new UartManager();
		uart.setPeer(new UartManager.Peer() {
			public byte[] answer(byte[] written) {
				return SerialFrameModuleTest.this.answer(written);
			}
		});
		Shadow.<ShadowContextImpl>extract(app.getBaseContext()).setSystemService("uart3_service", uart);
		SerialFrameModule pad = new SerialFrameModule((DeviceBase) Terminals.connect(new StandInTerminal()), app);

		assertTrue(pad.isReady());
		assertArrayEquals("SN01".getBytes(), pad.loadData("SN01"));
		assertTrue(pad.setTimeout(30));
		// the timeout goes in tenths of a second; the pad refuses 1 s
		assertFalse(pad.setTimeout(1));
		try {
			pad.setTimeout(0);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(115200, uart.getSpeed());
		assertArrayEquals(new byte[]{(byte) 0xA0, (byte) 0xA2, (byte) 0xF7, (byte) 0xF7}, commands.toByteArray());
	}
}
