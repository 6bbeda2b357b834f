package com.newland.mtype.module.common.iccard;

/**
 * Contact card slots: the user card slots and the PSAM slots, coded by ordinal.
 */
public enum ICCardSlot {
	IC1, IC2, IC3, PSAM1, PSAM2, PSAM3
}
