package app.device.protocol.codec;

import java.util.Arrays;

import app.obdaren.codec.Codec;

/**
 * Codes an enum by a table of byte codes, one per constant in declaration order. With an empty
 * table each constant is coded by its ordinal in one byte.
 */
public class EnumCodec implements Codec {
	private final Class<? extends Enum<?>> enumClass;
	private final byte[][] codes;

	@SuppressWarnings({"unchecked", "rawtypes"})
	public EnumCodec(Class enumClass, byte[][] codes) {
		this.enumClass = enumClass;
		this.codes = codes;
	}

	@Override
	public Object decode(byte[] data, int offset, int length) throws Exception {
		Enum<?>[] values = enumClass.getEnumConstants();
		byte[] code = Arrays.copyOfRange(data, offset, offset + length);
		if (codes.length == 0) {
			int ordinal = code[0] & 0xff;
			if (ordinal < values.length) {
				return values[ordinal];
			}
		} else {
			for (int i = 0; i < codes.length && i < values.length; i++) {
				if (Arrays.equals(codes[i], code)) {
					return values[i];
				}
			}
		}
		throw new IllegalArgumentException("unknown code for " + enumClass.getSimpleName() + ": " + Arrays.toString(code));
	}

	@Override
	public byte[] encode(Object object) throws Exception {
		int ordinal = ((Enum<?>) object).ordinal();
		if (codes.length == 0) {
			return new byte[]{(byte) ordinal};
		}
		return codes[ordinal];
	}
}
