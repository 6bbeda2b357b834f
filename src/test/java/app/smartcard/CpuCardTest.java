package app.smartcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ipc.MasterController;
import com.landicorp.android.eptapi.card.data.ApduComm;
import com.landicorp.android.eptapi.card.data.ApduResp;
import com.landicorp.android.eptapi.device.k.CardManager;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ResultHolder;

import masterctl.CpuCard;
import masterctl.MasterCtlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CpuCardTest {
    private static final byte[] ATR = {0x3B, 0x6C, 0x00, 0x00};
    private static final byte[] FILE_ID = {0x00, 0x15};
    private static final byte[] CONTENT = {0x11, 0x22, 0x33, 0x44, 0x55};
    private MasterCtlService service;

    @Before
    public void connect() throws Exception {
        service = MasterCtlService.start();
        MasterController.getInstance().connect(RuntimeEnvironment.getApplication());
    }

    @Test
    public void transceivesApdusWithTheInsertedCard() throws Exception {
        service.insert("USERCARD", new CpuCard(ATR).putFile("0015", CONTENT));
        CpuCardDriver driver = (CpuCardDriver) CardManager.getInstance().getChip("USERCARD", "CPU");
        assertTrue(driver.isPresent());
        driver.activate();

        ApduResp resp = new ApduResp();
        assertEquals(0, driver.transceive(new ApduComm(0x00, 0xA4, 0x00, 0x00, FILE_ID, -1), null, resp));
        assertEquals(0x9000, resp.getSw());
        assertEquals(0, driver.transceive(new ApduComm(0x00, 0xB0, 0x00, 0x01, null, 3), null, resp));
        assertEquals(0x9000, resp.getSw());
        assertArrayEquals(new byte[]{0x22, 0x33, 0x44}, resp.getData());

        // the blocking exchange takes raw APDU bytes
        BytesBuffer raw = new BytesBuffer();
        assertEquals(0, driver.exchange(new byte[]{0x00, (byte) 0xB0, 0x00, 0x04, 0x01}, raw));
        assertArrayEquals(new byte[]{0x55, (byte) 0x90, 0x00}, raw.getData());

        BytesBuffer atr = new BytesBuffer();
        ResultHolder state = new ResultHolder();
        assertEquals(0, driver.queryInfo(atr, state));
        assertArrayEquals(ATR, atr.getData());

        // an unknown instruction is answered by the card
        assertEquals(0, driver.transceive(new ApduComm(0x00, 0x12, 0x00, 0x00, null, -1), null, resp));
        assertEquals(0x6D00, resp.getSw());
    }

    @Test
    public void executeDeliversTheResponseAsynchronously() throws Exception {
        service.insert("USERCARD", new CpuCard(ATR).putFile("0015", CONTENT));
        CpuCardDriver driver = new CpuCardDriver();
        final byte[][] got = new byte[1][];
        driver.execute(new byte[]{0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x00, 0x15},
                new CpuCardDriver.ApduListener() {
                    @Override
                    public void onError(int code) {
                    }

                    @Override
                    public void onData(byte[] data) {
                        got[0] = data;
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, got[0]);
    }

    @Test
    public void listenerHearsTheCardInsertedLater() throws Exception {
        CpuCardDriver driver = new CpuCardDriver();
        final int[] sw = new int[1];
        final byte[][] atr = new byte[1][];
        driver.setListener(new CpuCardDriver.ApduResponseListener() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onResponse(int status, byte[] data) {
                sw[0] = status;
                atr[0] = data;
            }

            @Override
            public void onFinish() {
            }
        });
        assertFalse(driver.isPresent());
        service.insert("USERCARD", new CpuCard(ATR));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0x9000, sw[0]);
        assertArrayEquals(ATR, atr[0]);
    }

    @Test
    public void samCardUsesItsOwnSlot() throws Exception {
        service.insert("SAM2CARD", new CpuCard(ATR).putFile("0015", CONTENT));
        SamCard sam = SamCard.getInstance(2);
        assertEquals("SAM2CARD", sam.getName());
        assertTrue(sam.exists());
        assertFalse(SamCard.getInstance(1).exists());

        ApduResp resp = new ApduResp();
        BytesBuffer extra = new BytesBuffer();
        assertEquals(0, sam.transceiveEx(new ApduComm(0x00, 0x84, 0x00, 0x00, null, 8), resp, extra));
        assertEquals(0x9000, resp.getSw());
        assertEquals(8, resp.getData().length);

        // without a card in the slot the reader reports 143
        assertEquals(143, SamCard.getInstance(1).transceive(new ApduComm(0x00, 0x84, 0x00, 0x00, null, 8), null, resp));
    }
}
