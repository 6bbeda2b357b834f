package com.newland.mtype.module.common.emv;

/**
 * What the tag codec knows of a tag: its format ("n" BCD digits right-aligned, "cn" BCD digits
 * padded with F, "an" text, "b" binary) and its length in bytes (0 for a variable length).
 */
public class m_2 {
	private final int tag;
	private final String format;
	private final int length;

	public m_2(int tag, String format, int length) {
		this.tag = tag;
		this.format = format;
		this.length = length;
	}

	public int getTag() {
		return tag;
	}

	public String getFormat() {
		return format;
	}

	public int getLength() {
		return length;
	}
}
