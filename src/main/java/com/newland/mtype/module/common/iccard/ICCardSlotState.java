package com.newland.mtype.module.common.iccard;

/**
 * Whether a slot holds a card, coded by ordinal.
 */
public enum ICCardSlotState {
	NO_CARD, CARD_INSERTED
}
