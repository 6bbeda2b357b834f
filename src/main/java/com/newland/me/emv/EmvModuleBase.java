package com.newland.me.emv;

import android.content.Context;

import com.newland.mtype.module.common.emv.EmvWorkingMode;
import com.newland.mtype.module.common.emv.m_2;
import com.newland.mtype.module.common.emv.n;
import com.newland.mtype.module.common.emv.q_2;

/**
 * EMV模块，创建PBOC控制器。
 */
public abstract class EmvModuleBase extends e.i.e.d_2 implements com.newland.mtype.module.common.emv.k_2 {

	protected static final int DEFAULT_BAUD_RATE = 48000;

	static final e.i.e.g.a.a.a_2 LOGGER = com.newland.mtype.util.b_2.Y();
	protected EmvWorkingMode workingMode2 = EmvWorkingMode.GENERAL;

	/**
	 * Volatile so transfer threads see the latest value.
	 */
	private volatile q_2 pbocHandler;

	public EmvModuleBase(e.i.e.b_2 device) {
		super(device);
	}

	protected abstract n createProcessor(com.newland.mtype.module.common.emv.j_2 processListener);

	@Override
	public void U1(Context context) {

	}

	@Override
	public com.newland.mtype.module.common.emv.i_2 F3() {
		// Always throws; callers must not depend on this method.
		throw new UnsupportedOperationException("not supported this method!");
	}

	@Override
	public m_2 I2(int tag) {
		return (m_2) LOGGER.a().get(tag);
	}

	/**
	 * Package-private; prepareTransParams reads it when a transaction starts.
	 */
	q_2 getPbocHandler() {
		return pbocHandler;
	}
}
