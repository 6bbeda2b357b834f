package com.newland.mtype.module.common.lcd.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu entry: the code it answers with, the text shown, and the entries under it; a hidden
 * entry is not shown but its entries are.
 */
public class MenuItem {
	private final String code;
	private final String content;
	private final List<MenuItem> subMenu = new ArrayList<MenuItem>();
	private boolean hidden;

	public MenuItem(String code, String content) {
		this.code = code;
		this.content = content;
	}

	public MenuItem add(MenuItem item) {
		subMenu.add(item);
		return this;
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}

	public List<MenuItem> getSubMenu() {
		return subMenu;
	}

	public boolean isLeaf() {
		return subMenu.isEmpty();
	}

	public boolean isRoot() {
		return false;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
