package com.newland.mtype.module.common.lcd;

/**
 * Screen settings: contrast (0-63) and the seconds the backlight stays on (0 for always).
 */
public class LcdConfig {
	private final int contrast;
	private final int backlightSeconds;

	public LcdConfig(int contrast, int backlightSeconds) {
		this.contrast = contrast;
		this.backlightSeconds = backlightSeconds;
	}

	public int getContrast() {
		return contrast;
	}

	public int getBacklightSeconds() {
		return backlightSeconds;
	}
}
