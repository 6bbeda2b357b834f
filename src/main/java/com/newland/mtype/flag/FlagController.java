package com.newland.mtype.flag;

/**
 * 标识量控制器 该控制器用于设置设备的属性标识.
 * 
 * 
 */
public interface FlagController {
	/**
	 * 获取标识量控制器是否已经就绪.
	 * 
	 * @return boolean
	 */
	public boolean isReady();

	/**
	 * 获取标识量是否已启用.
	 * 
	 * @return boolean
	 */
	public boolean isEnabled();

	/**
	 * 判断给定的标识量是否已开启.
	 * 
	 * @param code
	 *            所要判断的标识量
	 * @return 是否已开启
	 */
	public boolean isSupported(int code);

	/**
	 * 设置标识量.
	 * 
	 * @param flagKey
	 *            标识量的数据
	 * @return 设备返回的数据
	 */
	public byte[] loadData(String flagKey);

	/**
	 * 确认已设置的标识量是否已开启.
	 * 
	 * @param isActive
	 *            是否启用
	 * @return 执行结果
	 */
	public boolean applyFlag(boolean isActive);

	/**
	 * 查询设备的标识量是否已启用.
	 * 
	 * @param isActive
	 *            是否启用
	 * @return 查询结果
	 */
	public boolean checkFlag(boolean isActive);

	/**
	 * 判断设备是是否已执行过标识量设置.
	 * 
	 * @param timeout
	 *            超时时间
	 * @return 判断结果
	 */
	public boolean validate(int timeout);

	/**
	 * 设置标识量操作的超时时间.
	 * 
	 * @param timeout
	 *            超时时间(秒)
	 * @return 执行结果
	 */
	public boolean setTimeout(int timeout);

}
