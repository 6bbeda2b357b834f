package com.newland.mtype.module.common.rfcard;

/**
 * A contactless reader that also tells about the card in the field.
 */
public interface ExtendedRFCardModule extends RFCardModule {
	RFCardResult getCardInfo();
}
