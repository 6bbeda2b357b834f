package app.smartcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.ipc.MasterController;
import com.landicorp.android.eptapi.device.k.CardManager;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ResultHolder;
import com.landicorp.android.eptapi.utils.b_2;

import masterctl.MasterCtlService;
import masterctl.Sle4442Card;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCardTest {
    private static final byte[] PSC = {0x12, 0x34, 0x56};
    private MasterCtlService service;

    @Before
    public void connect() throws Exception {
        service = MasterCtlService.start();
        MasterController.getInstance().connect(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sim4442ReadsAfterThePscAndWritesOnlyOnceVerified() throws Exception {
        Sle4442Card inserted = new Sle4442Card(PSC).write(32, "6222020200112233".getBytes());
        service.insert("USERCARD", inserted);
        Sim4442Card card = (Sim4442Card) CardManager.getInstance().getChip("USERCARD", "SIM4442");
        assertTrue(card.exists());
        card.activate();

        // writing before the PSC is verified is refused by the card
        assertEquals(138, card.writeBlock(48, new byte[]{1, 2}));

        ResultHolder attempts = new ResultHolder();
        assertEquals(0, card.verifyData(PSC, attempts));
        assertEquals(3, attempts.getValue());

        BytesBuffer read = new BytesBuffer();
        assertEquals(0, card.readBytes(32, 16, read));
        assertArrayEquals("6222020200112233".getBytes(), read.getData());

        assertEquals(0, card.writeBlock(48, new byte[]{1, 2}));
        assertArrayEquals(new byte[]{1, 2}, inserted.read(48, 2));

        // protecting byte 0 needs its current content; then the byte stays as it is
        b_2 locked = new b_2();
        assertEquals(0, card.getLockState(0, locked));
        assertFalse(locked.a());
        assertEquals(0, card.setParam(0, (byte) 0));
        assertEquals(0, card.getLockState(0, locked));
        assertTrue(locked.a());
        assertEquals(138, card.writeBlock(0, new byte[]{9}));
        assertEquals(0, inserted.read(0, 1)[0]);
    }

    @Test
    public void sim4442WrongPscIsRefusedAndCostsAnAttemptUntilTheCardLocks() throws Exception {
        Sle4442Card inserted = new Sle4442Card(PSC);
        service.insert("USERCARD", inserted);
        Sim4442Card card = (Sim4442Card) CardManager.getInstance().getChip("USERCARD", "SIM4442");
        card.activate();

        ResultHolder attempts = new ResultHolder();
        assertEquals(1, card.verifyData(new byte[]{0x12, 0x34, 0x57}, attempts));
        assertEquals(0, card.getInfo(attempts));
        assertEquals(2, attempts.getValue());
        assertEquals(138, card.writeBlock(40, new byte[]{1}));

        // the right PSC restores the counter
        assertEquals(0, card.verifyData(PSC, attempts));
        assertEquals(3, attempts.getValue());

        card.activate();
        for (int i = 0; i < 3; i++)
            assertEquals(1, card.verifyData(new byte[3], attempts));
        // no attempts left: even the right PSC is refused
        assertEquals(138, card.verifyData(PSC, attempts));
        assertEquals(0, inserted.attemptsLeft());
    }
}
