package com.newland.mtype.port;

import com.newland.mtype.DeviceModule;

/**
 * PORT 设备.
 * 
 * 
 */
public interface PortDevice extends DeviceModule {

	/**
	 * 打开串口.
	 * 
	 */
	public int open();

	/**
	 * 关闭串口.
	 * 
	 */
	public int close();

	/**
	 * 从串口中读取数据.
	 * 
	 * @param buffer
	 *            输入缓冲区
	 * @param offset
	 *            从输入缓冲区的哪个偏移位置开始向其写数据
	 * @param len
	 *            读取的数据的最大长度
	 * @return 实际读取的数据的长度
	 */
	public int read(byte[] buffer, int offset, int len);

	/**
	 * 往串口中写入数据
	 * 
	 * @param buffer
	 *            输出缓冲区
	 * @param offset
	 *            缓冲区的偏移量
	 * @param len
	 *            写入的数据的最大长度
	 * @return 实际写入的数据的长度
	 */
	public int write(byte[] buffer, int offset, int len);

	/**
	 * 用来向串口发送IO控制字.
	 * 
	 * @param code
	 *            控制字
	 * @param para
	 *            用于交互的数据
	 */
	public int ioControl(int code, byte[] para);

	/**
	 * 版本号
	 */
	public String getVersion();

	/**
	 * 通讯口的交互
	 */
	public int exchange(int para1, int para2, byte[] para3);

}
