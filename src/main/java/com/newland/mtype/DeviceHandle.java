package com.newland.mtype;

/**
 * Handle of an opened device.
 */
public interface DeviceHandle {
}
