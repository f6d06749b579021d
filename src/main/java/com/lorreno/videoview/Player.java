/*
 * Contract for a player that accepts payloads and dispatches. It offers typed named properties,
 * access to its play source and state, and release.
 */
package com.lorreno.videoview;

import java.io.Serializable;

public interface Player extends PayloadAcceptor, Dispatcher {

    int getIntProperty(String name);

    boolean getBooleanProperty(String name);

    float getFloatProperty(String name);

    String getStringProperty(String name);

    Serializable getSerializableProperty(String name);

    void putFloatProperty(String name, float value);

    void putBooleanProperty(String name, boolean value);

    void putIntProperty(String name, int value);

    void putStringProperty(String name, String value);

    void putSerializableProperty(String name, Serializable value);

    PlaySource getPlayerSource();

    /**
     * Returns an int state, unlike VideoWindow.getPlayState, which returns the PlayState enum.
     */
    int getPlayerState();

    void release();
}
