package com.newland.mtype.module.common.swiper;

/**
 * Tracks a swipe reads.
 */
public enum SwiperReadModel {
	READ_FIRST_TRACK, READ_SECOND_TRACK, READ_THIRD_TRACK
}
