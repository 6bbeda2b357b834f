package com.newland.mtype.tlv;

import java.util.Enumeration;

/**
 * TLV 数据容器.
 * 
 * 
 */
public interface TlvContainer {
	/**
	 * 添加指定标签和值的 TLV.
	 * 
	 * @param tag
	 *            TLV 的标签
	 */
	void append(int tag, byte[] text);

	/**
	 * 添加指定标签和值的 TLV.
	 * 
	 * @param tag
	 *            TLV 的标签
	 * @param text
	 *            值的字符串
	 */
	void append(int tag, String text);

	/**
	 * 添加 TLV.
	 * 
	 * @param tlv
	 *            要添加的 TLV
	 */
	void append(TlvItem tlv);
	
	/**
	 * 返回指定标签的 TLV 的值.
	 * 
	 * @param tag
	 *            指定标签
	 * @return 指定标签的 TLV 的值
	 */
	byte[] getValue(int tag);
	
	/**
	 * 获取指定标签的 TLV 的字符串值.
	 * 
	 * @param tag
	 *            指定标签
	 * @return 指定标签的 TLV 的字符串值
	 */
	String getString(int tag);
	
	/**
	 * 从容器中删除指定索引处的 TLV.
	 * 
	 * @param index
	 *            指定索引
	 */
	void deleteByIndex(int index);

	/**
	 * 从容器中删除指定标签的 TLV.
	 * 
	 * @param tag
	 *            指定标签
	 */
	void deleteByTag(int tag);

	/**
	 * 将数据解析到容器中
	 * 
	 * @param data
	 *            解析到容器中的数据
	 */
	void unpack(byte[] data);

	/**
	 * 将 TLV 容器中的数据打包成二进制数据块.
	 * 
	 * @return TLV 容器中的打包数据.
	 */
	byte[] pack();

	/**
	 * 获取内部枚举,不安全的做法
	 */
	Enumeration elements();

	/**
	 * 查找指定标签的 TLV，如果存在多个相同标签的TLV，返回第一个。.
	 * 
	 * @param tag
	 *            指定标签
	 * @return 找到的 TLV，如果没有找到相应的 TLV，返回空.
	 */
	TlvItem find(int tag);

	/**
	 * 将数据中指定范围的部分解析到容器中
	 * 
	 * @param data
	 *            数据
	 * @param offset
	 *            起始偏移
	 * @param length
	 *            长度
	 */
	void unpack(byte[] data, int offset, int length);

	/**
	 * 查找指定标签的 TLV 的索引，如果存在多个相同标签的TLV，返回第一个。.
	 * 
	 * @param tag
	 *            指定标签
	 * @return 找到的 TLV 的索引。如果没有找到相应的 TLV，返回 -1。
	 */
	int findIndex(int tag);

	/**
	 * 找到下一个相同标签的 TLV.
	 */
	TlvItem findNextTLV();

	/**
	 * 判断具有指定标签的 TLV 是否存在.
	 * 
	 * @param tag
	 *            指定的标签
	 * @return true：存在，false：不存在.
	 */
	boolean hasTag(int tag);
}
