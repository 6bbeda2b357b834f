package com.newland.mtype.module.common.light;

import com.newland.mtype.DeviceModule;

/**
 * The indicator lights.
 */
public interface IndicatorLight extends DeviceModule {
	boolean turnOn(LightType[] types);

	boolean turnOff(LightType[] types);

	boolean toggle(LightType[] types);

	boolean blink(LightType type, int onTime, int offTime);

	boolean blinkLights(LightType[] types, int onTime, int offTime);

	String[] getSupportedLightNames() throws UnsupportedOperationException;
}
