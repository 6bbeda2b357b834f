package com.newland.mtype.module.common.emv;

/**
 * The module's second controller kind, which this EMV module does not offer (k_2.F3 refuses it).
 */
public interface i_2 {
}
