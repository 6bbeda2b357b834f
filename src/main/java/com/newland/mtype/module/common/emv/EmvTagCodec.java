package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TlvItem;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.tlv.TlvList;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.obdaren.tags.TagCodec;

/**
 * The tag codec of the EMV data objects: each tagged field becomes one TLV, coded as its tag's
 * format says (a tag it does not know is binary of any length).
 */
public class EmvTagCodec implements TagCodec {
	private static final Charset GBK = Charset.forName("GBK");
	private static final EmvTagCodec INSTANCE = new EmvTagCodec();

	private final Map<Integer, m_2> tags = new HashMap<Integer, m_2>();

	public static EmvTagCodec getInstance() {
		return INSTANCE;
	}

	private EmvTagCodec() {
		define(0x4F, "b", 0);
		define(0x50, "an", 0);
		define(0x57, "b", 0);
		define(0x5A, "cn", 0);
		define(0x5F24, "n", 3);
		define(0x5F2A, "n", 2);
		define(0x5F34, "n", 1);
		define(0x71, "b", 0);
		define(0x72, "b", 0);
		define(0x82, "b", 2);
		define(0x8A, "an", 2);
		define(0x91, "b", 0);
		define(0x95, "b", 5);
		define(0x9A, "n", 3);
		define(0x9B, "b", 2);
		define(0x9C, "b", 1);
		define(0x9F02, "n", 6);
		define(0x9F03, "n", 6);
		define(0x9F10, "b", 0);
		define(0x9F26, "b", 8);
		define(0x9F27, "b", 1);
		define(0x9F36, "b", 2);
		define(0x9F37, "b", 4);
		define(0x9F5D, "b", 6);
		for (int tag : new int[]{0xDF70, 0xDF71, 0xDF72, 0xDF73, 0xDF7C, 0xDF75, 0xDF76, 0xDF77, 0xDF78}) {
			define(tag, "b", 1);
		}
		define(0xDF35, "b", 0);
		define(0xDF74, "b", 0);
	}

	private void define(int tag, String format, int length) {
		tags.put(tag, new m_2(tag, format, length));
	}

	@Override
	public Map<Integer, m_2> getTags() {
		return Collections.unmodifiableMap(tags);
	}

	private m_2 definition(int tag) {
		m_2 def = tags.get(tag);
		return def != null ? def : new m_2(tag, "b", 0);
	}

	@Override
	public <T extends c_2> byte[] encode(T data) {
		TlvList tlv = new TlvList();
		try {
			for (Class<?> c = data.getClass(); c != c_2.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					l_2 tag = field.getAnnotation(l_2.class);
					if (tag == null) {
						continue;
					}
					field.setAccessible(true);
					Object value = field.get(data);
					if (value != null) {
						tlv.append(tag.tag(), toBytes(definition(tag.tag()), value));
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new EmvTransferException("failed to encode " + data.getClass().getSimpleName(), e);
		}
		return tlv.pack();
	}

	@Override
	public <T extends c_2> List<T> decodeList(byte[] data, Class<T> type, int repeatDepth) {
		List<T> list = new ArrayList<T>();
		TlvList templates = new TlvList();
		templates.unpack(data);
		for (Enumeration<?> e = templates.elements(); e.hasMoreElements(); ) {
			byte[] value = ((TlvItem) e.nextElement()).getValue();
			if (value == null) {
				continue;
			}
			if (repeatDepth > 1) {
				list.addAll(decodeList(value, type, repeatDepth - 1));
			} else {
				list.add(decode(value, type, null));
			}
		}
		return list;
	}

	@Override
	public <T extends c_2> T decode(byte[] data, Class<T> type, T entity) {
		TlvList tlv = new TlvList();
		tlv.unpack(data);
		try {
			T target = entity != null ? entity : type.newInstance();
			for (Class<?> c = type; c != c_2.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					l_2 tag = field.getAnnotation(l_2.class);
					if (tag == null || !tlv.hasTag(tag.tag())) {
						continue;
					}
					byte[] value = tlv.getValue(tag.tag());
					field.setAccessible(true);
					field.set(target, fromBytes(definition(tag.tag()), value == null ? new byte[0] : value, field.getType()));
				}
			}
			return target;
		} catch (InstantiationException e) {
			throw new EmvTransferException("failed to decode " + type.getSimpleName(), e);
		} catch (IllegalAccessException e) {
			throw new EmvTransferException("failed to decode " + type.getSimpleName(), e);
		}
	}

	private static byte[] toBytes(m_2 def, Object value) {
		if (value instanceof byte[]) {
			return (byte[]) value;
		}
		String format = def.getFormat();
		if (value instanceof Integer) {
			int v = (Integer) value;
			int len = def.getLength() > 0 ? def.getLength() : 1;
			return "n".equals(format) ? ByteUtils.intToBcd(v, len * 2, true) : ByteUtils.intToBytes(v, len, true);
		}
		String text = value.toString();
		if ("n".equals(format)) {
			return ByteUtils.stringToBcd(def.getLength() > 0 ? ByteUtils.padLeft(text, def.getLength() * 2, '0') : text, true);
		}
		if ("cn".equals(format)) {
			return ByteUtils.stringToBcd(text.length() % 2 == 0 ? text : text + "F", false);
		}
		if ("an".equals(format)) {
			return text.getBytes(GBK);
		}
		return ByteUtils.hexToBytes(text);
	}

	private static Object fromBytes(m_2 def, byte[] value, Class<?> type) {
		if (type == byte[].class) {
			return value;
		}
		String format = def.getFormat();
		if (type == int.class || type == Integer.class) {
			return "n".equals(format) ? Integer.parseInt(ByteUtils.toHexString(value))
					: ByteUtils.bytesToInt(value, 0, value.length, true);
		}
		if ("an".equals(format)) {
			return new String(value, GBK);
		}
		String digits = ByteUtils.toHexString(value);
		if ("cn".equals(format)) {
			int end = digits.indexOf('F');
			return end < 0 ? digits : digits.substring(0, end);
		}
		return digits;
	}
}
