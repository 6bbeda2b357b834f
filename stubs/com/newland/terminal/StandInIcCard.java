package com.newland.terminal;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a contact or contactless CPU card in the terminal: its answer to reset, the
 * applications it holds (AID and FCI) and their records, answering SELECT by name, READ RECORD
 * and GET CHALLENGE as ISO 7816-4 lays them out; an EMV application also answers GET PROCESSING
 * OPTIONS (its AIP and AFL, format 1) and GENERATE AC (format 1: the cryptogram kind the terminal
 * asked for, the ATC, and a retail MAC (ISO 9797-1 alg. 3, DES) of the CDOL data and the ATC under
 * the card's key).
 */
public class StandInIcCard {
	private final byte[] atr;
	private final Map<String, byte[]> applications = new HashMap<String, byte[]>();
	private final Map<String, byte[]> records = new HashMap<String, byte[]>();
	private final SecureRandom random = new SecureRandom();
	private String selected;
	private byte[] lastChallenge;
	private final Map<String, byte[]> processingOptions = new HashMap<String, byte[]>();
	private byte[] cardKey = new byte[16];
	private int atc;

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

	/** The AIP (2 bytes) and AFL (4 bytes an entry) an EMV application gives. */
	public StandInIcCard setProcessingOptions(byte[] aid, byte[] aip, byte[] afl) {
		ByteArrayOutputStream gpo = new ByteArrayOutputStream();
		gpo.write(aip, 0, aip.length);
		gpo.write(afl, 0, afl.length);
		processingOptions.put(Arrays.toString(aid), gpo.toByteArray());
		return this;
	}

	/** The 16-byte DES key the card's application cryptograms are computed under. */
	public StandInIcCard setCardKey(byte[] cardKey) {
		this.cardKey = cardKey.clone();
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
			case 0xA8: {
				byte[] gpo = selected == null ? null : processingOptions.get(selected);
				if (gpo == null) {
					return sw(0x6985);
				}
				ByteArrayOutputStream r = new ByteArrayOutputStream();
				r.write(0x80);
				r.write(gpo.length);
				r.write(gpo, 0, gpo.length);
				return withSw(r.toByteArray(), 0x9000);
			}
			case 0xAE: {
				if (selected == null || !processingOptions.containsKey(selected) || apdu.length < 5) {
					return sw(0x6985);
				}
				atc++;
				byte[] cdol = Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xff));
				org.bouncycastle.crypto.macs.ISO9797Alg3Mac mac = new org.bouncycastle.crypto.macs.ISO9797Alg3Mac(
						new org.bouncycastle.crypto.engines.DESEngine(), new org.bouncycastle.crypto.paddings.ISO7816d4Padding());
				mac.init(new org.bouncycastle.crypto.params.KeyParameter(cardKey));
				mac.update(cdol, 0, cdol.length);
				mac.update((byte) (atc >> 8));
				mac.update((byte) atc);
				byte[] ac = new byte[8];
				mac.doFinal(ac, 0);
				ByteArrayOutputStream r = new ByteArrayOutputStream();
				r.write(0x80);
				r.write(11);
				r.write(p1 & 0xC0);
				r.write(atc >> 8);
				r.write(atc);
				r.write(ac, 0, 8);
				return withSw(r.toByteArray(), 0x9000);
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
