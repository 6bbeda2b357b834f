package com.newland.mtype.module.common.emv;

/**
 * Hears an EMV transaction: a step the caller confirms ({@code g}, answered with
 * {@code controller.o(true)}), the request to go online ({@code q}, answered with
 * {@code controller.k(hostAnswer)}), an error ({@code n}), the end ({@code i}) and an abort ({@code u}).
 */
public interface EmvControllerListener {
	void i(boolean success, EmvTransInfo transInfo);

	void q(EmvController controller, EmvTransInfo transInfo);

	void n(EmvController controller, Exception e);

	void g(EmvController controller, EmvTransInfo transInfo);

	void u(EmvTransInfo transInfo);
}
