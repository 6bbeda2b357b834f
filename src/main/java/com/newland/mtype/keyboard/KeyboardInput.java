package com.newland.mtype.keyboard;

import com.newland.mtype.DeviceModule;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.module.common.lcd.DispType;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * 键盘输入句柄.
 */
public interface KeyboardInput extends DeviceModule {
	/**
	 * 取消正在进行的输入操作.
	 */
	void cancel();

	/**
	 * 请求键盘上的字符输入.
	 * 
	 * @param type
	 *            扩展类型
	 * @param title
	 *            标题
	 * @param prompt
	 *            输入提示
	 * @param minLen
	 *            最小长度
	 * @param maxLen
	 *            最大长度
	 * @param timeout
	 *            超时时间
	 * @param timoutUnit
	 *            超时时间单位
	 * @param listener
	 *            输入事件处理器
	 */
	void inputString(DispType type, String title, String prompt, int minLen,
			int maxLen, long timeout, TimeUnit timoutUnit,
			EventListener<KeyboardReadingEvent<String>> listener);

	/**
	 * 请求键盘上的金额输入.
	 * 
	 * @param type
	 *            扩展类型
	 * @param title
	 *            标题
	 * @param prompt
	 *            输入提示
	 * @param minLen
	 *            最小金额
	 * @param maxLen
	 *            最大金额
	 * @param timeout
	 *            超时时间
	 * @param timoutUnit
	 *            超时时间单位
	 * @param listener
	 *            输入事件处理器
	 * 
	 */
	void inputAmount(DispType type, String title, String prompt, int minLen,
			int maxLen, long timeout, TimeUnit timoutUnit,
			EventListener<KeyboardReadingEvent<BigDecimal>> listener);

	/**
	 * 在超时时间内等待键盘按键.
	 * 
	 * @param timeout
	 *            超时时间
	 * @param timeoutUnit
	 *            超时单位
	 * @return 按下键的键值
	 */
	byte readKeyTimeout(long timeout, TimeUnit timeoutUnit);

	/**
	 * 等待键盘按键.
	 * 
	 * @return 按下键的键值
	 */
	byte read();

	/**
	 * 请求口令输入
	 * 
	 * @param type
	 *            扩展类型
	 * @param title
	 *            标题
	 * @param prompt
	 *            输入提示
	 * @param minLen
	 *            最小长度
	 * @param maxLen
	 *            最大长度
	 * @param timeout
	 *            超时时间
	 * @param timoutUnit
	 *            超时时间单位
	 * @param listener
	 *            输入事件处理器
	 */
	void inputPin(DispType type, String title, String prompt,
			int minLen, int maxLen, long timeout,
			TimeUnit timoutUnit,
			EventListener<KeyboardReadingEvent<String>> listener);

	/**
	 * 请求安全金额输入
	 * 
	 * @param type
	 *            扩展类型
	 * @param title
	 *            标题
	 * @param prompt
	 *            输入提示
	 * @param minLen
	 *            最小金额
	 * @param maxLen
	 *            最大金额
	 * @param timeout
	 *            超时时间
	 * @param timoutUnit
	 *            超时时间单位
	 * @param listener
	 *            输入事件处理器
	 */
	void inputSecureAmount(DispType type, String title, String prompt, int minLen,
			int maxLen, long timeout, TimeUnit timoutUnit,
			EventListener<KeyboardReadingEvent<BigDecimal>> listener);

	/**
	 * 打开一个输入字节流。
	 * 
	 * @param timeout
	 *            超时时间
	 * @return 输入流
	 */
	InputStream openStream(long timeout);
}
