/*
 * Abstract base implementing Codec that adds no members of its own.
 */
package app.obdaren.codec;

public abstract class AbstractCodec implements Codec {
}
