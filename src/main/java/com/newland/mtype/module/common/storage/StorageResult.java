package com.newland.mtype.module.common.storage;

/**
 * Outcome of storing data on the device, coded by its ordinal.
 */
public enum StorageResult {
	SUCCESS, FAILED, NO_SPACE, NO_PERMISSION
}
