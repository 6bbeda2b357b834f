/*
 * Builds the command with code 0xa1 0x10 that downloads a menu tree to the device together with
 * MAC data. The constructor flattens the tree through collectItems, then counts the items and
 * serializes them into menuPackage, and it must keep that order. Each item record holds a
 * BCD-packed level, a submenu flag byte, a four-byte length, the GBK content and a five-character
 * code. The reply's LoadMenuResult is decoded by MenuDownloadResultCodec.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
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
 * 菜单下载命令
 * <p/>
 */
@Command(commandCode = {(byte) 0xa1, (byte) 0x10}, responseClass = MenuDownload.MenuDownloadResponse.class)
public class MenuDownload extends AbstractCommand {

    private static final int FLAG_SET = 1;
    private static final int FLAG_CLEAR = 0;

    @Field(description = "超时时间", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
    private int timeout;//byte
    @Field(description = "菜单个数", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
    private int menuCount;//byte
    @Field(description = "菜单包", index = 2, maxLen = 1024, codec = ByteArraySerializer.class)
    private byte[] menuPackage;
    @Field(description = "MAC密钥索引", index = 3, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
    private int macKeyIndex;
    @Field(description = "mac分散随机数", index = 4, maxLen = 8, codec = ByteArraySerializer.class)
    private byte[] macRandom;
    @Field(description = "菜单mac", index = 5, maxLen = 8, codec = ByteArraySerializer.class)
    private byte[] menuMac;


    // Holds the non-root items in the order collectItems visits them, and serialize writes them in
    // that same order.
    private List<MenuItem2> menuItems = new ArrayList<MenuItem2>();

    private HashMap<String, MenuItem> menuMap = new HashMap<String, MenuItem>();

    public MenuDownload(Menu menu, int macKeyIndex, byte[] macRandom, byte[] menuMac,
                        long timeout, TimeUnit timeoutUnit) {
        collectItems(new MenuItem2(null, menu));
        // TimeUnit.toSeconds truncates, so 1500 milliseconds gives 1. The result goes into the
        // one-byte timeout field.
        this.timeout = (int) timeoutUnit.toSeconds(timeout);
        this.menuCount = menuItems.size();
        // serialize reads menuItems, so it must run after collectItems. Any DeviceRTException it
        // throws escapes the constructor.
        this.menuPackage = this.serialize();
        this.macKeyIndex = macKeyIndex;
        this.macRandom = macRandom;
        this.menuMac = menuMac;
    }

    // Walks the tree depth first, parent before children, and skips the root. Each level is the
    // parent's level plus a one-based child index: the second child of the first top item gets
    // "12". An index above 9 adds two digits. A repeated eCode keeps both items in the list, but
    // the map holds only the last one.
    private void collectItems(MenuItem2 menuItem2) {
        if (!menuItem2.menu.isRoot()) {
            menuItems.add(menuItem2);
            menuMap.put(menuItem2.menu.getCode(), menuItem2.menu);
        }
        if (menuItem2.hasSubMenu) {
            int i = 1;
            for (MenuItem sub : menuItem2.menu.getSubMenu()) {
                String level = (null != menuItem2.level ? menuItem2.level : "") + i;
                collectItems(new MenuItem2(level, sub));
                i++;
            }
        }

    }

    // Writes one record per item. ByteUtils.padLeft brings a level such as "12" to four characters
    // before BCD packing, and the flag byte is 1 for an item that is not a leaf.
    private byte[] serialize() {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            for (MenuItem2 m : menuItems) {
                out.write(ByteUtils.stringToBcd(ByteUtils.padLeft(m.level, 4, '0'), true));
                out.write(m.hasSubMenu ? 1 : 0);
                byte[] contentByte;
                try {
                    contentByte = m.content.getBytes("GBK");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new DeviceRTException(-100, "not support GBK?", e);
                }
                // Content of up to 20 GBK bytes is accepted, and a 21-byte label throws with code
                // -105. A Chinese character takes two bytes in GBK, so about ten of them fit.
                if (contentByte.length > 20) {
                    throw new DeviceRTException(-105,
                            "conotent length should be below to 20!" + contentByte.length);
                }
                // The length written here is the byte count, not the character count.
                out.write(ByteUtils.intToBytes(contentByte.length, 4, true));
                out.write(contentByte);
                // The code is checked by character count. A code of up to five characters is
                // padded with '0' to exactly five, and a longer one throws -105.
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
        // HashMap.clone is shallow, so callers may add or remove entries, but the MenuItem values
        // are the same objects the command holds.
        return (Map<String, MenuItem>) menuMap.clone();
    }


    // Pairs a MenuItem with its level string and caches the item's content, code and whether it
    // has children at construction. Only the root is built with a null level.
    static class MenuItem2 {

        MenuItem2(String level, MenuItem menu) {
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
            // With level "12" this yields "menuref:[level:12,menu:" followed by the item's own
            // string and "]".
            String str = level + ",";
            String menuStr = menu + "]";
            return "menuref:[level:" + str + "menu:" + menuStr;
        }

    }

    /**
     * 菜单下载返回结果
     * <p/>
     *
     */
    @Response
    public static class MenuDownloadResponse extends AbstractResponse {

        @Field(description = "菜单下载结果", index = 1, maxLen = 1, minLen = 1, codec = MenuDownload.MenuDownloadResultCodec.class)
        private LoadMenuResult loadResult;

        /**
         * 获取加载菜单结果
         *
         * @return 结果
         */
        public LoadMenuResult getLoadResult() {
            return loadResult;
        }
    }

    public static class MenuDownloadResultCodec  extends app.device.protocol.codec.EnumCodec {
        public MenuDownloadResultCodec() {
            // EnumCodec receives LoadMenuResult and a table of four single-byte codes. Editing the
            // table changes how a reply byte is read.
            super(LoadMenuResult.class,new byte[][]{
                    new byte[]{0},
                    new byte[]{(byte)0xff},
                    new byte[]{(byte)0xfe},
                    new byte[]{(byte)0xfd}
            });
        }
    }
}
