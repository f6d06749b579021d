/*
 * Abstract PlaySource base with fixed defaults: isSame is false even for the same instance; speed
 * change, talk and talk type are unsupported; the HTTP play, HTTP talk and reuse codes are 0; and
 * there is no stream entry address.
 */
package com.lorreno.videoview.command;

import com.lorreno.videoview.PlaySource;

public abstract class EmptyPlaySource implements PlaySource {

    @Override
    public boolean isSame(PlaySource k) {
        return false;
    }

    @Override
    public boolean isSupportSpeedChange() {
        return false;
    }
    @Override
    public String getStreamEntryAddr() {
        return null;
    }
    @Override
    public int isHttpPlaySupport() {
        return 0;
    }
    @Override
    public int isHttpTalkSupport() {
        return 0;
    }
    @Override
    public boolean isTalkEnabled() {
        return false;
    }
    @Override
    public boolean isTalkTypeSupport() {
        return false;
    }
    @Override
    public int isReuseSupport() {
        return 0;
    }

}
