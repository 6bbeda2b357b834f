/*
 * Public-field holder of single status bytes plus a zero-filled ten-byte buffer.
 */
package app.protocol.frame;

public class StatusBlock {
	public byte kind;
	public byte flag;
	public byte flag2;
	
	public byte flag3;
	
	public byte flag4;

	public byte flag5;
	public byte[] buffer	= new byte[10];
}
