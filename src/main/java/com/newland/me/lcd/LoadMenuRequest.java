/*
 * Loads a menu tree onto the device with command code 0xA1, 16. The constructor flattens the
 * RootMenu depth-first into MenuNode entries and converts the timeout to seconds. It then records
 * the node count and serializes the nodes into one byte block of fixed-layout records. A
 * code-to-item map of the visible nodes is kept for callers. The reply decodes a single
 * LoadMenuResult.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.menu.MenuItem;
import com.newland.mtype.module.common.lcd.menu.RootMenu;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;
import app.device.protocol.codec.EnumCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Command(code = {(byte) 0xA1, (byte) 16}, response = LoadMenuRequest.LoadMenuResponse.class)
public class LoadMenuRequest extends AbstractCommand {
	// Flag byte written per record: 1 for a node that has sub-items, 0 for a leaf.
	private static final int ROOT_FLAG = 1;
	private static final int NO_FLAG = 0;

	// One byte holding whole seconds after conversion in the constructor.
	@Field(description = "", index = 0, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
	private int timeout;

	// Counts only visible nodes, because hidden ones never enter the menus list.
	@Field(description = "", index = 1, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
	private int menuCount;

	// Concatenated node records built by serialize, up to 1024.
	@Field(description = "", index = 2, maxLength = 1024, codec = ByteArraySerializer.class)
	private byte[] menuData;

	// Visible nodes in depth-first pre-order, which is the order serialize writes them.
	private List<MenuNode> menus = new ArrayList<MenuNode>();

	// Keyed by item code; a duplicate code replaces the earlier entry.
	private HashMap<String,MenuItem> menuMap = new HashMap<String,MenuItem>();

	public LoadMenuRequest(RootMenu menu, long timeout, TimeUnit timeUnit) {
		super();
		// The root starts with a null prefix, so its children get "1", "2" and so on. addMenu must
		// run before the count and serialize, since both read the filled list.
		this.addMenu(new MenuNode(null, menu));
		// toSeconds truncates, so 1500 milliseconds become 1 second.
		this.timeout = (int) timeUnit.toSeconds(timeout);
		this.menuCount = menus.size();
		this.menuData = serialize();
	}

	// Flattens the menu tree; each child's prefix is its parent's prefix followed by its position
	private void addMenu(MenuNode menuRef) {
		// A hidden node is left out, but its sub-items are still visited and can still appear.
		if (!menuRef.menu.isHidden()) {
			menus.add(menuRef);
			menuMap.put(menuRef.menu.getCode(), menuRef.menu);
		}
		if (menuRef.hasSubMenu) {
			// Positions start at 1 and count every sibling, hidden or not. The third child of the
			// node with prefix "2" gets "23".
			int i = 1;
			for (MenuItem subMenu : menuRef.menu.getSubMenu()) {
				String prefix = (menuRef.prefix == null ? "" : menuRef.prefix)
						+ i;
				this.addMenu(new MenuNode(prefix, subMenu));
				i++;
			}
		}
	}

	// Writes one record per node in list order: the prefix right-padded with '0' to 4 characters
	// as BCD, then a flag byte, then the GBK name length as BCD, then the name bytes, then the
	// code left-padded to 5 characters.
	private byte[] serialize() {
		ByteArrayOutputStream os = null;
		try {
			os = new ByteArrayOutputStream();
			for (MenuNode menuRef : menus) {
				os.write(ByteUtils.stringToBcd(
						ByteUtils.padRight(menuRef.prefix, 4, '0'), true));
				os.write(menuRef.hasSubMenu ? ROOT_FLAG : NO_FLAG);
				byte[] content = null;
				try {
					// A GBK Chinese character takes 2 bytes, so 10 such characters (20 bytes) pass
					// and 11 (22 bytes) throw with code -105.
					content = menuRef.name.getBytes("GBK");
				} catch (UnsupportedEncodingException e) {
					throw new DeviceRTException(-100, "not support GBK?",
							e);
				}
				if (content.length > 20) {
					throw new DeviceRTException(-105, "conotent length should be below to 20!"
							+ content.length);
				}
				os.write(ByteUtils.intToBcd(content.length,
						4, true));
				os.write(content);
				// Codes longer than 5 characters throw; shorter ones are zero-padded, so "42"
				// becomes "00042", written with the platform default charset.
				if (menuRef.code.length() > 5) {
					throw new DeviceRTException(-105,
							"eCode length be below to 5!" + menuRef.code.length());
				}
				os.write(ByteUtils.padLeft(menuRef.code,
						5, '0').getBytes());
			}
			return os.toByteArray();
		} catch (DeviceRTException e) {
			throw e;
		} catch (Exception e) {
			throw new DeviceRTException(-105, "failed to serialze menu!", e);
		} finally {
			// Close failures are ignored, since the whole result is already in memory.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public Map<String,MenuItem> getMenuMap() {
		// HashMap.clone gives a shallow copy, so callers can change the returned map without
		// touching the internal one, though the MenuItem objects are shared.
		return (Map<String,MenuItem>) menuMap.clone();
	}

	/**
	 * 加载菜单结果
	 *
	 */
	public static class LoadMenuResultConverter extends EnumCodec {

		/**
		 * Codec for the one-byte load result, given an empty table of byte codes.
		 */
		public LoadMenuResultConverter() {
			super(LoadMenuResult.class, new byte[][] {});
		}

	}

	@Response
	public static class LoadMenuResponse extends AbstractResponse {
		/**
		 * One byte decoded by LoadMenuResultConverter from index 1; the reply declares no field at
		 * index 0.
		 */
		@Field(description = "菜单下载结果", index = 1, maxLength = 1, minLength = 1, codec = LoadMenuResultConverter.class)
		private LoadMenuResult loadResult;

		public LoadMenuResult getLoadResult() {
			return loadResult;
		}

	}

	// Snapshot of one menu item taken at construction, together with its position prefix in the
	// tree.
	static class MenuNode {
		private String prefix;
		private String code;
		private String name;
		private MenuItem menu;
		private boolean hasSubMenu;

		MenuNode(String prefix, MenuItem menuStructureDefinition) {
			super();
			this.prefix = prefix;
			this.menu = menuStructureDefinition;
			this.name = menuStructureDefinition.getContent();
			this.code = menuStructureDefinition.getCode();
			// A node counts as having sub-items whenever its item is not a leaf; this drives both
			// recursion and the flag byte.
			this.hasSubMenu = !menuStructureDefinition.isLeaf();
		}

		@Override
		public String toString() {
			// Renders the prefix and the item, with "null" as the prefix for the root.
			String levelStr = prefix + ",";
			String menuStr = this.menu + "]";
			return "menuref:[level:" + levelStr + "menu:" + menuStr;
		}
	}
}
