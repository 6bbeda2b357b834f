package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.utils.ResultHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;

/**
 * Stand-in for the modem calls of the native library eptand_jni. The telephone line is a TCP
 * connection to this machine: dialling a number connects to 127.0.0.1 on the port set in the
 * system property "landi.modem.&lt;number&gt;", and the data then flows over that connection.
 */
public class IModem {
    private static final int ERR_NO_HANDLE = -1;
    private static final int ERR_NOT_INIT = 2;
    private static final int ERR_NO_ANSWER = 3;
    private static final int ERR_NO_LINE = 4;
    private static final int LINE_IDLE = 0;
    private static final int LINE_CONNECTED = 1;

    private static final HashMap<Integer, Line> lines = new HashMap<>();
    private static int nextId = 1;

    private static class Line {
        boolean initialised;
        Socket socket;
    }

    private static synchronized Line line(int id) {
        return lines.get(id);
    }

    public int initDial(int id, int baudrate, int parity, int skipDialtone) {
        Line line = line(id);
        if (line == null)
            return ERR_NO_HANDLE;
        line.initialised = true;
        return 0;
    }

    public int initSdlc(int id, int baudrate, int parity, int character) {
        return initDial(id, baudrate, parity, 0);
    }

    public int dial(int id, String number) {
        Line line = line(id);
        if (line == null)
            return ERR_NO_HANDLE;
        if (!line.initialised)
            return ERR_NOT_INIT;
        Integer port = Integer.getInteger("landi.modem." + number);
        if (port == null)
            return ERR_NO_ANSWER;
        try {
            line.socket = new Socket("127.0.0.1", port);
            return 0;
        } catch (IOException e) {
            return ERR_NO_ANSWER;
        }
    }

    public int dialOff(int id) {
        Line line = line(id);
        if (line == null)
            return ERR_NO_HANDLE;
        if (line.socket == null)
            return 0;
        try {
            line.socket.close();
        } catch (IOException e) {
            // the line is dropped either way
        }
        line.socket = null;
        return 0;
    }

    public int getLineStatus(int id, ResultHolder status) {
        Line line = line(id);
        if (line == null)
            return ERR_NO_HANDLE;
        status.setValue(line.socket == null ? LINE_IDLE : LINE_CONNECTED);
        return 0;
    }

    public int answer(int id, int mode, ResultHolder status) {
        // No call ever comes in on this line.
        return ERR_NO_LINE;
    }

    public int ringDetect(int id) {
        return line(id) == null ? ERR_NO_HANDLE : 0;
    }

    public int ioctl(int id, int command, String data) {
        return line(id) == null ? ERR_NO_HANDLE : 0;
    }

    /**
     * Returns the number of bytes sent, or a negative value without a connection.
     */
    public int write(int id, int length, byte[] data) {
        Line line = line(id);
        if (line == null || line.socket == null)
            return ERR_NO_HANDLE;
        try {
            line.socket.getOutputStream().write(data, 0, length);
            line.socket.getOutputStream().flush();
            return length;
        } catch (IOException e) {
            return ERR_NO_HANDLE;
        }
    }

    /**
     * Waits up to timeout milliseconds; returns the number of bytes read, 0 on timeout and a
     * negative value when the line is gone.
     */
    public int read(int id, int length, byte[] data, int offset, int timeout) {
        Line line = line(id);
        if (line == null || line.socket == null)
            return ERR_NO_HANDLE;
        try {
            line.socket.setSoTimeout(timeout);
            int count = line.socket.getInputStream().read(data, offset, length);
            return count < 0 ? ERR_NO_HANDLE : count;
        } catch (SocketTimeoutException e) {
            return 0;
        } catch (IOException e) {
            return ERR_NO_HANDLE;
        }
    }

    public boolean isInputBufferEmpty(int id) {
        Line line = line(id);
        if (line == null || line.socket == null)
            return true;
        try {
            return line.socket.getInputStream().available() == 0;
        } catch (IOException e) {
            return true;
        }
    }

    public int clearInputBuffer(int id) {
        Line line = line(id);
        if (line == null)
            return ERR_NO_HANDLE;
        if (line.socket == null)
            return 0;
        try {
            InputStream in = line.socket.getInputStream();
            in.skip(in.available());
            return 0;
        } catch (IOException e) {
            return ERR_NO_HANDLE;
        }
    }

    public static class DeviceHandle {
        private int id;
        private int openResult;

        private DeviceHandle(int id, int openResult) {
            this.id = id;
            this.openResult = openResult;
        }

        public static DeviceHandle open(String name) {
            synchronized (IModem.class) {
                int id = nextId++;
                lines.put(id, new Line());
                return new DeviceHandle(id, 0);
            }
        }

        public int getId() {
            return id;
        }

        public int getOpenResult() {
            return openResult;
        }

        public void close() {
            new IModem().dialOff(id);
            synchronized (IModem.class) {
                lines.remove(id);
            }
        }
    }
}
