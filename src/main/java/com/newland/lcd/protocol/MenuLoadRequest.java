/*
 * Flattens a RootMenu tree into one byte block for the menu download command. The constructor
 * walks the tree depth first with addMenuItem, collecting each non-root item in visit order along
 * with a digit path. serializeMenu then writes one record per collected item. itemCount and
 * menuData are set after the walk because both read menuItems. The reply carries one
 * LoadMenuResult, and getMenuMap hands out a copy of the code-to-item map built during the walk.
 */
package com.newland.lcd.protocol;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.menu.MenuItem;
import com.newland.mtype.module.common.lcd.menu.RootMenu;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;
import app.device.protocol.codec.EnumCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@CommandSpec(code = { -95, 0x10 }, response = MenuLoadRequest.MenuLoadResult.class)
public class MenuLoadRequest extends AbstractCommand {

	@ResponseSpec
	public static class MenuLoadResult extends AbstractResponse {
		@FieldSpec(description = "菜单下载结果", index = 1, maxLength = 1, minLength = 1, serializer = MenuLoadResultCodec.class)
		private LoadMenuResult loadResult;

		public LoadMenuResult getLoadResult() {
			return loadResult;
		}
	}

	public static class MenuLoadResultCodec extends EnumCodec {

		public MenuLoadResultCodec() {
			super(LoadMenuResult.class, new byte[][] {});
		}
	}

	@FieldSpec(description = "", index = 0, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
	private int timeoutSeconds;

	@FieldSpec(description = "", index = 1, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
	private int itemCount;

	@FieldSpec(description = "", index = 2, maxLength = 1024, serializer = ByteArraySerializer.class)
	private byte[] menuData;

	private List<MenuItemRef> menuItems = new ArrayList<MenuItemRef>();

	// Keyed by menu code, so a later item with a duplicate code replaces the earlier one.
	private HashMap<String, MenuItem> menuMap = new HashMap<String, MenuItem>();

	public MenuLoadRequest(RootMenu menu, long timeout, TimeUnit timeUnit) {
		addMenuItem(new MenuItemRef(null, menu));
		// toSeconds truncates, so 1500 milliseconds becomes 1, and the long is then narrowed to
		// int.
		timeoutSeconds = (int) timeUnit.toSeconds(timeout);
		itemCount = menuItems.size();
		menuData = serializeMenu();
	}

	private static final int FLAG_TRUE = 0x01;
	private static final int FLAG_FALSE = 0x00;

	// Pre-order walk: an item is recorded before its children. A child's path is its parent's path
	// plus its 1-based position, so the root's children get "1" and "2" and the children of "1"
	// get "11" and "12". The root's null path counts as empty.
	private void addMenuItem(MenuItemRef menuItem) {
		// The root gets neither a record nor a map entry.
		if (!menuItem.menu.isRoot()) {
			menuItems.add(menuItem);
			menuMap.put(menuItem.menu.getCode(), menuItem.menu);
		}
		if (menuItem.hasSubMenu) {
			int subIdx = 1;
			for (MenuItem subMenu : menuItem.menu.getSubMenu()) {
				String subPath = (menuItem.path == null ? "" : menuItem.path) + subIdx;
				addMenuItem(new MenuItemRef(subPath, subMenu));

				subIdx++;
			}
		}
	}

	// 将菜单项依次写为: 路径、是否有子菜单、名称长度、名称、处理码
	private byte[] serializeMenu() {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			for (MenuItemRef menuItem : menuItems) {
				baos.write(ByteUtils.stringToBcd(ByteUtils.fillString(menuItem.path, 4, '0'), true));
				baos.write(menuItem.hasSubMenu ? (byte) FLAG_TRUE : (byte) FLAG_FALSE);
				byte[] nameBytes;
				try {
					nameBytes = menuItem.name.getBytes("GBK");
				} catch (UnsupportedEncodingException e) {
					throw new DeviceRTException(-100, "not support GBK?", e);
				}
				// A GBK name over 20 bytes, or a code over 5 characters further down, throws code
				// -105 and aborts the whole block.
				if (nameBytes.length > 20) {
					throw new DeviceRTException(-105, "conotent length should be below to 20!" + nameBytes.length);
				}
				baos.write(ByteUtils.intToBytes(nameBytes.length, 4, true));
				baos.write(nameBytes);
				if (menuItem.code.length() > 5) {
					throw new DeviceRTException(-105, "eCode length be below to 5!" + menuItem.code.length());
				}
				// The code is encoded with the platform default charset, while the name uses GBK.
				baos.write(ByteUtils.padString(menuItem.code, 5, '0').getBytes());

			}
			return baos.toByteArray();
		} catch (DeviceRTException e1) {
			throw e1;
		} catch (Exception e) {
			throw new DeviceRTException(-105, "failed to serialze menu!", e);
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
		}

	}

	static class MenuItemRef {

		private String path;
		private MenuItem menu;
		private String name;
		private String code;
		private boolean hasSubMenu;

		MenuItemRef(String path, MenuItem menu) {
			this.path = path;
			this.menu = menu;
			this.name = menu.getName();
			this.code = menu.getCode();
			this.hasSubMenu = !menu.isLeaf();
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("menuref:[")
					.append("level:").append(path + ",")
					.append("menu:").append(menu + "]");
			return builder.toString();
		}
	}

	public Map<String, MenuItem> getMenuMap() {
		// HashMap.clone is shallow, so callers can change the returned map's entries freely, but
		// the MenuItem objects are shared.
		return (Map<String, MenuItem>) menuMap.clone();
	}

}
