package com.newland.mtype;

/**
 * A transaction session could not be opened.
 */
public class OpenTrasactionException extends Exception {
	public OpenTrasactionException(String message) {
		super(message);
	}
}
