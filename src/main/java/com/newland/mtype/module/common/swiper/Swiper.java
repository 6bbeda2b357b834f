package com.newland.mtype.module.common.swiper;

import com.newland.mtype.DeviceModule;
import com.newland.mtype.module.common.pin.PinKeyInfo;

/**
 * The magnetic stripe reader.
 */
public interface Swiper extends DeviceModule {
	SwipResult readTracks(SwiperReadModel[] cardTypes, PinKeyInfo pinKeyInfo, SwipeKeyConfig swipeParam);

	SwipResult readSelectedTracks(SwiperReadModel[] cardTypes, PinKeyInfo pinKeyInfo, byte[] needTrackNum,
			SwipeKeyConfig swipeParam);

	SwipResult readTracksByModels(SwiperReadModel[] cardTypes);
}
