package com.newland.mtype.module.common.lcd.menu;

/**
 * The top menu of a menu tree loaded into the terminal; it is not shown itself.
 */
public class RootMenu extends Menu {
	public RootMenu(String name) {
		super(name);
		setHidden(true);
	}
}
