/*
 * Validates a server's certificate chain against one anchoring root certificate, taken either from
 * a CA file named by the client environment or from PEM strings embedded in the class, and then
 * matches the host stored by setHost against the common name of the chain's lowest certificate.
 * The static initializer fills the embedded list and loads a first root. When no CA file is
 * configured, checkServerTrusted rewrites the shared static root and tries each embedded entry in
 * turn until one validates the chain. Once a certificate in the chain is anchored to the root,
 * findLoweastCert walks down from it to the certificate that the host check compares against.
 */
package com.lorreno.common.rest.utils.ssl;

import com.lorreno.common.rest.client.TelberenClientEnvironment_inside;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TrustAllX509TrustManager_inside
    implements X509TrustManager
{
    /**
     * 单例模式获得对象
     * 
     * @return TrustManager[]
     */
    public static TrustManager[] getInstance()
    {
        // Returns a one-element TrustManager array, which is the shape SSLContext.init takes.
        return SingletonHolder.trustManager;
    }
    
    private static class SingletonHolder
    {
        private static TrustManager[] trustManager =
            new TrustManager[] {new TrustAllX509TrustManager_inside()};
    }
    
    /**
     * Static, so one host value is shared by every instance and thread; it is read only on the
     * hostname-check path of checkServerTrusted.
     */
    private static String m_strHost;
    
    /**
     * Embedded PEM certificates added by the static initializer; retries in checkServerTrusted try
     * them in list order, starting at index 0.
     */
    private static ArrayList<String> CertArray = new ArrayList<String>();
    /**
     * The anchoring root, rewritten by the static initializer, setCertificate and
     * checkServerTrusted; that method is synchronized, so one thread's rewrite and reads are not
     * interleaved with another's.
     */
    private static X509Certificate rootCert ;

    /**
     * An out-of-range index or a parse failure leaves rootCert holding whatever it held before.
     */
    private static void setCertificate(int index) {
        if( CertArray != null && CertArray.size() > 0 && index < CertArray.size())
        {
            try {
            ByteArrayInputStream rootCertStream = new ByteArrayInputStream(CertArray.get(index).getBytes());
            rootCert = (X509Certificate)CertificateFactory.getInstance("X.509")
                        .generateCertificate(rootCertStream);
            }catch (CertificateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With an empty body, any client chain is accepted without checks.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    static
    {
        // Index 0 is also the fallback root that the static initializer loads below when no CA
        // file is configured.
        String certString = "-----BEGIN CERTIFICATE-----\n" +
                "MIIDdTCCAl2gAwIBAgILBAAAAAABFUtaw5QwDQYJKoZIhvcNAQEFBQAwVzELMAkGA1UEBhMCQkUx\n" +
                "GTAXBgNVBAoTEEdsb2JhbFNpZ24gbnYtc2ExEDAOBgNVBAsTB1Jvb3QgQ0ExGzAZBgNVBAMTEkds\n" +
                "b2JhbFNpZ24gUm9vdCBDQTAeFw05ODA5MDExMjAwMDBaFw0yODAxMjgxMjAwMDBaMFcxCzAJBgNV\n" +
                "BAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMRAwDgYDVQQLEwdSb290IENBMRswGQYD\n" +
                "VQQDExJHbG9iYWxTaWduIFJvb3QgQ0EwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDa\n" +
                "DuaZjc6j40+Kfvvxi4Mla+pIH/EqsLmVEQS98GPR4mdmzxzdzxtIK+6NiY6arymAZavpxy0Sy6sc\n" +
                "THAHoT0KMM0VjU/43dSMUBUc71DuxC73/OlS8pF94G3VNTCOXkNz8kHp1Wrjsok6Vjk4bwY8iGlb\n" +
                "Kk3Fp1S4bInMm/k8yuX9ifUSPJJ4ltbcdG6TRGHRjcdGsnUOhugZitVtbNV4FpWi6cgKOOvyJBNP\n" +
                "c1STE4U6G7weNLWLBYy5d4ux2x8gkasJU26Qzns3dLlwR5EiUWMWea6xrkEmCMgZK9FGqkjWZCrX\n" +
                "gzT/LCrBbBlDSgeF59N89iFo7+ryUp9/k5DPAgMBAAGjQjBAMA4GA1UdDwEB/wQEAwIBBjAPBgNV\n" +
                "HRMBAf8EBTADAQH/MB0GA1UdDgQWBBRge2YaRQ2XyolQL30EzTSo//z9SzANBgkqhkiG9w0BAQUF\n" +
                "AAOCAQEA1nPnfE920I2/7LqivjTFKDK1fPxsnCwrvQmeU79rXqoRSLblCKOzyj1hTdNGCbM+w6Dj\n" +
                "Y1Ub8rrvrTnhQ7k4o+YviiY776BQVvnGCv04zcQLcFGUl5gE38NflNUVyRRBnMRddWQVDf9VMOyG\n" +
                "j/8N7yy5Y0b2qvzfvGn9LhJIZJrglfCm7ymPAbEVtQwdpf5pLGkkeB6zpxxxYu7KyJesF12KwvhH\n" +
                "hm4qxFYxldBniYUr+WymXUadDKqC5JlR3XC321Y9YeRq4VzW9v493kHMB65jUr9TU/Qr6cf9tveC\n" +
                "X4XSQRjbgbMEHMUfpIBvFSDJ3gyICh3WZlXi/EjJKSZp4A==\n" +
                "-----END CERTIFICATE-----\n\n";
        CertArray.add(certString);

        String CertArray1 = "-----BEGIN CERTIFICATE-----\n" +
                "MIIEADCCAuigAwIBAgIBADANBgkqhkiG9w0BAQUFADBjMQswCQYDVQQGEwJVUzEh\n" +
                "MB8GA1UEChMYVGhlIEdvIERhZGR5IEdyb3VwLCBJbmMuMTEwLwYDVQQLEyhHbyBE\n" +
                "YWRkeSBDbGFzcyAyIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MB4XDTA0MDYyOTE3\n" +
                "MDYyMFoXDTM0MDYyOTE3MDYyMFowYzELMAkGA1UEBhMCVVMxITAfBgNVBAoTGFRo\n" +
                "ZSBHbyBEYWRkeSBHcm91cCwgSW5jLjExMC8GA1UECxMoR28gRGFkZHkgQ2xhc3Mg\n" +
                "MiBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTCCASAwDQYJKoZIhvcNAQEBBQADggEN\n" +
                "ADCCAQgCggEBAN6d1+pXGEmhW+vXX0iG6r7d/+TvZxz0ZWizV3GgXne77ZtJ6XCA\n" +
                "PVYYYwhv2vLM0D9/AlQiVBDYsoHUwHU9S3/Hd8M+eKsaA7Ugay9qK7HFiH7Eux6w\n" +
                "wdhFJ2+qN1j3hybX2C32qRe3H3I2TqYXP2WYktsqbl2i/ojgC95/5Y0V4evLOtXi\n" +
                "EqITLdiOr18SPaAIBQi2XKVlOARFmR6jYGB0xUGlcmIbYsUfb18aQr4CUWWoriMY\n" +
                "avx4A6lNf4DD+qta/KFApMoZFv6yyO9ecw3ud72a9nmYvLEHZ6IVDd2gWMZEewo+\n" +
                "YihfukEHU1jPEX44dMX4/7VpkI+EdOqXG68CAQOjgcAwgb0wHQYDVR0OBBYEFNLE\n" +
                "sNKR1EwRcbNhyz2h/t2oatTjMIGNBgNVHSMEgYUwgYKAFNLEsNKR1EwRcbNhyz2h\n" +
                "/t2oatTjoWekZTBjMQswCQYDVQQGEwJVUzEhMB8GA1UEChMYVGhlIEdvIERhZGR5\n" +
                "IEdyb3VwLCBJbmMuMTEwLwYDVQQLEyhHbyBEYWRkeSBDbGFzcyAyIENlcnRpZmlj\n" +
                "YXRpb24gQXV0aG9yaXR5ggEAMAwGA1UdEwQFMAMBAf8wDQYJKoZIhvcNAQEFBQAD\n" +
                "ggEBADJL87LKPpH8EsahB4yOd6AzBhRckB4Y9wimPQoZ+YeAEW5p5JYXMP80kWNy\n" +
                "OO7MHAGjHZQopDH2esRU1/blMVgDoszOYtuURXO1v0XJJLXVggKtI3lpjbi2Tc7P\n" +
                "TMozI+gciKqdi0FuFskg5YmezTvacPd+mSYgFFQlq25zheabIZ0KbIIOqPjCDPoQ\n" +
                "HmyW74cNxA9hi63ugyuV+I6ShHI56yDqg+2DzZduCLzrTia2cyvk0/ZM/iZx4mER\n" +
                "dEr/VxqHD3VILs9RaRegAhJhldXRQLIQTO7ErBBDpqWeCtWVYpoNz4iCxTIM5Cuf\n" +
                "ReYNnyicsbkqWletNw+vHX/bvZ8=\n" +
                "-----END CERTIFICATE-----\n";
        CertArray.add(CertArray1);

        String CertArray2 =
                "-----BEGIN CERTIFICATE-----\n" +
                "MIIDXzCCAkegAwIBAgILBAAAAAABIVhTCKIwDQYJKoZIhvcNAQELBQAwTDEgMB4G\n" +
                "A1UECxMXR2xvYmFsU2lnbiBSb290IENBIC0gUjMxEzARBgNVBAoTCkdsb2JhbFNp\n" +
                "Z24xEzARBgNVBAMTCkdsb2JhbFNpZ24wHhcNMDkwMzE4MTAwMDAwWhcNMjkwMzE4\n" +
                "MTAwMDAwWjBMMSAwHgYDVQQLExdHbG9iYWxTaWduIFJvb3QgQ0EgLSBSMzETMBEG\n" +
                "A1UEChMKR2xvYmFsU2lnbjETMBEGA1UEAxMKR2xvYmFsU2lnbjCCASIwDQYJKoZI\n" +
                "hvcNAQEBBQADggEPADCCAQoCggEBAMwldpB5BngiFvXAg7aEyiie/QV2EcWtiHL8\n" +
                "RgJDx7KKnQRfJMsuS+FggkbhUqsMgUdwbN1k0ev1LKMPgj0MK66X17YUhhB5uzsT\n" +
                "gHeMCOFJ0mpiLx9e+pZo34knlTifBtc+ycsmWQ1z3rDI6SYOgxXG71uL0gRgykmm\n" +
                "KPZpO/bLyCiR5Z2KYVc3rHQU3HTgOu5yLy6c+9C7v/U9AOEGM+iCK65TpjoWc4zd\n" +
                "QQ4gOsC0p6Hpsk+QLjJg6VfLuQSSaGjlOCZgdbKfd/+RFO+uIEn8rUAVSNECMWEZ\n" +
                "XriX7613t2Saer9fwRPvm2L7DWzgVGkWqQPabumDk3F2xmmFghcCAwEAAaNCMEAw\n" +
                "DgYDVR0PAQH/BAQDAgEGMA8GA1UdEwEB/wQFMAMBAf8wHQYDVR0OBBYEFI/wS3+o\n" +
                "LkUkrk1Q+mOai97i3Ru8MA0GCSqGSIb3DQEBCwUAA4IBAQBLQNvAUKr+yAzv95ZU\n" +
                "RUm7lgAJQayzE4aGKAczymvmdLm6AC2upArT9fHxD4q/c2dKg8dEe3jgr25sbwMp\n" +
                "jjM5RcOO5LlXbKr8EpbsU8Yt5CRsuZRj+9xTaGdWPoO4zzUhw8lo/s7awlOqzJCK\n" +
                "6fBdRoyV3XpYKBovHd7NADdBj+1EbddTKJd+82cEHhXXipa0095MJ6RMG3NzdvQX\n" +
                "mcIfeg7jLQitChws/zyrVQ4PkX4268NXSb7hLi18YIvDQVETI53O9zJrlAGomecs\n" +
                "Mx86OyXShkDOOyyGeMlhLxS67ttVb9+E7gUJTb0o2HLO02JQZR7rkpeDMdmztcpH\n" +
                "WD9f\n" +
                "-----END CERTIFICATE-----\n";
        CertArray.add(CertArray2);

        String CertArray3 = "-----BEGIN CERTIFICATE-----\n" +
                "MIID1zCCAr+gAwIBAgIILE1jlZsL2pAwDQYJKoZIhvcNAQELBQAweDELMAkGA1UE\n" +
                "BhMCQ04xETAPBgNVBAgMCFpoZWppYW5nMREwDwYDVQQHDAhIYW5nemhvdTErMCkG\n" +
                "A1UECgwiWmhlamlhbmcgRGFodWEgVGVjaG5vbG9neSBDby4sTHRkLjEWMBQGA1UE\n" +
                "AwwNRGFodWEgUm9vdCBDQTAgFw0xOTA1MjMwMzMwNTRaGA8yMDU5MDUyMzAzMzA1\n" +
                "NFoweDELMAkGA1UEBhMCQ04xETAPBgNVBAgMCFpoZWppYW5nMREwDwYDVQQHDAhI\n" +
                "YW5nemhvdTErMCkGA1UECgwiWmhlamlhbmcgRGFodWEgVGVjaG5vbG9neSBDby4s\n" +
                "THRkLjEWMBQGA1UEAwwNRGFodWEgUm9vdCBDQTCCASIwDQYJKoZIhvcNAQEBBQAD\n" +
                "ggEPADCCAQoCggEBAL3FLbwRFS81SSwbUJXp5umccWGtvtbGHbrQj7EL9spJyCvz\n" +
                "IvqmifAx5SaNxp7DebJyHjv+venEGYHeTn0mrRGMAmCPVJrRz15X7lllVk2Uro+k\n" +
                "tKspckqtYOcqG3TXqEvhkjF+da1DX9S5AP8quhP30kdBIR0b4cmoWdWwBVm8U4cL\n" +
                "afSxRK6mZFSrV40iCH+R9bL0rVQRZz5uCR+1P8psT1kpEKw4Phs6UILLyn1rsJa/\n" +
                "4EwmRlH1K7VtRuTX+rAVqexpZ8Grdb2WTsFiBh8+NFcHN9UdWPzT57TDFiwUGp3Z\n" +
                "GGi2hUacXnEvEJ8W8ctdoPfEZ6ByrxE0zmE/ftcCAwEAAaNjMGEwDwYDVR0TAQH/\n" +
                "BAUwAwEB/zAfBgNVHSMEGDAWgBSXVkDj/1IuFIV3HhSV5OwE3aHW4zAdBgNVHQ4E\n" +
                "FgQUl1ZA4/9SLhSFdx4UleTsBN2h1uMwDgYDVR0PAQH/BAQDAgGGMA0GCSqGSIb3\n" +
                "DQEBCwUAA4IBAQBqaPH+O+RdXJqyiyEKiQ8OI/B59ydchCfynwBH+bArgzfLTQDF\n" +
                "vnlLVCsr1tDOu8t76eYPJ31l11Xr0lsf+44AwnMlbF9CSON1HMXrI+K9oT0uZdZE\n" +
                "6vxq4qTA1cPcsEmiuaVcksqdS/h9BOjB+/AoEDDZgNbL372naGIIOjL2a5EjNTo6\n" +
                "BsenilYwSLBYTs1p1hdcr4Hn92Fo0xfwHfCVWfVZdbN5AdZxjU+WIRMSVx9xVdd4\n" +
                "rVZi58bi4vOijLhd2dV232VujNCV8tbZYV89BiVJfQFj9twwZMn9BXFu4dK/EfnL\n" +
                "DZyTWhUggrdU0X2boh1qy5tLVLkwrfEc1vZ3\n" +
                "-----END CERTIFICATE-----";
        CertArray.add(CertArray3);

        InputStream is = null;

        try {
            // The CA file is used only when the switch is positive and the path is non-empty;
            // otherwise the first embedded certificate is parsed.
            if(TelberenClientEnvironment_inside.getCaSwitch() > 0 && TelberenClientEnvironment_inside.getCaPath().length() >0)
            {
                is = new FileInputStream(
                        TelberenClientEnvironment_inside.getCaPath());
            }
            else{
                is = new ByteArrayInputStream(CertArray.get(0).getBytes());
            }
            // generateCertificate reads a single certificate from the stream; on failure the
            // exception is printed, rootCert stays null and class loading still completes.
            rootCert = (X509Certificate)CertificateFactory.getInstance("X.509")
                    .generateCertificate(is);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closes whichever stream was opened; a close failure is only printed.
            try
            {
                if(is != null)
                {
                    is.close();
                }
            }
            catch(Exception e1)
            {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Must be called before checkServerTrusted reaches its host check; a null host makes that
     * check throw, and the retry handler treats it like any other failure.
     */
    public static void setHost(String strHost)
    {
        m_strHost = strHost;
    }
    
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        // Returns null instead of an issuer list.
        return null;
    }

    @Override
    public synchronized void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        int retryTimes = 0;
        boolean bCertSet = false;

        // When a CA file is configured, it is re-read on every call, and bCertSet disables the
        // embedded-root retries, so any failure below is thrown at once.
        if (TelberenClientEnvironment_inside.getCaSwitch() > 0 && TelberenClientEnvironment_inside.getCaPath().length() > 0 )
        {
            FileInputStream inCa = null;
            try
            {
                 inCa = new FileInputStream(TelberenClientEnvironment_inside.getCaPath());
                 rootCert = (X509Certificate)CertificateFactory.getInstance("X.509")
                         .generateCertificate(inCa);
            }
            catch( FileNotFoundException e)
            {
                // Only a missing file is wrapped here; a parse error from generateCertificate
                // already is a CertificateException and propagates as it is.
                throw new CertificateException(e);
            }
            finally
            {
                if (inCa != null)
                {
                    try
                    {
                        inCa.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            bCertSet = true;
        }
        // These argument checks run after the CA file load, so a missing CA file is reported
        // before an empty chain.
        if (null == chain || chain.length == 0)
        {
            throw new CertificateException("Certificate chain is invalid");
        }
        
        if (null == authType || authType.length() == 0)
        {
            throw new CertificateException("Authentication type is invalid");
        }
        // Each pass tries the embedded root at index retryTimes; the catch block either increments
        // it or throws, so the loop ends through a return or an exception.
        while (retryTimes < CertArray.size())
        {
            try {
                boolean flag = false;
                if (false == bCertSet)
                {
                    setCertificate(retryTimes);
                }
                // The scan starts at the end of the chain, which in the usual leaf-first order
                // holds the certificate nearest the root.
                int loopIndex = chain.length - 1;
                for (; loopIndex >= 0 ; loopIndex--)
                {
                    // Every certificate visited gets a validity-date check, so an expired
                    // certificate after the match point fails the attempt even before any match is
                    // found.
                    chain[loopIndex].checkValidity();
                    // Names are compared by DN hash codes; a certificate issued by the root's
                    // subject is signature-checked with the root key, and flag stays false so the
                    // host check runs.
                    if (chain[loopIndex].getIssuerDN().hashCode() == rootCert.getSubjectDN().hashCode())
                    {
                        chain[loopIndex].verify(rootCert.getPublicKey());
                        break;
                    }

                    // Reached only when the first test failed for this certificate: it carries the
                    // root's own subject and issuer. After verification, flag is set and the host
                    // check is skipped.
                    if (chain[loopIndex].getIssuerDN().hashCode() == rootCert.getIssuerDN().hashCode() &&
                            chain[loopIndex].getSubjectDN().hashCode() == rootCert.getSubjectDN().hashCode())
                    {
                        chain[loopIndex].verify(rootCert.getPublicKey());
                        flag = true;
                        break;
                    }
                }

                // No certificate matched this root, so the attempt fails and the catch moves on to
                // the next embedded root.
                if (loopIndex < 0)
                {
                    throw new CertificateException();
                }

                if (false == flag)
                {
                    //如果最低级证书的颁发者非根证书,则继续查找次低级证书.直到找到根证书.
                    loopIndex = findLoweastCert(chain, loopIndex);
                    if (loopIndex < 0)
                    {
                        throw new CertificateException();
                    }

                    chain[loopIndex].checkValidity();

                    //判断主机名是否与最低级证书的主题匹配
                    String strHost = m_strHost;
                    int index = strHost.indexOf("https://");
                    if (index >= 0)
                    {
                        int index2 = strHost.indexOf(":", ("https://".length()));
                        if (index2 < 0)
                        {
                            index2 = strHost.length();
                        }
                        strHost = strHost.substring(index + "https://".length(), index2);
                    }
                    else
                    {
                        // "api.example.com:443" gives "api.example.com"; without a colon, the
                        // whole string is kept.
                        strHost = strHost.substring(0, (-1 < strHost.indexOf(":")) ? strHost.indexOf(":") : strHost.length());
                    }

                    String strAttr = getCommonName(chain[loopIndex]);
                    if (strAttr.indexOf(",") >= 0)
                    {
                        strAttr = strAttr.substring(0, strAttr.indexOf(","));
                    }

                    //通配符证书(*.domain)只匹配该域的子域
                    String strDomain = strAttr.startsWith("*.") ? strAttr.substring(1) : "." + strAttr;
                    if (strAttr.length() == 0 || !(strHost.equals(strAttr) || strHost.endsWith(strDomain)))
                    {
                        throw new CertificateException();
                    }
                    return;
                }
                // The root itself was found in the chain, so the chain is accepted without a host
                // check.
                return;
            }
            catch (Exception e)
            {
                // With a CA file, there is no retry. Otherwise the last embedded index rethrows,
                // and earlier indexes advance to the next root; this includes runtime errors such
                // as a null rootCert.
                if (bCertSet)
                {
                    throw new CertificateException(e);
                }
                else
                {
                    //retry
                    if (retryTimes >= CertArray.size() - 1)
                    {
                        throw new CertificateException(e);
                    }
                    retryTimes++;
                }
            }
        }

    }
    
    /**
     * Splits the RFC 2253 subject on commas and returns the first RDN starting with "CN=", minus
     * the prefix. "CN=api.example.com,O=Org" gives "api.example.com", and a subject without a CN
     * gives "".
     */
    private static String getCommonName(X509Certificate cert)
    {
        for (String rdn : cert.getSubjectX500Principal().getName().split(","))
        {
            if (rdn.startsWith("CN="))
            {
                return rdn.substring(3);
            }
        }
        return "";
    }

    /**
     * Recursively follows issuer links downward from chain[index], skipping index itself. It
     * returns the index of the first certificate reached that has no certificate issued by it, or
     * -1 for an out-of-range index.
     */
    public int findLoweastCert(X509Certificate[] chain, int index) throws CertificateException
    {
        //最低级证书,也就是最长的证书链的起点所匹配的证书.
        if (index < 0 || index >= chain.length)
        {
            return -1;
        }
        
        //剩余证书中尝试匹配
        for (int j = chain.length - 1; j >= 0; j--)
        {
            if (j == index)
            {
                continue;
            }
            // A certificate is linked by DN hash, and its signature must verify with
            // chain[index]'s public key. A failed verification becomes a CertificateException,
            // which fails the whole attempt.
            if (chain[j].getIssuerDN().hashCode() == chain[index].getSubjectDN().hashCode())
            {
                try
                {
                    chain[j].verify(chain[index].getPublicKey());
                }
                catch (Exception e)
                {
                    throw new CertificateException();
                }
                return findLoweastCert(chain, j);
            }
        }
        //退出时的index为代匹配的最低证书索引.
        return index;
    }
    
}
