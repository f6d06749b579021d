/*
 * Static shared NLEModel reference that stays null until it is assigned.
 */
package app.track.util;

import com.bytedance.ies.nle.editor_jni.NLEModel;

public final class NleModelHolder {

    public static final NleModelHolder INSTANCE = new NleModelHolder();

    public static NLEModel model;
}
