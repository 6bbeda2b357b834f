package com.newland.mtype.module.common.emv.level2;

import com.newland.mtype.module.common.emv.EmvControllerListener;

/**
 * A listener of a level-2 kernel that, when {@code j()} is true, tells the reader itself: it is
 * told to power up ({@code r}) and to end ({@code e}) the card of the given type (0 IC, 1 RF).
 */
public interface a_2 extends EmvControllerListener {
	boolean j();

	void e(int cardType);

	void r(int cardType);
}
