package com.newland.mtypex.c;

/**
 * A command's response: {@code e_()} is how the command ended, {@code h()} the failure's cause.
 */
public interface h_2 {
	e_2 e_();

	Throwable h();
}
