package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Controls one EMV transaction: started with its amounts ({@code p}, {@code m}, {@code l}), moved
 * on after the listener has seen a step ({@code o}), given the host's answer ({@code k}), ended
 * ({@code e}, {@code q}); the card's data are fetched as TLV.
 */
public interface EmvController {
	void d();

	void e(boolean cancelPboc);

	void f(byte[] authData);

	void g(BigDecimal amount);

	void k(SecondIssuanceRequest issuanceRequest);

	void l(int transType, int processMode, BigDecimal money, BigDecimal saveMoney, boolean display, boolean isSupportSMPBOC);

	void m(BigDecimal money, BigDecimal saveMoney, boolean display);

	void n(byte[] fallbackCheckRspData);

	void o(boolean contactFallBack);

	void p(int transType, int processMode, BigDecimal money, BigDecimal saveMoney, boolean display);

	void q();

	EmvTagData fetchEmvData(Set<Integer> tags);

	EmvTransInfo fetchTransInfo(Set<Integer> tags);

	void inputScript(byte[] scriptData);

	void setTransAmounts(int script, int count, BigDecimal terminalAmt, BigDecimal totalAmt, boolean isIntermediate,
			boolean isFinalGenerateAC);
}
