package com.newland.me.command.light;

import com.newland.mtype.module.common.light.LightType;

/**
 * The light mask of the light commands: light n is bit n.
 */
final class LightMasks {
	private LightMasks() {
	}

	static int of(LightType... types) {
		int mask = 0;
		for (LightType type : types) {
			mask |= 1 << type.ordinal();
		}
		return mask;
	}
}
