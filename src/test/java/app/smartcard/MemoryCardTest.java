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

import masterctl.At1608Card;
import masterctl.EepromCard;
import masterctl.MasterCtlService;
import masterctl.Sle4428Card;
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

    @Test
    public void sim4428VerifiesItsPscAndProtectsWrittenBytes() throws Exception {
        Sle4428Card inserted = new Sle4428Card(new byte[]{0x11, 0x22}).write(300, new byte[]{5, 6, 7});
        service.insert("USERCARD", inserted);
        InsertCard card = (InsertCard) CardManager.getInstance().getChip("USERCARD", "SIM4428");
        assertTrue(card.exists());
        card.activate();

        byte[] dest = new byte[4];
        assertEquals(0, card.readInto(300, dest, 1, 3));
        assertArrayEquals(new byte[]{0, 5, 6, 7}, dest);
        BytesBuffer page = new BytesBuffer();
        assertEquals(0, card.readBlock(1, page));
        assertEquals(5, page.getData()[44]);

        ResultHolder attempts = new ResultHolder();
        assertEquals(138, card.writeBlock(1, 0, new byte[]{1}));
        assertEquals(1, card.verify(new byte[]{0x11, 0x23}, attempts));
        assertEquals(0, card.getInfo(attempts));
        assertEquals(7, attempts.getValue());
        assertEquals(0, card.verify(new byte[]{0x11, 0x22}, attempts));
        assertEquals(8, attempts.getValue());

        assertEquals(0, card.writeRange(1, 0, new byte[]{0, 1, 2}, 1, 2));
        assertArrayEquals(new byte[]{1, 2}, inserted.read(256, 2));
        assertEquals(0, card.setConfig(256, (byte) 9));
        b_2 locked = new b_2();
        assertEquals(0, card.checkFlag(256, locked));
        assertTrue(locked.a());
        assertEquals(138, card.writeBlock(1, 0, new byte[]{3}));
    }

    @Test
    public void at24EepromReadsAndWritesByItsType() throws Exception {
        EepromCard inserted = new EepromCard(1);
        service.insert("USERCARD", inserted);
        EepromCardCommand at24c02 = (EepromCardCommand) CardManager.getInstance().getChip("USERCARD", "AT24C02");
        assertEquals(0, at24c02.readDefault());
        assertEquals(143, ((EepromCardCommand) CardManager.getInstance().getChip("USERCARD", "AT24C64")).readDefault());
        assertEquals(256, at24c02.getCapacity());

        assertEquals(0, at24c02.writePageRange(250, new byte[]{1, 2, 3, 4}, 1, 3));
        byte[] buffer = new byte[3];
        assertEquals(0, at24c02.readPageBuffer(250, buffer, 0, 3));
        assertArrayEquals(new byte[]{2, 3, 4}, buffer);
        // past the end of the chip
        assertEquals(139, at24c02.writePage(255, new byte[]{1, 2}));
    }

    @Test
    public void at1608WritesAZoneAfterPasswordAndAuthentication() throws Exception {
        final byte[] key = {1, 2, 3, 4, 5, 6, 7, 8};
        At1608Card inserted = new At1608Card(key, new byte[]{0x0A, 0x0B, 0x0C}).write(2, 0, new byte[]{0x55});
        service.insert("USERCARD", inserted);
        UserCardCommand card = (UserCardCommand) CardManager.getInstance().getChip("USERCARD", "AT1608");
        assertTrue(card.exists());
        card.activate();

        BytesBuffer zone = new BytesBuffer();
        assertEquals(0, card.readBlockInto(2, zone));
        assertEquals(0x55, zone.getData()[0]);

        ResultHolder left = new ResultHolder();
        assertEquals(0, card.writeWithResult(2, new byte[]{0x0A, 0x0B, 0x0C}, left));
        assertEquals(8, left.getValue());
        // the password alone is not enough
        assertEquals(143, card.writeBlock(4, new byte[]{1}));

        UserCardCommand.Transformer xor = new UserCardCommand.Transformer() {
            @Override
            public byte[] transform(byte[] input, byte[] random) {
                byte[] out = new byte[random.length];
                for (int i = 0; i < out.length; i++)
                    out[i] = (byte) (random[i] ^ input[i]);
                return out;
            }
        };
        assertEquals(143, card.decryptAndSend(new byte[8], xor, left));
        assertEquals(0, card.readCounterInto(left));
        assertEquals(3, left.getValue());
        assertEquals(0, card.decryptAndSend(key, xor, left));
        assertEquals(0, card.writeRange(4, new byte[]{9, 8, 7}, 1, 2));

        byte[] out = new byte[2];
        assertEquals(0, card.readIntoBuffer(4, out, 0, 2));
        assertArrayEquals(new byte[]{8, 7}, out);
    }

    @Test
    public void at102IsFoundAndPoweredThroughTheCardManager() throws Exception {
        CardDriver at102 = CardManager.getInstance().getChip("USERCARD", "AT102");
        assertEquals("INSERT_AT102", at102.getType());
        assertFalse(at102.exists());
        service.insert("USERCARD", new Object());
        assertTrue(at102.exists());
        at102.activate();
    }
}
