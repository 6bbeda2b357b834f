package app.ipc;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

/**
 * Robolectric has no local sockets: these shadows carry android.net's named local sockets over
 * the JVM's Unix-domain sockets, one socket file per name in the temp directory.
 */
public class UnixLocalSockets {

    static UnixDomainSocketAddress address(String name) {
        return UnixDomainSocketAddress.of(new File(System.getProperty("java.io.tmpdir"), name + ".sock").toPath());
    }

    @Implements(LocalServerSocket.class)
    public static class ShadowServer {
        private ServerSocketChannel channel;

        @Implementation
        protected void __constructor__(String name) throws IOException {
            UnixDomainSocketAddress address = address(name);
            address.getPath().toFile().delete();
            channel = ServerSocketChannel.open(java.net.StandardProtocolFamily.UNIX);
            channel.bind(address);
        }

        @Implementation
        protected LocalSocket accept() throws IOException {
            SocketChannel accepted = channel.accept();
            LocalSocket socket = new LocalSocket();
            ((ShadowSocket) Shadow.extract(socket)).channel = accepted;
            return socket;
        }

        @Implementation
        protected void close() throws IOException {
            channel.close();
        }
    }

    @Implements(LocalSocket.class)
    public static class ShadowSocket {
        private SocketChannel channel;

        @Implementation
        protected void connect(LocalSocketAddress endpoint) throws IOException {
            channel = SocketChannel.open(address(endpoint.getName()));
        }

        private PipedInputStream input;

        /**
         * A channel's stream always reports 0 available bytes, so a pump copies the channel into a
         * pipe, whose available() counts what has arrived.
         */
        @Implementation
        protected synchronized InputStream getInputStream() throws IOException {
            if (input == null) {
                input = new PipedInputStream();
                final PipedOutputStream pipe = new PipedOutputStream(input);
                Thread pump = new Thread(() -> {
                    ByteBuffer buffer = ByteBuffer.allocate(256);
                    try {
                        while (channel.read(buffer) > 0) {
                            pipe.write(buffer.array(), 0, buffer.position());
                            pipe.flush();
                            buffer.clear();
                        }
                    } catch (IOException e) {
                        // the socket is closed
                    }
                });
                pump.setDaemon(true);
                pump.start();
            }
            return input;
        }

        /**
         * Writes straight to the channel: the channel's own stream would wait for the pump's read.
         */
        @Implementation
        protected OutputStream getOutputStream() {
            return new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] data, int offset, int length) throws IOException {
                    ByteBuffer buffer = ByteBuffer.wrap(data, offset, length);
                    while (buffer.hasRemaining())
                        channel.write(buffer);
                }
            };
        }

        @Implementation
        protected void close() throws IOException {
            if (channel != null)
                channel.close();
        }
    }
}
