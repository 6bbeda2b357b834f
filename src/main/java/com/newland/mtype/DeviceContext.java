/*
 * Describes a live connection to a device, as returned by DeviceDriver.connect. It gives access to
 * the device's modules by type or name, file and stream transfer with progress reporting, the
 * device date, state and status, and TLV data. It also provides a transaction handle and lifecycle
 * calls such as initialize, reset, shutdown and destroy. Callers can store an arbitrary attachment
 * object and read it back.
 */
package com.newland.mtype;

import com.newland.mtype.tlv.TlvContainer;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

/**
 * 连接完成后返回的
 * 
 */
public interface DeviceContext {
	public boolean verifyData(byte[] data);

	public void sendFile(File file, ProgressListener listener, int len);

	public void writeStream(InputStream in);

	public void sendStream(InputStream in);

	public void sendFile(File file, ProgressListener listener);

	public void destroy();

	public void shutdown();

	public String[] getModuleNames();

	public ModuleType[] getModuleTypes();

	public DeviceModule getModule(ModuleType moduleType);

	public DeviceModule getModule(String moduleName);

	public Date getDate();

	public DeviceState getState();

	public void clear();

	public void setDate(Date date);

	public boolean isReady();

	public DeviceStatus getStatus();

	public void reset();

	public TlvContainer getTlv(int... tag);

	public boolean isOpen();

	public void setTlvContainer(TlvContainer tlvContainer);

	public void initialize();

	public TransactionHandle getTransaction();

	public void setName(String name);

	public DeviceHandle getHandle();

	/**
	 * 设置context
	 * 
	 * @param attachment
	 */
	public void setAttachment(Object attachment);

	public Object getAttachment();

}
