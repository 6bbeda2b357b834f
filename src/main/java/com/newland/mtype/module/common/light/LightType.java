package com.newland.mtype.module.common.light;

/**
 * The terminal's indicator lights; light n is bit n of the light mask.
 */
public enum LightType {
	BLUE, YELLOW, GREEN, RED
}
