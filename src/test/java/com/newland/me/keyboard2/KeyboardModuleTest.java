package com.newland.me.keyboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.newland.me.device.Terminals;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.AbstractProcessDeviceEvent.ProcessState;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.keyboard.KeyboardInput;
import com.newland.mtype.keyboard.KeyboardReadingEvent;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeyboardModuleTest {

	private static <T> EventListener<KeyboardReadingEvent<T>> into(final LinkedBlockingQueue<KeyboardReadingEvent<T>> events) {
		return new EventListener<KeyboardReadingEvent<T>>() {
			public void onEvent(KeyboardReadingEvent<T> event, Handler handler) {
				events.add(event);
			}

			public Handler getUIHandler() {
				return null;
			}
		};
	}

	@Test
	public void readsAnAmountTypedOnTheKeypad() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		KeyboardInput keyboard = (KeyboardInput) Terminals.connect(terminal).getModule(ModuleType.COMMON_KEYBOARD);
		terminal.pressKeys("12345\b0\r");
		LinkedBlockingQueue<KeyboardReadingEvent<BigDecimal>> events = new LinkedBlockingQueue<KeyboardReadingEvent<BigDecimal>>();

		keyboard.inputAmount(DispType.NORMAL, "AMOUNT:", "", 1, 12, 30, TimeUnit.SECONDS, into(events));
		KeyboardReadingEvent<BigDecimal> event = events.poll(5, TimeUnit.SECONDS);
		assertEquals(ProcessState.SUCCESS, event.getProcessState());
		assertEquals(new BigDecimal("123.40"), event.getResultValue());
		assertEquals("AMOUNT:", terminal.getPrompt());
	}

	@Test
	public void readsKeysAndReportsACancelledInput() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		KeyboardInput keyboard = (KeyboardInput) Terminals.connect(terminal).getModule(ModuleType.COMMON_KEYBOARD);
		terminal.pressKeys("7AB\u001b");

		assertEquals('7', keyboard.readKeyTimeout(3, TimeUnit.SECONDS));
		LinkedBlockingQueue<KeyboardReadingEvent<String>> events = new LinkedBlockingQueue<KeyboardReadingEvent<String>>();
		keyboard.inputString(DispType.NORMAL, "NAME:", "", 1, 8, 30, TimeUnit.SECONDS, into(events));
		assertEquals(ProcessState.USER_CANCELED, events.poll(5, TimeUnit.SECONDS).getProcessState());

		keyboard.inputString(DispType.NORMAL, "NAME:", "", 1, 8, 30, TimeUnit.SECONDS, into(events));
		KeyboardReadingEvent<String> timedOut = events.poll(5, TimeUnit.SECONDS);
		assertEquals(ProcessState.FAILED, timedOut.getProcessState());
		assertTrue(timedOut.getException() != null);
	}
}
