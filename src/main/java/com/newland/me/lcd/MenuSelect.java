/*
 * Builds the command with code 0xa1 0x0f that sends a menu tree for the user to choose from. It
 * flattens and serializes the tree as MenuDownload does, but with no MAC fields. The reply reports
 * the key code returned and a five-character code.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.menu.Menu;
import com.newland.mtype.module.common.lcd.menu.MenuItem;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 菜单选择命令
 * <p/>
 */
@Command(commandCode = {(byte) 0xa1, 0x0f}, responseClass = MenuSelect.MenuSelectResponse.class)
public class MenuSelect extends AbstractCommand {

    private static final int FLAG_SET = 1;
    private static final int FLAG_CLEAR = 0;

    @Field(description = "超时时间", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
    private int timeout;//byte
    @Field(description = "菜单个数", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
    private int menuCount;//byte
    @Field(description = "菜单包", index = 2, maxLen = 1024, codec = ByteArraySerializer.class)
    private byte[] menuPackage;

    private List<SelectMenuItem> menuItems = new ArrayList<SelectMenuItem>();

    private HashMap<String, MenuItem> menuMap = new HashMap<String, MenuItem>();

    // collectItems must run before menuCount and serialize read menuItems. toSeconds truncates, so
    // 1500 milliseconds becomes 1.
    public MenuSelect(Menu menu, long timeout, TimeUnit timeoutUnit) {
        collectItems(new SelectMenuItem(null, menu));
        this.timeout = (int) timeoutUnit.toSeconds(timeout);
        this.menuCount = menuItems.size();
        this.menuPackage = this.serialize();
    }

    // Numbers items exactly as MenuDownload.collectItems does. For a root with two leaf children,
    // the list gets levels "1" and "2".
    private void collectItems(SelectMenuItem menuItem2) {
        if (!menuItem2.menu.isRoot()) {
            menuItems.add(menuItem2);
            menuMap.put(menuItem2.menu.getCode(), menuItem2.menu);
        }
        if (menuItem2.hasSubMenu) {
            int i = 1;
            for (MenuItem sub : menuItem2.menu.getSubMenu()) {
                String level = (null != menuItem2.level ? menuItem2.level : "") + i;
                collectItems(new SelectMenuItem(level, sub));
                i++;
            }
        }
    }

    private byte[] serialize() {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            for (SelectMenuItem m : menuItems) {
                // Unlike MenuDownload, the level goes through padRight before BCD packing, and
                // that four-character result is what the device receives.
                out.write(ByteUtils.stringToBcd(ByteUtils.padRight(m.level, 4, '0'), true));
                // The flag is 1 when the item is not a leaf, else 0.
                out.write(m.hasSubMenu ? 1 : 0);
                byte[] contentByte;
                try {
                    contentByte = m.content.getBytes("GBK");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new DeviceRTException(-100, "not support GBK?", e);
                }
                // At most 20 GBK bytes are accepted. A 21-byte label throws -105 before anything
                // more is written for this item.
                if (contentByte.length > 20) {
                    throw new DeviceRTException(-105,
                            "conotent length should be below to 20!" + contentByte.length);
                }
                out.write(ByteUtils.intToBytes(contentByte.length, 4, true));
                out.write(contentByte);
                // The code is checked in characters. A code of up to five characters is padded
                // with '0' to five, and a longer one throws -105.
                if (m.eCode.length() > 5) {
                    throw new DeviceRTException(-105,
                            "eCode length be below to 5!" + m.eCode.length());
                }
                out.write(ByteUtils.padLeft(m.eCode, 5, '0').getBytes());
            }
            return out.toByteArray();
        } catch (DeviceRTException e) {
            throw e;
        } catch (Exception e) {
            throw new DeviceRTException(-105, "failed to serialze menu!", e);
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public Map<String, MenuItem> getMenuMap() {
        // Shallow copy: the returned map can change without touching this command, but its
        // MenuItem values are shared.
        return (Map<String, MenuItem>) menuMap.clone();
    }


    // Same shape as MenuDownload.MenuItem2: the level, the item, its cached content and code, and
    // a flag set when the item is not a leaf.
    static class SelectMenuItem {

        SelectMenuItem(String level, MenuItem menu) {
            this.level = level;
            this.menu = menu;
            this.content = menu.getContent();
            this.eCode = menu.getCode();
            this.hasSubMenu = !menu.isLeaf();
        }

        private String level;
        private MenuItem menu;
        private String content;
        private String eCode;
        private boolean hasSubMenu;

        @Override
        public String toString() {
            // For the root the level prints as "null", giving "menuref:[level:null,menu:" then the
            // item and "]".
            String str = level + ",";
            String menuStr = menu + "]";
            return "menuref:[level:" + str + "menu:" + menuStr;
        }

    }

    /**
     * 菜单选择返回结果
     * <p/>
     */
    @Response
    public static class MenuSelectResponse extends AbstractResponse {

        private static final int KEY_CANCEL = 0x1b;//keycode取消

        private static final int KEY_TIMEOUT = 0xfc;//keycode输入超时

        /**
         * One-byte key code. isCancel and isTimeout compare it with KEY_CANCEL and KEY_TIMEOUT,
         * and any other value makes both return false.
         */
        @Field(description = "返回按键", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
        private int keycode;
        /**
         * Exactly five characters, read through StringSerializer.
         */
        @Field(description = "返回的处理码", index = 1, maxLen = 5, minLen = 5, codec = StringSerializer.class)
        private String eCode;

        /**
         * 判断是否取消
         *
         * @return 是否取消
         */
        public boolean isCancel() {
            return keycode == KEY_CANCEL;
        }

        /**
         * 判断是否超时
         *
         * @return 是否超时
         */
        public boolean isTimeout() {
            return keycode == KEY_TIMEOUT;
        }

        /**
         * 获取响应码
         *
         * @return 响应码
         */
        public String getECode() {
            return eCode;
        }
    }
}
