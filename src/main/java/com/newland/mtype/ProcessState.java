package com.newland.mtype;

public enum ProcessState {
	SUCCESS, PROCESSING, FAILED, USER_CANCELED
}
