package com.newland.mtype.scanner;

import android.content.Context;
import android.view.SurfaceView;

import java.util.concurrent.TimeUnit;

/**
 * 条码扫描设备
 * 
 */
public interface ScannerDevice {

	/**
	 * 模式常量.关闭
	 */
	int MODE_OFF = 0;

	/**
	 * 模式常量.开启
	 */
	int MODE_ON = 1;

	/**
	 * 请求扫描<br>
	 * 
	 * @param timeout
	 *            超时时间
	 * @param unit
	 *            超时时间单位
	 * @param scanListener
	 *            扫描结果监听器
	 */
	void startScan(long timeout, TimeUnit unit, ScanListener scanListener);

	/**
	 * 停止当前扫描
	 */
	void stopScan();

	/**
	 * 初始化摄像头
	 */
	void initialize(Context context);

	/**
	 * 开启预览
	 * 
	 * @param context
	 *            上下文
	 * @param surface
	 *            用于预览的系统组件
	 * @param mode
	 *            预览模式，参考{@link #MODE_ON}和{@link #MODE_OFF}
	 */
	void startPreview(Context context, SurfaceView surface, int mode);

	/**
	 * 请求扫描,带闪光灯<br>
	 * 
	 * @param timeout
	 *            超时时间
	 * @param unit
	 *            超时时间单位
	 * @param scanListener
	 *            扫描结果监听器
	 * @param lightOn
	 *            是否打开闪光灯
	 */
	void scanWithLight(long timeout, TimeUnit unit, ScanListener scanListener,
			boolean lightOn);

	/**
	 * 检查是否支持某种模式
	 * 
	 * @param mode
	 *            模式参数
	 * 
	 * @return true:支持 false : 不支持
	 */
	boolean supportsMode(int mode);
}
