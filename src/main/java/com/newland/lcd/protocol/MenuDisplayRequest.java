/*
 * Flattens a RootMenu tree into a byte package and sends it with a timeout and an item count, then
 * decodes the key pressed and a five-character code from the reply. The constructor walks the tree
 * with addItem, which fills menuItems in parent-before-child order and indexes each item by code
 * in menuMap. After that, serialize encodes menuItems into menuPackage. menuCount and the package
 * are read only after the walk finishes. getMenuMap gives callers a copy of the code index, which
 * they can match against the code returned in MenuKeyResponse.
 */
package com.newland.lcd.protocol;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.menu.MenuItem;
import com.newland.mtype.module.common.lcd.menu.RootMenu;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.request.AbstractRequest;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Command(code = { -95, 15 }, responseClass = MenuDisplayRequest.MenuKeyResponse.class)
public class MenuDisplayRequest extends AbstractRequest {

	private static final int ONE = 1;
	private static final int ZERO = 0;

    // Holds every non-root item in parent-first, depth-first order, and this order is the order
    // written into menuPackage.
    private List<MenuItemNode> menuItems = new ArrayList<MenuItemNode>();
	// Indexes items by code. A repeated code overwrites the earlier entry, while both items stay
	// in menuItems.
	private HashMap<String, MenuItem> menuMap = new HashMap<String, MenuItem>();

	@Field(name = "超时时间", index = 0, maxLength = ONE, minLength = ONE, serializer = IntegerSerializer.class)
	private int timeoutSeconds;
	@Field(name = "菜单个数", index = ONE, maxLength = ONE, minLength = ONE, serializer = IntegerSerializer.class)
	private int menuCount;
	// Filled by serialize, and the annotation caps it at 0x400 bytes. Each item takes 4 path
	// bytes, 1 flag byte, 4 length bytes, the name and 5 code bytes.
	@Field(name = "菜单包", index = 2, maxLength = 0x400, serializer = ByteArraySerializer.class)
	private byte[] menuPackage;

    // Pairs a menu item with its position path. The content, code and leaf state are read once, at
    // construction.
    static class MenuItemNode {

		private String path;
		private MenuItem menu;
		private String content;
		private String code;
		private boolean hasSubMenu;

		MenuItemNode(String path, MenuItem menu) {
			this.path = path;
			this.menu = menu;
			this.content = menu.getContent();
			this.code = menu.getCode();
			this.hasSubMenu = !menu.isLeaf();
		}

		@Override
		public String toString() {
			return "menuref:[level:" + path + "," + "menu:" + menu + "]";
		}
    }

	// TimeUnit truncates to whole seconds, so 1500 ms becomes 1. The long-to-int cast wraps if the
	// seconds exceed the int range.
	public MenuDisplayRequest(RootMenu rootMenu, long timeout, TimeUnit unit) {
        addItem(new MenuItemNode(null, rootMenu));
        timeoutSeconds = (int) unit.toSeconds(timeout);
        menuCount = menuItems.size();
        menuPackage = serialize();
    }

    // Recursive pre-order walk. The root is not added, and its children get the paths "1", "2" and
    // so on. The second child of item "1" gets "12". Each level appends its decimal position, so a
    // tenth child adds the two digits "10".
    private void addItem(MenuItemNode menuItem) {
        if (!menuItem.menu.isRoot()) {
			menuItems.add(menuItem);
            menuMap.put(menuItem.menu.getCode(), menuItem.menu);
        }
        if (menuItem.hasSubMenu) {
			int i = ONE;
			for (MenuItem subItem : menuItem.menu.getSubMenu()) {
                String itemPath =
                        new StringBuilder().append(menuItem.path == null ? "" : menuItem.path)
                                .append(i).toString();
                addItem(new MenuItemNode(itemPath, subItem));
				i++;
            }
        }

    }

	// Writes one record per item in menuItems order. First comes the path, right-padded with '0'
	// to four characters and converted by ByteUtils.stringToBytes. Then a has-submenu byte of 1 or
	// 0, the GBK name length as a four-byte int, the GBK name bytes, and the code left-padded with
	// '0' to five characters. For path "12" and code "7", the text written is "1200" and "00007".
	private byte[] serialize() {
		byte[] result = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			for (MenuItemNode menuItem : this.menuItems) {
				// 菜单号，补足四位
				byte[] pathBytes = ByteUtils.stringToBytes(
						ByteUtils.padRight(menuItem.path, 4, '0'), true);
				bos.write(pathBytes);
				// 是否包含子菜单
				bos.write(menuItem.hasSubMenu ? 1 : 0);
				// 菜单名称，GBK编码的字符串码
				byte[] contentGBKBytes = null;
				try {
					contentGBKBytes = menuItem.content.getBytes("GBK");
				} catch (UnsupportedEncodingException e) {
					throw new DeviceRTException(-100, "not support GBK?", e);
				}
				// A name longer than 20 GBK bytes aborts the whole serialization with code -105,
				// so no package is built.
				if (contentGBKBytes.length > 20) {
					throw new DeviceRTException(-105,
							"conotent length should be below to 20!"
									+ contentGBKBytes.length);
				}
				// 菜单名称，最长20字节。
				bos.write(ByteUtils.intToBytes(contentGBKBytes.length,
						4, true));
				bos.write(contentGBKBytes);

				// 处理码，应用程序返回的应为5字节。
				if (menuItem.code.length() > 5) {
					throw new DeviceRTException(-105,
							"eCode length be below to 5!"
									+ menuItem.code.length());
				}
				bos.write(ByteUtils.padLeft(menuItem.code, 5,
						'0').getBytes());
			}
			result = bos.toByteArray();

		} catch (DeviceRTException e) {
			throw e;
		} catch (Exception e) {
			throw new DeviceRTException(-105,
					"failed to serialze menu!", e);
		} finally {
			if (null != bos) {
				try {
					bos.close();
				} catch (IOException e) {

				}
			}
		}
		return result;
	}

    // Returns a shallow copy. Callers may change the map without touching this request, but the
    // MenuItem objects are shared.
    public Map<String, MenuItem> getMenuMap() {
        return (Map<String, MenuItem>) menuMap.clone();
    }

	// Decodes the key code at index 0 and the five-character code at index 1.
	@Response
	public static class MenuKeyResponse extends AbstractResponse {

		/**
		 * These are the key values that isTimeout and isCancel compare keycode against.
		 */
		private static final int KEY_TIMEOUT = 0xfc;

		private static final int KEY_CANCEL = 0x1b;

		@Field(name = "返回按键", index = 0, maxLength = ONE, minLength = ONE, serializer = IntegerSerializer.class)
		private int keycode;

		@Field(name = "返回的处理码", index = ONE, maxLength = 5, minLength = 5, serializer = StringSerializer.class)
		private String eCode;

		public boolean isCancel() {
			return keycode == KEY_CANCEL;
		}

		public boolean isTimeout() {
			return keycode == KEY_TIMEOUT;
		}

		public String getECode() {
			return eCode;
		}

	}
}
