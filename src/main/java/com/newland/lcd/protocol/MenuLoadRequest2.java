/*
 * Builds a request that downloads a RootMenu tree along with a timeout, an item count, the encoded
 * menu package and MAC data, then decodes a LoadMenuResult from the reply. The constructor first
 * flattens the tree with addItem into menuItems and menuMap. It then takes menuCount, encodes
 * menuPackage with serialize, and finally stores the MAC key index, the random bytes and the MAC
 * exactly as the caller passes them; nothing here computes a MAC. getMenuMap exposes a copy of the
 * code index, and LoadMenuResultCodec maps the reply's result byte onto the LoadMenuResult enum.
 */
package com.newland.lcd.protocol;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.menu.MenuItem;
import com.newland.mtype.module.common.lcd.menu.RootMenu;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.request.AbstractRequest;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;
import protocol.instruction.model.codec.EnumSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Command(code = { -95, 0x10 }, responseClass = MenuLoadRequest2.MenuLoadResponse.class)
public class MenuLoadRequest2 extends AbstractRequest {

    private static final int ONE = 1;
	private static final int ZERO = 0;

	// Holds the non-root items in the order addItem visits them, which is also the record order in
	// menuPackage.
	private List<MenuItemRef> menuItems = new ArrayList<MenuItemRef>();
	// Indexes items by code for getMenuMap. Only the last item with a given code is kept.
	private HashMap<String, MenuItem> menuMap = new HashMap<String, MenuItem>();

	@Field(name = "超时时间", index = ZERO, maxLength = ONE, minLength = ONE, serializer = IntegerSerializer.class)
	private int timeoutSeconds;

	@Field(name = "菜单个数", index = ONE, maxLength = ONE, minLength = ONE, serializer = IntegerSerializer.class)
	private int menuCount;
	// Filled by serialize and capped at 0x400 bytes by the annotation. Each item costs 14 bytes
	// plus its GBK name.
	@Field(name = "菜单包", index = 2, maxLength = 0x400, serializer = ByteArraySerializer.class)
	private byte[] menuPackage;

	// Stores the MAC fields as the caller passes them. The arrays are kept by reference, so later
	// changes by the caller show up here. The random bytes and the MAC are each declared up to 8
	// bytes.
	@Field(name = "MAC密钥索引", index = 3, maxLength = ONE, minLength = ONE, serializer = IntegerSerializer.class)
	private int macKeyIndex;

	@Field(name = "mac分散随机数", index = 4, maxLength = 8, serializer = ByteArraySerializer.class)
	private byte[] macRandom;

	@Field(name = "菜单mac", index = 5, maxLength = 8, serializer = ByteArraySerializer.class)
	private byte[] menuMac;


	// Pairs a menu item with its position path. The content, code and leaf state are read once,
	// when the object is created.
	static class MenuItemRef {

		private String path;
		private MenuItem menu;
		private String content;
		private String code;
        private boolean hasSubMenu;

		MenuItemRef(String path, MenuItem menu) {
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

	// The walk has to fill menuItems before menuCount and menuPackage are taken. TimeUnit
	// truncates the timeout to whole seconds, and the int cast wraps on overflow. A serialization
	// error is thrown here as a DeviceRTException before the MAC fields are set.
	public MenuLoadRequest2(RootMenu rootMenu, int macKeyIndex, byte[] macRandomNum,
                            byte[] menuMac, long timeout, TimeUnit unit) {
        addItem(new MenuItemRef(null, rootMenu));
        timeoutSeconds = (int) unit.toSeconds(timeout);
        menuCount = menuItems.size();
        menuPackage = serialize();
        this.macKeyIndex = macKeyIndex;
        this.macRandom = macRandomNum;
        this.menuMac = menuMac;
    }

	// Adds a parent before its children. A child's path is its parent's path plus its 1-based
	// position, so the second child of the first top-level item gets "12". A repeated code
	// replaces the earlier menuMap entry, but both items stay in menuItems.
	private void addItem(MenuItemRef menuItem) {
		if (!menuItem.menu.isRoot()) {
			menuItems.add(menuItem);
			menuMap.put(menuItem.menu.getCode(), menuItem.menu);
		}
		if (menuItem.hasSubMenu) {
			int i = 1;
			for (MenuItem subItem : menuItem.menu.getSubMenu()) {
                String itemPath =
                        new StringBuilder().append(menuItem.path == null ? "" : menuItem.path)
                                .append(i).toString();
                addItem(new MenuItemRef(itemPath, subItem));
				i++;
			}
		}

	}


    // Writes each item in menuItems order. First the path, left-padded with '0' to four characters
    // ("12" becomes "0012") and converted by ByteUtils.stringToBytes. Then a has-submenu byte of 1
    // or 0, the GBK name length as a four-byte int, the GBK name, and the code left-padded with
    // '0' to five characters ("7" becomes "00007").
    private byte[] serialize(){
		byte[] result = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();

			for (MenuItemRef menuItem : this.menuItems) {
				// 菜单号，补足四位
				byte[] pathBytes = ByteUtils.stringToBytes(ByteUtils.padLeft(menuItem.path, 4, '0'), true);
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
				// A name longer than 20 GBK bytes fails the whole package with code -105.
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

    // Returns a shallow copy of the code index. The MenuItem values are shared with this request.
    public Map<String, MenuItem> getMenuMap() {
		return (Map<String, MenuItem>) menuMap.clone();
	}

	// Hands EnumSerializer the LoadMenuResult class and four one-byte codes. EnumSerializer
	// decides how the constants pair with these codes.
	public static class LoadMenuResultCodec extends EnumSerializer {

        public LoadMenuResultCodec() {
            super(LoadMenuResult.class, new byte[][] { { 0 }, { -1 }, { -2 },
                    { -3 } });
        }
    }

	@Response
	public static class MenuLoadResponse extends AbstractResponse {
		/**
		 * Declared at field index ONE (1). This class declares no field at index 0.
		 */
		@Field(name = "菜单下载结果", index = ONE, maxLength = ONE, minLength = ONE, serializer = LoadMenuResultCodec.class)
		private LoadMenuResult loadResult;

		public LoadMenuResult getLoadResult() {
			return loadResult;
		}
	}
}
