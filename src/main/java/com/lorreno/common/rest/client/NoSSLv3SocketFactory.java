/*
 * Wraps a TLS socket factory and passes every socket it creates through prepare. prepare removes
 * SSLv3 from the enabled protocols and registers a listener that stamps sslEnd when a handshake
 * completes. The delegate is built once in the constructor. sslEnd is written from the handshake
 * callback and read through getSslEnd, which is why it is volatile. Because every factory instance
 * has its own sslEnd, one factory per request keeps the stamp tied to that request's handshake.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.rest.utils.ssl.TrustAllX509TrustManager_inside;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS socket factory for one request: disables SSLv3 on every socket, checks the server with
 * TrustAllX509TrustManager_inside, and records when the TLS handshake finished (getSslEnd) so the caller
 * can report the handshake cost.
 */
public class NoSSLv3SocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;
    /**
     * Time (ms) the last handshake completed; until one completes it is the creation time, so a
     * request without TLS reports a cost of about zero.
     */
    private volatile long sslEnd = System.currentTimeMillis();

    public NoSSLv3SocketFactory() {
        SSLSocketFactory factory;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, TrustAllX509TrustManager_inside.getInstance(), null);
            factory = context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        delegate = factory;
    }

    public long getSslEnd() {
        return sslEnd;
    }

    private Socket prepare(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            // The filter keeps the remaining protocols in their original order. For example,
            // [SSLv3, TLSv1.2] becomes [TLSv1.2].
            List<String> protocols = new ArrayList<>();
            for (String p : ssl.getEnabledProtocols()) {
                if (!"SSLv3".equals(p)) {
                    protocols.add(p);
                }
            }
            ssl.setEnabledProtocols(protocols.toArray(new String[0]));
            // Every completed handshake on any socket from this factory overwrites sslEnd. With
            // several sockets, getSslEnd therefore returns the latest completion.
            ssl.addHandshakeCompletedListener(event -> sslEnd = System.currentTimeMillis());
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * This overload layers TLS over the already connected socket s, and the result gets the same
     * protocol filtering and listener as the other overloads.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return prepare(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return prepare(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return prepare(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return prepare(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return prepare(delegate.createSocket(address, port, localAddress, localPort));
    }
}
