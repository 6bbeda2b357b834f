package com.newland.mtype.keyboard;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

/**
 * 键盘输入事件.
 * 
 * @param <T>
 *            输入值的类型
 */
public class KeyboardReadingEvent<T> extends AbstractProcessDeviceEvent {

	/**
	 * 一般的用户取消事件
	 */
	public KeyboardReadingEvent() {
		// All three constructors share one event name, so listeners must tell cancel, failure,
		// progress and completion apart by process state.
		super("EVENT_KEYBOARD_READING_FINISH", ProcessState.USER_CANCELED, null);
	}

	/**
	 * 以异常发生结束的事件
	 * 
	 * @param cause
	 *            异常
	 */
	public KeyboardReadingEvent(Throwable cause) {
		super("EVENT_KEYBOARD_READING_FINISH", ProcessState.FAILED, cause);
	}

	/**
	 * 产生一个输入进度事件或输入完成事件
	 * 
	 * @param method
	 *            为true时表示输入正在进行，值保存在
	 *            {@link KeyboardReadingEvent#getProcessingValue()
	 *            getProcessingValue()}中；否则表示输入已完成，值保存在
	 *            {@link KeyboardReadingEvent#getResultValue()
	 *            getResultValue()}中
	 * @param value
	 *            输入的结果，或当前输入的内容
	 */
	public KeyboardReadingEvent(boolean method, T value) {
		// True gives PROCESSING with only processingValue set; false gives SUCCESS with only
		// resultValue set. The other value stays null, as in the cancel and failure events.
		super("EVENT_KEYBOARD_READING_FINISH",
				method ? ProcessState.PROCESSING : ProcessState.SUCCESS, null);
		if (method) {
			this.processingValue = value;
		} else {
			this.resultValue = value;
		}
	}

	/**
	 * 获取当前正在输入内容的值
	 * <p>
	 * 如果事件的{@link AbstractProcessDeviceEvent#getProcessState()
	 * getProcessState()}为PROCESSING时，代表输入事件还在继续，通过本方法获取当前的输入内容
	 * </p>
	 * 
	 * @return 当前输入内容的值
	 */
	public T getProcessingValue() {
		return processingValue;
	}

	private T processingValue;

	/**
	 * 获取输入事件的返回值<br>
	 * 只有对于已经成功结束的状态，才可通过此方法获取到最终输入的值
	 * 
	 * @return 返回值
	 */
	public T getResultValue() {
		return this.resultValue;
	}

	private T resultValue;
}
