package com.landicorp.android.eptapi.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SerialPortReaderTest {
    private final List<String> events = new ArrayList<>();

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 250 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void deliversEachCarriageReturnEndedMessageAndTheClose() throws Exception {
        try (ServerSocket cable = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("landi.serial.COM9", String.valueOf(cable.getLocalPort()));
            assertEquals(1, new SerialPortReader("COM8").open());

            SerialPortReader reader = new SerialPortReader("COM9");
            reader.setListener(new SerialPortReader.ReceiveListener() {
                @Override
                public void onStatus(int type) {
                    events.add("status " + type);
                }

                @Override
                public void onData(String data) {
                    events.add(data);
                }

                @Override
                public void onFinish() {
                }
            });
            assertEquals(0, reader.open());
            try (Socket peer = cable.accept()) {
                reader.startReading();
                // the reader drops what came before it started
                Thread.sleep(300);
                OutputStream out = peer.getOutputStream();
                out.write("AB\rC".getBytes());
                out.flush();
                waitFor(1);
                out.write("D\r".getBytes());
                out.flush();
                waitFor(2);
            }
            waitFor(3);
            assertEquals("[AB, CD, status 1]", events.toString());
            reader.close();
        }
    }
}
