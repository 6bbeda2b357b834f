package com.newland.mtype.crypto;

/**
 * CRYPTO加密模块.
 * 
 * 
 */
public interface CryptoModule {
	/**
	 * 查询取加密模块是否就绪.
	 * 
	 * @return 是否就绪
	 */
	boolean isReady();

	/**
	 * 验证数据信息.
	 * 
	 * @param args
	 *            参数列表
	 * @return 验证是否通过
	 */
	boolean verifyData(byte[] args);

	/**
	 * 获取版本号信息.
	 * 
	 * @return 版本
	 */
	byte[] getVersion();

	/**
	 * 运用加密模块对数据进行加密操作.
	 * 
	 * @param data
	 *            待加密的数据
	 * @return 加密后的数据
	 */
	byte[] encryptData(byte[] data);
}
