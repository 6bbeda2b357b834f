/*
 * Public-field parameter holder. It pairs fixed-size, zero-filled byte buffers with int settings
 * and counters, all of which start at zero.
 */
package app.protocol.frame;

public class ParamBlock {
	public byte[] header 	= new byte[12];
	public byte[] data 		= new byte[100];
	public byte[] crc 		= new byte[2];
	public byte[] original  = new byte[256];
	
	public byte mode;
	public int timeout;
	public int retries;
    public int baudRate;
    public int limit;
    public int offset;
    public int index;
    public int length;
    public int capacity;
    public int count;
    public int total;
    public int position;
}
