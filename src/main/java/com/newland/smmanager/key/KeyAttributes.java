package com.newland.smmanager.key;

/**
 * How a key of the security chip may be used (a bit mask) and the algorithm it serves.
 */
public class KeyAttributes {
	public int usage;
	public int algorithm;
}
