/*
 * Drives a contactless card reader over a UART by using framed commands. Each frame is STX, a
 * 2-byte big-endian payload length, the payload, an XOR checksum and ETX. Every command goes
 * through transceive, which opens the port, sends one frame, reads one reply, closes the port and
 * returns the reply payload, or null on failure. verifyData, powerOff and encryptData read the
 * first two reply bytes, and 00 00 counts as success. Only the two-argument constructor sets
 * serialPort, so with the one-argument constructor any transceive call has no port.
 */
package com.newland.me.rfcard;

import android.content.Context;

import com.newland.me.serial.Uart3Driver;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.crypto.CryptoModule;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.util.ByteUtils;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class RfCardDevice extends AbstractObdaRen implements CryptoModule {
	private Uart3Driver serialPort;
	private static final byte STX = 2;//开始帧
	private static final byte ETX = 3;//结束帧
	private Logger2 logger = LoggerFactory.getLogger(RfCardDevice.class);

	public RfCardDevice(DeviceBase progress) {
		super(progress);
	}
	public RfCardDevice(DeviceBase progress, Context activity) {
		super(progress);
		this.serialPort = Uart3Driver.getInstance(activity);
	}

	/**
	 * XORs buf[off] through buf[len] inclusive, so len is an end index and not a count. Example:
	 * 32 24 00 3C with off 0 and len 3 gives 0x32^0x24=0x16, then 0x16^0x00=0x16, then
	 * 0x16^0x3C=0x2A.
	 */
	private final byte xorChecksum(byte[] buf, int off, int len) {
		logger.d("" + (buf == null ? "null" : ByteUtils.toHexString(buf)));
		byte checksum = buf[off];
		for (int i = off + 1; i <= len; i++) {
			checksum ^= buf[i];
		}
		checksum &= 0x00FF;
		return checksum;
	}
	/**
	 * Big-endian length, for example 300 becomes 01 2C.
	 */
	private final byte[] lengthBytes(int len) {
		byte[] bytes = new byte[2];
		bytes[0] = (byte)((len >> 8) & 0x00FF);
		bytes[1] = (byte)(len & 0x00FF);
		return bytes;
	}

	/**
	 * 通过串口发送一帧数据，返回应答帧中的数据部分，失败时返回null
	 */
	private byte[] transceive(byte[] data){
		// The port is opened for every exchange, and each return path below closes it again.
		int ret = serialPort.open(115200, "".getBytes());
		logger.d(ret + "");
		try {
			// Drops any stale input so the STX search only sees bytes that follow this request.
			serialPort.clear();
			byte[] frame = buildFrame(data);
			logger.d("send:" + ByteUtils.toHexString(frame));
			boolean isReturn = true;
			serialPort.write(frame,0);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			// Hunts for STX one byte at a time with a short timeout, skipping any other byte and
			// failed reads. The counter is checked before the byte is looked at, so at most 60
			// reads are examined before giving up with null.
			int timeOut=1;
			int currentTime=0;
			while (isReturn) {
				byte[] bt = new byte[1];
				int buflen = 1;
				// 读前导头
				ret = serialPort.read(bt, buflen, timeOut);
				currentTime++;
				if(currentTime>60){
					logger.d("read timeout");
					serialPort.close();
					return null;
				}
				if(ret < 0) {
					continue;
				} else if(ret != 1 || bt[0] != STX) {
					continue;
				}
				try {
					bos.write(bt);
				} catch (IOException e) {
					logger.error("bos write excetion", e);
					serialPort.close();
					return null;
				}
				isReturn = false;
			}
			// 读2字节长度
			int bufLen = 2;
			byte[] btLen = new byte[bufLen];
			ret = serialPort.read(btLen, bufLen, 60);
			if(ret != bufLen) {
				serialPort.close();
				return null;
			}
			try {
				bos.write(btLen);
			} catch(IOException e) {
				logger.error("bos write excetion", e);
				serialPort.close();
				return null;
			}
			// The two length bytes give the payload size, and bufLen + 1 bytes are then read: the
			// payload plus one trailing byte. Reads come in pages of up to 1024 bytes, so a length
			// of 2000 reads 1024 and then 977 bytes; a short read aborts with null.
			bufLen = ((btLen[0]&0x00FF) << 8) + (btLen[1] & 0x00FF);
			final int PAGE_SIZE = 1024;
			int readLen = 0;
			while(readLen < bufLen + 1) {
				int pageSize = (bufLen + 1 - readLen) >= PAGE_SIZE ? PAGE_SIZE : (bufLen + 1 - readLen);
				byte[] page = new byte[pageSize];
				ret = serialPort.read(page, pageSize, 60);
				if(ret != pageSize) {
					serialPort.close();
					return null;
				}
				try {
					bos.write(page);
				} catch (IOException e) {
					logger.error("bos write excetion", e);
					serialPort.close();
					return null;
				}
				readLen += pageSize;
			}
			byte[] recvData = bos.toByteArray();
			if(recvData == null) {
				serialPort.close();
				return null;
			}
			logger.d("recv:" + ByteUtils.toHexString(recvData));
			int start;
			// Finds STX again in the buffer, which is at index 0 because STX was written first.
			// startPos is the low length byte and endPos is the first payload byte.
			for (start = 0; start < recvData.length && recvData[start] != STX; start++) {
			}
			int startPos = start+2;
			int endPos = startPos + 1;
			if(endPos > recvData.length) {
				serialPort.close();
				return null;
			}
			bufLen = ((recvData[start + 1] & 0x00FF) << 8) + (recvData[startPos] & 0x00FF);
			// The payload plus the trailing byte must fit in what was received before the payload
			// is copied out.
			if(startPos + bufLen + 1 + 1 > recvData.length) {
				serialPort.close();
				return null;
			}
			byte[] content = new byte[bufLen];
			System.arraycopy(recvData, endPos, content, 0, bufLen);
			serialPort.close();
			return content;
		} catch(Exception e) {
			e.printStackTrace();
			serialPort.close();
		}
		return null;
	}

	@Override
	public boolean verifyData(byte[] outtime) {
		// The two timeout bytes are appended after the 0x32 0x24 command bytes.
		if(outtime == null || outtime.length != 2){
			throw new DeviceInvokeException("timeout should not be null and timeout.length shoul be two");
		}
		byte[] data = new byte[] {0x32, 0x24, outtime[0], outtime[1]};
		byte[] ret = transceive(data);
		logger.d(String.format("--------------poweron result:%s", ret == null ? "null" : ByteUtils.toHexString(ret)));
		byte[] ok = new byte[] {0x00, 0x00};
		if(ret != null) {
			// A reply starting with 00 00 means success; any other reply, or no reply, gives
			// false.
			if(ret.length >= 2 && Arrays.equals(ok, new byte[] {ret[0], ret[1]})) {
				return true;
			} else {
				if(ret.length >= 2 && Arrays.equals(new byte[] {}, new byte[] {ret[0], ret[1]})){
					throw new ProcessTimeoutException("非接寻卡上电超时");
				}
			}
		}
		return false;
	}
	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public byte[] getVersion() {
		byte[] data = new byte[] {};
		byte[] ret = transceive(data);
		logger.d(String.format("_--------------getVersion:%s", ret == null ? "null" : ByteUtils.toHexString(ret)));
		return ret;
	}
	@Override
	public boolean powerOff() {
		byte[] ret = transceive(new byte[] {});
		logger.d(String.format("--------------poweroff:%s", ret == null ? "null" : ByteUtils.toHexString(ret)));
		// True only for an exact two-byte 00 00 reply.
		return ret != null && Arrays.equals(ret, new byte[] {0x00, 0x00});
	}
	@Override
	public String getModuleName() {
		return "RFCARD";
	}
	@Override
	public ModuleType getModuleType() {
		return null;
	}
	@Override
	public byte[] encryptData(byte[] apdu) {
		if(apdu == null){
			throw new DeviceInvokeException("apdu should not be null!");
		}
		final byte[] commHead = new byte[] {};
		byte[] data = new byte[apdu.length + 3];
		System.arraycopy(commHead, 0, data, 0, 3);
		System.arraycopy(apdu, 0, data, 3, apdu.length);
		byte[] ret = transceive(data);
		logger.d(String.format("--------------communicate:%s", ret == null ? "null" : ByteUtils.toHexString(ret)));
		byte[] ok = new byte[] {0x00, 0x00};
		// On status 00 00 the caller gets the bytes after the status; on any other status it gets
		// the two status bytes alone; null when the reply is missing or shorter than two bytes.
		if(ret != null && ret.length >= 2 && Arrays.equals(ok, new byte[] {ret[0], ret[1]})) {
			byte[] rspData = new byte[ret.length - 2];
			System.arraycopy(ret, 2, rspData, 0, ret.length - 2);
			logger.d(String.format("--------------communicate rspData:%s", ByteUtils.toHexString(rspData)));
			return rspData;
		} else if(ret != null && ret.length >= 2) {
			return new byte[] {ret[0], ret[1]};
		} else {
			return null;
		}
	}

	public byte[] buildFrame(byte[] rawData) throws Exception {
		// The frame is payload length + 5 bytes: STX, two length bytes, payload, checksum and ETX.
		// The checksum covers only the payload, through the index rawData.length - 1.
		byte[] sendbuf = new byte[1 + 2 + rawData.length + 1 + 1];
		sendbuf[0] = (byte)STX;
		System.arraycopy(lengthBytes(rawData.length), 0, sendbuf, 1, 2);
		System.arraycopy(rawData, 0, sendbuf, 1 + 2, rawData.length);
		byte xor = xorChecksum(rawData, 0, rawData.length - 1) ;
		sendbuf[1 + 2 + rawData.length] = xor;
		sendbuf[sendbuf.length-1] = ETX;
		logger.d(ByteUtils.toHexString(sendbuf));
		return sendbuf;
	}

}
