/*
 * Extends the basic reader to read magnetic, IC and RF cards and to deliver card data, not only an
 * open result. It keeps its own logger, pending-command and module-type fields, and overrides
 * every method that uses them, so these paths never touch the parent's fields. readCard,
 * readCardWithReadModels and openCardReader each clear cardTypes2 and send a ReadCardCommand
 * asynchronously. They convert the reply in an anonymous ResultConverter and then record the
 * command in session2 for cancelCardRead. openCardReaderSync sends the same kind of command and
 * blocks for the reply. getOpenedModuleTypes reports cardTypes2, which the converters and
 * setCardTypes write.
 */
package com.newland.me.r.cardreader;

import com.newland.me.command.extended.cardreader.ReadCardCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.cardreader.ExtendedCardReader;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.cardreader.OpenCardReaderResult;
import com.newland.mtype.module.common.cardreader.ReadCardEvent;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtypex.command.CancelableCommand;
import com.newland.mtypex.protocol.CommandResponse;

import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import java.util.concurrent.TimeUnit;

/**
 * Function: 磁、射频、ic卡读取实现
 */

public class FullCardReader extends BasicCardReader implements ExtendedCardReader {
	/**
	 * Kept apart from the parent's private logger so messages carry this class's name.
	 */
	private Logger2 logger2 = LoggerFactory.getLogger(FullCardReader.class);
	/**
	 * Pending read for this class. The parent's session is private and not set by these paths, so
	 * cancelCardRead here must read this field.
	 */
	private volatile CancelableCommand session2 = null;
	/**
	 * Module types from the last event reply. It is reset to null when an asynchronous read starts
	 * and is left unchanged when a reply carries card data.
	 */
	private ModuleType[] cardTypes2 = null;

	public FullCardReader(DeviceBase device) {
		super(device);
	}

	@Override
	public String getExModuleName() {
		return null;
	}

	/**
	 * Follows the same flow as readCard, but builds the command from the swiper read models
	 * instead of a track flag.
	 */
	@Override
	public void readCardWithReadModels(final String version, final ModuleType[] supportCardTypes,
			final boolean enableMaglocEncryptiontrack1,
			final SwiperReadModel[] readModels, long timeout, TimeUnit timeUnit,
			EventListener<ReadCardEvent> event) {
		// Truncated to whole seconds, e.g. 90000 ms gives 90. The executor then waits timeoutInS +
		// 3 seconds.
		int timeoutInS = (int) timeUnit.toSeconds(timeout);
		logger2.debug("start card reader,timeout:" + timeoutInS);
		ReadCardCommand pp20skfcartomReadCardRequest2 = new ReadCardCommand(
				version, supportCardTypes, false,
				readModels, timeoutInS);
		cardTypes2 = null;
		executeAsyncWithTimeout(pp20skfcartomReadCardRequest2, timeoutInS + 3,
				TimeUnit.SECONDS, event,
				new DeviceExecutorBase.ResultConverter() {

					// Handles three reply shapes. A null gives an empty event, and a DataResponse
					// becomes an event holding the card data. Anything else is cast to
					// EventResponse, and its module types are stored before its result is wrapped.
					// Exceptions, including a failed cast, come back as an error event.
					public ReadCardEvent convertResult(CommandResponse response) {
						ReadCardEvent pp20skcartomReadCardResult2;
						try {
							CommandResponse pk20sfcartomReceiveMessageResponse2 = executeRequest(response);
							if (pk20sfcartomReceiveMessageResponse2 == null) {
								pp20skcartomReadCardResult2 = new ReadCardEvent();
								return pp20skcartomReadCardResult2;
							}
							if (pk20sfcartomReceiveMessageResponse2 instanceof ReadCardCommand.DataResponse) {
								pp20skcartomReadCardResult2 = new ReadCardEvent(
										((ReadCardCommand.DataResponse) pk20sfcartomReceiveMessageResponse2)
												.getResult());
								return pp20skcartomReadCardResult2;
							}
							ReadCardCommand.EventResponse pk20sfcartomEventResponse2 = (ReadCardCommand.EventResponse) pk20sfcartomReceiveMessageResponse2;
							cardTypes2 = pk20sfcartomEventResponse2.getModuleTypes();
							return new ReadCardEvent(
									pk20sfcartomEventResponse2.getResult());
						} catch (Exception e) {
							return new ReadCardEvent(e);
						}
					}

					@Override
					public DeviceEvent convert(CommandResponse response) {
						return convertResult(response);
					}
				});
		// Recorded after dispatch, so cancelCardRead can see this read only once
		// executeAsyncWithTimeout has returned.
		session2 = pp20skfcartomReadCardRequest2;
	}

