/*
 * Public-field holder for configuration frame data. Each instance gets zero-filled arrays of the
 * fixed lengths shown, and the single bytes start at zero.
 */
package app.protocol.frame;

public class ConfigBlock {
	public byte type;
	public byte channel;
	public byte level;
	public byte option;
	public byte kind;
	public byte[] data		= new byte[248];
	public byte[] ackCode	= new byte[3];
	public byte[] ackData	= new byte[20];
	public byte[] ackTimestamp	= new byte[4];
	public byte[] ackSerialNo	= new byte[5];
	public byte[] extra		= new byte[3];
}
