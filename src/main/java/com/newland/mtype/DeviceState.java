package com.newland.mtype;

public enum DeviceState {
	INITIALIZED, READY, BUSY, CLOSED
}
