package com.newland.me.command.lcd;

import com.newland.mtype.module.common.lcd.FlushType;
import com.newland.mtype.module.common.lcd.LcdContent;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.menu.Menu;
import com.newland.mtype.module.common.lcd.menu.MenuItem;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import app.device.protocol.codec.EnumCodec;
import app.obdaren.codec.Codec;

/**
 * Codecs of the screen commands: enums by ordinal; a menu as its title and item count, then
 * each item's code and text; a content group as its name and line count, then its lines. Each
 * text is GBK after a one-byte length.
 */
public final class Codecs {
	private static final Charset GBK = Charset.forName("GBK");

	private Codecs() {
	}

	static void text(ByteArrayOutputStream out, String s) {
		byte[] b = s == null ? new byte[0] : s.getBytes(GBK);
		out.write(b.length);
		out.write(b, 0, b.length);
	}

	public static class FlushTypeCodec extends EnumCodec {
		public FlushTypeCodec() {
			super(FlushType.class, new byte[][]{{0}, {1}});
		}
	}

	public static class LoadMenuResultCodec extends EnumCodec {
		public LoadMenuResultCodec() {
			super(LoadMenuResult.class, new byte[][]{});
		}
	}

	public static class MenuCodec implements Codec {
		@Override
		public Object decode(byte[] data, int offset, int length) {
			throw new UnsupportedOperationException("menus are only sent");
		}

		@Override
		public byte[] encode(Object object) {
			Menu menu = (Menu) object;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			text(out, menu.getName());
			out.write(menu.getItems().size());
			for (MenuItem item : menu.getItems()) {
				text(out, item.getCode());
				text(out, item.getContent());
			}
			return out.toByteArray();
		}
	}

	public static class ContentCodec implements Codec {
		@Override
		public Object decode(byte[] data, int offset, int length) {
			throw new UnsupportedOperationException("content is only sent");
		}

		@Override
		public byte[] encode(Object object) {
			LcdContent content = (LcdContent) object;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			text(out, content.getName());
			out.write(content.getLines().size());
			for (String line : content.getLines()) {
				text(out, line);
			}
			return out.toByteArray();
		}
	}
}
