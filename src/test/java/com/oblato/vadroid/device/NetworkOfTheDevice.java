package com.oblato.vadroid.device;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.net.SocketFactory;

/**
 * The phone's network as the app's connections meet it: the JVM's default socket factory, through
 * which the app's HTTP client (OkHttp) opens its sockets. While the device has no network (see
 * Device.network) a socket cannot connect (ConnectException, as a phone's "Network is unreachable"),
 * and the sockets open when it goes are closed, as Android closes those of a network it loses;
 * WebViewOfTheDevice then loads no page.
 */
final class NetworkOfTheDevice extends SocketFactory {

    private static volatile boolean up = true;
    private static final Set<Socket> open = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /** A new phone: its network is up, and the app's sockets come from here (the JVM's default factory). */
    static void install() {
        up = true;
        try {
            java.lang.reflect.Field factory = SocketFactory.class.getDeclaredField("theFactory");
            factory.setAccessible(true);
            factory.set(null, new NetworkOfTheDevice());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean up() {
        return up;
    }

    static void up(boolean on) {
        up = on;
        if (!on) {
            synchronized (open) {
                for (Socket socket : open) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                        // closed already
                    }
                }
                open.clear();
            }
        }
    }

    @Override
    public Socket createSocket() {
        Socket socket = new Socket() {
            @Override
            public void connect(SocketAddress endpoint, int timeout) throws IOException {
                if (!up) {
                    throw new ConnectException("Network is unreachable");
                }
                super.connect(endpoint, timeout);
            }
        };
        open.add(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return connected(new InetSocketAddress(host, port), null);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return connected(new InetSocketAddress(host, port), new InetSocketAddress(localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return connected(new InetSocketAddress(host, port), null);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return connected(new InetSocketAddress(address, port), new InetSocketAddress(localAddress, localPort));
    }

    private Socket connected(SocketAddress to, SocketAddress from) throws IOException {
        Socket socket = createSocket();
        if (from != null) {
            socket.bind(from);
        }
        socket.connect(to);
        return socket;
    }
}
