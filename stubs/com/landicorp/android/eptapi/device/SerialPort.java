package com.landicorp.android.eptapi.device;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Stand-in for the serial port of the native library eptand_jni. The cable is a TCP connection
 * to 127.0.0.1 on the port set in the system property "landi.serial.&lt;name&gt;".
 */
public class SerialPort {
    private static final int ERR_NO_PORT = 1;
    private static final int ERR_NOT_OPEN = -1;

    private String name;
    private Socket socket;

    public SerialPort(String name) {
        this.name = name;
    }

    public int open() {
        Integer port = Integer.getInteger("landi.serial." + name);
        if (port == null)
            return ERR_NO_PORT;
        try {
            socket = new Socket("127.0.0.1", port);
            return 0;
        } catch (IOException e) {
            return ERR_NO_PORT;
        }
    }

    /**
     * Baud-rate index, parity ('N', 'E' or 'O') and data bits; the TCP cable needs none of them.
     */
    public int init(int baudrate, int parity, int dataBits) {
        return socket == null ? ERR_NOT_OPEN : 0;
    }

    /**
     * Fills buffer, waiting up to timeout milliseconds: the number of bytes read, 0 on timeout,
     * -1 once the port is closed.
     */
    public int read(byte[] buffer, int timeout) {
        Socket s = socket;
        if (s == null)
            return ERR_NOT_OPEN;
        try {
            s.setSoTimeout(timeout);
            int count = s.getInputStream().read(buffer, 0, buffer.length);
            return count < 0 ? ERR_NOT_OPEN : count;
        } catch (SocketTimeoutException e) {
            return 0;
        } catch (IOException e) {
            return ERR_NOT_OPEN;
        }
    }

    public void clearInputBuffer() {
        Socket s = socket;
        if (s == null)
            return;
        try {
            InputStream in = s.getInputStream();
            in.skip(in.available());
        } catch (IOException e) {
            // nothing to clear
        }
    }

    public void close() {
        Socket s = socket;
        socket = null;
        if (s == null)
            return;
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
