package com.newland.mtype.module.common.emv;

import com.newland.mtype.DeviceModule;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * The quick (qPBOC) EMV module: one command runs a whole transaction on the card and answers
 * with its data.
 */
public interface u extends DeviceModule {
	void g(EmvWorkingMode workingMode);

	EmvTransInfo f3(int moduleId, int transactionType, BigDecimal amt, long timeout, TimeUnit timeUnit, boolean isMsr);

	EmvTransInfo o1(int moduleId, int transactionType, BigDecimal amt, long timeout, TimeUnit timeUnit);

	EmvTransInfo v1(BigDecimal amt, long timeout, TimeUnit timeUnit);
}
