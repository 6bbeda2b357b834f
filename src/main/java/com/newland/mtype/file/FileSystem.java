/*
 * Declares a device module for file operations: creating directories, renaming, deleting, checking
 * existence, reporting free space and file count, and opening a path either as a FileHandle or as
 * an NIO FileChannel.
 */
package com.newland.mtype.file;

import com.newland.mtype.DeviceModule;

import java.nio.channels.FileChannel;

/**
 * 文件系统操作句柄.
 * 
 */
public interface FileSystem extends DeviceModule {
	void mkdir(String path);

	int getFreeSpace();

	void rename(String path, String newName);

	void delete(String path);

	FileHandle openFile(String path);

	int getFileCount();

	FileChannel open(String path);

	boolean exists(String path);
}