	@Override
	public ModuleType getStandardModuleType() {
		return ModuleType.COMMON_CARDREADER;
	}

	@Override
	public void closeCardReader() {
		executeSync(new com.newland.me.command.cardreader.CloseCardReaderCommand());
	}

	/**
	 * Overwrites the types that getOpenedModuleTypes reports, without any device reply. The
	 * parameter shares the field's name, hence the this qualifier.
	 */
	public void setCardTypes(ModuleType[] cardTypes2) {
		this.cardTypes2 = cardTypes2;
	}

	@Override
	public boolean isStandardModule() {
		return true;
	}

	/**
	 * Synchronized, and nulls session2 before cancelling, so repeated or concurrent calls cancel a
	 * pending read only once. Nothing happens when no read is pending.
	 */
	@Override
	public synchronized void cancelCardRead() {
		if (session2 != null) {
			CancelableCommand s = session2;
			session2 = null;
			s.cancel();
		}

	}

	/**
	 * Adds the RF card reader to the parent's two types, in a new array on every call.
	 */
	@Override
	public ModuleType[] getSupportedCardTypes() {
		return new ModuleType[]{ModuleType.COMMON_SWIPER,
				ModuleType.COMMON_ICCARDREADER, ModuleType.COMMON_RFCARDREADER};
	}

	@Override
	public void readCard(final String version, final ModuleType[] supportCardTypes,
			final boolean enableHighSpeedIcCard,
			final boolean enableMaglocEncryptiontrack1, long timeout,
			TimeUnit timeUnit, EventListener<ReadCardEvent> event) {
		// Seconds are truncated, so 500 ms gives 0 seconds for the device and 3 for the executor.
		int timeoutInS = (int) timeUnit.toSeconds(timeout);
		logger2.debug("start card reader,timeout:" + timeoutInS);
		ReadCardCommand pk20sfcartomReadCardRequest2 = new ReadCardCommand(
				version, supportCardTypes, false,
				enableMaglocEncryptiontrack1, timeoutInS);
		cardTypes2 = null;
		executeAsyncWithTimeout(pk20sfcartomReadCardRequest2, timeoutInS + 3,
				TimeUnit.SECONDS, event,
				new DeviceExecutorBase.ResultConverter() {

					// Branches as in readCardWithReadModels. Card data comes from a DataResponse,
					// while an EventResponse updates cardTypes2.
					public ReadCardEvent convertResult(CommandResponse response) {
						ReadCardEvent pp20skcartomReadCardResult2;
						try {
							CommandResponse pk20sfcartomReceiveMessageResponse2 = executeRequest(response);
							if (pk20sfcartomReceiveMessageResponse2 == null) {
								pp20skcartomReadCardResult2 = new ReadCardEvent();
								return pp20skcartomReadCardResult2;
							}
							if (pk20sfcartomReceiveMessageResponse2 instanceof ReadCardCommand.DataResponse) {
								pp20skcartomReadCardResult2 = new ReadCardEvent(
										((ReadCardCommand.DataResponse) pk20sfcartomReceiveMessageResponse2)
												.getResult());
								return pp20skcartomReadCardResult2;
							}
							ReadCardCommand.EventResponse pk20sfcartomEventResponse2 = (ReadCardCommand.EventResponse) pk20sfcartomReceiveMessageResponse2;
							cardTypes2 = pk20sfcartomEventResponse2.getModuleTypes();
							return new ReadCardEvent(
									pk20sfcartomEventResponse2.getResult());
						} catch (Exception e) {
							return new ReadCardEvent(e);
						}
					}

					@Override
					public DeviceEvent convert(CommandResponse response) {
						return convertResult(response);
					}
				});
		session2 = pk20sfcartomReadCardRequest2;
	}

