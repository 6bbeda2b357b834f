package com.newland.mtype.module.common.swiper;

/**
 * Outcome of a swipe, coded by its ordinal.
 */
public enum SwipResultType {
	SUCCESS, SWIP_FAILED, USER_CANCELED, TIMEOUT
}
