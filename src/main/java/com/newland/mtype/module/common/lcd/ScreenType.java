package com.newland.mtype.module.common.lcd;

public enum ScreenType {
	MONOCHROME, COLOR
}
