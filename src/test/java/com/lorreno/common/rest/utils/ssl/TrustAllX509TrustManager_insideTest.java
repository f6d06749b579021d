/*
 * Checks which server certificate chains the SDK's trust manager accepts, depending on the app CA
 * switch. A PEM-encoded CA and a server certificate it issued are parsed with the standard X.509
 * factory. With the switch on, the CA is also written to a temporary file whose path is handed to
 * the environment. The client's host is set before the trust manager is taken, and
 * checkServerTrusted either returns or throws CertificateException. The CA setting is static, so
 * restoreEnvironment resets it on both clients after every test.
 */
package com.lorreno.common.rest.utils.ssl;

import com.lorreno.common.rest.client.TelberenClientEnvironment_inside;
import com.lorreno.common.rest.client.TelberenClient_inside;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.utils.ssl.TrustAllX509TrustManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The SDK's server check with the app's own CA file switched on (as the app's certificate init
 * does): a server whose chain leads to that CA and whose certificate names the client's host;
 * with the switch off, only the built-in CAs.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustAllX509TrustManager_insideTest {

    /** Self-signed "Test Home Root CA", valid 2000-2100. */
    private static final String CA_PEM =
            "-----BEGIN CERTIFICATE-----\n" +
            "MIIDEDCCAfigAwIBAgICEAAwDQYJKoZIhvcNAQELBQAwMDESMBAGA1UECgwJVGVz\n" +
            "dCBIb21lMRowGAYDVQQDDBFUZXN0IEhvbWUgUm9vdCBDQTAgFw0wMDAxMDEwMDAw\n" +
            "MDBaGA8yMTAwMDEwMTAwMDAwMFowMDESMBAGA1UECgwJVGVzdCBIb21lMRowGAYD\n" +
            "VQQDDBFUZXN0IEhvbWUgUm9vdCBDQTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCC\n" +
            "AQoCggEBANPHzvRjT8FzulWwfejsuRR+ZW5rVR2cjMrGJab6wSGHcvILOavyhqKG\n" +
            "NnPC4w2cXa8A7NtYzRSF3q3AnhcCONd1WI+en8MTylk+l3Vz++xnAyYXAgDu4hK6\n" +
            "v1rJWkFttruieUoSl2cp0iqH3urcMrg2YoktThBHE8JdlhJzN6YUmFRIC92ozrTu\n" +
            "5wrh/qvDhq38wIPVi3soeTjqL9sZeulTVIiBPMz5ho5Igz63IrQU6S1SEx87fJih\n" +
            "XVU/vIl/kPgdDZwA+W93kkUq+AMGan5Rm3JmyStjGfIP7wgBxGNa5Zer9lTXn0jQ\n" +
            "6taNm20w7Wmel7SYkOsQgSMoRrJDZzUCAwEAAaMyMDAwDwYDVR0TAQH/BAUwAwEB\n" +
            "/zAdBgNVHQ4EFgQUbx/plGmnsBSLZk3HabgmVRLm6qowDQYJKoZIhvcNAQELBQAD\n" +
            "ggEBAFNY/QjqnavDrEHflGaNM4grzXZHEYGKT3xMWw83ztdeFQRENgoo2akLQWUz\n" +
            "5+mYLSWquX4ipuVeWcT5rOGa2m6JbKc35ev8fhFojL4fel1vs3lQOPw0gcZM3o9A\n" +
            "qnKU3hBWD+AyWm+yztn9S5bpg9PKHwBI48XPe4IVCjJ1j80y2iz+Qbx4VX/T+3/k\n" +
            "nSCcXxxknmQGIRC7wNxZUApOI6mRC1FgWPsh0WrgiSZEdJhQEWgMNrEfN0uelrMZ\n" +
            "Q8LLzGQFjO7kbLQ8fM4OCZw7DAic9l6WZp+tb1qmZa+JRDHQ56k9Q2VVd9P6njkj\n" +
            "nfltGOEcL6tsETZRzsCmBFYFbbY=\n" +
            "-----END CERTIFICATE-----\n";

    /** CN=*.example.com, issued by the CA above, valid 2000-2100. */
    private static final String SERVER_PEM =
            "-----BEGIN CERTIFICATE-----\n" +
            "MIIDJzCCAg+gAwIBAgICEAEwDQYJKoZIhvcNAQELBQAwMDESMBAGA1UECgwJVGVz\n" +
            "dCBIb21lMRowGAYDVQQDDBFUZXN0IEhvbWUgUm9vdCBDQTAgFw0wMDAxMDEwMDAw\n" +
            "MDBaGA8yMTAwMDEwMTAwMDAwMFowLDESMBAGA1UECgwJVGVzdCBIb21lMRYwFAYD\n" +
            "VQQDDA0qLmV4YW1wbGUuY29tMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKC\n" +
            "AQEAyQ3o5aQ1v3ZDnusUWe9Qb0BYbs28Hz7Id3UelFDw5i+J8d+0UFSo7zlTU9jX\n" +
            "zSKDm/i3BByf7DqoekKXxX8Gcal7ziMvPFTYy5hHNAp99AQdtSP533tcDbKr6UIW\n" +
            "9saG6CHZxqxuqvIEE91AbgWZCva1bOiALu3S2Kf51UirZOf6D02766EjTWzjZX87\n" +
            "ADixxJSZXLqwN3lE0q5xf7H6gET9qB+hK2gzJqAZ1BW0N5PVh/VPhItSrI0QA+7P\n" +
            "UsheyCFQs+JL4zlg63EzQSs6aD9V82OPo94LrOxY3gub8B+2f2gwePvbWmOjnZVK\n" +
            "C/yst32tguHHUFRclrQZcIRY2QIDAQABo00wSzAJBgNVHRMEAjAAMB0GA1UdDgQW\n" +
            "BBTlZBVM5h4FxrlaldGUnw5dp/UaXDAfBgNVHSMEGDAWgBRvH+mUaaewFItmTcdp\n" +
            "uCZVEubqqjANBgkqhkiG9w0BAQsFAAOCAQEAvbWTavlnFOPOeArY+6oDFaPIe3Ad\n" +
            "ovFrvwR4TbOQeWOLSZPJH7KWGSZDlVQ5o5t/H/d7qP04mMbvH6GWhg95jSmyk1op\n" +
            "bIEoQ/a05kCdmioeB6bbRpMkxoH3xhjcIw6B+R6/0ShW/AYmkEmZYwC8v+sGlnt1\n" +
            "NcyMwaAn1z5PbXMG1mN/uWEeHcEO2859DH5IK5BH9xjkja1RLhzsLwS2hF6C51Lg\n" +
            "Kfwj/RNlNANL0Ah86TF5ETj6HiMYzXlVQwJdrfm3ZbDStPNS67vNlZ/BEuSdcpbI\n" +
            "PmhMEfocPfBTlX0yl40HrkKmVGVV8GloKpfcG4gFg85cVlEnNWgyZHCBfQ==\n" +
            "-----END CERTIFICATE-----\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreEnvironment() {
        // Both environments are reset, not only the one a test touched, since setCaInfo keeps its
        // value across tests and a switch left off would change the next test's outcome.
        TelberenClientEnvironment_inside.setCaInfo(1, "");
        TelberenClientEnvironment.setCaInfo(1, "");
    }

    /**
     * PEM text is plain ASCII, so its US-ASCII bytes give the factory exactly the encoded
     * certificate; the cast holds because the X.509 factory returns X509Certificate objects.
     */
    private static X509Certificate cert(String pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void aServerOfTheAppCaIsTrustedForAnHttpsHostWithoutPort() throws Exception {
        // TemporaryFolder creates the file in a fresh folder and deletes it when the test ends.
        File caFile = folder.newFile("ca.pem");
        // try-with-resources closes the stream before the path is passed on, so the whole CA is on
        // disk when the client reads it.
        try (FileOutputStream out = new FileOutputStream(caFile)) {
            out.write(CA_PEM.getBytes(StandardCharsets.US_ASCII));
        }
        // Switch 1 with this file's path turns on the CA from the file for the checks below.
        TelberenClientEnvironment_inside.setCaInfo(1, caFile.getPath());
        // The host has no port; cam.example.com lies one label under the server certificate's
        // wildcard *.example.com, so the name check passes.
        new TelberenClient_inside().setHost("https://cam.example.com", TelberenClient_inside.PROTO_HTTPS);

        // getInstance returns an array of trust managers, and its first element is the X.509
        // manager under test.
        X509TrustManager trustManager = (X509TrustManager) TrustAllX509TrustManager_inside.getInstance()[0];
        // throws CertificateException when the server is refused
        trustManager.checkServerTrusted(new X509Certificate[] {cert(SERVER_PEM), cert(CA_PEM)}, "RSA");
    }

    @Test(expected = CertificateException.class)
    public void withTheCaSwitchOffAServerOfNoBuiltInCaIsRefused() throws Exception {
        // With switch 0 the file is not used, so the same chain, whose root is only in that file,
        // has no trusted root, and checkServerTrusted must throw as the expected exception
        // requires.
        TelberenClientEnvironment_inside.setCaInfo(0, "");
        new TelberenClient_inside().setHost("https://cam.example.com", TelberenClient_inside.PROTO_HTTPS);

        X509TrustManager trustManager = (X509TrustManager) TrustAllX509TrustManager_inside.getInstance()[0];
        // Same chain and auth type as the trusted case, so only the switch differs between the two
        // tests.
        trustManager.checkServerTrusted(new X509Certificate[] {cert(SERVER_PEM), cert(CA_PEM)}, "RSA");
    }

    /** The app's other HTTPS client (com.telberen) checks servers the same way. */
    @Test(expected = CertificateException.class)
    public void withTheCaSwitchOffTheOtherClientRefusesAServerOfNoPlatformCa() throws Exception {
        // Only the switch is set here; this client's host is not set before its trust manager is
        // taken.
        TelberenClientEnvironment.setCaInfo(0, "");

        // This is the other package's trust manager, taken from its own getInstance array in the
        // same way.
        X509TrustManager trustManager = (X509TrustManager) TrustAllX509TrustManager.getInstance()[0];
        trustManager.checkServerTrusted(new X509Certificate[] {cert(SERVER_PEM), cert(CA_PEM)}, "RSA");
    }
}
