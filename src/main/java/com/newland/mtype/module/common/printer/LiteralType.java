package com.newland.mtype.module.common.printer;

public enum LiteralType {
	CHINESE, WESTERN, ALL
}
