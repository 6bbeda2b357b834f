package com.newland.mtype.module.common.lcd.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of menu entries.
 */
public class Menu {
	private final String name;
	private final List<MenuItem> items = new ArrayList<MenuItem>();

	public Menu(String name) {
		this.name = name;
	}

	public Menu add(MenuItem item) {
		items.add(item);
		return this;
	}

	public String getName() {
		return name;
	}

	public List<MenuItem> getItems() {
		return items;
	}
}
