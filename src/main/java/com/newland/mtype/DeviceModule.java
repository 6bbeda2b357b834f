/*
 * Common contract for a device module: its name, type, availability, version and owning context.
 */
package com.newland.mtype;

/**
 * 模块接口：
 */
public interface DeviceModule {

	public String getName();

	public ModuleType getModuleType();

	public boolean isAvailable();

	public String getVersion();

	public DeviceContext getContext();

}
