package com.newland.me.module.light;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.newland.me.device.Terminals;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.light.IndicatorLight;
import com.newland.mtype.module.common.light.LightType;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultIndicatorLightTest {

	@Test
	public void switchesAndBlinksTheLights() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		IndicatorLight lights = (IndicatorLight) Terminals.connect(terminal).getModule(ModuleType.COMMON_INDICATOR_LIGHT);

		assertTrue(lights.turnOn(new LightType[]{LightType.BLUE, LightType.GREEN}));
		assertEquals(0b0101, terminal.getLightsOn());
		assertTrue(lights.toggle(new LightType[]{LightType.GREEN, LightType.RED}));
		assertEquals(0b1001, terminal.getLightsOn());
		assertTrue(lights.turnOff(new LightType[]{LightType.BLUE}));
		assertEquals(0b1000, terminal.getLightsOn());
		assertTrue(lights.blink(LightType.YELLOW, 300, 200));
		assertArrayEquals(new int[]{0b0010, 300, 200}, terminal.getBlinks().get(0));
		// a failed command is reported as false, not thrown
		assertFalse(lights.turnOn(new LightType[0]));
	}
}
