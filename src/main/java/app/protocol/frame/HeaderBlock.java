/*
 * Public-field header holder with fixed-length, zero-filled arrays and single bytes that default
 * to zero.
 */
package app.protocol.frame;

public class HeaderBlock {
	public byte type;
	public byte state;
	
	public byte[] serialNo		= new byte[5];
	
	public byte[] count		= new byte[3];
	public byte[] version		= new byte[2];
}
