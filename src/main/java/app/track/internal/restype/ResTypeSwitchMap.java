/*
 * Ordinal-to-case tables: NLEResType RECORD and SOUND map to 1 and 2, and AudioTrackItem.AudioType
 * RECORD and SOUND_EFFECT map to 1 and 2.
 */
package app.track.internal.restype;

import com.bytedance.ies.nle.editor_jni.NLEResType;

/**
 * 资源类型
 */
public final class ResTypeSwitchMap {

    /**
     * Each table is sized from its enum's values().length, so any ordinal indexes safely, and
     * constants not set here read 0.
     */
    public static final int[] $SwitchMap$com$bytedance$ies$nle$editor_jni$NLEResType = new int[NLEResType.values().length];
    public static final int[] $SwitchMap$app$track$internal$restype$AudioTrackItem$AudioType;

    static {
        $SwitchMap$com$bytedance$ies$nle$editor_jni$NLEResType[NLEResType.RECORD.ordinal()] = 1;
        $SwitchMap$com$bytedance$ies$nle$editor_jni$NLEResType[NLEResType.SOUND.ordinal()] = 2;
        $SwitchMap$app$track$internal$restype$AudioTrackItem$AudioType = new int[AudioTrackItem.AudioType.values().length];
        $SwitchMap$app$track$internal$restype$AudioTrackItem$AudioType[AudioTrackItem.AudioType.RECORD.ordinal()] = 1;
        $SwitchMap$app$track$internal$restype$AudioTrackItem$AudioType[AudioTrackItem.AudioType.SOUND_EFFECT.ordinal()] = 2;
    }
}
