package com.newland.terminal;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's EMV kernel behind commands 0xEA01-0xEA05 (0xEA05 runs all the steps
 * of a quick qPBOC transaction at once). It runs each step the SDK
 * asks for against the card in the contact slot 0 (media 0) or in the field (media 1) with the
 * card's own APDUs: detect and power the card, select the first application of its AID list the
 * card has, GET PROCESSING OPTIONS and READ RECORD along the AFL, and GENERATE AC with the CDOL1
 * data: a TC when the amount is within the floor limit, else an ARQC; the issuer's answer (8A "00"
 * approves) asks the card for the second cryptogram with the CDOL2 data. It answers with the tags
 * the request lists in DF35 and the step's processing code in DF75 (0 done, 1 approved online,
 * 2 declined, 3 go online, 0xFF aborted).
 */
public class StandInEmvKernel {
	private final StandInTerminal terminal;
	private final SecureRandom random = new SecureRandom();
	private byte[][] aids = {
			hex("A000000333010101"), hex("A000000333010102"), hex("A0000000031010"), hex("A0000000041010")};
	private long floorLimit;

	private final Map<Integer, byte[]> data = new LinkedHashMap<Integer, byte[]>();
	private byte[] requested = new byte[0];
	private StandInIcCard card;
	private boolean contact;

	StandInEmvKernel(StandInTerminal terminal) {
		this.terminal = terminal;
	}

	/** The amount (in minor units) up to which the terminal approves offline. */
	public void setFloorLimit(long floorLimit) {
		this.floorLimit = floorLimit;
	}

	/** The applications the terminal takes, in order of preference. */
	public void setAids(byte[]... aids) {
		this.aids = aids;
	}

	String handle(int code, StandInTerminal.Reader in, ByteArrayOutputStream out) {
		switch (code) {
			case 0xEA01: {
				int workingMode = in.u8();
				Map<Integer, byte[]> params = parse(in.var());
				if (params.containsKey(0xDF35)) {
					requested = params.get(0xDF35);
				}
				data.put(0xDF75, new byte[]{(byte) step(params, workingMode)});
				StandInTerminal.var(out, answer(requested));
				return "00";
			}
			case 0xEA02:
				StandInTerminal.var(out, answer(in.var()));
				return "00";
			case 0xEA03:
				data.put(0xDF75, new byte[]{(byte) online(parse(in.var()))});
				StandInTerminal.var(out, answer(requested));
				return "00";
			case 0xEA05: {
				Map<Integer, byte[]> params = parse(in.var());
				requested = params.containsKey(0xDF35) ? params.get(0xDF35) : new byte[0];
				int result = detect(params);
				if (result == 0) {
					result = selectApplication();
				}
				if (result == 0) {
					result = readApplication();
				}
				if (result == 0) {
					result = process(params, 1);
				}
				data.put(0xDF75, new byte[]{(byte) result});
				StandInTerminal.var(out, answer(requested));
				return "00";
			}
			default: // 0xEA04
				in.u8();
				if (contact) {
					terminal.powerContactCard(false);
				}
				card = null;
				return "00";
		}
	}

	private int step(Map<Integer, byte[]> params, int workingMode) {
		int entry = params.containsKey(0xDF71) ? params.get(0xDF71)[0] : 0;
		switch (entry) {
			case 0:
				return detect(params);
			case 1:
				return selectApplication();
			case 4:
				return readApplication();
			case 6:
				return process(params, workingMode);
			default: // 8: the cardholder confirms on the caller's side
				return card == null ? 0xFF : 0;
		}
	}

	private int detect(Map<Integer, byte[]> params) {
		data.clear();
		contact = !params.containsKey(0xDF70) || params.get(0xDF70)[0] == 0;
		card = contact ? terminal.powerContactCard(true) : terminal.getFieldCard();
		if (card == null) {
			return 0xFF;
		}
		card.reset();
		for (int tag : new int[]{0x9F02, 0x9F03, 0x9C}) {
			if (params.containsKey(tag)) {
				data.put(tag, params.get(tag));
			}
		}
		if (!data.containsKey(0x9F02)) {
			data.put(0x9F02, new byte[6]);
		}
		if (!data.containsKey(0x9F03)) {
			data.put(0x9F03, new byte[6]);
		}
		data.put(0x9A, hex(new SimpleDateFormat("yyMMdd").format(new Date())));
		data.put(0x5F2A, hex("0156"));
		data.put(0x9F1A, hex("0156"));
		data.put(0x95, new byte[5]);
		data.put(0x9B, new byte[2]);
		data.put(0x9F35, new byte[]{0x22});
		data.put(0x9F33, hex("E0F8C8"));
		byte[] un = new byte[4];
		random.nextBytes(un);
		data.put(0x9F37, un);
		return 0;
	}

