package com.landicorp.android.eptapi.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landicorp.android.eptapi.utils.ResultHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * ModemDevice loads eptand_jni when its class loads; instrumented by Robolectric, that load is
 * skipped and IModem's stand-in serves the calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ModemDeviceTest {

    @Test
    public void dialsWritesReadsAndHangsUp() throws Exception {
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("landi.modem.95566", String.valueOf(host.getLocalPort()));
            ModemDevice modem = ModemDevice.getInstance();
            assertEquals(-1, modem.dial("95566"));
            assertEquals(0, modem.open());
            assertEquals(0, modem.initDial(9600, 0, 0));
            assertEquals(0, modem.dial("95566"));
            ResultHolder line = new ResultHolder();
            assertEquals(0, modem.getLineStatus(line));
            assertEquals(1, line.getValue());

            try (Socket peer = host.accept()) {
                assertEquals(3, modem.writeRange(3, new byte[]{0, 0x60, 0x01, 0x02}, 1, 3));
                InputStream in = peer.getInputStream();
                byte[] got = new byte[3];
                assertEquals(3, in.read(got));
                assertArrayEquals(new byte[]{0x60, 0x01, 0x02}, got);

                OutputStream out = peer.getOutputStream();
                out.write(new byte[]{0x61, 0x00});
                out.flush();
                byte[] answer = new byte[4];
                assertEquals(2, modem.read(2, answer, 1, 2000));
                assertArrayEquals(new byte[]{0, 0x61, 0x00, 0}, answer);
                assertTrue(modem.isInputBufferEmpty());

                assertEquals(0, modem.hangUp());
                modem.getLineStatus(line);
                assertEquals(0, line.getValue());
                // a number with no line behind it is not answered
                assertEquals(3, modem.dial("110"));
            }
            modem.close();
            assertFalse(modem.isOpen());
        }
    }
}
