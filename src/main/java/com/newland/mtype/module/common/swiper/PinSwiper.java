package com.newland.mtype.module.common.swiper;

import com.newland.mtype.module.common.pin.PinKeyInfo;

/**
 * A magnetic stripe reader that also takes the cardholder's PIN for a card number.
 */
public interface PinSwiper extends Swiper {
	SwipResult readPin(String cardNo, String accountCrypto, PinKeyInfo pinKeyInfo, SwipeKeyConfig swipeParam);
}
