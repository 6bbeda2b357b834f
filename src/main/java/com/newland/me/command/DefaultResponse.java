package com.newland.me.command;

import com.newland.mtypex.c.e_2;
import com.newland.mtypex.response.AbstractResponse;

/**
 * The answer a user-input command ends with when it is cancelled.
 */
public class DefaultResponse extends AbstractResponse {
	public DefaultResponse() {
		setResult(e_2.USER_CANCELED, null);
	}
}
