package com.newland.mtype.display.window;

import com.newland.mtype.DeviceModule;

/**
 * LCD显示窗口设置器<br>
 * WindowSetter 用于设置LCD显示的区域。
 * 
 */
public interface WindowSetter extends DeviceModule {
	/**
	 * 设置显示窗口
	 * 
	 * @param x1
	 *            窗口的第一个顶点的X轴坐标
	 * @param y1
	 *            窗口的第一个顶点的Y轴坐标
	 * @param x2
	 *            窗口的第二个顶点的X轴坐标
	 * @param y2
	 *            窗口的第二个顶点的Y轴坐标
	 */
	void setWindow(int x1, int y1, int x2, int y2);
}
