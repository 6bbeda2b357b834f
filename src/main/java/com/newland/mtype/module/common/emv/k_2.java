package com.newland.mtype.module.common.emv;

import android.content.Context;

import com.newland.mtype.DeviceModule;

/**
 * The EMV module: set up with a context, and asked for what it knows of a tag.
 */
public interface k_2 extends DeviceModule {
	void U1(Context context);

	i_2 F3();

	m_2 I2(int tag);
}
