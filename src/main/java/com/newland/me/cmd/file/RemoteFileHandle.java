package com.newland.me.cmd.file;

import com.newland.mtype.file.FileHandle;

import device.module.base.DeviceConnection;

import java.util.Arrays;

/**
 * A file open on the device, read and written through the file commands at the handle's
 * position.
 */
public class RemoteFileHandle implements FileHandle {
	private final DeviceConnection executor;
	private final String name;
	private final int handle;
	private int position;

	public RemoteFileHandle(DeviceConnection executor, String name) {
		this.executor = executor;
		this.name = name;
		this.handle = ((OpenFileCommand.OpenResponse) executor.execute(new OpenFileCommand(name))).getHandle();
	}

	@Override
	public int getHandler() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void seek(int position) {
		this.position = position;
	}

	@Override
	public int length() {
		return ((LengthCommand.LengthResponse) executor.execute(new LengthCommand(handle))).getLength();
	}

	@Override
	public int read(byte[] bytes) {
		byte[] data = ((ReadCommand.ReadResponse) executor.execute(new ReadCommand(handle, position, bytes.length))).getData();
		if (data == null) {
			return -1;
		}
		System.arraycopy(data, 0, bytes, 0, data.length);
		position += data.length;
		return data.length;
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void write(byte[] bytes) {
		// WriteCommand's data field holds at most 4096 bytes: a longer buffer goes in pieces
		for (int off = 0; off < bytes.length; off += 4096) {
			byte[] piece = Arrays.copyOfRange(bytes, off, Math.min(bytes.length, off + 4096));
			executor.execute(new WriteCommand(handle, position, piece));
			position += piece.length;
		}
	}

	@Override
	public void close() {
		executor.execute(new CloseCommand(handle));
	}
}
