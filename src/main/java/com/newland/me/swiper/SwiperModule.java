/*
 * Reads card track data for the Swiper interface. Each call sends one read command through
 * executeSyncWithTimeout, using a shared 15-second limit, and maps the response into a SwipResult.
 * readTracks and readSelectedTracks use the same SwipeReadCommand and differ only in whether a
 * track selection is sent. readTracksByModels uses a separate command that takes just the read
 * models. All three map results the same way: a null response becomes SWIP_FAILED, a non-success
 * result type is returned alone, and only a success fills track, account and card fields.
 */
package com.newland.me.swiper;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import com.newland.me.swipe.SwipeReadCommand;
import com.newland.me.command.swiper.SwipeReadModelCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwipeKeyConfig;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;

import java.util.concurrent.TimeUnit;

/**
 * swiper module
 * 
 */
public class SwiperModule extends AbstractObdaRen implements Swiper {
    /**
     * Shared by all three read methods; each waits at most this many seconds, via
     * TimeUnit.SECONDS, for the device's response.
     */
    private static final int TIMEOUT_SECONDS = 15; // command timeout in seconds

    public SwiperModule(DeviceBase transport) {
        super(transport);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public SwipResult readTracks(SwiperReadModel[] cardTypes,
            PinKeyInfo pinKeyInfo, SwipeKeyConfig swipeParam) {
        // Passing null as the track selection is the only difference from readSelectedTracks,
        // which forwards needTrackNum in that slot.
        SwipeReadCommand cmd = new SwipeReadCommand(cardTypes, pinKeyInfo,
                null, swipeParam);
        SwipeReadCommand.SwipeResult resp = (SwipeReadCommand.SwipeResult) executeSyncWithTimeout(cmd,
                TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (resp != null) {
            if (resp.getResultType() == SwipResultType.SUCCESS) {
                // Success maps the three tracks, the account from the account info, the valid
                // date, the service code and the KSN; the sixth, eighth and ninth SwipResult slots
                // stay null.
                return new SwipResult(resp.getFirstTrackData(),
                        resp.getSecondTrackData(), resp.getThirdTrackData(), resp.getAccountInfo().getAccount(), resp.getValidDate(), null, resp
                                .getServiceCode(), null, null,
                        resp.getKsn());
            } else {
                // Any other result type is returned on its own with no track data.
                return new SwipResult(resp.getResultType());
            }
        } else {
            return new SwipResult(
                    SwipResultType.SWIP_FAILED);
        }

    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_SWIPER;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public SwipResult readSelectedTracks(
            SwiperReadModel[] cardTypes, PinKeyInfo pinKeyInfo,
            byte[] needTrackNum, SwipeKeyConfig swipeParam) {
        // needTrackNum is forwarded as given, so passing null here builds the same command
        // readTracks builds.
        SwipeReadCommand cmd = new SwipeReadCommand(cardTypes, pinKeyInfo,
                needTrackNum, swipeParam);
        SwipeReadCommand.SwipeResult resp = (SwipeReadCommand.SwipeResult) executeSyncWithTimeout(cmd,
                TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (resp != null) {
            if (resp.getResultType() == SwipResultType.SUCCESS) {
                return new SwipResult(resp.getFirstTrackData(),
                        resp.getSecondTrackData(), resp.getThirdTrackData(), resp.getAccountInfo().getAccount(), resp.getValidDate(), null, resp
                                .getServiceCode(), null, null,
                        resp.getKsn());
            } else {
                return new SwipResult(resp.getResultType());
            }
        } else {
            return new SwipResult(
                    SwipResultType.SWIP_FAILED);
        }

    }


	@Override
	public SwipResult readTracksByModels(
			SwiperReadModel[] cardTypes) {
		// This command takes only the read models, so no PIN key info, track selection or swipe
		// key config is sent.
		SwipeReadModelCommand cmd = new SwipeReadModelCommand(cardTypes);
		SwipeReadModelCommand.SwipeReadModelResponse resp = (SwipeReadModelCommand.SwipeReadModelResponse) executeSyncWithTimeout(cmd,
                TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (resp != null) {
            if (resp.getResultType() == SwipResultType.SUCCESS) {
                // Unlike the other two reads, the eighth slot carries the card sequence number,
                // the account comes directly from the response, and the ninth and tenth slots (the
                // KSN position) stay null.
                return new SwipResult(resp.getFirstTrackData(),
                        resp.getSecondTrackData(), resp.getThirdTrackData(), resp.getAccount(), resp.getValidDate(), null, resp
                                .getServiceCode(), resp.getCardSequenceNumber(), null,
                        null);
            } else {
                return new SwipResult(resp.getResultType());
            }
        } else {
            return new SwipResult(
                    SwipResultType.SWIP_FAILED);
        }
	}
}
