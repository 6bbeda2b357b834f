/*
 * Abstract base for an EMV module on a DeviceBase. Subclasses build the controller through
 * createProcessor. Tags are looked up by number in the shared EmvTagCodec instance. Package code
 * reads the OnlinePinConfig reference through getPbocHandler.
 */
package com.newland.me.emv;

import android.content.Context;

import com.newland.mtype.module.common.emv.EmvController;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTagCodec;
import com.newland.mtype.module.common.emv.EmvWorkingMode;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.emv.m_2;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import app.obdaren.tags.TagCodec;

/**
 * EMV模块，创建PBOC控制器。
 */
public abstract class EmvModuleBase extends AbstractObdaRen implements com.newland.mtype.module.common.emv.k_2 {

	protected static final int DEFAULT_BAUD_RATE = 48000;

	/**
	 * Despite its name, this holds the EmvTagCodec singleton, and I2 reads its tag map.
	 */
	static final TagCodec LOGGER = EmvTagCodec.getInstance();
	protected EmvWorkingMode workingMode2 = EmvWorkingMode.GENERAL;

	/**
	 * Volatile, so a reference written on one thread is seen by controllers reading it on another.
	 */
	private volatile OnlinePinConfig pbocHandler;

	public EmvModuleBase(DeviceBase device) {
		super(device);
	}

	protected abstract EmvController createProcessor(EmvControllerListener processListener);

	@Override
	public void U1(Context context) {

	}

	@Override
	public com.newland.mtype.module.common.emv.i_2 F3() {
		// Always throws, so callers must not depend on F3.
		throw new UnsupportedOperationException("not supported this method!");
	}

	@Override
	public m_2 I2(int tag) {
		// The entry for the tag number is cast to m_2.
		return (m_2) LOGGER.getTags().get(tag);
	}

	OnlinePinConfig getPbocHandler() {
		return pbocHandler;
	}
}
