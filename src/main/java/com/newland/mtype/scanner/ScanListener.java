package com.newland.mtype.scanner;

/**
 * 扫描结果监听器
 * 
 */
public interface ScanListener {
	/**
	 * 扫描结果回调接口
	 * 
	 * @param results
	 *            扫描结果
	 */
	void onResult(String[] results);

	/**
	 * 扫描结束时调用.
	 */
	void onFinish();
}
