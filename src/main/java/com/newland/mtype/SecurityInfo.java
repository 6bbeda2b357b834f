package com.newland.mtype;

/**
 * A security item the terminal reports: its name (the model, or the kind of certificate) and
 * its data.
 */
public class SecurityInfo {
	private final String name;
	private final byte[] data;

	public SecurityInfo(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public byte[] getData() {
		return data;
	}
}