	/**
	 * Sends a ReadCardCommand rather than the parent's OpenCardReaderCommand, so the replies are
	 * ReadCardCommand response types. enablemiguSpeedUp goes in the slot where readCard passes its
	 * track flag.
	 */
	@Override
	public void openCardReader(String version, final ModuleType[] supportCardTypes,
			RFCardType[] rfCardTypes, final boolean enableTypeaFullCardNo,
			boolean enablemiguSpeedUp, long timeout, TimeUnit timeUnit,
			EventListener<OpenCardReaderEvent> event) {
		int timeoutInS = (int) timeUnit.toSeconds(timeout);
		logger2.debug("start card reader,timeout:" + timeoutInS);
		ReadCardCommand pk20sfcartomReadCardRequest2 = new ReadCardCommand(
				version, supportCardTypes, false,
				enablemiguSpeedUp, timeoutInS);
		cardTypes2 = null;
		executeAsyncWithTimeout(pk20sfcartomReadCardRequest2, timeoutInS + 3,
				TimeUnit.SECONDS, event,
				new DeviceExecutorBase.ResultConverter() {

					// Only null or an EventResponse is handled directly. A reply of any other type
					// fails the cast and is delivered as an error event rather than thrown.
					public OpenCardReaderEvent convertResult(CommandResponse response) {
						OpenCardReaderEvent pp20sfcartomReadRfCardResult2;
						try {
							CommandResponse pk20sfcartomReceiveMessageResponse2 = executeRequest(response);
							if (pk20sfcartomReceiveMessageResponse2 == null) {
								pp20sfcartomReadRfCardResult2 = new OpenCardReaderEvent();
								return pp20sfcartomReadRfCardResult2;
							}
							ReadCardCommand.EventResponse pk20sfcartomEventResponse2 = (ReadCardCommand.EventResponse) pk20sfcartomReceiveMessageResponse2;
							cardTypes2 = pk20sfcartomEventResponse2.getModuleTypes();
							return new OpenCardReaderEvent(
									pk20sfcartomEventResponse2.getResult());
						} catch (Exception e) {
							return new OpenCardReaderEvent(e);
						}
					}

					@Override
					public DeviceEvent convert(CommandResponse response) {
						return convertResult(response);
					}
				});
		session2 = pk20sfcartomReadCardRequest2;
	}

	@Override
	public ModuleType[] getOpenedModuleTypes() {
		return cardTypes2;
	}

	@Override
	public OpenCardReaderResult openCardReaderSync(
			String version, ModuleType[] supportCardTypes,
			RFCardType[] rfCardTypes, boolean enableTypeaFullCardNo,
			boolean enablemiguSpeedUp, long timeout, TimeUnit timeUnit) {
		int timeoutInS = (int) timeUnit.toSeconds(timeout);
		logger2.debug("start card reader,timeout:" + timeoutInS);
		ReadCardCommand pk20sfcartomReadCardRequest2 = new ReadCardCommand(
				version, supportCardTypes, false,
				enablemiguSpeedUp, timeoutInS);
		// Set before blocking so another thread can cancel the wait.
		session2 = pk20sfcartomReadCardRequest2;
		ReadCardCommand.EventResponse pk20sfcartomEventResponse2 = (ReadCardCommand.EventResponse) executeSyncWithTimeout(pk20sfcartomReadCardRequest2,
				timeoutInS + 3, TimeUnit.SECONDS);
		// A null reply returns null and keeps the earlier cardTypes2, since this path does not
		// clear it.
		if (pk20sfcartomEventResponse2 == null)
			return null;
		cardTypes2 = pk20sfcartomEventResponse2.getModuleTypes();
		return pk20sfcartomEventResponse2.getResult();
	}
}
