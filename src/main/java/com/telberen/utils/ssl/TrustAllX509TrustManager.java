/*
 * Checks the certificate chains of HTTPS servers for the client's TLS context. getInstance hands
 * out one shared instance, and addCert collects extra CA certificates in a static list. Each
 * checkServerTrusted call builds a fresh platform trust manager from those certificates, or from
 * the platform CAs when none were added, and leaves the verdict to it. Because the list is read on
 * every check, certificates added later apply to later handshakes.
 */
package com.telberen.utils.ssl;

import com.telberen.client.TelberenClientEnvironment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Server-certificate check for the HTTPS client, whatever the CA switch
 * (TelberenClientEnvironment.getCaSwitch()): the chain must lead to a CA added with addCert, or,
 * when none was added, to a platform CA.
 */
public class TrustAllX509TrustManager implements X509TrustManager {

    /** Host last set on a client; only reported in failures. */
    private static volatile String host;
    /**
     * Both addCert and buildTrustManager lock this list itself, so an addition never interleaves
     * with a key store build.
     */
    private static final List<X509Certificate> addedCerts = new ArrayList<>();

    private static class SingletonHolder {
        /**
         * The holder class delays creation until the first getInstance call, and every call
         * returns this same array.
         */
        private static final TrustManager[] trustManagers =
                new TrustManager[]{new TrustAllX509TrustManager()};
    }

    public static TrustManager[] getInstance() {
        return SingletonHolder.trustManagers;
    }

    public static void setHost(String strHost) {
        host = strHost;
    }

    /**
     * Adds the X.509 certificate (PEM or DER) stored at caPath as a trusted CA.
     */
    public static void addCert(String caPath) throws Exception {
        // Try-with-resources closes the stream. A missing file or unparsable certificate throws to
        // the caller, and nothing is added.
        try (InputStream in = new FileInputStream(caPath)) {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(in);
            synchronized (addedCerts) {
                addedCerts.add(cert);
            }
        }
    }

    private static X509TrustManager buildTrustManager() throws Exception {
        KeyStore keyStore = null;
        synchronized (addedCerts) {
            if (!addedCerts.isEmpty()) {
                // A key store is built only when certificates were added, and it then replaces the
                // platform CAs rather than adding to them.
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                for (int i = 0; i < addedCerts.size(); i++) {
                    // Aliases ca0, ca1 and so on follow list positions, so each entry is distinct;
                    // adding the same file twice stores it twice.
                    keyStore.setCertificateEntry("ca" + i, addedCerts.get(i));
                }
            }
        }
        // A null key store selects the platform CAs.
        TrustManagerFactory tmf =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        // The first X509TrustManager the factory yields is the one used.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null or empty chain is rejected before any trust manager is built.
        if (chain == null || chain.length == 0) {
            throw new CertificateException("Certificate chain is invalid");
        }
        X509TrustManager delegate;
        try {
            // The delegate is rebuilt on every check, so each handshake pays for the key store and
            // factory setup. Any failure is wrapped as a CertificateException, which aborts the
            // handshake.
            delegate = buildTrustManager();
        } catch (Exception e) {
            throw new CertificateException("trust manager unavailable for host " + host, e);
        }
        // The delegate throws CertificateException when the chain does not lead to one of the
        // trusted CAs, which fails the handshake.
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
