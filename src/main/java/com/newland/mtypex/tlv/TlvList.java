/*
 * Keeps TLV items in insertion order in a Vector, parses encoded bytes into items and packs them
 * back into one byte array. unpack loops over readTlv, which reads a tag while skipping 0x00/0xFF
 * padding, then a short-form or long-form length, then the value, and appends each item. find and
 * findIndex store the normalized tag and the matching position in lastTag and cursor, and
 * findNextTLV continues from that shared state. getString, getValue and hasTag also go through
 * find or findIndex, so they move that state as well.
 */
package com.newland.mtypex.tlv;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.tlv.TlvContainer;
import com.newland.mtype.tlv.TlvItem;
import com.newland.mtype.util.ByteUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Vector;

public class TlvList implements TlvContainer, Serializable {
	private static final long VERSION_ID = 3476094152729102968L;
	/**
	 * 私有成员保存容器中的所有 TLV
	 */
	private Vector items;

	/**
	 * 上次查询的标签
	 */
	private int lastTag;

	/**
	 * 内部持有的游标，记录上次查询到指定TAG的TLV位置，用于查询下一个符合条件的TLV使用
	 */
	private int cursor;

	/**
	 * No search has run yet, so findNextTLV called before any find scans from the first item for
	 * tag 0.
	 */
	public TlvList() {
		items = new Vector();
		lastTag = 0;
		cursor = -1;
	}

	/**
	 * The index is the insertion position; Vector.get throws ArrayIndexOutOfBoundsException
	 * outside 0..size-1.
	 */
	public TlvItem getItem(int index) {
		return ((TlvItem) items.get(index));
	}

	/**
	 * A first byte below 0x80 is the length itself; otherwise its low seven bits count the
	 * big-endian length bytes that follow, e.g. 0x82 0x01 0x04 reads two bytes and gives 0x0104 =
	 * 260, and 0x80 alone gives 0.
	 */
	protected int readLength(ByteBuffer buffer) {
		int length = 0xFF & buffer.get();
		if ((length & 128) == 128) {
			length -= 128;
			int lenVal = 0;
			while (length > 0) {
				lenVal = (lenVal << 8) | (buffer.get() & 0xff);
				length--;
			}
			length = lenVal;
		}

		return length;
	}

	private boolean hasMore(ByteBuffer buffer) {
		return buffer.hasRemaining();
	}

	private int readTag(ByteBuffer buffer) {
		// 跳过填充字节 0x00 / 0xFF，数据结尾只剩填充时返回 0
		int firstByte = 0xFF & buffer.get();
		while (firstByte == 255 || firstByte == 0) {
			if (!hasMore(buffer)) {
				return 0;
			}
			firstByte = 0xFF & buffer.get();
		}

		// 低5位全为1时，表示多字节标签
		if ((firstByte & 31) == 31) {
			int b = 0;
			do {
				// Each continuation byte is shifted in below the earlier ones until a byte with a
				// clear high bit, e.g. 0x9F 0x02 gives tag 0x9F02.
				firstByte = firstByte << 8;
				b = buffer.get();
				firstByte = firstByte | (0xff & b);
			} while ((b & 128) == 128);
		}
		return firstByte;
	}

	private TlvItem readTlv(ByteBuffer buffer) {
		int tag = readTag(buffer);
		// Padding-only input yields null, which the unpack loops skip.
		if (tag == 0) {
			return null;
		}
		if (!buffer.hasRemaining()) {
			throw new DeviceRTException(-105, "BAD TLV FORMAT - tag ("
					+ Integer.toHexString(tag) + ") without length or value");
		}
		int length = readLength(buffer);
		// Checking against the remaining bytes makes an overlong declared length throw -105
		// instead of a BufferUnderflowException from buffer.get.
		if (length > buffer.remaining()) {
			throw new DeviceRTException(-105, "BAD TLV FORMAT - tag ("
					+ Integer.toHexString(tag) + ") length (" + length
					+ ") exceeds available data.");
		}
		// A zero length leaves the value null rather than an empty array.
		byte[] value = null;
		if (length > 0) {
			value = new byte[length];
			buffer.get(value);
		}
		return createTlv(tag, value);
	}

	/**
	 * Only readTlv calls this factory, so subclasses can choose the item type built while parsing;
	 * the append overloads build app.device.TlvItem directly.
	 */
	protected TlvItem createTlv(int tag, byte[] value) {
		return new app.device.TlvItem(tag, value);
	}

