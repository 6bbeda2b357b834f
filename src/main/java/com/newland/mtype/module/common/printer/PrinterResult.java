package com.newland.mtype.module.common.printer;

/**
 * Outcome of a print job, coded by its ordinal.
 */
public enum PrinterResult {
	SUCCESS, BUSY, OUTOF_PAPER, HEAT_LIMITED, GENERAL_ERROR
}
