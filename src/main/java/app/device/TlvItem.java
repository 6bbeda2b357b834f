/*
 * Holds a tag and a value and packs them as tag bytes, then a length field, then the value bytes.
 * The tag is normalized by ByteUtils when it is set, and the length field comes from b(). getBytes
 * and pack give the same bytes.
 */
package app.device;

import com.newland.mtype.util.ByteUtils;

public class TlvItem implements com.newland.mtype.tlv.TlvItem {
	private int tag;
	protected byte[] value;

	public TlvItem() {
	}

	public TlvItem(int tag, byte[] value) {
		this.setTag(tag);
		// The given array reference is stored as is, so later changes to it show up in pack.
		this.value = value;
	}

	public String getText() {
		return ByteUtils.toText(this.value);
	}

	/** Encodes the length of the value: short form up to 127, otherwise 0x80 | byte count followed by the length bytes. */
	public byte[] b() {
		if (this.value == null) {
			// A null value encodes as a single zero length byte, and pack then adds no value
			// bytes.
			return new byte[1];
		} else {

			int lengthSize = 0;
			// Counts the bytes needed to hold the length. Example: 300 (0x12C) needs 2 bytes; a
			// length of 0 gives 0.
			for (int saveLength = this.value.length; saveLength != 0; saveLength = saveLength >> 8) {
				++lengthSize;
			}

			// Example: length 200 fits one byte but is over 127, so it takes the long form 0x81
			// 0xC8; 300 gives 0x82 0x01 0x2C.
			if (lengthSize <= 1 && this.value.length <= 127) {
				byte[] lengthBytes = new byte[1];
				lengthBytes[0] = (byte) this.value.length;
				return lengthBytes;
			} else {
				byte[] returnBytes = new byte[lengthSize + 1];
				returnBytes[0] = (byte) (0x80 | lengthSize);
				int saveLength = this.value.length;

				// Fills the length big-endian, from the last index back to index 1, with index 0
				// holding the byte-count marker.
				for (int i = lengthSize; i > 0; --i) {
					returnBytes[i + 0] = (byte) (saveLength & 0xFF);
					saveLength = saveLength >> 8;
				}

				return returnBytes;
			}
		}
	}

	public void setTag(int tag) {
		this.tag = ByteUtils.normalizeTag(tag);
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	public int getTag() {
		return this.tag;
	}

	public byte[] getValue() {
		return this.value;
	}

	public byte[] getBytes() {
		return pack();
	}

	public byte[] pack() {
		// Tag bytes come from the tag's hex text. Example: 0x9F02 gives 9F 02, so the tag's byte
		// count follows its significant hex digits.
		byte[] tagBytes = ByteUtils.hexToBytes(Integer.toHexString(this.tag));
		byte[] lengthBytes = this.b();
		byte[] packed;
		if (this.value != null) {
			packed = new byte[tagBytes.length + lengthBytes.length + this.value.length];
			System.arraycopy(tagBytes, 0, packed, 0, tagBytes.length);
			System.arraycopy(lengthBytes, 0, packed, tagBytes.length, lengthBytes.length);
			System.arraycopy(this.value, 0, packed, tagBytes.length + lengthBytes.length, this.value.length);
		} else {
			packed = new byte[tagBytes.length + lengthBytes.length];
			System.arraycopy(tagBytes, 0, packed, 0, tagBytes.length);
			System.arraycopy(lengthBytes, 0, packed, tagBytes.length, lengthBytes.length);
		}

		return packed;
	}
}
