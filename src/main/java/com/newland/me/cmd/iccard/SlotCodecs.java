package com.newland.me.cmd.iccard;

import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardSlotState;
import com.newland.mtype.module.common.iccard.ICCardType;

import java.util.EnumMap;
import java.util.Map;

import app.device.protocol.codec.EnumCodec;
import app.obdaren.codec.Codec;

/**
 * Codecs of the IC card commands' slot, card type and slot state fields.
 */
public final class SlotCodecs {
	private SlotCodecs() {
	}

	public static class SlotCodec extends EnumCodec {
		public SlotCodec() {
			super(ICCardSlot.class, new byte[][]{});
		}
	}

	public static class CardTypeCodec extends EnumCodec {
		public CardTypeCodec() {
			super(ICCardType.class, new byte[][]{});
		}
	}

	/** One state byte per slot, in the order of {@link ICCardSlot}. */
	public static class SlotStatesCodec implements Codec {
		@Override
		public Object decode(byte[] data, int offset, int length) {
			Map<ICCardSlot, ICCardSlotState> states = new EnumMap<ICCardSlot, ICCardSlotState>(ICCardSlot.class);
			ICCardSlot[] slots = ICCardSlot.values();
			for (int i = 0; i < length && i < slots.length; i++) {
				states.put(slots[i], ICCardSlotState.values()[data[offset + i]]);
			}
			return states;
		}

		@Override
		public byte[] encode(Object object) {
			throw new UnsupportedOperationException("slot states are only read");
		}
	}
}
