package com.newland.mtype.module.common.printer;

public enum FontSettingScope {
	WIDTH, HEIGHT, ALL
}
