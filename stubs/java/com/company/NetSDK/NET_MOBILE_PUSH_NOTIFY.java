// Stand-in for the vendor network SDK's NET_MOBILE_PUSH_NOTIFY (a phone's push registration on a
// device: push servers, the phone's register id, and the subscribed alarm events per channel);
// only the fields the app fills in. The constructor makes room for the given number of
// subscriptions.
package com.company.NetSDK;

public class NET_MOBILE_PUSH_NOTIFY {
    /** A push server address and port. */
    public static class NET_PUSH_SERVER {
        public byte[] szAddress = new byte[256];
        public int nPort;
    }

    /** One subscribed event: its code, sub code and the channels it is subscribed on. */
    public static class NET_SUBSCRIBE {
        public int nCode;
        public int emSubCode;
        public int nChnNum;
        public int[] nIndexs = new int[32];
    }

    public int emServerType;
    public int nPeriodOfValidity;
    public byte[] szRegisterID = new byte[256];
    public byte[] szAuthServerAddr = new byte[256];
    public int nAuthServerPort;
    public byte[] szPushServerAddr = new byte[256];
    public int nPushServerPort;
    public NET_PUSH_SERVER stuPushServerMain = new NET_PUSH_SERVER();
    public NET_PUSH_SERVER stuPushRedirectServer = new NET_PUSH_SERVER();
    public byte[] szDevName = new byte[64];
    public byte[] szDevID = new byte[64];
    public byte[] szUser = new byte[64];
    public byte[] szPassword = new byte[64];
    public boolean bUserEx;
    public byte[] szUserEx = new byte[1024];
    public int nSubScribeMax;
    public NET_SUBSCRIBE[] pstuSubscribes;

    public NET_MOBILE_PUSH_NOTIFY(int subscribeCount) {
        pstuSubscribes = new NET_SUBSCRIBE[subscribeCount];
        for (int i = 0; i < subscribeCount; i++) {
            pstuSubscribes[i] = new NET_SUBSCRIBE();
        }
    }
}
