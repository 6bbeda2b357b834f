/*
 * Talks to a device over the UART3 serial driver with a framed request/response protocol, mapping
 * FlagController calls onto single command exchanges. Each public query builds a frame with
 * buildFrame, sends it and reads one reply frame in sendCommand, then checks the reply with
 * isValidResponse before reading its status byte. Every exchange reconfigures the shared port and
 * closes it before returning.
 */
package com.newland.me.serial.frame;

import android.content.Context;

import com.newland.me.serial.Uart3Driver;
import com.newland.mtype.ModuleType;
import com.newland.mtype.flag.FlagController;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SerialFrameModule extends AbstractObdaRen implements
		FlagController {
	private Uart3Driver serialPort;
	private Logger2 logger = LoggerFactory.getLogger(SerialFrameModule.class);

	public SerialFrameModule(DeviceBase deviceBase,
			Context context) {
		super(deviceBase);
		this.serialPort = Uart3Driver.getInstance(context);
	}

	@Override
	public String getTypeName() {
		return "SIGNATURE";
	}

	private static final byte STX = 0x02;

	private static final byte ETX = 0x03;
	private static final byte CMD_SIGNATURE_QUERY = (byte) 0xA0;
	private static final byte RESP_SIGNATURE_QUERY = (byte) 0xB0;
	private static final byte CMD_SET_SERIAL = (byte) 0xA2;
	private static final byte RESP_SET_SERIAL = (byte) 0xB2;
	private static final byte CMD_RESERVED_62 = (byte) 0xC2;
	private static final byte CMD_CHECK_PRESENCE = (byte) 0xA3;
	private static final byte RESP_CHECK_PRESENCE = (byte) 0xB3;

	private static final byte CMD_RESERVED_95 = (byte) 0xA1;
	private static final byte RESP_RESERVED_79 = (byte) 0xB1;
	private static final byte CMD_RESERVED_15 = (byte) 0xF1;

	private static final byte CMD_BOARD_LED_ON = (byte) 0xF2;
	private static final byte CMD_BOARD_LED_OFF = (byte) 0xF3;
	private static final byte CMD_BOARD_BACKLIGHT = (byte) 0xF3;

	private static final int MAX_CHUNK_SIZE = 1024;

	/**
	 * XORs data[offset] through data[endOffSet] inclusive, e.g. bytes 00 02 A0 03 give A1; both
	 * ends must lie inside the array.
	 */
	private static final byte calculateLrc(byte[] data, int offset, int endOffSet) {
		byte lrc = data[offset];

		for (int i = offset + 1; i <= endOffSet; ++i) {
			lrc = (byte) ((lrc ^ data[i]) & 255);
		}

		return lrc;
	}

	@Override
	public boolean isReady() {
		// Ready only when the reply carries code RESP_SIGNATURE_QUERY and a status byte of 1.
		byte[] result = sendCommand(CMD_SIGNATURE_QUERY,
				new byte[] {});

		if (!this.isValidResponse(RESP_SIGNATURE_QUERY, result, 1)) {
			return false;
		} else {
			return result[1] == 1;
		}
	}

	@Override
	public boolean checkFlag(boolean arg0) {
		byte[] respDate = sendCommand(CMD_BOARD_BACKLIGHT,
				new byte[] {});
		// This and applyFlag expect the reply to echo the command code itself rather than a
		// separate response code, with status 0 meaning success.
		if (!this.isValidResponse(CMD_BOARD_BACKLIGHT, respDate, 1)) {
			return false;
		}

		if (respDate[1] != 0) {
			logger.warn("setBoardLedBl resp fail:" + respDate[1]);
			return false;
		}
		return true;
	}

	@Override
	public boolean applyFlag(boolean arg0) {
		byte[] respDate = sendCommand(CMD_BOARD_LED_ON,
				new byte[] {});
		if (!this.isValidResponse(CMD_BOARD_LED_ON, respDate, 1)) {
			return false;
		}

		if (respDate[1] != 0) {
			logger.warn("setBoardLedBl resp fail:" + respDate[1]);
			return false;
		}
		return true;
	}

	@Override
	public boolean isSupported(int code) {
		return false;
	}

	@Override
	public boolean validate(int timeOutSeconds) {
		// The timeout is sent as one unsigned byte, hence the 0 to 255 limit; a zero status byte
		// means success.
		if (timeOutSeconds >= 0 && timeOutSeconds <= 255) {
			byte[] result = sendCommand((byte) 0xF8,
					new byte[]{(byte) timeOutSeconds});

			if (!this.isValidResponse((byte) 0xF8, result, 1)) {
				return false;
			} else {
				return result[1] == 0;
			}
		} else {
			throw new IllegalArgumentException("times between 0 and 255 !");
		}
	}

	/**
	 * A reply passes only if it is non-empty, starts with the expected code and has at least
	 * minDataLen bytes after it, e.g. minDataLen 1 needs length 2, which makes result[1] safe for
	 * callers.
	 */
	private boolean isValidResponse(byte expectedCmdCode, byte[] respData,
			int minDataLen) {
		if (null != respData && 0 != respData.length) {
			byte respCmdCode = respData[0];
			if (respCmdCode != expectedCmdCode) {
				return false;
			} else {
				return respData.length >= minDataLen + 1;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean setTimeout(int timeOutSeconds) {
		// 6553 is the largest value whose tenths fit the two-byte field: 6553*10 = 65530 ≤ 65535;
		// e.g. 30 s is sent as 300, bytes 01 2C.
		if (timeOutSeconds > 0 && timeOutSeconds <= 6553) {
			// the device expects the timeout in tenths of a second
			byte[] result = sendCommand((byte) 0xF7,
					toLengthBytes(timeOutSeconds * 10));
			if (!this.isValidResponse((byte) 0xF7, result, 1)) {
				return false;
			}
			return result[1] == 0;
		} else {
			throw new IllegalArgumentException("timeout between 1 and 6553 !");
		}
	}

	@Override
	public byte[] loadData(String id) {
		// getBytes uses the platform default charset; the ID is truncated or zero-padded to
		// exactly 8 bytes, so "AB" is sent as 41 42 followed by six zeros.
		byte[] idBytes = id.getBytes();
		byte[] id8Bytes = new byte[8];
		System.arraycopy(idBytes, 0, id8Bytes, 0,
				Math.min(idBytes.length, id8Bytes.length));
		byte[] result = sendCommand(CMD_SET_SERIAL, id8Bytes);

		if (this.isValidResponse(RESP_SET_SERIAL, result, 1)) {
			// The reply's leading code byte is stripped, so the caller gets only the bytes after
			// it.
			byte[] respData = new byte[result.length - 1];
			System.arraycopy(result, 1, respData, 0, result.length - 1);
			return respData;
		} else {
			return null;
		}

	}

	private byte[] sendCommand(byte cmdCode, byte[] dataSent) {
		// The port is reconfigured to 115200 baud and stale input is flushed on every call, so
		// leftover bytes from an earlier exchange are not read as this reply.
		this.serialPort.configure(115200, "".getBytes());
		byte[] sentData = this.buildFrame(cmdCode, dataSent);
		logger.debug("send:" + com.newland.mtype.util.ByteUtils.toHexString(sentData));
		this.serialPort.flushInput();
		this.serialPort.write(sentData, 0);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int count = 0;
		// Up to 60 single-byte reads look for the STX start byte, skipping any other bytes; giving
		// up leaves the loop and returns null.
		int retryNum = 60;
		while (true) {
			byte[] readOne = new byte[1];

			int ret = this.serialPort.read(readOne, 1, 1);
			if (++count > retryNum) {
				logger.debug("read timeout");
				break;
			}

			if (ret >= 0 && ret == 1 && readOne[0] == 2) {
				try {
					bos.write(readOne);
				} catch (IOException e) {
					logger.error("bos write excetion", e);

					break;
				}
				byte[] readLen = new byte[2];

				if (this.serialPort.read(readLen, 2, 60) != 2) {
					break;
				}

				try {
					bos.write(readLen);
				} catch (IOException e) {
					logger.error("bos write excetion", e);
					break;
				}
				// Big-endian length; the body read that follows is recvLen+1 bytes, the extra one
				// being the LRC, in chunks of at most 1024.
				int recvLen = (readLen[0] & 0xFF) << 8 | readLen[1] & 0xFF;
				int offset = 0;

				byte[] buffer;
				while (offset < recvLen + 1) {
					int len = recvLen + 1 - offset;
					int size;
					if (len < 1024) {
						size = len;
					} else {
						size = 1024;
					}

					buffer = new byte[size];
					if (this.serialPort.read(buffer, size, 60) != size) {
						this.serialPort.close();
						return null;
					}

					try {
						bos.write(buffer);
					} catch (IOException e) {
						logger.error("bos write excetion", e);
						this.serialPort.close();
						return null;
					}

					// Adding the full chunk size works because only the last chunk can be shorter,
					// and that chunk ends the loop.
					offset += 1024;
				}

				byte[] recvData = bos.toByteArray();
				if (recvData == null) {
					break;
				}

				logger.debug("recv:" + com.newland.mtype.util.ByteUtils.toHexString(recvData));

				offset = 0;
				// The assembled buffer is parsed again from its first STX, the length is reread,
				// and the frame must be long enough to hold the body and the LRC.
				while (offset < recvData.length
						&& recvData[offset] != STX) {
					offset++;
				}
				if (offset + 2 + 1 > recvData.length) {
					break;
				}

				recvLen = (recvData[offset + 1] & 0xFF) << 8
						| recvData[offset + 2] & 0xFF;
				if (offset + 2 + recvLen + 1 + 1 > recvData.length) {
					break;
				}

				// The LRC covers the two length bytes and the body, not STX; a mismatch drops the
				// reply.
				byte oriLRC = calculateLrc(recvData, offset + 1, offset + 2
						+ recvLen);
				if (oriLRC != recvData[offset + 2 + recvLen + 1]) {
					logger.debug("lrc not equal:" + oriLRC + " "
							+ recvData[offset + 2 + recvLen + 1]);
					break;
				}

				// The returned array is the recvLen body bytes, whose first byte is the response
				// code that isValidResponse checks.
				buffer = new byte[recvLen];
				System.arraycopy(recvData, offset + 2 + 1, buffer, 0, recvLen);
				this.serialPort.close();
				return buffer;
			}
		}

		this.serialPort.close();
		return null;
	}

	/**
	 * Big-endian 16 bits; any higher bits of num are dropped, e.g. 300 gives 01 2C.
	 */
	private static final byte[] toLengthBytes(int num) {
		byte[] lengthBytes = new byte[] { (byte) (num >> 8 & 255),
				(byte) (num & 255) };
		return lengthBytes;
	}

	private byte[] buildFrame(byte cmdCode, byte[] dataLoad) {
		// Frame layout: STX, two length bytes, command, payload, ETX, LRC; the length counts
		// command, payload and ETX, so an empty payload gives length 2.
		byte[] sentData = new byte[1 + 2 + 1 + dataLoad.length + 1 + 1];
		sentData[0] = STX;
		byte[] lengthBytes = toLengthBytes(2 + dataLoad.length);
		System.arraycopy(lengthBytes, 0, sentData, 1, 2);
		sentData[3] = cmdCode;
		System.arraycopy(dataLoad, 0, sentData, 4, dataLoad.length);
		sentData[4 + dataLoad.length] = ETX;
		// The LRC runs from the first length byte through ETX; e.g. command A0 with no payload
		// becomes 02 00 02 A0 03 A1.
		byte lrcByte = calculateLrc(sentData, 1, 4 + dataLoad.length);
		sentData[4 + dataLoad.length + 1] = lrcByte;
		return sentData;
	}

	@Override
	public boolean isEnabled() {
		byte[] result = sendCommand(CMD_CHECK_PRESENCE,
				new byte[] {});

		// With minDataLen 0, a reply consisting of just the expected code counts as present.
		if (!this.isValidResponse(RESP_CHECK_PRESENCE, result, 0)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public ModuleType getModuleType() {
		return null;
	}
}
