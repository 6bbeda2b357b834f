package com.newland.mtype.module.common.printer;

public enum WordStockType {
	PIX_16, PIX_24
}
