package com.newland.mtype.counter;

import com.newland.mtype.DeviceModule;

/**
 * 计数器
 * 
 * 
 */
public interface CounterDevice extends DeviceModule {

	/**
	 * 获取当前的计数值
	 */
	int getCounter();

	/**
	 * 设置延时
	 */
	void setDuration(long duration);

	/**
	 * 计数累加.
	 */
	int adjustValue(int addType, long value);

	/**
	 * 查询获取时间戳.
	 */
	long getTimestamp();

	/**
	 * 设置计数模式
	 */
	void setMode(int mode);

	/**
	 * 获取计数状态
	 */
	int getStatus();

	/**
	 * 操控计数器.
	 */
	public int checkCount(int returnLen);
}
