package com.newland.mtypex.response;

/**
 * An intermediate answer of a command that answers more than once (a key pressed while the
 * user types); the device marks it with the answer status "01".
 */
public abstract class AbstractAlternateResponse extends AbstractResponse {
}
