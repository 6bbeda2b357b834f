package com.newland.me.emv;

/**
 * A controller that powers a contactless card up itself before its first step
 * (see EmvTransfer.powerUpRfCard).
 */
public interface EmvTransactionTask {
}
