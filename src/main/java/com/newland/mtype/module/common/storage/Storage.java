package com.newland.mtype.module.common.storage;

import com.newland.mtype.DeviceModule;

/**
 * Files and data kept on the device.
 */
public interface Storage extends DeviceModule {
	boolean configureStorage(String dstFileName, int objLen, int fileType, int fileSize, int readPermission,
			int writePermission);

	int queryFileSize(String filename);

	ReadFileResult readFile(String srcFileName, int nextOffset, int len);

	WriteFileResult writeFile(String dstFileName, int nextOffset, byte[] content);

	StorageResult writeFileEncrypted(String dstFileName, int nextOffset, String privateKeyN, String privateKeyE,
			byte[] content);

	byte[] readSecureData(String filename, int nextOffset, String privateKeyN, String privateKeyE);

	StorageResult storeData(String data, byte[] bytes);
}
