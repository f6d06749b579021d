/*
 * Builds a TLS 1.2 SSLSocketFactory that trusts only the CA certificate read from the given
 * stream, by placing it in an empty in-memory KeyStore that feeds a TrustManagerFactory.
 */
package com.lc.lib.mqtt.lifecycle;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslSocketFactories {

    public static SSLSocketFactory createSocketFactory(InputStream caCrtFile) throws Exception {
        // load CA certificate
        BufferedInputStream bis = new BufferedInputStream(caCrtFile);

        CertificateFactory cAf = CertificateFactory.getInstance("X.509");
        X509Certificate ca = null;
        // Reads certificates while bytes remain, and each one replaces the previous one, so only
        // the last certificate in the stream is trusted.
        while (bis.available() > 0) {
            ca = (X509Certificate) cAf.generateCertificate(bis);
        }

        // CA certificate is used to authenticate server
        KeyStore caKs = KeyStore.getInstance(KeyStore.getDefaultType());

        caKs.load(null, null);
        caKs.setCertificateEntry("cert-certificate", ca);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(caKs);

        // finally, create SSL socket factory
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        // Null key managers mean no client certificate is offered; the input stream is not closed
        // here.
        context.init(null, tmf.getTrustManagers(), new SecureRandom());

        return context.getSocketFactory();
    }




}
