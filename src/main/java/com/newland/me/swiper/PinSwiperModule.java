/*
 * Adds PIN entry to the card swiper. readPin normalises the card number, sends one PinReadCommand
 * through the inherited executeSync, and converts the response into a SwipResult. Track reading is
 * inherited from SwiperModule unchanged.
 */
package com.newland.me.swiper;

import app.device.DeviceBase;

import com.newland.me.command.swiper.PinReadCommand;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.swiper.PinSwiper;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwipeKeyConfig;

/**
 * 刷卡器、PIN
 * 
 */
public class PinSwiperModule extends SwiperModule implements PinSwiper {

    public PinSwiperModule(DeviceBase transport) {
        super(transport);
    }

    @Override
    public SwipResult readPin(String cardNo, String accountCrypto,
            PinKeyInfo pinKeyInfo, SwipeKeyConfig swipeParam) {
        // drop a trailing "F" pad from an even-length card number
    	if (cardNo != null && cardNo.length() % 2 == 0 && cardNo.substring(cardNo.length() - 1).equals("F")) {
			// For "12345F" (length 6) this yields "12345"; a null card number, or an odd-length
			// one ending in F, is sent unchanged.
			cardNo = cardNo.substring(0, cardNo.length() - 1);
		}
        PinReadCommand.PinReadResponse resp = (PinReadCommand.PinReadResponse) executeSync(new PinReadCommand(
                cardNo, accountCrypto, pinKeyInfo, swipeParam));
        if (resp != null) {
            if (resp.getResultType() == SwipResultType.SUCCESS) {
                // On success only the account, the PIN block (ninth slot) and the KSN are filled;
                // the track, date and service code slots stay null.
                return new SwipResult(null, null, null,
                        resp.getAccount(), null,
                        null, null, null,
                        resp.getPinBlock(),
                        resp.getKsn());
            } else {
                // Any other result type is passed back alone, with no account or PIN data.
                return new SwipResult(
                        resp.getResultType());
            }
        } else {
            // A null response is reported as SWIP_FAILED rather than thrown.
            return new SwipResult(
                    SwipResultType.SWIP_FAILED);
        }

    }

}
