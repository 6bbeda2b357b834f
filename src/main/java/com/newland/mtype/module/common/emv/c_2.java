package com.newland.mtype.module.common.emv;

/**
 * Base of the EMV data objects whose fields carry their tags ({@link l_2}); the tag codec turns
 * them into TLV and back.
 */
public abstract class c_2 {
}
