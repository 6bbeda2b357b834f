package com.newland.terminal;

import java.util.Arrays;

/**
 * Stand-in for a Mifare One S50 card: 16 sectors of 4 blocks of 16 bytes; the last block of
 * each sector holds key A (6 bytes), the access bits (4) and key B (6). A block is read or
 * written after its sector is authenticated with one of its keys.
 */
public class StandInM1Card {
	private static final byte[] DEFAULT_KEY = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

	private final byte[] uid;
	private final byte[][] blocks = new byte[64][16];
	private int authenticatedSector = -1;

	public StandInM1Card(byte[] uid) {
		this.uid = uid;
		for (int sector = 0; sector < 16; sector++) {
			byte[] trailer = blocks[sector * 4 + 3];
			System.arraycopy(DEFAULT_KEY, 0, trailer, 0, 6);
			trailer[6] = (byte) 0xFF;
			trailer[7] = 0x07;
			trailer[8] = (byte) 0x80;
			trailer[9] = 0x69;
			System.arraycopy(DEFAULT_KEY, 0, trailer, 10, 6);
		}
		System.arraycopy(uid, 0, blocks[0], 0, Math.min(uid.length, 16));
	}

	public byte[] getUid() {
		return uid;
	}

	public byte[] getBlock(int index) {
		return blocks[index].clone();
	}

	boolean authenticate(boolean keyA, byte[] key, int blockIndex) {
		byte[] trailer = blocks[(blockIndex / 4) * 4 + 3];
		byte[] expected = keyA ? Arrays.copyOfRange(trailer, 0, 6) : Arrays.copyOfRange(trailer, 10, 16);
		authenticatedSector = Arrays.equals(expected, key) ? blockIndex / 4 : -1;
		return authenticatedSector >= 0;
	}

	byte[] read(int blockIndex) {
		return blockIndex / 4 == authenticatedSector ? blocks[blockIndex].clone() : null;
	}

	boolean write(int blockIndex, byte[] data) {
		if (blockIndex / 4 != authenticatedSector || blockIndex == 0 || data.length != 16) {
			return false;
		}
		blocks[blockIndex] = data.clone();
		return true;
	}

	void halt() {
		authenticatedSector = -1;
	}
}
