package com.landicorp.android.eptapi.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import app.ipc.MasterController;

import masterctl.IdCard;
import masterctl.MasterCtlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdCardReaderTest {
    private static final byte[] RAW_PHOTO = {0x57, 0x4C, 0x54, 1, 2, 3};
    private static final byte[] DECODED_PHOTO = {0x42, 0x4D, 9, 8, 7};
    private MasterCtlService service;

    @Before
    public void connect() throws Exception {
        service = MasterCtlService.start();
        MasterController.getInstance().connect(RuntimeEnvironment.getApplication());
    }

    private IdCard card() {
        return new IdCard("张三", 1, 1, "19900101", "北京市西城区某街1号", "110102199001011234",
                "北京市公安局西城分局", "20200101", "20400101", RAW_PHOTO, DECODED_PHOTO, null);
    }

    @Test
    public void readsTheCardInfoWithTheDecodedPhoto() throws Exception {
        service.placeIdCard(card());
        IdCardReader.IdCardInfo info = IdCardReader.getInstance().getCardInfo();

        assertEquals(0, info.getResultCode());
        assertEquals("张三", info.getName());
        assertEquals("男", info.getGender());
        assertEquals("汉", info.getNation());
        assertEquals("19900101", info.getBirthDate());
        assertEquals("北京市西城区某街1号", info.getAddress());
        assertEquals("110102199001011234", info.getIdNumber());
        assertEquals("北京市公安局西城分局", info.getIssuingAuthority());
        assertEquals("20200101", info.getValidFrom());
        assertEquals("20400101", info.getValidUntil());
        assertArrayEquals(DECODED_PHOTO, info.getPhoto());
        assertFalse(info.hasFingerprint());
    }

    @Test
    public void withoutACardOnlyTheResultCodeIsSet() throws Exception {
        IdCardReader.IdCardInfo info = IdCardReader.getInstance().getCardInfo();
        assertEquals(143, info.getResultCode());
        assertNull(info.getIdNumber());
    }

    @Test
    public void listenReportsTheCardPlacedLater() throws Exception {
        final byte[][] received = new byte[1][];
        IdCardReader.getInstance().listen(new IdCardReader.IdCardListener() {
            @Override
            public void onSuccess(byte[] data) {
                received[0] = data;
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onFinish() {
            }
        });
        service.placeIdCard(card());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(256 + RAW_PHOTO.length + 4, received[0].length);
        assertEquals(1, IdCardReader.getInstance().getState());
    }
}