	private int selectApplication() {
		if (card == null) {
			return 0xFF;
		}
		for (byte[] aid : aids) {
			byte[] apdu = new byte[5 + aid.length + 1];
			apdu[1] = (byte) 0xA4;
			apdu[2] = 0x04;
			apdu[4] = (byte) aid.length;
			System.arraycopy(aid, 0, apdu, 5, aid.length);
			byte[] rsp = card.transmit(apdu);
			if (ok(rsp)) {
				data.putAll(parse(body(rsp)));
				data.put(0x4F, aid);
				return 0;
			}
		}
		return 0xFF;
	}

	private int readApplication() {
		if (card == null) {
			return 0xFF;
		}
		byte[] pdol = dol(data.get(0x9F38));
		ByteArrayOutputStream apdu = new ByteArrayOutputStream();
		apdu.write(0x80);
		apdu.write(0xA8);
		apdu.write(0);
		apdu.write(0);
		apdu.write(pdol.length + 2);
		apdu.write(0x83);
		apdu.write(pdol.length);
		apdu.write(pdol, 0, pdol.length);
		apdu.write(0);
		byte[] rsp = card.transmit(apdu.toByteArray());
		if (!ok(rsp)) {
			return 0xFF;
		}
		byte[] gpo = parse(body(rsp)).get(0x80);
		data.put(0x82, Arrays.copyOfRange(gpo, 0, 2));
		byte[] afl = Arrays.copyOfRange(gpo, 2, gpo.length);
		data.put(0x94, afl);
		for (int i = 0; i + 3 < afl.length; i += 4) {
			int sfi = (afl[i] & 0xff) >> 3;
			for (int record = afl[i + 1] & 0xff; record <= (afl[i + 2] & 0xff); record++) {
				byte[] r = card.transmit(new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 4), 0x00});
				if (!ok(r)) {
					return 0xFF;
				}
				data.putAll(parse(body(r)));
			}
		}
		return 0;
	}

	private int process(Map<Integer, byte[]> params, int workingMode) {
		if (card == null) {
			return 0xFF;
		}
		if (params.containsKey(0xDF7C) && params.get(0xDF7C)[0] == 0x02) {
			return 0; // simplified flow: the card's data are all that is wanted
		}
		boolean overLimit = Long.parseLong(hexText(data.get(0x9F02))) > floorLimit;
		if (overLimit) {
			data.get(0x95)[3] |= 0x80; // transaction exceeds floor limit
		}
		int cid = generateAc(overLimit ? 0x80 : 0x40, data.get(0x8C));
		if (cid < 0) {
			return 0xFF;
		}
		if (cid == 0x40) {
			return 0;
		}
		if (cid == 0x80) {
			// a contactless (qPBOC) card is not asked for a second cryptogram
			return workingMode == 1 ? 1 : 3;
		}
		return 2;
	}

	private int online(Map<Integer, byte[]> host) {
		if (card == null) {
			return 0xFF;
		}
		byte[] arc = host.get(0x8A);
		if (arc == null) {
			arc = "Z3".getBytes(); // unable to go online
		}
		data.put(0x8A, arc);
		if (host.containsKey(0x91)) {
			data.put(0x91, host.get(0x91));
		}
		boolean approved = Arrays.equals(arc, "00".getBytes());
		int cid = generateAc(approved ? 0x40 : 0x00, data.get(0x8D));
		if (cid < 0) {
			return 0xFF;
		}
		return cid == 0x40 ? 1 : 2;
	}

	/** GENERATE AC asking for a TC (0x40), an ARQC (0x80) or an AAC (0x00); the card's answer kind, or -1. */
	private int generateAc(int kind, byte[] cdol) {
		byte[] dolData = dol(cdol);
		byte[] apdu = new byte[5 + dolData.length + 1];
		apdu[0] = (byte) 0x80;
		apdu[1] = (byte) 0xAE;
		apdu[2] = (byte) kind;
		apdu[4] = (byte) dolData.length;
		System.arraycopy(dolData, 0, apdu, 5, dolData.length);
		byte[] rsp = card.transmit(apdu);
		if (!ok(rsp)) {
			return -1;
		}
		byte[] ac = parse(body(rsp)).get(0x80);
		data.put(0x9F27, new byte[]{ac[0]});
		data.put(0x9F36, Arrays.copyOfRange(ac, 1, 3));
		data.put(0x9F26, Arrays.copyOfRange(ac, 3, 11));
		if (ac.length > 11) {
			data.put(0x9F10, Arrays.copyOfRange(ac, 11, ac.length));
		}
		return ac[0] & 0xC0;
	}

	/** The values a data object list asks for, each cut or zero-filled on the left to its length. */
	private byte[] dol(byte[] list) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (list == null) {
			return out.toByteArray();
		}
		int[] pos = {0};
		while (pos[0] < list.length) {
			int tag = readTag(list, pos);
			int len = list[pos[0]++] & 0xff;
			byte[] value = data.get(tag);
			byte[] field = new byte[len];
			if (value != null) {
				int n = Math.min(len, value.length);
				System.arraycopy(value, value.length - n, field, len - n, n);
			}
			out.write(field, 0, len);
		}
		return out.toByteArray();
	}

	/** TLV of the listed tags the transaction has. */
	private byte[] answer(byte[] tags) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] pos = {0};
		while (pos[0] < tags.length) {
			int tag = readTag(tags, pos);
			byte[] value = data.get(tag);
			if (value != null) {
				writeTlv(out, tag, value);
			}
		}
		return out.toByteArray();
	}

	/** The primitive objects of a BER-TLV block, the constructed ones opened (the GPO/AC template 80 kept whole). */
	static Map<Integer, byte[]> parse(byte[] b) {
		Map<Integer, byte[]> objects = new LinkedHashMap<Integer, byte[]>();
		int[] pos = {0};
		while (pos[0] < b.length) {
			if (b[pos[0]] == 0x00 || b[pos[0]] == (byte) 0xFF) {
				pos[0]++;
				continue;
			}
			boolean constructed = (b[pos[0]] & 0x20) != 0;
			int tag = readTag(b, pos);
			int len = b[pos[0]++] & 0xff;
			if (len > 0x80) {
				int n = len - 0x80;
				len = 0;
				while (n-- > 0) {
					len = (len << 8) | (b[pos[0]++] & 0xff);
				}
			}
			byte[] value = Arrays.copyOfRange(b, pos[0], pos[0] + len);
			pos[0] += len;
			if (constructed) {
				objects.putAll(parse(value));
			} else {
				objects.put(tag, value);
			}
		}
		return objects;
	}

	private static int readTag(byte[] b, int[] pos) {
		int tag = b[pos[0]++] & 0xff;
		if ((tag & 0x1F) == 0x1F) {
			int next;
			do {
				next = b[pos[0]++] & 0xff;
				tag = (tag << 8) | next;
			} while ((next & 0x80) != 0);
		}
		return tag;
	}

	private static void writeTlv(ByteArrayOutputStream out, int tag, byte[] value) {
		for (int shift = 24; shift >= 0; shift -= 8) {
			if ((tag >>> shift) != 0 || shift == 0) {
				out.write(tag >>> shift);
			}
		}
		if (value.length > 0xFF) {
			out.write(0x82);
			out.write(value.length >> 8);
		} else if (value.length > 0x7F) {
			out.write(0x81);
		}
		out.write(value.length);
		out.write(value, 0, value.length);
	}

	private static boolean ok(byte[] rsp) {
		return rsp.length >= 2 && rsp[rsp.length - 2] == (byte) 0x90 && rsp[rsp.length - 1] == 0x00;
	}

	private static byte[] body(byte[] rsp) {
		return Arrays.copyOf(rsp, rsp.length - 2);
	}

	private static byte[] hex(String s) {
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	private static String hexText(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xff));
		}
		return sb.toString();
	}
}
