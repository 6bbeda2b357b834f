package com.newland.me.r;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.newland.CashBoxManager;

import com.newland.me.device.Terminals;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.ModuleType;
import com.newland.mtype.counter.CounterDevice;
import com.newland.mtype.ext.common.buzzer.Buzzer;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class BuzzerAndCashBoxTest {

	@Test
	public void beepsOnTheTerminal() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		Buzzer buzzer = (Buzzer) Terminals.connect(terminal).getModule(ModuleType.COMMON_BUZZER);

		buzzer.beep(3, 2700, 200, 100);
		assertArrayEquals(new int[]{3, 2700, 200, 100}, terminal.getBeeps().get(0));
	}

	@Test
	public void countsCashDrawerOpenings() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		CashBoxManager manager = new CashBoxManager();
		Shadow.<ShadowContextImpl>extract(app.getBaseContext()).setSystemService("cashbox_service", manager);
		DeviceContext device = Terminals.connect(new StandInTerminal());
		CounterDevice cashBox = (CounterDevice) device.getModule("CASH_BOX");

		manager.open();
		manager.open();
		assertEquals(2, cashBox.getCounter());
		assertEquals(CashBoxManager.STATUS_OPEN, cashBox.getStatus());
		assertEquals(0, cashBox.checkCount(2));
		assertEquals(10, cashBox.adjustValue(1, 8));
	}
}
