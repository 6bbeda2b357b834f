package app.smartcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ipc.MasterController;
import com.landicorp.android.eptapi.device.k.CardManager;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import masterctl.CpuCard;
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
public class RfCardTest {
    private static final byte[] KEY = {-1, -1, -1, -1, -1, -1};
    private MasterCtlService service;
    private final List<String> events = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        service = MasterCtlService.start();
        MasterController.getInstance().connect(RuntimeEnvironment.getApplication());
    }

    private RfM1CardDriver.M1WriteListener status(final String name) {
        return new RfM1CardDriver.M1WriteListener() {
            @Override
            public void onValue(int code) {
                events.add(name + " " + code);
            }

            @Override
            public void onDone() {
                events.add(name + " done");
            }

            @Override
            public void onFinish() {
            }
        };
    }

    @Test
    public void rfCpuCardExchangesApdusSyncAndAsync() throws Exception {
        service.tap("USERCARD", 5, new byte[]{1, 2, 3, 4}, new CpuCard(new byte[0]).putFile("0015", new byte[]{7, 8}));
        RfCpuCard card = (RfCpuCard) CardManager.getInstance().getCard("USERCARD", "CPU");
        assertTrue(card.exists());

        BytesBuffer resp = new BytesBuffer();
        assertEquals(0, card.exchange(new byte[]{0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x00, 0x15}, resp));
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, resp.getData());

        card.execute(new byte[]{0x00, (byte) 0xB0, 0x00, 0x00, 0x02}, new RfCpuCard.RfCpuCommands() {
            @Override
            public void onData(byte[] data) {
                events.add("data " + data.length + " " + data[1]);
            }

            @Override
            public void onError(int code) {
                events.add("error " + code);
            }

            @Override
            public void onFinish() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[data 4 8]", events.toString());
    }

    @Test
    public void m1BlocksAndValuesAfterAuthentication() throws Exception {
        MifareCard tapped = new MifareCard(0, new byte[]{9, 9, 9, 9}).setValue(5, 100);
        service.tap("USERCARD", tapped);
        RfM1CardDriver m1 = (RfM1CardDriver) CardManager.getInstance().getCard("USERCARD", "S50");

        // a wrong key or no authentication is refused by the card
        assertEquals(MifareCard.ERR_AUTH, m1.readBlock(4, 1, new byte[6]));
        assertEquals(MifareCard.ERR_NOT_AUTH, m1.increment(5, 1));
        assertEquals(139, m1.readBlock(4, 3, KEY));

        assertEquals(0, m1.readBlock(4, 1, KEY));
        byte[] block = new byte[16];
        block[0] = 0x42;
        assertEquals(0, m1.writeValue(4, block));
        BytesBuffer read = new BytesBuffer();
        assertEquals(0, m1.readValue(4, read));
        assertArrayEquals(block, read.getData());

        assertEquals(0, m1.increment(5, 20));
        assertEquals(0, m1.decrement(5));
        assertEquals(0, m1.restore(5, 6));
        assertEquals(0, m1.getValue(6));
        assertEquals(119, (int) tapped.getValue(6));
        // block 4 holds no value
        assertEquals(MifareCard.ERR_VALUE, m1.getValue(4));

        // a halted card answers nothing more
        m1.halt();
        assertEquals(143, m1.getValue(6));
    }

    @Test
    public void m1AsyncCallsReportThroughTheirListeners() throws Exception {
        MifareCard tapped = new MifareCard(1, new byte[]{9, 9, 9, 9}).setValue(9, 50);
        service.tap("USERCARD", tapped);
        RfM1CardDriver m1 = (RfM1CardDriver) CardManager.getInstance().getCard("USERCARD", "S70");

        m1.readBlockAsync(9, 2, KEY, status("auth"));
        m1.incrementAsync(9, 5, status("inc"));
        m1.decrementAsync(9, status("dec"));
        m1.restoreAsync(9, 10, status("restore"));
        m1.writeBlockAsync(8, 1, new byte[6], status("badkey"));
        m1.readValueAsync(10, new RfM1CardDriver.M1ReadListener() {
            @Override
            public void onValue(int code) {
                events.add("read " + code);
            }

            @Override
            public void onBlock(byte[] data) {
                events.add("read " + data[0]);
            }

            @Override
            public void onFinish() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[auth done, inc done, dec done, restore done, badkey 3, read " + MifareCard.ERR_NOT_AUTH + "]",
                events.toString());
        assertEquals(54, (int) tapped.getValue(10));
    }
}
