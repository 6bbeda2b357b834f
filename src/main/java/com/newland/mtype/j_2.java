package com.newland.mtype;

/**
 * A module of a connected device (mangled face of {@link DeviceModule}): {@code c()} gives its
 * description and {@code e()} the device it runs on.
 */
public interface j_2 extends DeviceModule {
	String c();

	c_2 e();

	default boolean hasDeviceInfo() {
		return false;
	}

	default Object getDeviceInfo() {
		return null;
	}

	default String getDefaultName() {
		return getClass().getSimpleName();
	}

	default String getTypeName() {
		return getName();
	}

	default boolean isSupported() {
		return isAvailable();
	}

	default boolean isSdkModule() {
		return false;
	}

	default String getExModuleName() {
		return null;
	}

	default String getExtendedModuleType() {
		return getExModuleName();
	}

	default boolean isStandardModule() {
		return true;
	}

	/** A module overrides this or {@link #getModuleType()}; each default answers with the other. */
	default ModuleType getStandardModuleType() {
		return getModuleType();
	}

	@Override
	default ModuleType getModuleType() {
		return getStandardModuleType();
	}

	@Override
	default String getName() {
		return c();
	}

	@Override
	default DeviceContext getContext() {
		return e();
	}

	@Override
	default boolean isAvailable() {
		return true;
	}

	@Override
	default String getVersion() {
		return null;
	}
}
