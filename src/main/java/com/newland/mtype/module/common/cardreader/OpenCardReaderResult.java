package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.rfcard.RFCardType;

/**
 * Which readers found a card when the card readers were opened, and the contactless card's
 * type when the RF reader did.
 */
public class OpenCardReaderResult {
	private final ModuleType[] responseCardTypes;
	private final RFCardType rfCardType;

	public OpenCardReaderResult(ModuleType[] responseCardTypes, RFCardType rfCardType) {
		this.responseCardTypes = responseCardTypes;
		this.rfCardType = rfCardType;
	}

	public ModuleType[] getResponseCardTypes() {
		return responseCardTypes;
	}

	public RFCardType getRfCardType() {
		return rfCardType;
	}
}
