/*
 * Declares ShareEntryActivity as a plain class with no members or supertype.
 */
package com.taltalio.healthxicheng.apshare;

public class ShareEntryActivity {}
