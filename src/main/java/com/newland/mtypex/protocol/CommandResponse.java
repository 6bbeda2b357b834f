package com.newland.mtypex.protocol;

import com.newland.mtypex.c.e_2;

/**
 * A command's response: {@code e_()} is how the command ended, {@code h()} the failure's cause.
 */
public interface CommandResponse {
	e_2 e_();

	Throwable h();
}
