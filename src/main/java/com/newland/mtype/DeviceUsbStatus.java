package com.newland.mtype;

public enum DeviceUsbStatus {
	NOT_CONNECTED, CONNECTED
}
