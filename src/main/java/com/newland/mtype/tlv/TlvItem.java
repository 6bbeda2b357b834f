package com.newland.mtype.tlv;

/**
 * TLV 数据元素.
 * 
 * 
 */
public interface TlvItem {
	/**
	 * 获取 TLV 的标签.
	 * 
	 * @return TLV 的标签
	 */
	int getTag();

	/**
	 * 获取值的字符串.
	 * 
	 * @return 值的字符串
	 */
	String getText();

	/**
	 * 获取值的二进制数据.
	 * 
	 * @return value 值的二进制数据
	 */
	byte[] getValue();

	/**
	 * 将 TLV 打包成二进制.
	 * 
	 * @return TLV 的二进制数据块
	 */
	byte[] pack();

    /**
     * Declared separately from pack(), which returns the whole packed TLV.
     */
    byte[] getBytes();
}
