package com.mm.android.blelockmodule.entity.bleEntity;

/**
 * Reply of a lock to the login step: the 16 random bytes the lock hands out for this session,
 * from which the session's secret key is derived.
 */
public class BleLoginInfo implements java.io.Serializable {
    private byte[] random;

    public byte[] getRandom() {
        return random;
    }

    public void setRandom(byte[] random) {
        this.random = random;
    }
}
