package com.newland.terminal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
	private int energy;
	private int[] pendingBitmap;

	public int getEnergy() {
		return energy;
	}

	// magnetic stripe: the card being swiped, consumed by the next read
	private String[] swipedTracks;
	private int ksnCounter;

	/** Puts a card on the swiper; a track may be null. Track 2 holds PAN=YYMM + service code. */
	public void swipeCard(String track1, String track2, String track3) {
		swipedTracks = new String[]{track1, track2, track3};
	}

	// contact card slots, by slot number; a card is powered while its slot is in powered
	private final StandInIcCard[] slots = new StandInIcCard[6];
	private final boolean[] powered = new boolean[6];

	/** Puts a card in a contact slot (0 is the user card slot), or takes it out with null. */
	public void insertCard(int slot, StandInIcCard card) {
		slots[slot] = card;
		powered[slot] = false;
	}

	public boolean isPowered(int slot) {
		return powered[slot];
	}

	/** Powers the card in the user slot (0) on or off; the card, or null for an empty slot. */
	StandInIcCard powerContactCard(boolean on) {
		powered[0] = on && slots[0] != null;
		return slots[0];
	}

	StandInIcCard getFieldCard() {
		return fieldCpu;
	}

	// EMV kernel: runs the transaction steps against the card in the slot or the field
	private final StandInEmvKernel emvKernel = new StandInEmvKernel(this);

	public StandInEmvKernel getEmvKernel() {
		return emvKernel;
	}

	// buzzer: each beep request as {times, frequency, duration, interval}
	private final List<int[]> beeps = new ArrayList<int[]>();

	public List<int[]> getBeeps() {
		return beeps;
	}

	// storage: configured files (name -> {size limit, read permission, write permission} and
	// content) and stored data items
	private final Map<String, int[]> fileConfig = new HashMap<String, int[]>();
	private final Map<String, byte[]> fileContent = new HashMap<String, byte[]>();
	private final Map<String, byte[]> dataItems = new HashMap<String, byte[]>();

	// file system: the same file store, 64 KB, and the files open by handle
	private static final int FILE_SPACE = 65536;
	private final Map<Integer, String> openFiles = new HashMap<Integer, String>();
	private int nextHandle = 1;

	public byte[] getFileContent(String name) {
		return fileContent.get(name);
	}

	public byte[] getDataItem(String name) {
		return dataItems.get(name);
	}

	// device: product ID, customer serial number, capability bits (vector n is bit 8 - n),
	// work mode
	private byte[] productId = {0x00, (byte) 0x81};
	private byte[] csn = "NL0000000001".getBytes();
	private int capabilities = 0xFF;
	private int workMode;
	private final java.security.SecureRandom random = new java.security.SecureRandom();

	public void setProductId(byte[] productId) {
		this.productId = productId;
	}

	public void setCapabilities(int capabilities) {
		this.capabilities = capabilities;
	}

	public byte[] getCsn() {
		return csn;
	}

	public int getWorkMode() {
		return workMode;
	}

	// contactless field: a CPU card (type A 0x0A or B 0x0B) or a Mifare One card (0x0C)
	private int fieldType;
	private byte[] fieldUid;
	private StandInIcCard fieldCpu;
	private StandInM1Card fieldM1;
	private boolean fieldActive;
	private final byte[][] storedRfKeys = new byte[2][];

	/** Puts a CPU card of type A (0x0A) or B (0x0B) in the field; null takes the card away. */
	public void putInField(int typeCode, byte[] uid, StandInIcCard card) {
		fieldType = typeCode;
		fieldUid = uid;
		fieldCpu = card;
		fieldM1 = null;
		fieldActive = false;
	}

	public void putInField(StandInM1Card card) {
		fieldType = 0x0C;
		fieldUid = card.getUid();
		fieldCpu = null;
		fieldM1 = card;
		fieldActive = false;
	}

	private final StandInPinPad pinPad = new StandInPinPad();
	// the external PIN pad (PP60) the terminal passes its 0xE8 commands to, and its line settings
	private final StandInPinPad externalPad = new StandInPinPad();
	private int[] externalPadLine = {9, 0, 0, 0};

	public StandInPinPad getExternalPinPad() {
		return externalPad;
	}

	/** {baud rate, data bits, parity, stop bits} as coded by the set-baud-rate command. */
	public int[] getExternalPadLine() {
		return externalPadLine.clone();
	}

	public StandInPinPad getPinPad() {
		return pinPad;
	}

	// indicator lights: the mask of lights on, and each blink as {mask, on time, off time}
	private int lightsOn;
	private final List<int[]> blinks = new ArrayList<int[]>();

	public int getLightsOn() {
		return lightsOn;
	}

	public List<int[]> getBlinks() {
		return blinks;
	}

	// keyboard: the keys the user presses next, in order (Enter 0x0D, Cancel 0x1B,
	// Backspace 0x08), and the prompt last shown for an input
	private final java.util.ArrayDeque<Byte> keys = new java.util.ArrayDeque<Byte>();
	private String prompt;

	/** The user presses these keys: characters, '\r' for Enter, 0x1B for Cancel, '\b' for Backspace. */
	public void pressKeys(String typed) {
		for (byte b : typed.getBytes()) {
			keys.add(b);
		}
	}

	public String getPrompt() {
		return prompt;
	}

	// security module: RSA key pair, application name, security switch
	private java.security.KeyPair securityKeys;
	private String appName;
	private boolean securityEnabled = true;

	public String getAppName() {
		return appName;
	}

	public boolean isSecurityEnabled() {
		return securityEnabled;
	}

	private java.security.KeyPair securityKeys() {
		if (securityKeys == null) {
			try {
				java.security.KeyPairGenerator gen = java.security.KeyPairGenerator.getInstance("RSA");
				gen.initialize(1024);
				securityKeys = gen.generateKeyPair();
			} catch (java.security.GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
		return securityKeys;
	}

	// screen: 4 text lines of 16 columns on 128 x 64 dots, backlight, drawing (shown at once or
	// at the next flush), named content groups, the menu loaded for launching, settings
	private final String[] screen = {"", "", "", ""};
	private boolean backlight;
	private int dispType;
	private boolean manualFlush;
	private final List<String> drawn = new ArrayList<String>();
	private final List<String> pendingDraws = new ArrayList<String>();
	private final Map<String, List<String>> contents = new java.util.LinkedHashMap<String, List<String>>();
	private List<String[]> loadedMenu;
	private int contrast = 32;
	private int backlightSeconds = 30;

	/** The text lines on the screen, top first. */
	public List<String> getScreen() {
		return Arrays.asList(screen.clone());
	}

	public boolean isBacklightOn() {
		return backlight;
	}

	/** Items drawn and shown, as "T x,y text", "B x,y wxh" or "R x,y wxh[ filled]". */
	public List<String> getDrawn() {
		return drawn;
	}

	public Map<String, List<String>> getContents() {
		return contents;
	}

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
			case 0xE109: { // a packet of a job: flag 0 alone, 1 more to come, 2 the last; a bitmap job prints as one
				int before = printedBitmaps.size();
				String status = print(in, out);
				int flag = in.u8();
				if (flag != 0 && printedBitmaps.size() > before) {
					int[] chunk = printedBitmaps.remove(printedBitmaps.size() - 1);
					if (pendingBitmap == null) {
						pendingBitmap = chunk;
					} else {
						pendingBitmap[1] += chunk[1];
					}
					if (flag == 0x02) {
						printedBitmaps.add(pendingBitmap);
						pendingBitmap = null;
					}
				}
				return status;
			}
			case 0xE10A: { // print an image file: path, energy, feed after
				java.io.File file = new java.io.File(new String(in.var(), GBK));
				energy = in.u8();
				boolean feed = in.u8() != 0;
				java.awt.image.BufferedImage image = null;
				try {
					image = javax.imageio.ImageIO.read(file);
				} catch (java.io.IOException e) {
					image = null;
				}
				if (!paper) {
					out.write(2);
				} else if (image == null) {
					out.write(4);
				} else {
					printedBitmaps.add(new int[]{image.getWidth(), image.getHeight(), 0});
					fedLines += feed ? 1 : 0;
					out.write(0);
				}
				return "00";
			}
			case 0xE10B:
				energy = in.u8();
				return "00";
			case 0xD105:
				return swipe(in, out, true);
			case 0xD106:
				return swipe(in, out, false);
			case 0xD107: { // PIN for a card number: card no, account crypto, PIN key index, key type
				String cardNo = new String(in.var(), GBK);
				in.var();
				byte[] key = pinPad.workingKey(StandInPinPad.PIN_KEY, in.u8());
				int keyType = in.u8();
				String pin = pinPad.takeTypedPin();
				if (pin == null) {
					out.write(2); // SwipResultType.USER_CANCELED
					return "00";
				}
				if (key == null) {
					return "A4";
				}
				out.write(0);
				var(out, cardNo.getBytes(GBK));
				var(out, StandInPinPad.pinBlock(key, pin, cardNo));
				byte[] ksn = new byte[10];
				if (keyType == 0x01) {
					ksnCounter++;
					ksn[9] = (byte) ksnCounter;
				}
				var(out, ksn);
				return "00";
			}
			case 0x1101: {
				in.fixed(1);
				out.write(0); // personalization: no keys loaded
				out.write(0x10); // application version
				out.write(capabilities);
				var(out, csn);
				var(out, new byte[0]); // no KSN
				write(out, productId);
				var(out, new byte[0]);
				return "00";
			}
			case 0xFF02:
				in.u8(); // mode
				csn = in.var();
				return "00";
			case 0xF102: {
				byte[] r = new byte[8];
				random.nextBytes(r);
				write(out, r);
				return "00";
			}
			case 0x1D10:
				workMode = in.u8();
				return "00";
			case 0x1A01:
			case 0x1A02:
			case 0x1A03:
			case 0x1A04:
			case 0x1A05:
			case 0x1A06:
			case 0x1A07:
			case 0x1A08:
			case 0x1A19:
				return pin(code, in, out);
			case 0xE601:
				blinks.add(new int[]{in.u8(), in.u16(), in.u16()});
				return "00";
			case 0xE602: {
				int state = in.u8();
				int mask = in.u8();
				if (mask == 0 || state > 2) {
					return "C1"; // no light named, or an unknown state
				}
				lightsOn = state == 0 ? lightsOn & ~mask : state == 1 ? lightsOn | mask : lightsOn ^ mask;
				return "00";
			}
			case 0xB101:
			case 0xB102: {
				if (code == 0xB102) {
					in.fixed(4); // timeout in ms
				}
				Byte key = keys.poll();
				if (key == null) {
					return "C2"; // no key within the time
				}
				out.write(key);
				return "00";
			}
			case 0xB103:
				return keyInput(in, out);
			case 0xF101:
			case 0xF103:
			case 0xF104:
			case 0xF105:
			case 0xF106:
			case 0xF107:
			case 0xF108:
			case 0xF109:
			case 0xF10A:
				return security(code, in, out);
			case 0xA201:
			case 0xA202:
			case 0xA203:
			case 0xA204:
			case 0xA205:
			case 0xA206:
			case 0xA207:
			case 0xA208:
			case 0xA209:
			case 0xA20A:
			case 0xA20B:
			case 0xA20C:
			case 0xA20D:
			case 0xA20E:
			case 0xA20F:
			case 0xA210:
			case 0xA211:
			case 0xA212:
			case 0xA213:
				return lcd(code, in, out);
			case 0xE701: {
				int used = 0;
				for (byte[] f : fileContent.values()) {
					used += f.length;
				}
				write(out, u32bytes(FILE_SPACE - used));
				write(out, u32bytes(fileContent.size()));
				return "00";
			}
			case 0xE702:
				out.write(fileContent.containsKey(str(in.var())) ? 1 : 0);
				return "00";
			case 0xE703: {
				String from = str(in.var());
				String to = str(in.var());
				if (!fileContent.containsKey(from) || fileContent.containsKey(to)) {
					return "A3";
				}
				fileContent.put(to, fileContent.remove(from));
				if (fileConfig.containsKey(from)) {
					fileConfig.put(to, fileConfig.remove(from));
				}
				return "00";
			}
			case 0xE704:
				return fileContent.remove(str(in.var())) == null ? "A3" : "00";
			case 0xE705: {
				String name = str(in.var());
				if (!fileContent.containsKey(name)) {
					fileContent.put(name, new byte[0]);
				}
				openFiles.put(nextHandle, name);
				out.write(nextHandle++);
				return "00";
			}
			case 0xE706:
			case 0xE707:
			case 0xE708:
			case 0xE709: {
				String name = openFiles.get(in.u8());
				if (name == null) {
					return "A5"; // not an open handle
				}
				byte[] content = fileContent.get(name);
				if (code == 0xE708) {
					write(out, u32bytes(content.length));
				} else if (code == 0xE709) {
					openFiles.values().remove(name);
				} else {
					int position = (int) u32(in.fixed(4));
					if (code == 0xE706) {
						int len = (int) u32(in.fixed(4));
						var(out, Arrays.copyOfRange(content, Math.min(position, content.length), Math.min(content.length, position + len)));
					} else {
						byte[] data = in.var();
						byte[] updated = Arrays.copyOf(content, Math.max(content.length, position + data.length));
						System.arraycopy(data, 0, updated, position, data.length);
						fileContent.put(name, updated);
					}
				}
				return "00";
			}
			case 0xE801:
			case 0xE802:
			case 0xE803:
			case 0xE804:
			case 0xE805:
			case 0xE806:
			case 0xE807:
			case 0xE808:
				return externalPad(code, in, out);
			case 0xE901: // open readers: version, reader ordinals, RF type codes, flags, timeout
			case 0xE903: { // read card: version, reader ordinals, flags, track flags, timeout
				in.var();
				byte[] readers = in.var();
				byte[] rfTypes = code == 0xE901 ? in.var() : null;
				ByteArrayOutputStream found = new ByteArrayOutputStream();
				int rfFound = -1;
				for (byte r : readers) {
					com.newland.mtype.ModuleType type = com.newland.mtype.ModuleType.values()[r];
					if (type == com.newland.mtype.ModuleType.COMMON_SWIPER && swipedTracks != null
							|| type == com.newland.mtype.ModuleType.COMMON_ICCARDREADER && slots[0] != null) {
						found.write(r);
					} else if (type == com.newland.mtype.ModuleType.COMMON_RFCARDREADER && (fieldCpu != null || fieldM1 != null)) {
						boolean wanted = rfTypes == null;
						for (int i = 0; rfTypes != null && i < rfTypes.length; i++) {
							wanted |= (rfTypes[i] & 0xff) == fieldType;
						}
						if (wanted) {
							found.write(r);
							rfFound = fieldType;
						}
					}
				}
				if (found.size() == 0) {
					return "C2"; // no card within the time
				}
				var(out, found.toByteArray());
				var(out, rfFound < 0 ? new byte[0] : new byte[]{(byte) rfFound});
				return "00";
			}
			case 0xE902:
				return "00";
			case 0xE301:
				beeps.add(new int[]{in.u8(), in.u16(), in.u16(), in.u16()});
				return "00";
			case 0xE401: {
				String name = str(in.var());
				in.fixed(4); // object length
				in.u8(); // file type
				int size = (int) u32(in.fixed(4));
				fileConfig.put(name, new int[]{size, in.u8(), in.u8()});
				fileContent.put(name, new byte[0]);
				return "00";
			}
			case 0xE402: {
				byte[] content = fileContent.get(str(in.var()));
				if (content == null) {
					return "A3"; // no such file
				}
				write(out, u32bytes(content.length));
				return "00";
			}
			case 0xE403:
				return readFile(in, out);
			case 0xE404:
			case 0xE406:
				return writeFile(code, in, out);
			case 0xE405: {
				String name = str(in.var());
				dataItems.put(name, in.var());
				out.write(0); // StorageResult.SUCCESS
				return "00";
			}
			case 0xE407: {
				String name = str(in.var());
				int offset = (int) u32(in.fixed(4));
				BigInteger n = new BigInteger(str(in.var()), 16);
				BigInteger d = new BigInteger(str(in.var()), 16);
				byte[] content = fileContent.get(name);
				if (content == null) {
					return "A3";
				}
				var(out, rsaBlock(Arrays.copyOfRange(content, Math.min(offset, content.length), content.length), n, d, true));
				return "00";
			}
			case 0xE501:
			case 0xE502:
			case 0xE503:
			case 0xE504:
			case 0xE505:
			case 0xE506:
			case 0xE507:
			case 0xE508:
			case 0xE509:
			case 0xE50A:
			case 0xE50B:
			case 0xE50C:
			case 0xE50D:
			case 0xE50E:
			case 0xE50F:
			case 0xE510:
			case 0xE511:
				return rfCard(code, in, out);
			case 0xE201:
			case 0xE202:
			case 0xE203:
			case 0xE204:
				return icCard(code, in, out);
			case 0xEA01:
			case 0xEA02:
			case 0xEA03:
			case 0xEA04:
			case 0xEA05:
				return emvKernel.handle(code, in, out);
			case 0xE205:
				ByteArrayOutputStream states = new ByteArrayOutputStream();
				for (StandInIcCard card : slots) {
					states.write(card == null ? 0 : 1);
				}
				var(out, states.toByteArray());
				return "00";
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

	private String swipe(Reader in, ByteArrayOutputStream out, boolean keyed) {
		int keyType = 0;
		byte[] mask = new byte[10];
		int flags;
		if (keyed) {
			keyType = in.u8();
			flags = in.u8();
			mask = in.fixed(10);
			in.u8(); // track key index
			in.u8(); // PIN key index
			in.var(); // PIN data
			in.fixed(8);
			in.fixed(12);
			in.u8(); // algorithm
			in.var(); // key blob
		} else {
			flags = in.u8();
		}
		if (flags == 0x12) {
			flags = 0x02;
		}
		String[] tracks = swipedTracks;
		swipedTracks = null;
		if (tracks == null || tracks[1] == null) {
			out.write(1); // SwipResultType.SWIP_FAILED
			return "00";
		}
		String track2 = tracks[1];
		int sep = track2.indexOf('=');
		String pan = track2.substring(0, sep);
		out.write(0); // SUCCESS
		StringBuilder account = new StringBuilder();
		for (int i = 0; i < 20; i++) {
			if (i >= pan.length()) {
				account.append('F');
			} else {
				int m = (mask[i / 2] >> (i % 2 == 0 ? 4 : 0)) & 0xf;
				account.append(m != 0 ? 'E' : pan.charAt(i));
			}
		}
		write(out, hex(account.toString()));
		int returned = 0;
		if (keyed) {
			write(out, sha1(pan.getBytes()));
			for (int i = 0; i < 3; i++) {
				if ((flags & (1 << i)) != 0 && tracks[i] != null) {
					returned |= 1 << i;
				}
			}
			out.write(returned);
		}
		for (int i = 0; i < 3; i++) {
			boolean wanted = keyed ? (returned & (1 << i)) != 0 : (flags & (1 << i)) != 0 && tracks[i] != null;
			var(out, wanted ? tracks[i].getBytes() : new byte[0]);
		}
		write(out, track2.substring(sep + 1, sep + 5).getBytes());
		write(out, track2.substring(sep + 5, sep + 8).getBytes());
		if (keyed) {
			byte[] ksn = new byte[10];
			if (keyType == 0x01) { // DUKPT: each read moves the transaction counter on
				ksnCounter++;
				ksn[7] = (byte) (ksnCounter >> 16);
				ksn[8] = (byte) (ksnCounter >> 8);
				ksn[9] = (byte) ksnCounter;
			}
			write(out, ksn);
			var(out, new byte[0]);
		} else {
			var(out, new byte[0]);
		}
		return "00";
	}

	private String icCard(int code, Reader in, ByteArrayOutputStream out) {
		int slot = in.u8();
		in.u8(); // card type
		StandInIcCard card = slots[slot];
		if (card == null) {
			return "A1"; // no card in the slot
		}
		switch (code) {
			case 0xE201:
				powered[slot] = true;
				card.reset();
				return "00";
			case 0xE202:
				powered[slot] = false;
				return "00";
			case 0xE203:
				powered[slot] = true;
				card.reset();
				var(out, card.getAtr());
				return "00";
			default:
				if (!powered[slot]) {
					return "A2"; // card not powered
				}
				var(out, card.transmit(in.var()));
				return "00";
		}
	}

	private String readFile(Reader in, ByteArrayOutputStream out) {
		String name = str(in.var());
		int offset = (int) u32(in.fixed(4));
		int len = (int) u32(in.fixed(4));
		byte[] content = fileContent.get(name);
		if (content == null) {
			out.write(2); // FILE_NOT_FOUND
			write(out, u32bytes(offset));
			var(out, new byte[0]);
		} else if (fileConfig.get(name)[1] == 0) {
			out.write(3); // NO_PERMISSION
			write(out, u32bytes(offset));
			var(out, new byte[0]);
		} else {
			int end = Math.min(content.length, offset + len);
			byte[] chunk = Arrays.copyOfRange(content, Math.min(offset, end), end);
			out.write(end >= content.length ? 1 : 0); // END_OF_FILE or SUCCESS
			write(out, u32bytes(end));
			var(out, chunk);
		}
		return "00";
	}

	private String writeFile(int code, Reader in, ByteArrayOutputStream out) {
		String name = str(in.var());
		int offset = (int) u32(in.fixed(4));
		byte[] data;
		if (code == 0xE406) {
			BigInteger n = new BigInteger(str(in.var()), 16);
			BigInteger d = new BigInteger(str(in.var()), 16);
			data = rsaBlock(in.var(), n, d, false);
		} else {
			data = in.var();
		}
		int[] config = fileConfig.get(name);
		// WriteFileResultCode and StorageResult share their first codes: 0 success, then 1 / 2 / 3
		int result;
		if (config == null) {
			result = 1;
		} else if (config[2] == 0) {
			result = 3;
		} else if (offset + data.length > config[0]) {
			result = 2;
		} else {
			byte[] content = fileContent.get(name);
			byte[] updated = Arrays.copyOf(content, Math.max(content.length, offset + data.length));
			System.arraycopy(data, 0, updated, offset, data.length);
			fileContent.put(name, updated);
			result = 0;
		}
		out.write(result);
		return "00";
	}

	/**
	 * Raw RSA with the private key (n, d) on one block: encrypting takes 0x01 || data as the
	 * number; decrypting drops that leading 0x01 again.
	 */
	private static byte[] rsaBlock(byte[] data, BigInteger n, BigInteger d, boolean encrypt) {
		if (encrypt) {
			byte[] m = new byte[data.length + 1];
			m[0] = 1;
			System.arraycopy(data, 0, m, 1, data.length);
			byte[] c = new BigInteger(1, m).modPow(d, n).toByteArray();
			int k = (n.bitLength() + 7) / 8;
			byte[] block = new byte[k];
			int len = Math.min(c.length, k);
			System.arraycopy(c, c.length - len, block, k - len, len);
			return block;
		}
		byte[] m = new BigInteger(1, data).modPow(d, n).toByteArray();
		int start = m[0] == 0 ? 1 : 0;
		return Arrays.copyOfRange(m, start + 1, m.length);
	}

	private static String str(byte[] b) {
		return new String(b, GBK);
	}

	private static long u32(byte[] b) {
		return ((long) (b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	private static byte[] u32bytes(int v) {
		return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
	}

	private String rfCard(int code, Reader in, ByteArrayOutputStream out) {
		boolean present = fieldCpu != null || fieldM1 != null;
		switch (code) {
			case 0xE501: { // poll: type codes, timeout, driver name
				byte[] types = in.var();
				boolean wanted = false;
				for (byte t : types) {
					wanted |= (t & 0xff) == fieldType;
				}
				return found(present && wanted, out, true);
			}
			case 0xE502: // activate
			case 0xE510: // detect
				return found(present && in.u8() == fieldType, out, true);
			case 0xE511:
				return found(present, out, false);
			case 0xE503: {
				byte[] apdu = in.var();
				if (fieldCpu == null || !fieldActive) {
					return "B2"; // no active CPU card
				}
				var(out, fieldCpu.transmit(apdu));
				return "00";
			}
			case 0xE504: { // key mode, key, block, uid
				int mode = in.u8();
				byte[] key = in.var();
				int block = in.u8();
				byte[] uid = in.var();
				if (fieldM1 == null || !Arrays.equals(uid, fieldUid)) {
					return "B3"; // not that card
				}
				return fieldM1.authenticate(isKeyA(mode), key, block) ? "00" : "B4";
			}
			case 0xE505: {
				int mode = in.u8();
				byte[] key = in.var();
				int block = in.u8();
				return fieldM1 != null && fieldM1.authenticate(isKeyA(mode), key, block) ? "00" : "B4";
			}
			case 0xE506: { // store key: key mode, store mode, key
				int mode = in.u8();
				in.u8();
				storedRfKeys[isKeyA(mode) ? 0 : 1] = in.var();
				return "00";
			}
			case 0xE507: {
				int mode = in.u8();
				int block = in.u8();
				byte[] key = storedRfKeys[isKeyA(mode) ? 0 : 1];
				return fieldM1 != null && key != null && fieldM1.authenticate(isKeyA(mode), key, block) ? "00" : "B4";
			}
			case 0xE508: {
				byte[] data = fieldM1 == null ? null : fieldM1.read(in.u8());
				if (data == null) {
					return "B5"; // sector not authenticated
				}
				var(out, data);
				return "00";
			}
			case 0xE509: {
				int block = in.u8();
				return fieldM1 != null && fieldM1.write(block, in.var()) ? "00" : "B5";
			}
			case 0xE50F:
				if (!present) {
					return "B1";
				}
				var(out, fieldUid);
				return "00";
			default: // set key / set param / write param / raw bytes / ping
				return "00";
		}
	}

	private String pin(int code, Reader in, ByteArrayOutputStream out) {
		switch (code) {
			case 0x1A01: { // main key: kek use, index, key, check, kek index
				int useKek = in.u8();
				int index = in.u8();
				byte[] key = in.var();
				byte[] check = in.var();
				int kekIndex = in.u8();
				if (useKek == 1 && pinPad.mainKey(kekIndex) == null) {
					return answer(out, "02", new byte[0]);
				}
				byte[] cv = pinPad.loadMainKey(index, key, useKek == 1 ? kekIndex : -1);
				return answer(out, check.length > 0 && !Arrays.equals(check, Arrays.copyOf(cv, check.length)) ? "01" : "00", cv);
			}
			case 0x1A02: { // working key: type, main key index, index, key, check
				int type = in.u8() % 0x10 - 1;
				int mk = in.u8();
				int index = in.u8();
				byte[] key = in.var();
				byte[] check = in.var();
				byte[] cv = pinPad.loadWorkingKey(type, mk, index, key);
				if (cv == null) {
					return answer(out, "02", new byte[0]);
				}
				return answer(out, check.length > 0 && !Arrays.equals(check, Arrays.copyOf(cv, check.length)) ? "01" : "00", cv);
			}
			case 0x1A03: { // MAC: algorithm, key type, key index, data
				int algorithm = in.u8();
				in.u8();
				byte[] key = pinPad.workingKey(StandInPinPad.MAC_KEY, in.u8());
				byte[] data = in.var();
				byte[] mac = key == null ? null : StandInPinPad.mac(algorithm, key, data);
				write(out, (mac == null ? "02" : "00").getBytes());
				var(out, mac == null ? new byte[0] : mac);
				var(out, new byte[0]);
				return "00";
			}
			case 0x1A04: { // encrypt: key index, mode, data, iv
				byte[] key = pinPad.workingKey(StandInPinPad.DATA_KEY, in.u8());
				int mode = in.u8();
				byte[] data = in.var();
				byte[] iv = in.var();
				if (key == null) {
					return answer(out, "02", new byte[0]);
				}
				if ((mode & 0x70) != 0 || data.length % 8 != 0) {
					return answer(out, "03", new byte[0]); // only standard 3DES on whole blocks
				}
				return answer(out, "00", StandInPinPad.crypt(key, mode, data, iv));
			}
			case 0x1A07: { // key check: key type, index, check data
				int type = in.u8();
				int index = in.u8();
				in.var();
				byte[] key = type == 0 ? pinPad.mainKey(index) : pinPad.workingKey(type - 1, index);
				out.write(key == null ? 1 : 0);
				var(out, key == null ? new byte[0] : StandInPinPad.checkValue(key));
				return "00";
			}
			case 0x1A08: { // PIN entry: key index, key type, account type, account, ...
				int index = in.u8();
				in.u8();
				int accountType = in.u8();
				String account = new String(in.var(), GBK);
				byte[] key = pinPad.workingKey(StandInPinPad.PIN_KEY, index);
				String pin = pinPad.takeTypedPin();
				if (pin == null) {
					out.write(6); // cancelled
					out.write(0);
					var(out, new byte[0]);
					var(out, new byte[0]);
					return "00";
				}
				if (key == null) {
					return "A4"; // no PIN key
				}
				out.write(0);
				out.write(pin.length());
				var(out, StandInPinPad.pinBlock(key, pin, accountType == 1 ? account : null));
				var(out, new byte[10]);
				return "00";
			}
			case 0x1A19: { // PIN block of a given PIN: key index, key type, account type, account, key, PIN
				int index = in.u8();
				in.u8();
				int accountType = in.u8();
				String account = new String(in.var(), GBK);
				byte[] given = in.var();
				String pin = new String(in.var(), GBK);
				byte[] key = given.length > 0 ? given : pinPad.workingKey(StandInPinPad.PIN_KEY, index);
				if (key == null || pin.isEmpty()) {
					out.write(1); // nothing to encrypt with or no PIN
					write(out, new byte[18]);
					return "00";
				}
				out.write(0);
				write(out, StandInPinPad.pinBlock(key, pin, accountType == 1 ? account : null));
				write(out, new byte[10]);
				return "00";
			}
			default: // 1A05 DUKPT key, 1A06 public key: not kept
				return "FE";
		}
	}

	private String externalPad(int code, Reader in, ByteArrayOutputStream out) {
		switch (code) {
			case 0xE801: {
				int index = in.u8();
				return answer(out, "00", externalPad.loadMainKey(index, in.var(), -1));
			}
			case 0xE802: {
				int type = in.u8() % 0x10 - 1;
				int mk = in.u8();
				int wk = in.u8();
				byte[] cv = externalPad.loadWorkingKey(type, mk, wk, in.var());
				return cv == null ? answer(out, "02", new byte[0]) : answer(out, "00", cv);
			}
			case 0xE803: {
				int algorithm = in.u8();
				in.u8();
				byte[] key = externalPad.workingKey(StandInPinPad.MAC_KEY, in.u8());
				byte[] data = in.var();
				if (key == null) {
					return "A4";
				}
				var(out, StandInPinPad.mac(algorithm, key, data));
				return "00";
			}
			case 0xE804:
			case 0xE805: {
				in.u8();
				int mode = in.u8();
				byte[] data = in.var();
				byte[] iv = in.var();
				byte[] key = externalPad.workingKey(StandInPinPad.DATA_KEY, in.u8());
				if (key == null || data.length % 8 != 0) {
					return "A4";
				}
				var(out, StandInPinPad.crypt(key, mode, data, iv));
				return "00";
			}
			case 0xE806: {
				byte[] r = new byte[in.u8()];
				random.nextBytes(r);
				var(out, r);
				var(out, new byte[0]);
				return "00";
			}
			case 0xE807:
				externalPadLine = new int[]{in.u8(), in.u8(), in.u8(), in.u8()};
				return "00";
			default: { // PIN entry: key index, key type, account type, account, max length, ...
				byte[] key = externalPad.workingKey(StandInPinPad.PIN_KEY, in.u8());
				in.u8();
				int accountType = in.u8();
				String account = new String(in.var(), GBK);
				int maxLen = in.u8();
				String pin = externalPad.takeTypedPin();
				if (pin == null) {
					out.write(0x06); // the user cancelled
					out.write(0);
					var(out, new byte[0]);
					return "00";
				}
				if (key == null) {
					return "A4";
				}
				if (pin.length() > maxLen) {
					pin = pin.substring(0, maxLen);
				}
				out.write(0);
				out.write(pin.length());
				var(out, StandInPinPad.pinBlock(key, pin, accountType == 1 ? account : null));
				return "00";
			}
		}
	}

	private static String answer(ByteArrayOutputStream out, String code, byte[] data) {
		write(out, code.getBytes());
		var(out, data);
		return "00";
	}

	private String keyInput(Reader in, ByteArrayOutputStream out) {
		in.fixed(4); // timeout in ms
		in.u8(); // input mode
		int minLen = in.u8();
		int maxLen = in.u8();
		in.u8(); // display type
		prompt = new String(in.var(), GBK);
		StringBuilder typed = new StringBuilder(new String(in.var(), GBK));
		while (true) {
			Byte key = keys.poll();
			if (key == null) {
				return "C2";
			}
			if (key == 0x1B) {
				out.write(6); // cancel
				var(out, new byte[0]);
				out.write(key);
				return "00";
			}
			if (key == '\b') {
				if (typed.length() > 0) {
					typed.setLength(typed.length() - 1);
				}
			} else if (key == '\r') {
				if (typed.length() >= minLen) {
					out.write(0);
					var(out, typed.toString().getBytes(GBK));
					out.write(key);
					return "00";
				}
			} else if (typed.length() < maxLen) {
				typed.append((char) key.byteValue());
			}
		}
	}

	private String security(int code, Reader in, ByteArrayOutputStream out) {
		switch (code) {
			case 0xF101:
				var(out, "N900-SM".getBytes());
				return "00";
			case 0xF103: // certificate: the module's RSA public key
				in.var();
				var(out, "RSA".getBytes());
				var(out, securityKeys().getPublic().getEncoded());
				return "00";
			case 0xF104:
				var(out, securityKeys().getPublic().getEncoded());
				return "00";
			case 0xF105: { // certified info: signature over challenge || CSN, and the CSN
				int model = in.u8();
				byte[] challenge = in.var();
				try {
					java.security.Signature sig = java.security.Signature.getInstance(model == 0 ? "SHA1withRSA" : "SHA256withRSA");
					sig.initSign(securityKeys().getPrivate());
					sig.update(challenge);
					sig.update(csn);
					var(out, sig.sign());
				} catch (java.security.GeneralSecurityException e) {
					return "D1";
				}
				var(out, csn);
				return "00";
			}
			case 0xF106: { // step 1 with main key input1: random and its encryption
				in.u8();
				int mode = in.u8();
				byte[] key = pinPad.mainKey(in.u8());
				in.u8();
				if (mode != 1) {
					out.write(1); // FAILED
					var(out, new byte[0]);
					var(out, new byte[0]);
				} else if (key == null) {
					out.write(2); // KEY_NOT_FOUND
					var(out, new byte[0]);
					var(out, new byte[0]);
				} else {
					byte[] r = new byte[8];
					random.nextBytes(r);
					out.write(0);
					var(out, r);
					var(out, StandInPinPad.tdes(key, r, true));
				}
				return "00";
			}
			case 0xF107: { // type, mode, key type, key index, random, encrypted random, control
				int type = in.u8();
				int mode = in.u8();
				int keyType = in.u8();
				int keyIndex = in.u8();
				byte[] r = in.var();
				byte[] given = in.var();
				in.var();
				byte[] key = keyType == 0 ? pinPad.mainKey(keyIndex) : pinPad.workingKey(keyType - 1, keyIndex);
				if (key == null) {
					out.write(2);
					var(out, new byte[0]);
					return "00";
				}
				byte[] expected = StandInPinPad.crypt(key, mode == 0 ? 0x02 : 0x03, r, null);
				if (type == 1) { // internal: the module shows it holds the key
					out.write(0);
					var(out, expected);
				} else {
					out.write(Arrays.equals(expected, given) ? 0 : 1);
					var(out, new byte[0]);
				}
				return "00";
			}
			case 0xF108:
				if (in.u8() == 4) {
					appName = new String(in.var(), GBK);
				}
				return "00";
			case 0xF109:
				securityEnabled = in.u8() == 1;
				return "00";
			default: // 0xF10A reset to the factory state
				pinPad.clear();
				appName = null;
				securityEnabled = true;
				return "00";
		}
	}

	private String lcd(int code, Reader in, ByteArrayOutputStream out) {
		switch (code) {
			case 0xA201:
				Arrays.fill(screen, "");
				return "00";
			case 0xA202: {
				Arrays.fill(screen, "");
				String[] lines = new String(in.var(), GBK).split("\n");
				for (int i = 0; i < lines.length && i < screen.length; i++) {
					screen[i] = fit(lines[i]);
				}
				return "00";
			}
			case 0xA203: {
				String text = new String(in.var(), GBK);
				int line = in.u8();
				if (line >= screen.length) {
					return "C3"; // no such line
				}
				screen[line] = fit(text);
				return "00";
			}
			case 0xA204:
				backlight = in.u8() == 1;
				return "00";
			case 0xA205:
				dispType = in.u8();
				return "00";
			case 0xA206:
				manualFlush = in.u8() == 1;
				return "00";
			case 0xA207:
				drawn.addAll(pendingDraws);
				pendingDraws.clear();
				return "00";
			case 0xA208:
				write(out, new byte[]{0, (byte) 128, 0, 64, (byte) screen.length, 16});
				return "00";
			case 0xA209:
				write(out, new byte[]{0, 1, 9});
				return "00";
			case 0xA20A:
				write(out, new byte[]{(byte) contrast, (byte) (backlightSeconds >> 8), (byte) backlightSeconds});
				return "00";
			case 0xA20B:
				contrast = in.u8();
				backlightSeconds = in.u16();
				return "00";
			case 0xA20C:
				return draw("T " + in.u16() + "," + in.u16() + " " + new String(in.var(), GBK));
			case 0xA20D: {
				int x = in.u16(), y = in.u16(), w = in.u16(), h = in.u16();
				if (in.var().length != (w + 7) / 8 * h) {
					return "C4"; // bitmap size does not match
				}
				return draw("B " + x + "," + y + " " + w + "x" + h);
			}
			case 0xA20E: {
				int x = in.u16(), y = in.u16(), w = in.u16(), h = in.u16();
				return draw("R " + x + "," + y + " " + w + "x" + h + (in.u8() == 1 ? " filled" : ""));
			}
			case 0xA20F: {
				Reader c = new Reader(in.var(), 0);
				String name = text(c);
				List<String> lines = new ArrayList<String>();
				for (int n = c.u8(); n > 0; n--) {
					lines.add(text(c));
				}
				int op = in.u8();
				if (op == 1 && !contents.containsKey(name)) {
					return "C5"; // no such content shown
				}
				if (op == 2) {
					contents.remove(name);
				} else {
					contents.put(name, lines);
				}
				return "00";
			}
			case 0xA210:
			case 0xA211: {
				byte[] menuBytes = in.var();
				List<String[]> menu = menu(menuBytes);
				int result = menu.size() - 1 > 9 ? 1 : 0;
				if (code == 0xA211) {
					byte[] key = pinPad.workingKey(StandInPinPad.MAC_KEY, in.u8());
					in.var();
					byte[] mac = in.var();
					if (key == null || !Arrays.equals(StandInPinPad.mac(1, key, menuBytes), mac)) {
						result = 2; // MAC_ERROR
					}
				}
				if (result == 0) {
					loadedMenu = menu;
				}
				out.write(result);
				return "00";
			}
			case 0xA212: {
				List<String[]> menu = menu(in.var());
				int[] choice = choose(menu);
				out.write(choice[0]);
				out.write(choice[1]);
				return "00";
			}
			default: { // 0xA213 launch the loaded menu
				if (loadedMenu == null) {
					out.write(2);
					var(out, new byte[0]);
					return "00";
				}
				int[] choice = choose(loadedMenu);
				out.write(choice[0]);
				var(out, choice[0] == 0 ? loadedMenu.get(choice[1] + 1)[0].getBytes(GBK) : new byte[0]);
				return "00";
			}
		}
	}

	/** Shows a menu and takes a key: {0, index} for an entry, {1, 0} for Cancel, {4, 0} when no key comes. */
	private int[] choose(List<String[]> menu) {
		Arrays.fill(screen, "");
		screen[0] = fit(menu.get(0)[0]);
		for (int i = 1; i < menu.size() && i < screen.length; i++) {
			screen[i] = fit(i + "." + menu.get(i)[1]);
		}
		while (true) {
			Byte key = keys.poll();
			if (key == null) {
				return new int[]{4, 0};
			}
			if (key == 0x1B) {
				return new int[]{1, 0};
			}
			int index = key - '1';
			if (index >= 0 && index < menu.size() - 1) {
				return new int[]{0, index};
			}
		}
	}

	/** Parses a menu: entry 0 holds the title, the others {code, text}. */
	private static List<String[]> menu(byte[] bytes) {
		Reader m = new Reader(bytes, 0);
		List<String[]> menu = new ArrayList<String[]>();
		menu.add(new String[]{text(m)});
		for (int n = m.u8(); n > 0; n--) {
			menu.add(new String[]{text(m), text(m)});
		}
		return menu;
	}

	private static String text(Reader r) {
		return new String(r.fixed(r.u8()), GBK);
	}

	private String draw(String item) {
		(manualFlush ? pendingDraws : drawn).add(item);
		return "00";
	}

	private static String fit(String line) {
		return line.length() > 16 ? line.substring(0, 16) : line;
	}

	private static boolean isKeyA(int mode) {
		return mode == 0x60 || mode == 0x00;
	}

	private String found(boolean ok, ByteArrayOutputStream out, boolean activate) {
		if (!ok) {
			return "B1"; // no card in the field
		}
		if (activate) {
			fieldActive = true;
			if (fieldM1 != null) {
				fieldM1.halt();
			}
		}
		out.write(fieldType);
		var(out, fieldUid);
		var(out, fieldCpu != null ? fieldCpu.getAtr() : new byte[0]);
		return "00";
	}

	private static void write(ByteArrayOutputStream out, byte[] b) {
		out.write(b, 0, b.length);
	}

	private static byte[] hex(String s) {
		byte[] r = new byte[s.length() / 2];
		for (int i = 0; i < r.length; i++) {
			r[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return r;
	}

	private static byte[] sha1(byte[] data) {
		try {
			return java.security.MessageDigest.getInstance("SHA-1").digest(data);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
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
