/*
 * Accepts a host name only when it matches the first attribute of the peer leaf certificate's
 * subject DN, either exactly or as a subdomain, and returns a single shared instance through
 * getInstance.
 */
package com.lorreno.common.rest.utils.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TrustAllX509HostnameVerifier_inside
    implements HostnameVerifier
{
    /**
     * 单例模式获得对象
     * 
     * @return TrustAllX509HostnameVerifier_inside
     */
    public static TrustAllX509HostnameVerifier_inside getInstance()
    {
        return SingletonHolder.hostnameVerifier;
    }
    
    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class SingletonHolder
    {
        private static TrustAllX509HostnameVerifier_inside hostnameVerifier =
            new TrustAllX509HostnameVerifier_inside();
    }
    
    @Override
    public boolean verify(String strURL, SSLSession session)
    {
        try
        {
            X509Certificate[] serverCertChain =
                (X509Certificate[])session.getPeerCertificates();
            X509Certificate certContent = serverCertChain[0];
            {
                // 取证书主题的第一个属性值(去掉"CN="之类的前缀)
                String strFirstAttr = certContent.getSubjectDN().getName().split(",")[0];
                // For the subject "CN=api.example.com, O=Org", the first attribute is
                // "CN=api.example.com", which yields "api.example.com".
                String strSubject = strFirstAttr.substring(strFirstAttr.indexOf('=') + 1).trim();
                
                //通配符证书(*.domain)只匹配该域的子域
                String strDomain = strSubject.startsWith("*.") ? strSubject.substring(1) : "." + strSubject;
                if (!strSubject.isEmpty() && (strURL.equals(strSubject) || strURL.endsWith(strDomain)))
                {
                    return true;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Reached on a mismatch or an empty subject, and also after any exception, such as an
        // empty peer chain.
        return false;
    }
}
