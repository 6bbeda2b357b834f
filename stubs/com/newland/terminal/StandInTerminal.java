package com.newland.terminal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the terminal's secure processor: takes the command frames the SDK sends
 * (STX, two-byte length, two code bytes, the packed fields, ETX, XOR check of the bytes between
 * STX and ETX) and answers in the same framing with the code, a two-character status ("00" for
 * success) and the packed response fields, computed from the state it keeps.
 */
public class StandInTerminal {
	public static final byte STX = 0x02;
	public static final byte ETX = 0x03;

	private static final Charset GBK = Charset.forName("GBK");

	// printer
	private final List<String> printedLines = new ArrayList<String>();
	private final List<int[]> printedBitmaps = new ArrayList<int[]>();
	private boolean paper = true;
	private int grayLevel;
	private int lineSpacing;
	private int fedLines;

	/** Lines printed so far, in order. */
	public List<String> getPrintedLines() {
		return printedLines;
	}

	/** Bitmap packets printed so far as {columns, rows, alignment}. */
	public List<int[]> getPrintedBitmaps() {
		return printedBitmaps;
	}

	public void setPaper(boolean paper) {
		this.paper = paper;
	}

	public int getGrayLevel() {
		return grayLevel;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	public int getFedLines() {
		return fedLines;
	}

	/** Takes one command frame and returns the answer frame. */
	public synchronized byte[] exchange(byte[] frame) {
		byte[] payload = unframe(frame);
		int code = ((payload[0] & 0xff) << 8) | (payload[1] & 0xff);
		Reader in = new Reader(payload, 2);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String status;
		try {
			status = handle(code, in, out);
		} catch (RuntimeException e) {
			status = "E1";
			out.reset();
		}
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		answer.write(payload[0]);
		answer.write(payload[1]);
		answer.write(status.charAt(0));
		answer.write(status.charAt(1));
		byte[] body = out.toByteArray();
		answer.write(body, 0, body.length);
		return frame(answer.toByteArray());
	}

	protected String handle(int code, Reader in, ByteArrayOutputStream out) {
		switch (code) {
			case 0xE101: // printer init
				grayLevel = 0;
				lineSpacing = 0;
				return "00";
			case 0xE102: // printer status: 0 normal, 2 out of paper
				out.write(paper ? 0 : 2);
				return "00";
			case 0xE103:
				grayLevel = in.u8();
				return "00";
			case 0xE104:
			case 0xE105:
				return "00";
			case 0xE106:
				lineSpacing = in.u8();
				return "00";
			case 0xE107: // feed: type, two-byte count
				in.u8();
				fedLines += in.u16();
				return "00";
			case 0xE108:
				return print(in, out);
			default:
				return "FE"; // unknown command
		}
	}

	private String print(Reader in, ByteArrayOutputStream out) {
		int type = in.u8();
		in.u8(); // channel
		byte[] data = in.var();
		if (!paper) {
			out.write(2); // PrinterResult.OUTOF_PAPER
			return "00";
		}
		if (type == 0x4D) {
			int cols = bcd(data, 0), rows = bcd(data, 2), align = bcd(data, 4);
			int stride = (cols + 7) / 8;
			if (data.length != 6 + stride * rows) {
				out.write(4); // GENERAL_ERROR
				return "00";
			}
			printedBitmaps.add(new int[]{cols, rows, align});
		} else {
			String text = new String(data, GBK);
			for (String line : text.split("\n", -1)) {
				if (!line.isEmpty()) {
					printedLines.add(line);
				}
			}
		}
		out.write(0); // SUCCESS
		return "00";
	}

	private static int bcd(byte[] b, int off) {
		return Integer.parseInt(String.format("%02X%02X", b[off], b[off + 1]));
	}

	public static byte[] frame(byte[] payload) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(STX);
		out.write(payload.length >> 8);
		out.write(payload.length);
		out.write(payload, 0, payload.length);
		out.write(ETX);
		out.write(lrc(payload));
		return out.toByteArray();
	}

	public static byte[] unframe(byte[] frame) {
		if (frame.length < 5 || frame[0] != STX || frame[frame.length - 2] != ETX) {
			throw new IllegalArgumentException("bad frame");
		}
		int len = ((frame[1] & 0xff) << 8) | (frame[2] & 0xff);
		if (len != frame.length - 5) {
			throw new IllegalArgumentException("bad frame length");
		}
		byte[] payload = Arrays.copyOfRange(frame, 3, 3 + len);
		if (lrc(payload) != frame[frame.length - 1]) {
			throw new IllegalArgumentException("bad frame check");
		}
		return payload;
	}

	private static byte lrc(byte[] b) {
		byte x = 0;
		for (byte v : b) {
			x ^= v;
		}
		return x;
	}

	/** Reads the fields of a command body: fixed ones by width, others after a two-byte length. */
	protected static class Reader {
		private final byte[] b;
		private int pos;

		Reader(byte[] b, int pos) {
			this.b = b;
			this.pos = pos;
		}

		int u8() {
			return b[pos++] & 0xff;
		}

		int u16() {
			int v = ((b[pos] & 0xff) << 8) | (b[pos + 1] & 0xff);
			pos += 2;
			return v;
		}

		byte[] fixed(int n) {
			byte[] r = Arrays.copyOfRange(b, pos, pos + n);
			pos += n;
			return r;
		}

		byte[] var() {
			return fixed(u16());
		}
	}

	/** Writes response fields in the same layout. */
	protected static void var(ByteArrayOutputStream out, byte[] data) {
		out.write(data.length >> 8);
		out.write(data.length);
		out.write(data, 0, data.length);
	}
}
