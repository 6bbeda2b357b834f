package com.landicorp.android.eptapi.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ipc.MasterController;
import app.smartcard.Card;
import app.smartcard.RfM1CardDriver;

import masterctl.CpuCard;
import masterctl.MagCard;
import masterctl.MasterCtlService;
import masterctl.MifareCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardListeningTest {
    private static final byte[] UID = {0x01, 0x02, 0x03, 0x04};
    private MasterCtlService service;
    private final List<String> events = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        service = MasterCtlService.start();
        MasterController.getInstance().connect(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeAndInsertReachTheirListeners() throws Exception {
        final CardDevice device = CardDevice.getInstance("SWIPE");
        device.listenSwipe(new CardDevice.CardSwipeListener() {
            @Override
            public void onData(int type) {
                events.add("swipe " + type);
            }

            @Override
            public void onStatus(int code) {
                events.add("status " + code);
            }

            @Override
            public void onFinish() {
            }
        });
        service.swipe("SWIPE", new MagCard(null, "6222020200112233=2512", null));
        idle();
        assertEquals("[swipe 1]", events.toString());
        final byte[][] track = new byte[1][];
        assertEquals(0, device.queryInfo("TRACK2", data -> track[0] = data));
        assertArrayEquals("6222020200112233=2512".getBytes(), track[0]);

        // the released listen lets the next one start
        device.listenInsert(new CardDevice.CardInsertListener() {
            @Override
            public void onData(int type) {
                events.add("insert " + type);
            }

            @Override
            public void onStatus(int code) {
            }

            @Override
            public void onFinish() {
            }
        });
        service.insert("SWIPE", new CpuCard(new byte[]{0x3B}));
        idle();
        assertEquals("[swipe 1, insert 2]", events.toString());
    }

    @Test
    public void mifareListenerGetsTheTappedCardAndActivatesIt() throws Exception {
        final CardDevice device = CardDevice.getInstance("USERCARD");
        final Card[] found = new Card[1];
        device.listenMifareCard(new CardDevice.MifareCardListener() {
            @Override
            public void onPendingResult(int code) {
            }

            @Override
            public void onCard(Card card, byte[] uid) {
                found[0] = card;
                events.add("uid " + uid.length);
            }

            @Override
            public void onFailure(int code) {
            }

            @Override
            public void onFinish() {
            }
        });
        service.tap("USERCARD", new MifareCard(0, UID));
        idle();
        assertTrue(found[0] instanceof RfM1CardDriver);
        assertSame(found[0], device.getCard("S50"));
        assertTrue(device.isAvailable());

        final byte[][] data = new byte[1][];
        device.activate("S50", new CardDevice.CardActivateListener() {
            @Override
            public void onError(int code) {
                events.add("error " + code);
            }

            @Override
            public void onCard(Card card) {
                data[0] = getCardData();
            }

            @Override
            public void onName(String name) {
            }

            @Override
            public void onFinish() {
            }
        });
        idle();
        assertArrayEquals(UID, data[0]);

        // a driver that does not fit the card in the field is refused
        device.activate("S70", new CardDevice.CardActivateListener() {
            @Override
            public void onError(int code) {
                events.add("error " + code);
            }

            @Override
            public void onCard(Card card) {
            }

            @Override
            public void onName(String name) {
            }

            @Override
            public void onFinish() {
            }
        });
        idle();
        assertEquals("[uid 4, error 163]", events.toString());
    }

    @Test
    public void cardReaderAndReaderControllerReportCards() throws Exception {
        CardReader reader = CardReader.getInstance("ICC");
        assertFalse(reader.isReady());
        reader.startListeningNoUi(new CardReader.CardListener() {
            @Override
            public void onSuccess() {
                events.add("card");
            }

            @Override
            public void onFailure(int code) {
            }

            @Override
            public void onFinish() {
            }
        });
        ReaderController.StatusListener slots = new ReaderController.StatusListener() {
            @Override
            public void onError(int code) {
                events.add("error " + code);
            }

            @Override
            public void onStatus(boolean[] enabled, String[] data) {
                events.add("slots " + enabled[0] + enabled[1] + enabled[2] + " " + data[1]);
            }

            @Override
            public void onFinish() {
            }
        };
        // a start with no valid mode sends nothing and leaves the reader free for the next start
        ReaderController.getInstance().startWithMode(0, slots);
        ReaderController.getInstance().startWithModeAndActivity(null, 8, slots);
        ReaderController.getInstance().startListening(slots);
        service.insert("ICC", new CpuCard(new byte[]{0x3B, 0x02}));
        idle();
        assertTrue(reader.isReady());
        // slot 0 (the stripe) is masked off by default, slot 1 is the IC slot
        assertEquals("[card, slots falsetruefalse 3B02]", events.toString());
    }
}