	public void append(int tag, String text) {
		append(new app.device.TlvItem(tag, ByteUtils.stringToBytes(text)));
	}

	public void append(int tag, byte[] value) {
		append(new app.device.TlvItem(tag, value));
	}

	/**
	 * Duplicate tags are allowed, and pack and find follow insertion order.
	 */
	public void append(TlvItem item) {
		items.add(item);
	}

	public void deleteByIndex(int index) {
		items.remove(index);
	}

	/**
	 * The tag is compared as given, without the normalizeTag step that find uses; index only
	 * advances on a non-match because removal shifts the next item into the current slot.
	 */
	public void deleteByTag(int tag) {
		int index = 0;
		while (index < items.size()) {
			TlvItem tlv = (TlvItem) items.elementAt(index);
			if (tlv.getTag() == tag) {
				items.removeElement(tlv);
			} else {
				index++;
			}
		}
	}

	/**
	 * Appends to the existing items rather than replacing them, and a malformed item throws after
	 * earlier items were already appended.
	 */
	public void unpack(byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		while (hasMore(buffer)) {
			TlvItem tlvItem = readTlv(buffer);
			if (tlvItem != null) {
				append(tlvItem);
			}
		}
	}

	public void unpack(byte[] buffer, int offset, int length) {
		// Parsing is limited to buffer[offset, offset+length); ByteBuffer.wrap throws
		// IndexOutOfBoundsException for a range outside the array.
		ByteBuffer data = ByteBuffer.wrap(buffer, offset, length);
		while (hasMore(data)) {
			TlvItem item = readTlv(data);
			if (item != null) {
				append(item);
			}
		}
	}

	/**
	 * Each item's pack is called twice, once to size the buffer and once to write it, so an empty
	 * list yields an empty array.
	 */
	public byte[] pack() {
		// The buffer is sized to the packed total of all items.
		int total = 0;
		for (int i = 0; i < items.size(); i++) {
			total += ((TlvItem) items.elementAt(i)).pack().length;
		}
		ByteBuffer buffer = ByteBuffer.allocate(total);
		for (int i = 0; i < items.size(); i++) {
			TlvItem item = (TlvItem) items.elementAt(i);
			buffer.put(item.pack());
		}
		byte[] packet = new byte[buffer.position()];
		buffer.flip();
		buffer.get(packet);
		return packet;
	}

	/**
	 * The enumeration runs over the internal Vector itself, not a snapshot.
	 */
	public Enumeration elements() {
		return items.elements();
	}

	/**
	 * A miss sets cursor to -1, so a following findNextTLV rescans from index 0 for the same tag.
	 */
	public TlvItem find(int tag) {
		lastTag = ByteUtils.normalizeTag(tag);
		TlvItem tlv;
		for (int i = 0; i < items.size(); i++) {
			tlv = (TlvItem) items.elementAt(i);
			if (tlv.getTag() == lastTag) {
				cursor = i;
				return tlv;
			}
		}
		cursor = -1;
		return null;
	}

	public int findIndex(int tag) {
		lastTag = ByteUtils.normalizeTag(tag);
		TlvItem tlv;
		for (int i = 0; i < items.size(); i++) {
			tlv = (TlvItem) items.elementAt(i);
			if (tlv.getTag() == lastTag) {
				cursor = i;
				return i;
			}
		}
		cursor = -1;
		return -1;
	}

	/**
	 * Resumes after cursor for lastTag, e.g. with tags A, B, A: find(A) sets cursor 0, this
	 * returns index 2, and a further call returns null and leaves cursor at 2.
	 */
	public TlvItem findNextTLV() {
		int index = cursor;
		TlvItem tlv;
		while (true) {
			index++;
			if (index < items.size()) {
				tlv = (TlvItem) items.elementAt(index);
				if (tlv.getTag() == lastTag) {
					cursor = index;
					return tlv;
				}
			} else {
				break;
			}
		}
		return null;
	}

	public String getString(int tag) {
		TlvItem item = find(tag);
		if (item != null)
			return item.getText();
		return null;
	}

	public byte[] getValue(int tag) {
		TlvItem item = find(tag);
		if (item != null)
			return item.getValue();
		return null;
	}

	/**
	 * Even this check overwrites lastTag and cursor, because it goes through findIndex.
	 */
	public boolean hasTag(int tag) {
		return findIndex(tag) > -1 ? true : false;
	}
}
