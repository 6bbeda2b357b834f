package com.newland.me.lcd2;

import com.newland.mtype.DeviceModule;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtype.module.common.lcd.DrawItem;
import com.newland.mtype.module.common.lcd.FlushType;
import com.newland.mtype.module.common.lcd.LcdCapability;
import com.newland.mtype.module.common.lcd.LcdConfig;
import com.newland.mtype.module.common.lcd.LcdContent;
import com.newland.mtype.module.common.lcd.LcdProperties;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.menu.Menu;
import com.newland.mtype.module.common.lcd.menu.MenuItem;

import java.util.concurrent.TimeUnit;

/**
 * The terminal's screen: messages, drawing, content groups, menus and the backlight.
 */
public interface LcdModule extends DeviceModule {
	void clearScreen();

	void showMessage(String message);

	void showMessageOnLine(String message, int line);

	void turnOnBacklight();

	void turnOffBacklight();

	void setDispType(DispType type);

	void setFlushType(FlushType type);

	void flush();

	void draw(DrawItem item);

	void showContent(LcdContent content);

	void updateContent(LcdContent content);

	void hideContent(LcdContent content);

	LcdProperties getLcdProperties();

	LcdCapability getLcdCapability();

	LcdConfig getLcdConfig();

	void setLcdConfig(LcdConfig config);

	LoadMenuResult loadMenu(Menu menu, long timeout, TimeUnit unit);

	LoadMenuResult loadSecureMenu(Menu menu, int keyIndex, byte[] checkData, byte[] mac, long timeout, TimeUnit unit);

	MenuItem showMenu(Menu menu, long timeout, TimeUnit unit);

	String launchMenu(long timeout, TimeUnit unit);
}
