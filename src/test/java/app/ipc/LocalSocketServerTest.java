package app.ipc;

import static org.junit.Assert.assertEquals;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocalSocketServerTest {

    @Test
    public void servesAClientOverTheNamedSocket() throws Exception {
        LocalSocketServer server = new LocalSocketServer("landi.test.echo", true) {
            @Override
            protected boolean handleStream(InputStream input, OutputStream output) {
                try {
                    int b = input.read();
                    output.write(b + 1);
                    return b != 0;
                } catch (IOException e) {
                    return false;
                }
            }
        };
        server.start();
        LocalSocket client = new LocalSocket();
        for (int i = 0; i < 100; i++) {
            try {
                client.connect(new LocalSocketAddress("landi.test.echo"));
                break;
            } catch (IOException notYet) {
                Thread.sleep(20);
            }
        }
        client.getOutputStream().write(new byte[]{41});
        assertEquals(42, client.getInputStream().read());
        client.getOutputStream().write(new byte[]{0});
        assertEquals(1, client.getInputStream().read());
        client.close();
        server.stop();
    }
}
