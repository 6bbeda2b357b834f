package com.newland.mtype.module.common.printer;

public enum FontType {
	NORMAL, DOUBLE, TRIPLE
}
