/*
 * Declares lookup of scanner devices, either the default one or one chosen by name.
 */
package com.newland.mtype.scanner;

/**
 * 扫描器工厂
 * 
 */
public interface ScannerFactory {
	/**
	 * 默认扫描器名称
	 */
	String DEFAULT_SCANNER_NAME = "DEFAULT_SCANNER";

	public ScannerDevice getDefault();

	public ScannerDevice getScanner(String name);
}
