package com.newland.mtype.module.common.lcd.menu;

/**
 * A menu entry: the code it answers with and the text shown.
 */
public class MenuItem {
	private final String code;
	private final String content;

	public MenuItem(String code, String content) {
		this.code = code;
		this.content = content;
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}
}
