package com.newland.mtype.conn;

public enum DeviceConnType {
	USB, BLUETOOTH, SERIAL
}
