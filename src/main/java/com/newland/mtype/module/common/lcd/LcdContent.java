package com.newland.mtype.module.common.lcd;

import java.util.Arrays;
import java.util.List;

/**
 * A named group of text lines shown, updated or hidden together.
 */
public class LcdContent {
	private final String name;
	private final List<String> lines;

	public LcdContent(String name, String... lines) {
		this.name = name;
		this.lines = Arrays.asList(lines);
	}

	public String getName() {
		return name;
	}

	public List<String> getLines() {
		return lines;
	}
}
