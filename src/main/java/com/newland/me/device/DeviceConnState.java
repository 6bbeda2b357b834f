package com.newland.me.device;

/**
 * States of the connection DeviceManagerImpl keeps.
 */
public enum DeviceConnState {
	NOT_INIT, DISCONNCECTED, CONNECTING, CONNECTED, DISCONNECTING
}
