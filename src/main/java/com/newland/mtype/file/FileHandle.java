/*
 * Declares a closeable handle to one open file, exposing its name, length, position, seeking,
 * reading and writing.
 */
package com.newland.mtype.file;

import java.io.Closeable;

/**
 * 文件句柄.
 */
public interface FileHandle extends Closeable {
	int getHandler();

	String getName();

	void seek(int position);

	int length();

	int read(byte[] bytes);

	int getPosition();

	void write(byte[] bytes);
}
