package com.newland.mtype.module.common.lcd.menu;

import java.util.List;

/**
 * A titled menu: the root of its entries.
 */
public class Menu extends MenuItem {
	public Menu(String name) {
		super(null, name);
	}

	@Override
	public Menu add(MenuItem item) {
		super.add(item);
		return this;
	}

	public String getName() {
		return getContent();
	}

	public List<MenuItem> getItems() {
		return getSubMenu();
	}

	@Override
	public boolean isRoot() {
		return true;
	}
}
