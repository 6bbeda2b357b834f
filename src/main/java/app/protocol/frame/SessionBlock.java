/*
 * Public-field session holder: single-byte fields, an int counter and fixed-length zero-filled
 * byte arrays.
 */
package app.protocol.frame;

public class SessionBlock {
	public byte state;
	public byte flags;
	public byte mode;
	public byte length;
	public byte status;
	public byte size;
	public int counter;
	public byte[] Km		= new byte[16];
	public byte[] Kmac	= new byte[20];
	public byte[] SKC	= new byte[20];
	public byte[] index	= new byte[2];
}
