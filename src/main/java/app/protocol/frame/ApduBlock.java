/*
 * Plain holder of public fields for one protocol frame. Each instance allocates fixed-size,
 * zero-filled arrays, and single flag bytes start at zero.
 */
package app.protocol.frame;

public class ApduBlock {
	public byte flagX;
	public byte flagP;
	public byte flagD;
	public byte flagL;
	public byte flagH;
	public byte flagJ;
	public byte flagK;
	public byte flagI;
	public byte flagQ;
	public byte flagK2;
	public byte flagJJ;
	public byte flagDD;
	public byte flagEE;
	public byte flagE;
	public byte flagR;
	public byte flagZ;
	
	/**
	 * Arrays are created fresh for each instance at the lengths shown. Code that copies into them
	 * must stay within these sizes, or System.arraycopy and indexing throw.
	 */
	public byte[] keyA	= new byte[5];
	public byte[] keyB	= new byte[5];
	public byte[] keyC	= new byte[5];
	public byte[] keyBlock	= new byte[16];
	
	public byte[] elecScale	= new byte[4];
	
	public byte[] cardNo		= new byte[4];
	
	public byte[] cardInfo		= new byte[4];
	
	public byte[] track		= new byte[7];
	public byte[] amount	= new byte[3];
	public byte[] extA		= new byte[2];
	public byte[] pin		= new byte[5];
	
	public byte[] serialNo		= new byte[2];
	public byte[] format		= new byte[2];
	public byte[] status		= new byte[2];
	public byte[] consumeNo		= new byte[2];
	public byte[] extB		= new byte[8];
	public byte[] extC		= new byte[8];
	public byte[] balance	= new byte[4];
	
	public byte[] bodyF		= new byte[252]; 
	public byte[] bodyG	= new byte[232];  
	
	public byte[] fieldL	= new byte[6];
	public byte[] fieldM	= new byte[6];
	public byte[] fieldN	= new byte[6];
	public byte[] fieldO	= new byte[6];
	
	public byte[] authCode	= new byte[6];
	public byte[] respData	= new byte[15];
	public byte[] fieldS	= new byte[2];
	
	public byte[] bodyH	= new byte[20];  
	
	/**
	 * Stored as a signed Java byte, so the raw value ranges from -128 to 127 unless readers mask
	 * it with 0xFF.
	 */
	public byte commTimeout;
}
