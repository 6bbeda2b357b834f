/*
 * Presents a serial port as a PortDevice module, choosing at construction which Android system
 * service backs it from the device type that the DeviceBase reports. One device type sends calls
 * to AnalogSerialManager and another to the "uart3_service" UartManager. For any other type, each
 * port method throws UnsupportedOperationException. Callers open, set options through exchange or
 * ioControl, read and write, then close. On the UartManager path, offset-based reads and writes go
 * through temporary arrays.
 */
package com.newland.me.serial;

import android.content.Context;
import android.newland.AnalogSerialManager;
import android.newland.UartManager;

import com.newland.mtype.DeviceType;
import com.newland.mtype.ModuleType;
import com.newland.mtype.port.PortDevice;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

public class UsbSerialModule extends AbstractObdaRen implements PortDevice {

	private UartManager uartService;
	private AnalogSerialManager nativeSerial;
	/**
	 * Decides which of the two service fields each port method uses.
	 */
	private DeviceType deviceType;

	public UsbSerialModule(DeviceBase devicebase) {
		super(devicebase);
	}

	public UsbSerialModule(DeviceBase devicebase, Context context) {
		super(devicebase);
		// Only one of the two service fields is looked up, so the other stays null for this device
		// type.
		deviceType = devicebase.getDeviceInfo().getDeviceType();
		if(deviceType == DeviceType.N900){
			nativeSerial = (AnalogSerialManager) context.getSystemService("AnalogSerial_service");
		}else if(deviceType == DeviceType.IM81){
			uartService = (UartManager) context.getSystemService("uart3_service");
		}
	}
	
	@Override
	public String getExtendedModuleType() {
		// Identified only by this extended type name, since it reports no standard module type.
		return "USB_SERIAL";
	}

	@Override
	public ModuleType getStandardModuleType() {
		return null;
	}

	@Override
	public boolean isStandardModule() {
		return false;
	}

	@Override
	public int exchange(int i, int j, byte[] buf) {
		if(deviceType == DeviceType.N900){
			return nativeSerial.setConfig(i, j, buf);
		}else if(deviceType == DeviceType.IM81){
			return uartService.setConfig(i, j, buf);
		}else{
			throw new UnsupportedOperationException("not support this method yet!");
		}
	}

	@Override
	public int ioControl(int command, byte[] buf)
	{
		if(deviceType == DeviceType.N900){
			return nativeSerial.ioControl(command, buf);
		}else if(deviceType == DeviceType.IM81){
			return uartService.ioControl(command, buf);
		}else{
			throw new UnsupportedOperationException("not support this method yet!");
		}
	}

	@Override
	public int close()
	{
		if(deviceType == DeviceType.N900){
			return nativeSerial.close();
		}else if(deviceType == DeviceType.IM81){
			return uartService.close();
		}else{
			throw new UnsupportedOperationException("not support this method yet!");
		}
	}

	@Override
	public String getVersion()
	{
		if(deviceType == DeviceType.N900){
			return nativeSerial.getVersion();
		}else if(deviceType == DeviceType.IM81){
			return uartService.getVersion();
		}else{
			throw new UnsupportedOperationException("not support this method yet!");
		}
	}

	@Override
	public int open()
	{
		if(deviceType == DeviceType.N900){
			return nativeSerial.open();
		}else if(deviceType == DeviceType.IM81){
			return uartService.open();
		}else{
			throw new UnsupportedOperationException("not support this method yet!");
		}
	}

	@Override
	public int read(byte[] buf, int off, int length)
	{
		if(deviceType == DeviceType.N900){
			return nativeSerial.read(buf, off, length);
		}else if(deviceType == DeviceType.IM81){
			// uart3_service reads (buffer, length, timeout) from the buffer's start
			byte[] in = new byte[length];
			// For read(buf, 10, 5), up to 5 bytes land in a temporary array and are copied to
			// buf[10..14].
			int n = uartService.read(in, length, 0);
			// A zero or negative count leaves buf untouched and is returned as is.
			if(n > 0) System.arraycopy(in, 0, buf, off, n);
			return n;
		}else{
			throw new UnsupportedOperationException("not support this method yet!");
		}
	}

	@Override
	public int write(byte[] buf, int off, int length)
	{
		if(deviceType == DeviceType.N900){
			return nativeSerial.write(buf, off, length);
		}else if(deviceType == DeviceType.IM81){
			// Copies buf[off..off+length) into a new array; if that range runs past the end,
			// copyOfRange pads with zero bytes.
			return uartService.write(java.util.Arrays.copyOfRange(buf, off, off + length), length, 0);
		}else{
			throw new UnsupportedOperationException("not support this method yet!");
		}
	}

}
