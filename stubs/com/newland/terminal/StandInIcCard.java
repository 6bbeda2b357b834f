package com.newland.terminal;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a contact or contactless CPU card in the terminal: its answer to reset, the
 * applications it holds (AID and FCI) and their records, answering SELECT by name, READ RECORD
 * and GET CHALLENGE as ISO 7816-4 lays them out.
 */
public class StandInIcCard {
	private final byte[] atr;
	private final Map<String, byte[]> applications = new HashMap<String, byte[]>();
	private final Map<String, byte[]> records = new HashMap<String, byte[]>();
	private final SecureRandom random = new SecureRandom();
	private String selected;
	private byte[] lastChallenge;

	public StandInIcCard(byte[] atr) {
		this.atr = atr;
	}

	public StandInIcCard addApplication(byte[] aid, byte[] fci) {
		applications.put(Arrays.toString(aid), fci);
		return this;
	}

	/** A record of the selected application's short file. */
	public StandInIcCard addRecord(byte[] aid, int sfi, int record, byte[] data) {
		records.put(Arrays.toString(aid) + "/" + sfi + "/" + record, data);
		return this;
	}

	public byte[] getAtr() {
		return atr;
	}

	public byte[] getLastChallenge() {
		return lastChallenge;
	}

	void reset() {
		selected = null;
	}

	byte[] transmit(byte[] apdu) {
		if (apdu.length < 4) {
			return sw(0x6700);
		}
		int cla = apdu[0] & 0xff, ins = apdu[1] & 0xff, p1 = apdu[2] & 0xff, p2 = apdu[3] & 0xff;
		if (cla != 0x00 && cla != 0x80) {
			return sw(0x6E00);
		}
		switch (ins) {
			case 0xA4: {
				if (p1 != 0x04 || apdu.length < 5) {
					return sw(0x6A86);
				}
				byte[] aid = Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xff));
				byte[] fci = applications.get(Arrays.toString(aid));
				if (fci == null) {
					return sw(0x6A82);
				}
				selected = Arrays.toString(aid);
				return withSw(fci, 0x9000);
			}
			case 0xB2: {
				if (selected == null) {
					return sw(0x6985);
				}
				byte[] rec = records.get(selected + "/" + (p2 >> 3) + "/" + p1);
				return rec == null ? sw(0x6A83) : withSw(rec, 0x9000);
			}
			case 0x84: {
				int le = apdu.length > 4 ? apdu[4] & 0xff : 8;
				lastChallenge = new byte[le == 0 ? 8 : le];
				random.nextBytes(lastChallenge);
				return withSw(lastChallenge, 0x9000);
			}
			default:
				return sw(0x6D00);
		}
	}

	private static byte[] sw(int sw) {
		return new byte[]{(byte) (sw >> 8), (byte) sw};
	}

	private static byte[] withSw(byte[] data, int sw) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(data, 0, data.length);
		out.write(sw >> 8);
		out.write(sw);
		return out.toByteArray();
	}
}
