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
            for(X509Certificate certContent : serverCertChain)
            {
                // 取证书主题的第一个属性值(去掉"CN="之类的前缀)
                String strSubject = certContent.getSubjectDN().getName().split(",")[0].substring(4);
                
                if (strURL.endsWith(strSubject))
                {
                    return true;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
}
