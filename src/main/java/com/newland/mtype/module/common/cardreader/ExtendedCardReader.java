package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.module.common.swiper.SwiperReadModel;

import java.util.concurrent.TimeUnit;

/**
 * Card readers that also read the card they find.
 */
public interface ExtendedCardReader extends CardReader {
	void readCard(String version, ModuleType[] supportCardTypes, boolean enableHighSpeedIcCard,
			boolean enableMaglocEncryptiontrack1, long timeout, TimeUnit timeUnit, EventListener<ReadCardEvent> event);

	void readCardWithReadModels(String version, ModuleType[] supportCardTypes, boolean enableMaglocEncryptiontrack1,
			SwiperReadModel[] readModels, long timeout, TimeUnit timeUnit, EventListener<ReadCardEvent> event);
}
