package com.newland.mtype.module.common.externalPin;

/**
 * Models of external PIN pad: the PP60 takes the terminal's commands, the SP10 its own frames on
 * UART3.
 */
public enum ExternalPinpadType {
	PP60, SP10
}
