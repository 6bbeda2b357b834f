package com.newland.mtype.module.common.emv;

public enum EmvWorkingMode {
	GENERAL, QPBOC
}
