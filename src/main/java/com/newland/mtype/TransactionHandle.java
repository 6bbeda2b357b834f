/*
 * Controls a device transaction: begin it, optionally with a timeout, check whether one is active,
 * and read its status.
 */
package com.newland.mtype;

import java.util.concurrent.TimeUnit;

/**
 * 交易管理：
 * 可开始交易、获取交易状态、判断交易是否开始
 */
public interface TransactionHandle {

	public boolean isActive();

	public void begin() throws OpenTrasactionException;

	public TransactionStatus getStatus();

	public void beginWithTimeout(long timeout, TimeUnit unit)
			throws OpenTrasactionException;

}
