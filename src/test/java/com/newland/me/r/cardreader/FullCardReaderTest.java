package com.newland.me.r.cardreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Handler;

import com.newland.me.device.Terminals;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.AbstractProcessDeviceEvent.ProcessState;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.ExtendedCardReader;
import com.newland.mtype.module.common.cardreader.ReadCardEvent;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.cardreader.OpenCardReaderResult;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.terminal.StandInIcCard;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FullCardReaderTest {
	private static final ModuleType[] ALL = {ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARDREADER, ModuleType.COMMON_RFCARDREADER};

	@Test
	public void tellsWhichReaderGotACard() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		CardReader reader = (CardReader) Terminals.connect(terminal).getModule(ModuleType.COMMON_CARDREADER);
		terminal.putInField(0x0B, new byte[]{1, 2, 3, 4}, new StandInIcCard(new byte[]{0x50}));

		OpenCardReaderResult result = reader.openCardReaderSync("1", ALL, new RFCardType[]{RFCardType.ACARD, RFCardType.BCARD},
				false, false, 30, TimeUnit.SECONDS);
		assertArrayEquals(new ModuleType[]{ModuleType.COMMON_RFCARDREADER}, result.getResponseCardTypes());
		assertEquals(RFCardType.BCARD, result.getRfCardType());
		assertArrayEquals(new ModuleType[]{ModuleType.COMMON_RFCARDREADER}, reader.getOpenedModuleTypes());
	}

	@Test
	public void reportsAnInsertedCardAsynchronouslyAndFailsWithoutOne() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		CardReader reader = (CardReader) Terminals.connect(terminal).getModule(ModuleType.COMMON_CARDREADER);
		final LinkedBlockingQueue<OpenCardReaderEvent> events = new LinkedBlockingQueue<OpenCardReaderEvent>();
		EventListener<OpenCardReaderEvent> listener = new EventListener<OpenCardReaderEvent>() {
			public void onEvent(OpenCardReaderEvent event, Handler handler) {
				events.add(event);
			}

			public Handler getUIHandler() {
				return null;
			}
		};

		reader.openCardReader("1", ALL, null, false, false, 30, TimeUnit.SECONDS, listener);
		assertEquals(ProcessState.FAILED, events.poll(5, TimeUnit.SECONDS).getProcessState());
		terminal.insertCard(0, new StandInIcCard(new byte[]{0x3B}));
		reader.openCardReader("1", ALL, null, false, false, 30, TimeUnit.SECONDS, listener);
		OpenCardReaderEvent event = events.poll(5, TimeUnit.SECONDS);
		assertArrayEquals(new ModuleType[]{ModuleType.COMMON_ICCARDREADER}, event.getOpenCardReaderResult().getResponseCardTypes());
	}

	@Test
	public void readsWhichCardWasSwiped() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		ExtendedCardReader reader = (ExtendedCardReader) Terminals.connect(terminal).getModule(ModuleType.COMMON_CARDREADER);
		final LinkedBlockingQueue<ReadCardEvent> events = new LinkedBlockingQueue<ReadCardEvent>();
		terminal.swipeCard(null, "6222021234567890123=25121010000012345", null);

		reader.readCard("1", ALL, false, false, 30, TimeUnit.SECONDS, new EventListener<ReadCardEvent>() {
			public void onEvent(ReadCardEvent event, Handler handler) {
				events.add(event);
			}

			public Handler getUIHandler() {
				return null;
			}
		});
		ReadCardEvent event = events.poll(5, TimeUnit.SECONDS);
		assertEquals(ProcessState.PROCESSING, event.getProcessState());
		assertArrayEquals(new ModuleType[]{ModuleType.COMMON_SWIPER}, event.getOpenCardReaderResult().getResponseCardTypes());
	}
}
