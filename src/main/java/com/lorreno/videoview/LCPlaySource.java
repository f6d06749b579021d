/*
 * Base play source that keeps a lazily created Android Bundle of named, typed properties. It gives
 * default capability answers: no stream address; no HTTP play, HTTP talk or reuse support; and no
 * speed change, talk or TLS. play does nothing, and isSame always returns false, so subclasses
 * supply their own identity and playback.
 */
package com.lorreno.videoview;

import android.os.Bundle;

import com.lorreno.videoview.commandapi.Playable;

import java.io.Serializable;

public class LCPlaySource implements PlaySource, Playable, Serializable {

    /**
     * Transient, so the bundle is lost on serialization. getProperties then recreates it empty on
     * next use.
     */
    private transient Bundle mProperties;

    /**
     * Because of the lazy creation, reads before any put return Bundle defaults: false, 0, 0.0f or
     * null.
     */
    private Bundle getProperties() {
        if (mProperties == null) {
            mProperties = new Bundle();
        }
        return mProperties;
    }

    public boolean getBooleanProperty(String name) {
        return getProperties().getBoolean(name);
    }

    public float getFloatProperty(String name) {
        return getProperties().getFloat(name);
    }

    public int getIntProperty(String name) {
        return getProperties().getInt(name);
    }

    public Serializable getSerializableProperty(String name) {
        return getProperties().getSerializable(name);
    }

    public String getStringProperty(String name) {
        return getProperties().getString(name);
    }

    public void putProperty(String name, int value) {
        getProperties().putInt(name, value);
    }

    public void putProperty(String name, boolean value) {
        getProperties().putBoolean(name, value);
    }

    public void putProperty(String name, float value) {
        getProperties().putFloat(name, value);
    }

    /**
     * Overloads are chosen by static argument type. A String argument goes to the String overload,
     * not to this Serializable one.
     */
    public void putProperty(String name, Serializable value) {
        getProperties().putSerializable(name, value);
    }

    public void putProperty(String name, String value) {
        getProperties().putString(name, value);
    }

    public String getSource() {
        return null;
    }

    @Override
    public String getStreamEntryAddr() {
        return null;
    }

    @Override
    public boolean isSame(PlaySource source) {
        return false;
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
    public int isReuseSupport() {
        return 0;
    }

    @Override
    public boolean isTalkTypeSupport() {
        return false;
    }

    @Override
    public void play(VideoWindow window) {

    }

    @Override
    public boolean isSupportSpeedChange() {
        return false;
    }

    @Override
    public boolean isTalkEnabled() {
        return false;
    }

    public boolean isTlsEnable() {
        return false;
    }
}
