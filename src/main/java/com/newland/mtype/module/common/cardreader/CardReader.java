package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.DeviceModule;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.module.common.rfcard.RFCardType;

import java.util.concurrent.TimeUnit;

/**
 * The swiper, IC and RF readers opened together to wait for whichever card comes.
 */
public interface CardReader extends DeviceModule {
	ModuleType[] getSupportedCardTypes();

	void openCardReader(String version, ModuleType[] supportCardTypes, RFCardType[] rfCardTypes,
			boolean enableTypeaFullCardNo, boolean enablemiguSpeedUp, long timeout, TimeUnit timeUnit,
			EventListener<OpenCardReaderEvent> event);

	OpenCardReaderResult openCardReaderSync(String version, ModuleType[] supportCardTypes, RFCardType[] rfCardTypes,
			boolean enableTypeaFullCardNo, boolean enablemiguSpeedUp, long timeout, TimeUnit timeUnit);

	ModuleType[] getOpenedModuleTypes();

	void cancelCardRead();

	void closeCardReader();
}
