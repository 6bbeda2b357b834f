package com.newland.mtype.module.common.rfcard;

/**
 * Contactless cards: ISO 14443 type A and type B CPU cards, and Mifare One memory cards.
 */
public enum RFCardType {
	ACARD, BCARD, M1CARD
}
