package com.newland.mtype;

public enum TransactionStatus {
	NOT_STARTED, ACTIVE, FINISHED
}
