package com.newland.mtype;

/**
 * The connected device as the module layer sees it (mangled face of {@link DeviceContext}).
 */
public interface c_2 extends DeviceContext {
}
